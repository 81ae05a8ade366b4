/*
 * Inflates the filter dialog, fills the title and optional note from the arguments, and lists the
 * options in a FilterAdapter with the given index preselected and this dialog as its listener. A
 * tap hands the position and filter type to the target fragment when it implements
 * FilterPicker.OnFilterChangedListener, otherwise to an InsightsHost activity, and then closes the
 * dialog. WagonFilterDialog extends it, reusing this view setup before adding its own hand list.
 */
package core.app.main.insights

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.views.filter.FilterPicker
import app.core.common.filter.FilterAdapter
import com.norvirex.norvirex.InsightsHost
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.FilterModel

/**
 * Picks one option of a filter list. Arguments: "dialog_title", "filterType", "filter_data" (the
 * options), "selectedFilter" (index) and an optional "filterExtraNote". The chosen index goes, with
 * the filter type, to the target fragment (FilterPicker.OnFilterChangedListener) or else to the
 * activity (InsightsHost).
 */
open class FilterDialog : DialogFragment(), FilterAdapter.FilterListener {

    companion object {
        @JvmStatic
        fun newInstance() = FilterDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_insights_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        view.findViewById<TextView>(R.id.tvDialogTitle).text = args.getString("dialog_title")
        val note = view.findViewById<TextView>(R.id.tvFilterNote)
        note.text = args.getString("filterExtraNote")
        // Hidden when the argument is null or empty, so a missing note leaves no blank gap.
        note.visibility = if (args.getString("filterExtraNote").isNullOrEmpty()) View.GONE else View.VISIBLE
        // Missing options give an empty list, so the dialog still opens with nothing to pick.
        val options: List<FilterModel> = args.getParcelableArrayList("filter_data") ?: ArrayList()
        val list = view.findViewById<RecyclerView>(R.id.rvFilterOptions)
        list.layoutManager = LinearLayoutManager(context)
        // getInt yields 0 when "selectedFilter" is absent, so the first option is then
        // preselected.
        list.adapter = FilterAdapter(options, args.getInt("selectedFilter"), args.getString("filterType"), this)
    }

    /**
     * Only position and type are passed on; name, apiKeyValue and apiValue are not used here.
     */
    override fun onFilterSelected(position: Int?, name: String?, apiKeyValue: String?, type: String?, apiValue: SpannableString?) {
        @Suppress("DEPRECATION")
        val target = targetFragment
        // The target fragment takes priority; the activity is only tried when the target lacks the
        // listener, and when neither fits, the choice is dropped.
        if (target is FilterPicker.OnFilterChangedListener) target.onFilterChanged(position, type)
        else (activity as? InsightsHost)?.onInsightsResult(position, type)
        // Runs on every route, so the dialog closes even when nobody received the choice.
        dismiss()
    }
}
