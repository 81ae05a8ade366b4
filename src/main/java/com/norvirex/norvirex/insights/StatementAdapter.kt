package com.norvirex.norvirex.insights

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.TitleValueModel

/**
 * The statement lines under an insights card, in a two-column grid whose spans come from the
 * span lookup given. type is the number of matches the statements cover (0 when they are not
 * about a number of matches); it is shown under the first statement.
 */
class StatementAdapter(activity: Activity, data: List<TitleValueModel>) :
    BaseQuickAdapter<TitleValueModel, BaseViewHolder>(R.layout.raw_insights_statement, data) {
    private var type = 0
    private var spanSizeLookup: GridLayoutManager.SpanSizeLookup? = null

    fun setType(type: Int) {
        this.type = type
    }

    fun setSpanSizeLookup(lookup: GridLayoutManager.SpanSizeLookup) {
        spanSizeLookup = lookup
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = spanSizeLookup ?: return
    }

    override fun convert(helper: BaseViewHolder, item: TitleValueModel) {
        val first = helper.adapterPosition == 0 && type > 0
        helper.setText(R.id.tvStatement, if (first) "${item.text} (last $type matches)" else item.text)
    }
}
