package app.core.common.filter

import android.text.SpannableString
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.FilterModel

/**
 * The options of a filter dialog, the chosen one highlighted. A tap reports the option's position,
 * name and id, with the filter type, to the listener.
 */
class FilterAdapter(data: List<FilterModel>, private var selected: Int, private val type: String?, private val listener: FilterListener) :
    BaseQuickAdapter<FilterModel, BaseViewHolder>(R.layout.raw_insights_filter, data) {

    interface FilterListener {
        fun onFilterSelected(position: Int?, name: String?, apiKeyValue: String?, type: String?, apiValue: SpannableString?)
    }

    override fun convert(helper: BaseViewHolder, item: FilterModel) {
        val position = helper.adapterPosition
        val name = helper.getView<TextView>(R.id.tvFilterName)
        name.text = item.name
        name.setTextColor(ContextCompat.getColor(mContext, if (position == selected) R.color.green_color else R.color.black_text))
        helper.itemView.setOnClickListener {
            selected = position
            listener.onFilterSelected(position, item.name, item.id, type, null)
        }
    }
}
