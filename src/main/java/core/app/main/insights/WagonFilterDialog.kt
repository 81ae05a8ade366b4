package core.app.main.insights

import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.common.filter.FilterAdapter
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.WagonWheelDataItem

/**
 * The wagon-wheel filter: the innings list of FilterDialog plus the batsman's hand (All, RHB, LHB,
 * with the number of balls of each in "filter_data_list"). "selectedFilterBatId" preselects the
 * hand (-1 all, 1 RHB, 2 LHB). A hand is reported to the target fragment's
 * FilterAdapter.FilterListener with the name "-1", "1" or "2" and the innings of "selectedFilter"
 * as the position.
 */
class WagonFilterDialog : FilterDialog() {

    companion object {
        @JvmStatic
        fun newInstance() = WagonFilterDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val balls: List<WagonWheelDataItem> = args.getParcelableArrayList("filter_data_list") ?: ArrayList()
        val hands = listOf(FilterModel("-1", "All (${balls.size})", false),
            FilterModel("1", "RHB (${balls.count { it.battingHand == "RHB" }})", false),
            FilterModel("2", "LHB (${balls.count { it.battingHand == "LHB" }})", false))
        val selected = when (args.getInt("selectedFilterBatId", -1)) { 1 -> 1; 2 -> 2; else -> 0 }
        view.findViewById<TextView>(R.id.tvHandTitle).visibility = View.VISIBLE
        val list = view.findViewById<RecyclerView>(R.id.rvHandOptions)
        list.visibility = View.VISIBLE
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = FilterAdapter(hands, selected, args.getString("filterType"), object : FilterAdapter.FilterListener {
            override fun onFilterSelected(position: Int?, name: String?, apiKeyValue: String?, type: String?, apiValue: SpannableString?) {
                @Suppress("DEPRECATION")
                (targetFragment as? FilterAdapter.FilterListener)?.onFilterSelected(args.getInt("selectedFilter"), apiKeyValue, apiKeyValue, type, apiValue)
                dismiss()
            }
        })
    }
}
