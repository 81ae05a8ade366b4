/*
 * Draws each category as a title above a column of sub-category rows, which are rebuilt on every
 * bind. The choice lives in the adapter's selected field and is matched by identity. Each tap
 * updates it, tells the listener, then redraws all rows so only the chosen row has the link color.
 */
package com.norvirex.norvirex.marketplace.adapter

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.marketplace.model.CategoryData
import com.norvirex.norvirex.marketplace.model.SubCategoryData

/**
 * Categories with their sub-categories. Tapping a sub-category selects it (one at a time); tapping
 * the selected one again clears it.
 */
class CategoryAdapterKt(
    private val listener: CategoryClickListener,
    layoutRes: Int,
    data: List<CategoryData>,
    @Suppress("UNUSED_PARAMETER") mode: Int = 1
) : BaseQuickAdapter<CategoryData, BaseViewHolder>(layoutRes, data) {

    interface CategoryClickListener {
        fun onSubCategorySelected(data: SubCategoryData?)
        fun onSubCategoryCleared(data: SubCategoryData?)
    }

    /**
     * Null means nothing is chosen; only a row tap changes it, and callers read it to learn the
     * current choice.
     */
    var selected: SubCategoryData? = null
        private set

    override fun convert(holder: BaseViewHolder, item: CategoryData) {
        holder.setText(R.id.tvTitle, item.categoryName)
        val container = holder.getView<LinearLayout>(R.id.laySubCategories)
        // Rows are inflated again on each bind, and clearing first keeps a recycled holder from
        // showing the rows of the category it held before.
        container.removeAllViews()
        item.subCategoryData?.forEach { sub ->
            val row = LayoutInflater.from(mContext).inflate(R.layout.raw_autocomplete_city_item, container, false) as TextView
            row.text = sub.subCategoryName
            row.setTextColor(ContextCompat.getColor(mContext, if (sub === selected) R.color.blue_link else R.color.black_text))
            row.setOnClickListener {
                if (sub === selected) {
                    selected = null
                    listener.onSubCategoryCleared(sub)
                } else {
                    selected = sub
                    listener.onSubCategorySelected(sub)
                }
                // Every category is redrawn, because the row chosen before may sit under a
                // different category than the one tapped.
                notifyDataSetChanged()
            }
            container.addView(row)
        }
    }
}
