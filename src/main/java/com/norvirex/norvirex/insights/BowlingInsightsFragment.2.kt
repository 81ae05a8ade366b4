package com.norvirex.norvirex.insights

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.core.chart.ChartMarkerView
import app.common.core.ChartCallback
import app.common.core.InsightsCallback
import app.common.ui.filter.FilterSelector
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.VerticalTextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.TitleValueModel
import com.norvirex.norvirex.model.TypeOfRunsGraphModel
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.google.gson.Gson

class BowlingInsightsFragment : Fragment(), InsightsCallback, ChartCallback, FilterSelector.FilterSelectionListener {
    /**
     * Null until setDefaultBatsmenFilters creates it. After that call it always holds at least the
     * three default options.
     */
    private var filterList: ArrayList<FilterModel>? = null
    private var insightsAdapter: InsightsAdapter? = null
    private var gson = Gson()
    val filterTypesOfRunsKey = ""
    val filterTypesOfWicketsKey = ""

    /**
     * One flag switches every info, share, filter and video icon on the insights cards. GONE is
     * used rather than INVISIBLE, so hidden icons leave no gap in the card headers. The view must
     * already be created, because each requireView() call throws otherwise.
     */
    fun setInfoIconsVisibility(isPurchaseVisible: Boolean) {
        requireView().findViewById<SquaredImageView>(R.id.ivInfoBallWiseBoundaryPercentage).visibility =
            if (isPurchaseVisible) View.VISIBLE else View.GONE
        requireView().findViewById<SquaredImageView>(R.id.ivShareBallWiseBoundaryPercentage).visibility =
            if (isPurchaseVisible) View.VISIBLE else View.GONE
        requireView().findViewById<SquaredImageView>(R.id.ivInfoBallWiseOutPercentage).visibility =
            if (isPurchaseVisible) View.VISIBLE else View.GONE
        requireView().findViewById<SquaredImageView>(R.id.ivShareBallWiseOutPercentage).visibility =
            if (isPurchaseVisible) View.VISIBLE else View.GONE
        requireView().findViewById<SquaredImageView>(R.id.ivInfoPerformanceAgainstBatsmen).visibility =
            if (isPurchaseVisible) View.VISIBLE else View.GONE
        requireView().findViewById<SquaredImageView>(R.id.ivSharePerformanceAgainstBatsmen).visibility =
            if (isPurchaseVisible) View.VISIBLE else View.GONE
        requireView().findViewById<SquaredImageView>(R.id.ivInfoStatsYearByYear).visibility =
            if (isPurchaseVisible) View.VISIBLE else View.GONE
        requireView().findViewById<SquaredImageView>(R.id.ivShareStatsYearByYear).visibility =
            if (isPurchaseVisible) View.VISIBLE else View.GONE

        //video
        requireView().findViewById<SquaredImageView>(R.id.ivVideoBallWiseBoundaryPercentage).visibility =
            if (isPurchaseVisible) View.VISIBLE else View.GONE
        requireView().findViewById<SquaredImageView>(R.id.ivVideoBallWiseOutPercentage).visibility =
            if (isPurchaseVisible) View.VISIBLE else View.GONE
        requireView().findViewById<SquaredImageView>(R.id.ivVideoPerformanceAgainstBatsmen).visibility =
            if (isPurchaseVisible) View.VISIBLE else View.GONE
        requireView().findViewById<SquaredImageView>(R.id.ivVideoStatsYearByYear).visibility =
            if (isPurchaseVisible) View.VISIBLE else View.GONE


        // This group also covers the filter icons for wickets, runs, extras, wagon wheel and
        // position-wise wickets. It is toggled in the same way as the lines above.
        if (isPurchaseVisible) {
            requireView().findViewById<SquaredImageView>(R.id.ivInfoCurrentForm).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivShareCurrentForm).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivInfoBowlingPosition).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivShareBowlingPosition).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivInfoTypeOfWicket).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivShareTypeOfWicket).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivFilterTypeOfWickets).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivInfoTypeOfRuns).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivShareTypeOfRuns).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivFilterTypeOfRuns).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivInfoExtras).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivShareExtras).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivFilterExtra).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivInfoWickets).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivShareWickets).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivFilterWickets).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivShareStat).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivFilterWagonWheel).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivShareWagonWheel).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivInfoPositionWiseWickets).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivSharePositionWiseWickets).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivFilterPositionWiseWickets).visibility = View.VISIBLE


            requireView().findViewById<SquaredImageView>(R.id.ivVideoCurrentForm).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoBowlingPosition).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoTypeOfRuns).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoTypeOfRuns).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoExtra).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoWickets).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoStat).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoWagonWheel).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoPositionWiseWickets).visibility = View.VISIBLE
        } else {
            requireView().findViewById<SquaredImageView>(R.id.ivInfoCurrentForm).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivShareCurrentForm).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivInfoBowlingPosition).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivShareBowlingPosition).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivInfoTypeOfWicket).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivShareTypeOfWicket).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivFilterTypeOfWickets).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivInfoTypeOfRuns).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivShareTypeOfRuns).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivFilterTypeOfRuns).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivInfoExtras).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivShareExtras).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivFilterExtra).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivInfoWickets).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivShareWickets).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivFilterWickets).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivShareStat).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivFilterWagonWheel).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivShareWagonWheel).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivInfoPositionWiseWickets).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivSharePositionWiseWickets).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivFilterPositionWiseWickets).visibility = View.GONE

            requireView().findViewById<SquaredImageView>(R.id.ivVideoCurrentForm).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoBowlingPosition).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoTypeOfRuns).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoTypeOfRuns).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoExtra).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoWickets).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoStat).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoWagonWheel).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoPositionWiseWickets).visibility = View.GONE

        }
    }

    /**
     * Binds a two-column statement grid and shows or hides it together with its wrapper.
     * statementRecyclerView must never be null, since it is dereferenced before the list is
     * checked. wrapper must be non-null on both paths. A null or empty list hides both views.
     */
    fun setStatementList(statementList: List<TitleValueModel>?, statementRecyclerView: RecyclerView?, wrapper : View?,type: Int) {
        statementRecyclerView!!.layoutManager = GridLayoutManager(activity, 2)
        // With nested scrolling off, the grid scrolls with the enclosing scrolling parent instead
        // of consuming the gesture itself.
        statementRecyclerView.isNestedScrollingEnabled = false
        if (statementList != null && statementList.isNotEmpty()) {
            // activity!! throws if the fragment is detached. That can only happen here, because an
            // empty or null list never reaches this line.
            val statementAdapter = StatementAdapter(activity!!, statementList)
            statementAdapter.setType(type)
            // The span lookup is built from the same list the adapter shows, so span sizes line up
            // with adapter positions.
            val spanSizeLookup = StatementSpanSizeLookup(statementList)
            statementAdapter.setSpanSizeLookup(spanSizeLookup)
            statementRecyclerView.adapter = statementAdapter
            wrapper!!.visibility = View.VISIBLE
            statementRecyclerView.visibility = View.VISIBLE
        } else {
            wrapper!!.visibility = View.GONE
            statementRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Requires the fragment's view to exist, because requireView() throws IllegalStateException
     * otherwise. A null model gives an empty chart rather than an error.
     */
    fun setTypeOfRunsGraph(mTypeOfRunsGraphModel: TypeOfRunsGraphModel?) {
        // The marker is enabled and attached before any data is set. Every bar populated below
        // then shows its label in the marker when highlighted.
        requireView().findViewById<BarChart>(R.id.chartTypesOfRuns).setDrawMarkers(true)
        val mv = ChartMarkerView(context)
        mv.chartView = requireView().findViewById<BarChart>(R.id.chartTypesOfRuns)
        // set the marker to the chart
        requireView().findViewById<BarChart>(R.id.chartTypesOfRuns).marker = mv

        val entries = ArrayList<BarEntry>()

        if (mTypeOfRunsGraphModel != null) {
            requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvTypeOfRunsTotalRuns).text =
                mTypeOfRunsGraphModel.totalRuns?.toString()
            // Bars sit at fixed x positions 1 to 6 in the order dots, 1s, 2s, 3s, 4s, 6s; there is
            // no bar for 5s. Each !! throws if that percentage is null, unlike totalRuns above,
            // which tolerates null.
            entries.add(
                BarEntry(
                    1f,
                    mTypeOfRunsGraphModel.dotsPer!!.toFloat(),
                    "${mTypeOfRunsGraphModel.dotsPer!!.toInt()}% Dot Balls"
                )
            )
            entries.add(
                BarEntry(
                    2f,
                    mTypeOfRunsGraphModel.get1sPer()!!.toFloat(),
                    "${mTypeOfRunsGraphModel.get1sPer()!!.toInt()}% 1s"
                )
            )
            entries.add(
                BarEntry(
                 3f,
                    mTypeOfRunsGraphModel.get2sPer()!!.toFloat(),
                    "${mTypeOfRunsGraphModel.get2sPer()!!.toInt()}% 2s"
                )
            )
            entries.add(
                BarEntry(
                  4f,
                    mTypeOfRunsGraphModel.get3sPer()!!.toFloat(),
                    "${mTypeOfRunsGraphModel.get3sPer()!!.toInt()}% 3s"
                )
            )
            entries.add(
                BarEntry(
                   5f,
                    mTypeOfRunsGraphModel.get4sPer()!!.toFloat(),
                    "${mTypeOfRunsGraphModel.get4sPer()!!.toInt()}% 4s"
                )
            )
            entries.add(
                BarEntry(
                   6f,
                    mTypeOfRunsGraphModel.get6sPer()!!.toFloat(),
                    "${mTypeOfRunsGraphModel.get6sPer()!!.toInt()}% 6s"
                )
            )
        }

        // Entries stay empty when the model is null. This check alone decides whether the bars are
        // drawn or the chart is cleared and its axis labels and note hidden.
        if (hasPositiveValues(entries)) {
            populateBarChart(requireView().findViewById<BarChart>(R.id.chartTypesOfRuns), entries)
            requireView().findViewById<VerticalTextView>(R.id.tvTypesOfRunsYAxis).visibility = View.VISIBLE
            requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvTypesOfRunsXAxis).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.lnrTypeOfRunsNote).visibility = View.VISIBLE
        } else {
            requireView().findViewById<BarChart>(R.id.chartTypesOfRuns).clear()
            requireView().findViewById<VerticalTextView>(R.id.tvTypesOfRunsYAxis).visibility = View.GONE
            // The X-axis label goes INVISIBLE rather than GONE, so it keeps its space in the
            // layout. The Y-axis label and the note collapse completely.
            requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvTypesOfRunsXAxis).visibility = View.INVISIBLE
            requireView().findViewById<LinearLayout>(R.id.lnrTypeOfRunsNote).visibility = View.GONE
        }
    }



    /**
     * Fills the batsman filter only when it is missing or empty. Repeat calls add no duplicates
     * and never overwrite a list that already has entries.
     */
    fun setDefaultBatsmenFilters() {
        if (filterList == null)
            filterList = ArrayList()

        if (filterList != null && filterList!!.size == 0) {
            // The first entry is the only one marked selected. Any default state therefore starts
            // with all batsmen included.
            filterList!!.add(FilterModel("All Batsmen",true))
            filterList!!.add(FilterModel("Left Handed Batsmen",false))
            filterList!!.add(FilterModel("Right Handed Batsmen",false))
        }
    }


}
