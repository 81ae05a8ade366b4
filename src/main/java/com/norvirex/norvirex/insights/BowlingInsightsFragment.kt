package com.norvirex.norvirex.insights

import android.graphics.Typeface
import android.view.View
import androidx.fragment.app.Fragment
import app.core.base.ActionListener
import app.core.base.ResultListener
import app.core.ui.dialogs.filter.SelectionListener
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.model.BallWiseBoundaryModel
import com.norvirex.norvirex.model.BowlingInsights
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.LastMatch
import com.norvirex.norvirex.model.PlayerOverRunsGraph
import com.norvirex.norvirex.model.TitleValueModel
import com.norvirex.norvirex.model.WagonWheelDataItem
import com.norvirex.norvirex.model.WicketMatchInfoGraph
import com.norvirex.norvirex.model.YearByYearStatsModel
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieEntry
import com.google.gson.Gson

/**
 * Implements three listener interfaces so this fragment can itself be passed wherever those
 * callbacks are expected.
 */
class BowlingInsightsFragment : Fragment(), ActionListener, ResultListener, SelectionListener {
    private var gson: Gson? = null
    private var insightsAdapter: InsightsAdapter? = null
    private var rootView: View? = null
    private var pieEntries: ArrayList<PieEntry>? = null
    private var extrasRhbEntries: ArrayList<PieEntry>? = null
    private var allExtrasEntries: ArrayList<PieEntry>? = null
    private var barEntries: ArrayList<BarEntry>? = null
    private var barEntriesTwo: ArrayList<BarEntry>? = null
    private var barEntriesOne: ArrayList<BarEntry>? = null
    private var wagonWheelData: ArrayList<WagonWheelDataItem>? = null
    private var boundaryModel: BallWiseBoundaryModel? = null
    private var ballWiseBoundary: BallWiseBoundaryModel? = null
    private var ballWiseBoundaryPercentage: BallWiseBoundaryModel? = null
    private var ballWiseOutPercentage: BallWiseBoundaryModel? = null
    private var yearByYearStats: YearByYearStatsModel? = null
    private var bowlingInsights: BowlingInsights? = null
    private var titleValues: List<TitleValueModel>? = null
    private var lastMatches: List<LastMatch>? = null
    private var lastMatchesAdapter: LastMatchesAdapter? = null
    private var deepLinkText: String? = null
    private var bowlingStyle: String? = null
    /**
     * Each element is a whole list of WicketMatchInfoGraph items, not a single graph point.
     */
    private var wicketMatchGraphs: ArrayList<List<WicketMatchInfoGraph>>? = null
    /**
     * Nullable but starts at 0 rather than null, so reads see 0 until it is assigned.
     */
    private var playerId: Int? = 0
    private val filterTypesOfRunsKey = "filterTypesOfRuns"
    private val filterTypeRuns = "filterWagonWheel"
    /**
     * Like the other nullable filter indices here, this starts at 0, not null.
     */
    private var typeOfRunsFilter: Int? = 0
    private val filterTypeWickets = "filterWicketsInInnings"
    private var wicketsFilter: Int? = 0
    private val filterTypesOfWicketsKey = "filterTypesOfWickets"
    private var thirdIndex: Int? = 0
    private val bowlingPositionFilterKey = "filterBowlingPosition"
    /**
     * Unlike the other filter key constants, this one is public and readable outside the class.
     */
    val positionWiseWicketsFilterKey = "filterPositionWiseWickets"
    /**
     * Non-null and defaults to "All".
     */
    private var filterFour: String = "All"
    private var filterList: ArrayList<FilterModel>? = null
    private var filterLabel: String? = null
    private var wagonWheelFilter: Int? = 0
    private var ballTypeName: String? = null
    private var squaredImageView: SquaredImageView? = null
    private var matchesCount = 0
    private var bowlingPositionFilter = 0
    private val extraFilterKey = "filterExtras"
    private var extraFilter: Int? = 0
    /**
     * Created eagerly and non-null, unlike the nullable lists above, so it can be appended to
     * without a null check.
     */
    private var bowlingPositionInningsFilters = ArrayList<FilterModel>()
    private var filterModels: ArrayList<FilterModel>? = null
    private var defaultFilterValue: String? = null
    /**
     * Non-null from construction. Each element is one list of PlayerOverRunsGraph.
     */
    private var bowlingPositionFilterData = ArrayList<List<PlayerOverRunsGraph>>()
    private var filterModelsC: ArrayList<FilterModel>? = null
    private var typeface: Typeface? = null
    private var filterMatchType: String? = null
    private var ballTypeFilter: String? = null
    private var filterOvers: String? = null

}
