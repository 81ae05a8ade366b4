/*
 * Shows a player's bowling insights as a page of cards: a stats grid, last matches, bar and pie
 * charts, a wagon wheel and five list cards. applyFilters stores the host's filters, resets each
 * card's filter index and, 400 ms later, calls loadBowlingInsights, which fetches one response
 * into bowlingInsights and fills most cards from it. Charts start invisible with tag 1.
 * refreshFourthGraphs runs on every scroll change, reveals and animates each chart once it is
 * fully on screen, and starts the separate request of each list card. Filter dialogs answer
 * through onFilterChanged or onFilterSelected, which store the chosen index and redraw from the
 * stored data.
 */
package com.norvirex.norvirex.insights

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.SpannableString
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiCallback
import app.api.ApiClient
import app.common.utils.charts.XAxisValueFormatter
import app.common.views.filter.FilterPicker.OnFilterChangedListener
import app.core.common.chart.XAxisLabelFormatter
import app.core.common.filter.FilterAdapter
import app.core.main.chart.ChartMarkerView
import app.helpers.AppUtils
import app.helpers.showShortToast
import app.shared.base.util.ChartColors
import core.app.main.insights.FilterDialog
import core.app.main.insights.InsightsType
import core.app.main.insights.WagonFilterDialog
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.MPPointF
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.VerticalTextView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.VideoYouTubePlayerActivity
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.BallWiseBoundaryModel
import com.norvirex.norvirex.model.BowlingInsights
import com.norvirex.norvirex.model.BowlingPositionGraphData
import com.norvirex.norvirex.model.ExtrasGraphData
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.LastMatch
import com.norvirex.norvirex.model.OutTypeGraph
import com.norvirex.norvirex.model.PlayerOverRunsGraph
import com.norvirex.norvirex.model.PlayingPositionGraph
import com.norvirex.norvirex.model.TitleValueModel
import com.norvirex.norvirex.model.TypeOfRunsGraphModel
import com.norvirex.norvirex.model.WagonWheelDataItem
import com.norvirex.norvirex.model.WagonWheelLegendsModel
import com.norvirex.norvirex.model.WicketMatchInfoGraph
import com.norvirex.norvirex.model.YearByYearStatsModel
import com.norvirex.norvirex.scorecard.ScoreBoardActivity
import java.text.DecimalFormat
import java.util.Collections
import logging.Logger
import tooltip.ApiRequest

/**
 * The bowling tab of a player's insights. Its host is PlayerInsighsActivity, which hands the
 * filters in through applyFilters. The filter dialogs deliver to the two filter listeners, and
 * the tooltips to the tooltip callback.
 */
class BowlingInsightsFragment : Fragment(), OnFilterChangedListener, FilterAdapter.FilterListener,
    ApiRequest.ClickActionListener {
    /**
     * Each response callback creates a new Gson here just before parsing, so the field holds no
     * state that matters between calls.
     */
    private var gson: Gson? = null
    /**
     * Adapter of the three-column stats grid in rvStates. The delayed runnable in applyFilters
     * empties it, drops it and sets this to null, so the next load always builds a fresh adapter.
     */
    private var insightsAdapter: InsightsAdapter? = null
    /**
     * Set by every share click handler just before shareWithPermissionCheck, and read by
     * createShareBitmap as the view to capture. If it is read before any handler sets it, the
     * lateinit access throws, and the try in createShareBitmap turns that into a null bitmap.
     */
    private lateinit var shareView: View
    /**
     * Extras slices for left-handed batsmen, built from extras.lhb in populateExtrasPieData and
     * drawn by setExtraLHBData.
     */
    private var pieEntries: ArrayList<PieEntry>? = null
    /**
     * Extras slices for right-handed batsmen, built from extras.rhb and drawn by setExtraRHBData.
     */
    private var extrasRhbEntries: ArrayList<PieEntry>? = null
    /**
     * Extras slices for all batsmen, built from extras.all and drawn by setExtraAllData. It stays
     * null until populateExtrasPieData has run once.
     */
    private var allExtrasEntries: ArrayList<PieEntry>? = null
    /**
     * Runs per bowling position, one bar per list item. setOverRunsGraphData rebuilds it on every
     * call.
     */
    private var barEntries: ArrayList<BarEntry>? = null
    /**
     * Over count per bowling position, drawn on chartOverCount. It is rebuilt together with the
     * other two lists.
     */
    private var barEntriesTwo: ArrayList<BarEntry>? = null
    /**
     * Wickets per bowling position, drawn on chartTotalWickets.
     */
    private var barEntriesOne: ArrayList<BarEntry>? = null
    /**
     * The full, unfiltered wagon wheel list from the last load. updateWagonWheel derives every
     * drawn subset from it and dereferences it with !!, so it must be set before any wagon wheel
     * redraw.
     */
    private var wagonWheelData: ArrayList<WagonWheelDataItem>? = null
    /**
     * Parsed result of getPerformanceAgainstBatsman, shown in the performance-against-batsmen
     * card; its graphConfig also feeds that card's share, tooltip and video icons.
     */
    private var boundaryModel: BallWiseBoundaryModel? = null
    /**
     * Holds the getBallWiseDotBall result for the dot-ball card; the dot-ball share, info and
     * video handlers read their texts from it.
     */
    private var ballWiseBoundary: BallWiseBoundaryModel? = null
    /**
     * Parsed result of getBallWiseBoundaryPercentage for the boundary-percentage card.
     */
    private var ballWiseBoundaryPercentage: BallWiseBoundaryModel? = null
    /**
     * Parsed result of getBallWiseOutPercentage for the out-percentage card.
     */
    private var ballWiseOutPercentage: BallWiseBoundaryModel? = null
    /**
     * Parsed year-by-year bowling stats; also the source of that card's share text, help text and
     * help video.
     */
    private var yearByYearStats: YearByYearStatsModel? = null
    /**
     * The main insights response. Most redraw methods read it with !!, so they need a completed
     * loadBowlingInsights or a prior setBowlingInsights call.
     */
    private var bowlingInsights: BowlingInsights? = null
    /**
     * Stat tiles for the grid, taken from bowlingInsights.bowling on each load. The delayed step
     * in applyFilters clears this list before reloading.
     */
    private var titleValues: MutableList<TitleValueModel>? = null
    /**
     * Recent matches of the last load; its size also decides whether the view-all link shows and
     * is passed as the current-form statement type.
     */
    private var lastMatches: List<LastMatch>? = null
    /**
     * Kept so a row tap can read the tapped match's id from the adapter's data by position.
     */
    private var lastMatchesAdapter: LastMatchesAdapter? = null
    /**
     * Text handed to the share sheet as extra_share_text; each share handler sets it from the
     * card's shareText just before sharing.
     */
    private var deepLinkText: String? = null
    /**
     * Filter values from the host, sent unchanged with every request this fragment makes.
     */
    private var bowlingStyle: String? = null
    /**
     * Wicket graph lists kept parallel to filterModels, so the index the wickets dialog returns
     * selects the matching list here.
     */
    private var wicketMatchGraphs: ArrayList<List<WicketMatchInfoGraph>>? = null
    /**
     * Starts as 0 and is replaced by applyFilters. Each request dereferences it with !!, so a null
     * passed to applyFilters throws when the next request is built.
     */
    private var playerId: Int? = 0
    /**
     * filterType key of the types-of-runs dialog; onFilterChanged compares the returned key
     * against this string, ignoring case.
     */
    private val filterTypesOfRunsKey = "filterTypesOfRuns"
    /**
     * filterType key sent by the wagon wheel dialog and matched both in onFilterSelected and
     * onFilterChanged.
     */
    private val filterTypeRuns = "filterWagonWheel"
    /**
     * Selected types-of-runs tab: 0 all, 1 left-handed, 2 right-handed, as setRunsFilterData reads
     * it; any other value falls back to all.
     */
    private var typeOfRunsFilter: Int? = 0
    /**
     * filterType key of the wickets-in-innings dialog.
     */
    private val filterTypeWickets = "filterWicketsInInnings"
    /**
     * Index of the chosen innings in the wickets-in-innings dialog, used directly as an index into
     * wicketMatchGraphs.
     */
    private var wicketsFilter: Int? = 0
    /**
     * filterType key of the type-of-wicket dialog.
     */
    private val filterTypesOfWicketsKey = "filterTypesOfWickets"
    /**
     * Selected type-of-wicket option: 0 all, 1 left-handed, 2 right-handed, per
     * setTypeOfWicketData. applyFilters also uses it to colour the wickets filter icon.
     */
    private var thirdIndex: Int? = 0
    /**
     * filterType key of the bowling-position dialog; getTabName returns this value for that
     * dialog.
     */
    private val bowlingPositionFilterKey = "filterBowlingPosition"
    /**
     * filterType key of the batting-position-wise wickets dialog. It is the only key declared
     * public.
     */
    val positionWiseWicketsFilterKey = "filterPositionWiseWickets"
    /**
     * Null until the host applies its filters; sent to the API as it is.
     */
    private var filterFour: String? = null
    /**
     * One All / Left / Right batsman list shared by three dialogs. The order fixes the indices: 0
     * all, 1 left-handed, 2 right-handed.
     */
    private var filterList: ArrayList<FilterModel>? = null
    /**
     * Passed to the share sheet as extra_share_content_name. The stats and wagon wheel share
     * handlers do not set it, so for those shares it keeps the label of the previous share.
     */
    private var filterLabel: String? = null
    /**
     * Selected innings for the wagon wheel: 0 means all innings, any higher value is compared with
     * each item's inning number.
     */
    private var wagonWheelFilter: Int = 0
    /**
     * Host filter value, forwarded unchanged to the API.
     */
    private var ballTypeName: String? = null
    /**
     * The help icon whose tooltip is open; onShown tints it and onHidden restores the grey icon
     * and clears this field.
     */
    private var squaredImageView: SquaredImageView? = null
    /**
     * Selected option of the batting-position-wise wickets dialog, 0 to 4 for all innings through
     * the 4th innings in updatePositionWiseWickets.
     */
    private var matchesCount = 0
    /**
     * Index of the chosen bowling-position option, used to pick a list from
     * bowlingPositionFilterData.
     */
    private var bowlingPositionFilter: Int? = 0
    /**
     * filterType key of the extras dialog; getTabTitle returns it too.
     */
    private val extraFilterKey = "filterExtras"
    /**
     * Selected extras tab: 0 all, 1 left-handed, 2 right-handed; applyExtraFilter maps any other
     * value to all.
     */
    private var extraFilter: Int? = 0
    /**
     * Options of the bowling-position dialog, parallel to bowlingPositionFilterData.
     * buildBowlingPositionFilters fills both only when both are empty, and both are cleared on
     * each load and on each All or Slot-wise switch so they are rebuilt from the current mode.
     */
    private var bowlingPositionInningsFilters = ArrayList<FilterModel>()
    /**
     * Innings options of the wickets dialog, rebuilt from the current insights on every tap of its
     * filter icon.
     */
    private var filterModels: ArrayList<FilterModel>? = null
    /**
     * The batting-hand filter of the wagon wheel: "All", "RHB" or "LHB".
     */
    private var defaultFilterValue = "All"
    /**
     * Bowling-position lists in the same order as bowlingPositionInningsFilters; index 0 is always
     * the all-innings list.
     */
    private var bowlingPositionFilterData = ArrayList<List<PlayerOverRunsGraph>>()
    /**
     * Fixed innings options for the wagon wheel and position-wise wickets dialogs, rebuilt by
     * initInningsFilters before each opens.
     */
    private var filterModelsC: ArrayList<FilterModel>? = null
    /**
     * Loaded in onViewCreated before any chart is styled; the axis, info-text and tooltip styling
     * all read it.
     */
    private var typeface: Typeface? = null
    /**
     * Host filter value, forwarded unchanged to the API.
     */
    private var filterMatchType: String? = null
    private var ballTypeFilter: String? = null
    /**
     * Host filter value, forwarded unchanged to the API.
     */
    private var filterOvers: String? = null
    /**
     * Held as a field so onDestroyView can remove exactly the instance that setupClickListeners
     * added.
     */
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener { refreshFourthGraphs() }

    // The views of fragment_bowling_insights, looked up by id (the pieces reached them through
    // Kotlin synthetic properties, which Maven cannot build).
    private val btnAction: Button get() = requireView().findViewById(R.id.btnAction)
    /**
     * Each of these getters runs findViewById on every access and does not cache the result. Any
     * of them throws IllegalStateException when the fragment has no view.
     */
    private val cardBallWiseBoundaryPercentage: CardView get() = requireView().findViewById(R.id.cardBallWiseBoundaryPercentage)
    private val cardBallWiseDotBall: CardView get() = requireView().findViewById(R.id.cardBallWiseDotBall)
    private val cardBallWiseOutPercentage: CardView get() = requireView().findViewById(R.id.cardBallWiseOutPercentage)
    private val cardBowlingPosition: CardView get() = requireView().findViewById(R.id.cardBowlingPosition)
    private val cardCurrentForm: CardView get() = requireView().findViewById(R.id.cardCurrentForm)
    private val cardExtras: CardView get() = requireView().findViewById(R.id.cardExtras)
    private val cardPerformanceAgainstBatsmen: CardView get() = requireView().findViewById(R.id.cardPerformanceAgainstBatsmen)
    private val cardPositionWiseWickets: CardView get() = requireView().findViewById(R.id.cardPositionWiseWickets)
    private val cardStats: CardView get() = requireView().findViewById(R.id.cardStats)
    private val cardStatsYearByYear: CardView get() = requireView().findViewById(R.id.cardStatsYearByYear)
    private val cardTypeOfRuns: CardView get() = requireView().findViewById(R.id.cardTypeOfRuns)
    private val cardTypeOfWickets: CardView get() = requireView().findViewById(R.id.cardTypeOfWickets)
    private val cardWagonWheel: CardView get() = requireView().findViewById(R.id.cardWagonWheel)
    private val cardWickets: CardView get() = requireView().findViewById(R.id.cardWickets)
    private val chartExtras: PieChart get() = requireView().findViewById(R.id.chartExtras)
    private val chartExtrasLegend: TableLayout get() = requireView().findViewById(R.id.chartExtrasLegend)
    private val chartMatchWicket: BarChart get() = requireView().findViewById(R.id.chartMatchWicket)
    private val chartOverCount: BarChart get() = requireView().findViewById(R.id.chartOverCount)
    private val chartPositionWiseWickets: BarChart get() = requireView().findViewById(R.id.chartPositionWiseWickets)
    private val chartTotalRuns: BarChart get() = requireView().findViewById(R.id.chartTotalRuns)
    private val chartTotalWickets: BarChart get() = requireView().findViewById(R.id.chartTotalWickets)
    private val chartTypeOfWicket: PieChart get() = requireView().findViewById(R.id.chartTypeOfWicket)
    private val chartTypeOfWicketLegend: TableLayout get() = requireView().findViewById(R.id.chartTypeOfWicketLegend)
    private val chartTypesOfRuns: BarChart get() = requireView().findViewById(R.id.chartTypesOfRuns)
    private val ivFilterBowlingPosition: SquaredImageView get() = requireView().findViewById(R.id.ivFilterBowlingPosition)
    private val ivFilterExtra: SquaredImageView get() = requireView().findViewById(R.id.ivFilterExtra)
    private val ivFilterPositionWiseWickets: SquaredImageView get() = requireView().findViewById(R.id.ivFilterPositionWiseWickets)
    private val ivFilterTypeOfRuns: SquaredImageView get() = requireView().findViewById(R.id.ivFilterTypeOfRuns)
    private val ivFilterTypeOfWickets: SquaredImageView get() = requireView().findViewById(R.id.ivFilterTypeOfWickets)
    private val ivFilterWagonWheel: SquaredImageView get() = requireView().findViewById(R.id.ivFilterWagonWheel)
    private val ivFilterWickets: SquaredImageView get() = requireView().findViewById(R.id.ivFilterWickets)
    /**
     * The custom wagon wheel view; it draws the list given to setDrawDataAll and is also the view
     * captured by the wagon wheel share.
     */
    private val ivGround: WagonWheelView get() = requireView().findViewById(R.id.ivGround)
    private val ivInfoBallWiseBoundaryPercentage: SquaredImageView get() = requireView().findViewById(R.id.ivInfoBallWiseBoundaryPercentage)
    private val ivInfoBallWiseDotBall: SquaredImageView get() = requireView().findViewById(R.id.ivInfoBallWiseDotBall)
    private val ivInfoBallWiseOutPercentage: SquaredImageView get() = requireView().findViewById(R.id.ivInfoBallWiseOutPercentage)
    private val ivInfoBowlingPosition: SquaredImageView get() = requireView().findViewById(R.id.ivInfoBowlingPosition)
    private val ivInfoCurrentForm: SquaredImageView get() = requireView().findViewById(R.id.ivInfoCurrentForm)
    private val ivInfoExtras: SquaredImageView get() = requireView().findViewById(R.id.ivInfoExtras)
    private val ivInfoPerformanceAgainstBatsmen: SquaredImageView get() = requireView().findViewById(R.id.ivInfoPerformanceAgainstBatsmen)
    private val ivInfoPositionWiseWickets: SquaredImageView get() = requireView().findViewById(R.id.ivInfoPositionWiseWickets)
    private val ivInfoStatsYearByYear: SquaredImageView get() = requireView().findViewById(R.id.ivInfoStatsYearByYear)
    private val ivInfoTypeOfRuns: SquaredImageView get() = requireView().findViewById(R.id.ivInfoTypeOfRuns)
    private val ivInfoTypeOfWicket: SquaredImageView get() = requireView().findViewById(R.id.ivInfoTypeOfWicket)
    private val ivInfoWagonWheel: SquaredImageView get() = requireView().findViewById(R.id.ivInfoWagonWheel)
    private val ivInfoWickets: SquaredImageView get() = requireView().findViewById(R.id.ivInfoWickets)
    private val ivShareBallWiseBoundaryPercentage: SquaredImageView get() = requireView().findViewById(R.id.ivShareBallWiseBoundaryPercentage)
    private val ivShareBallWiseDotBall: SquaredImageView get() = requireView().findViewById(R.id.ivShareBallWiseDotBall)
    private val ivShareBallWiseOutPercentage: SquaredImageView get() = requireView().findViewById(R.id.ivShareBallWiseOutPercentage)
    private val ivShareBowlingPosition: SquaredImageView get() = requireView().findViewById(R.id.ivShareBowlingPosition)
    private val ivShareCurrentForm: SquaredImageView get() = requireView().findViewById(R.id.ivShareCurrentForm)
    private val ivShareExtras: SquaredImageView get() = requireView().findViewById(R.id.ivShareExtras)
    private val ivSharePerformanceAgainstBatsmen: SquaredImageView get() = requireView().findViewById(R.id.ivSharePerformanceAgainstBatsmen)
    private val ivSharePositionWiseWickets: SquaredImageView get() = requireView().findViewById(R.id.ivSharePositionWiseWickets)
    private val ivShareStat: SquaredImageView get() = requireView().findViewById(R.id.ivShareStat)
    private val ivShareStatsYearByYear: SquaredImageView get() = requireView().findViewById(R.id.ivShareStatsYearByYear)
    private val ivShareTypeOfRuns: SquaredImageView get() = requireView().findViewById(R.id.ivShareTypeOfRuns)
    private val ivShareTypeOfWicket: SquaredImageView get() = requireView().findViewById(R.id.ivShareTypeOfWicket)
    private val ivShareWagonWheel: SquaredImageView get() = requireView().findViewById(R.id.ivShareWagonWheel)
    private val ivShareWickets: SquaredImageView get() = requireView().findViewById(R.id.ivShareWickets)
    private val ivVideoBallWiseBoundaryPercentage: SquaredImageView get() = requireView().findViewById(R.id.ivVideoBallWiseBoundaryPercentage)
    private val ivVideoBallWiseDotBall: SquaredImageView get() = requireView().findViewById(R.id.ivVideoBallWiseDotBall)
    private val ivVideoBallWiseOutPercentage: SquaredImageView get() = requireView().findViewById(R.id.ivVideoBallWiseOutPercentage)
    private val ivVideoBowlingPosition: SquaredImageView get() = requireView().findViewById(R.id.ivVideoBowlingPosition)
    private val ivVideoCurrentForm: SquaredImageView get() = requireView().findViewById(R.id.ivVideoCurrentForm)
    private val ivVideoExtra: SquaredImageView get() = requireView().findViewById(R.id.ivVideoExtra)
    private val ivVideoPerformanceAgainstBatsmen: SquaredImageView get() = requireView().findViewById(R.id.ivVideoPerformanceAgainstBatsmen)
    private val ivVideoPositionWiseWickets: SquaredImageView get() = requireView().findViewById(R.id.ivVideoPositionWiseWickets)
    private val ivVideoStat: SquaredImageView get() = requireView().findViewById(R.id.ivVideoStat)
    private val ivVideoStatsYearByYear: SquaredImageView get() = requireView().findViewById(R.id.ivVideoStatsYearByYear)
    private val ivVideoTypeOfRuns: SquaredImageView get() = requireView().findViewById(R.id.ivVideoTypeOfRuns)
    private val ivVideoTypeOfWickets: SquaredImageView get() = requireView().findViewById(R.id.ivVideoTypeOfWickets)
    private val ivVideoWagonWheel: SquaredImageView get() = requireView().findViewById(R.id.ivVideoWagonWheel)
    private val ivVideoWickets: SquaredImageView get() = requireView().findViewById(R.id.ivVideoWickets)
    /**
     * Empty view of the wagon wheel card, shown when there is no drawable shot.
     */
    private val layEmptyView: View get() = requireView().findViewById(R.id.layEmptyView)
    private val lnrBallWiseBoundaryPercentage: LinearLayout get() = requireView().findViewById(R.id.lnrBallWiseBoundaryPercentage)
    private val lnrBallWiseDotBall: LinearLayout get() = requireView().findViewById(R.id.lnrBallWiseDotBall)
    private val lnrBallWiseOutPercentage: LinearLayout get() = requireView().findViewById(R.id.lnrBallWiseOutPercentage)
    private val lnrPerformanceAgainstBatsmen: LinearLayout get() = requireView().findViewById(R.id.lnrPerformanceAgainstBatsmen)
    private val lnrPositionWiseWicketsNote: LinearLayout get() = requireView().findViewById(R.id.lnrPositionWiseWicketsNote)
    private val lnrStatsYearByYear: LinearLayout get() = requireView().findViewById(R.id.lnrStatsYearByYear)
    private val lnrTypeOfRunsNote: LinearLayout get() = requireView().findViewById(R.id.lnrTypeOfRunsNote)
    private val lnrTypeOfWicketNote: LinearLayout get() = requireView().findViewById(R.id.lnrTypeOfWicketNote)
    private val radioBowlingPositionAll: RadioButton get() = requireView().findViewById(R.id.radioBowlingPositionAll)
    private val radioBowlingPositionSlotWise: RadioButton get() = requireView().findViewById(R.id.radioBowlingPositionSlotWise)
    private val radioGroupBowlingPosition: RadioGroup get() = requireView().findViewById(R.id.radioGroupBowlingPosition)
    private val rawBowlingPositionDivider: View get() = requireView().findViewById(R.id.rawBowlingPositionDivider)
    private val rawCurrentFormDivider: View get() = requireView().findViewById(R.id.rawCurrentFormDivider)
    private val rawExtrasDivider: View get() = requireView().findViewById(R.id.rawExtrasDivider)
    private val rawPositionWiseWicketsDivider: View get() = requireView().findViewById(R.id.rawPositionWiseWicketsDivider)
    private val rawTypeOfRunsDivider: View get() = requireView().findViewById(R.id.rawTypeOfRunsDivider)
    private val rawTypeOfWicketsDivider: View get() = requireView().findViewById(R.id.rawTypeOfWicketsDivider)
    private val rawWicketsDivider: View get() = requireView().findViewById(R.id.rawWicketsDivider)
    private val recycleWagonLegend: RecyclerView get() = requireView().findViewById(R.id.recycleWagonLegend)
    /**
     * Note row under the wagon wheel, shown only while a shot type from the legend is selected.
     */
    private val rtlWagonNote: View get() = requireView().findViewById(R.id.rtlWagonNote)
    private val rvBowlingPositionStatement: RecyclerView get() = requireView().findViewById(R.id.rvBowlingPositionStatement)
    private val rvCurrentFormStatement: RecyclerView get() = requireView().findViewById(R.id.rvCurrentFormStatement)
    private val rvExtrasStatement: RecyclerView get() = requireView().findViewById(R.id.rvExtrasStatement)
    private val rvLastMatches: RecyclerView get() = requireView().findViewById(R.id.rvLastMatches)
    private val rvPositionWiseWicketsStatement: RecyclerView get() = requireView().findViewById(R.id.rvPositionWiseWicketsStatement)
    private val rvStates: RecyclerView get() = requireView().findViewById(R.id.rvStates)
    private val rvTypeOfRunsStatement: RecyclerView get() = requireView().findViewById(R.id.rvTypeOfRunsStatement)
    private val rvTypeOfWicketsStatement: RecyclerView get() = requireView().findViewById(R.id.rvTypeOfWicketsStatement)
    private val rvWicketsStatement: RecyclerView get() = requireView().findViewById(R.id.rvWicketsStatement)
    private val tvBowlingPosition: TextView get() = requireView().findViewById(R.id.tvBowlingPosition)
    private val tvBowlingPositionOverCount: TextView get() = requireView().findViewById(R.id.tvBowlingPositionOverCount)
    private val tvBowlingPositionRuns: TextView get() = requireView().findViewById(R.id.tvBowlingPositionRuns)
    private val tvBowlingPositionWickets: TextView get() = requireView().findViewById(R.id.tvBowlingPositionWickets)
    private val tvBowlingPositionXAxis: TextView get() = requireView().findViewById(R.id.tvBowlingPositionXAxis)
    private val tvCurrentForm: TextView get() = requireView().findViewById(R.id.tvCurrentForm)
    private val tvCurrentFormViewAll: TextView get() = requireView().findViewById(R.id.tvCurrentFormViewAll)
    private val tvExtras: TextView get() = requireView().findViewById(R.id.tvExtras)
    private val tvPositionWiseWickets: TextView get() = requireView().findViewById(R.id.tvPositionWiseWickets)
    private val tvPositionWiseWicketsXAxis: TextView get() = requireView().findViewById(R.id.tvPositionWiseWicketsXAxis)
    private val tvPositionWiseWicketsYAxis: TextView get() = requireView().findViewById(R.id.tvPositionWiseWicketsYAxis)
    private val tvShotsCount: TextView get() = requireView().findViewById(R.id.tvShotsCount)
    private val tvStats: TextView get() = requireView().findViewById(R.id.tvStats)
    private val tvTypeOfWicketTotalWickets: TextView get() = requireView().findViewById(R.id.tvTypeOfWicketTotalWickets)
    private val tvTypesOfRuns: TextView get() = requireView().findViewById(R.id.tvTypesOfRuns)
    private val tvTypesOfRunsXAxis: TextView get() = requireView().findViewById(R.id.tvTypesOfRunsXAxis)
    private val tvTypesOfRunsYAxis: TextView get() = requireView().findViewById(R.id.tvTypesOfRunsYAxis)
    private val tvTypesOfWickets: TextView get() = requireView().findViewById(R.id.tvTypesOfWickets)
    private val tvWagonWheel: TextView get() = requireView().findViewById(R.id.tvWagonWheel)
    /**
     * Reset link in that note row; tapping it redraws all filtered shots.
     */
    private val tvWagonWheelReset: TextView get() = requireView().findViewById(R.id.tvWagonWheelReset)
    private val tvWicketsInMatches: TextView get() = requireView().findViewById(R.id.tvWicketsInMatches)
    private val tvWicketsInMatchesXAxis: TextView get() = requireView().findViewById(R.id.tvWicketsInMatchesXAxis)
    private val tvWicketsInMatchesYAxis: TextView get() = requireView().findViewById(R.id.tvWicketsInMatchesYAxis)
    /**
     * The page's scroll container; its tree observer drives refreshFourthGraphs.
     */
    private val nestedScrollView: NestedScrollView get() = requireView().findViewById(R.id.nestedScrollView)

    /**
     * Callers must invoke this only while the view exists, because the retagging below uses
     * requireView at once. The reload waits 400 ms, and the other filter values stay as they are.
     */
    fun applyFilters(
        playerId: Int?,
        bowlingStyle: String?,
        filterMatchType: String?,
        filterOvers: String?,
        filterFour: String?,
        ballTypeFilter: String?,
        ballTypeName: String?
    ) {
        // Stored first, so the delayed reload and any lazy card request started after this point
        // use the new values.
        this.playerId = playerId
        this.bowlingStyle = bowlingStyle
        this.filterMatchType = filterMatchType
        this.filterOvers = filterOvers
        this.filterFour = filterFour
        this.ballTypeFilter = ballTypeFilter
        this.ballTypeName = ballTypeName

        // Clear the stats list shortly after the filters change, then reload
        Handler().postDelayed(object : Runnable {
            // This runs 400 ms later, so the tags, visibility and filter resets below are always
            // applied before the list is emptied and loadBowlingInsights() runs.
            override fun run() {
                // The fragment may have lost its view during the 400 ms delay; then nothing is
                // reloaded.
                if (view == null) return
                // Emptying the adapter and the recycled view pool removes the old tiles from
                // rvStates before the new response arrives.
                if (insightsAdapter != null) {
                    insightsAdapter?.setNewData(ArrayList())
                    insightsAdapter?.notifyDataSetChanged()
                    requireView().findViewById<RecyclerView>(R.id.rvStates).recycledViewPool?.clear()
                }
                // Nulled even when it was already null, so loadBowlingInsights always sets a new
                // adapter.
                insightsAdapter = null

                // Empties the stat list of the previous load.
                if (titleValues != null) {
                    titleValues?.clear()
                }
                // The reload runs only after the old grid has been emptied.
                loadBowlingInsights()
            }
        }, 400)

        // Tag 1 marks a view as pending for showPendingViewIfVisible. For the five list layouts
        // below, the tag also gates their lazy request, so resetting it makes each card fetch
        // again under the new filters once it is scrolled into view. chartPositionWiseWickets is
        // not retagged here.
        requireView().findViewById<BarChart>(R.id.chartOverCount).tag = 1
        requireView().findViewById<BarChart>(R.id.chartTotalRuns).tag = 1
        requireView().findViewById<BarChart>(R.id.chartTotalWickets).tag = 1
        requireView().findViewById<BarChart>(R.id.chartTypesOfRuns).tag = 1
        requireView().findViewById<PieChart>(R.id.chartTypeOfWicket).tag = 1
        requireView().findViewById<PieChart>(R.id.chartExtras).tag = 1
        requireView().findViewById<BarChart>(R.id.chartMatchWicket).tag = 1
        requireView().findViewById<LinearLayout>(R.id.lnrBallWiseBoundaryPercentage).tag = 1
        requireView().findViewById<LinearLayout>(R.id.lnrBallWiseOutPercentage).tag = 1
        requireView().findViewById<LinearLayout>(R.id.lnrBallWiseDotBall).tag = 1
        requireView().findViewById<LinearLayout>(R.id.lnrStatsYearByYear).tag = 1
        requireView().findViewById<LinearLayout>(R.id.lnrPerformanceAgainstBatsmen).tag = 1

        // The lazy loaders set these cards to GONE on an error or empty result; showing them again
        // lets the new request decide.
        requireView().findViewById<CardView>(R.id.cardBallWiseBoundaryPercentage)
            .visibility = View.VISIBLE
        requireView().findViewById<CardView>(R.id.cardBallWiseOutPercentage).visibility =
            View.VISIBLE
        requireView().findViewById<CardView>(R.id.cardBallWiseDotBall).visibility = View.VISIBLE
        requireView().findViewById<CardView>(R.id.cardPerformanceAgainstBatsmen).visibility =
            View.VISIBLE
        requireView().findViewById<CardView>(R.id.cardStatsYearByYear).visibility = View.VISIBLE

        // Hidden until refreshFourthGraphs reveals each one; INVISIBLE keeps its space, so the
        // layout does not jump.
        requireView().findViewById<BarChart>(R.id.chartOverCount).visibility = View.INVISIBLE
        requireView().findViewById<BarChart>(R.id.chartTotalRuns).visibility = View.INVISIBLE
        requireView().findViewById<BarChart>(R.id.chartTotalWickets).visibility = View.INVISIBLE
        requireView().findViewById<BarChart>(R.id.chartTypesOfRuns).visibility = View.INVISIBLE
        requireView().findViewById<PieChart>(R.id.chartTypeOfWicket).visibility = View.INVISIBLE
        requireView().findViewById<PieChart>(R.id.chartExtras).visibility = View.INVISIBLE
        requireView().findViewById<BarChart>(R.id.chartMatchWicket).visibility = View.INVISIBLE
        requireView().findViewById<LinearLayout>(R.id.lnrBallWiseBoundaryPercentage).visibility =
            View.INVISIBLE
        requireView().findViewById<LinearLayout>(R.id.lnrBallWiseOutPercentage).visibility =
            View.INVISIBLE
        requireView().findViewById<LinearLayout>(R.id.lnrBallWiseDotBall).visibility =
            View.INVISIBLE
        requireView().findViewById<LinearLayout>(R.id.lnrStatsYearByYear).visibility =
            View.INVISIBLE
        requireView().findViewById<LinearLayout>(R.id.lnrPerformanceAgainstBatsmen).visibility =
            View.INVISIBLE

        // Every per-card filter returns to index 0, the "All" option, so the dialogs preselect it
        // and the next redraws use unfiltered data. defaultFilterValue, the wagon wheel batting
        // hand, is not reset.
        typeOfRunsFilter = 0
        bowlingPositionFilter = 0
        extraFilter = 0
        wagonWheelFilter = 0
        wicketsFilter = 0
        thirdIndex = 0
        // matchesCount is the index of the position-wise wickets filter.
        matchesCount = 0

        // Passing 0 paints each filter icon white, the colour setFilterIconColor uses for "no
        // filter".
        var imageView = requireView().findViewById<SquaredImageView>(R.id.ivFilterTypeOfWickets)
        setFilterIconColor(imageView, thirdIndex)

        // The wickets icon is coloured from thirdIndex, which is also 0 at this point, so it turns
        // white like the others.
        imageView = requireView().findViewById<SquaredImageView>(R.id.ivFilterWickets)
        setFilterIconColor(imageView, thirdIndex)

        imageView = requireView().findViewById<SquaredImageView>(R.id.ivFilterTypeOfRuns)
        setFilterIconColor(imageView, typeOfRunsFilter)

        imageView = requireView().findViewById<SquaredImageView>(R.id.ivFilterBowlingPosition)
        setFilterIconColor(imageView, bowlingPositionFilter)

        imageView = requireView().findViewById<SquaredImageView>(R.id.ivFilterExtra)
        setFilterIconColor(imageView, extraFilter)

        imageView = requireView().findViewById<SquaredImageView>(R.id.ivFilterWagonWheel)
        setFilterIconColor(imageView, wagonWheelFilter)

        imageView = requireView().findViewById<SquaredImageView>(R.id.ivFilterPositionWiseWickets)
        // The position-wise icon follows matchesCount, just reset to 0.
        setFilterIconColor(imageView, matchesCount)
    }

    /**
     * Only inflates the layout; all setup happens in onViewCreated, once the view exists for
     * requireView.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bowling_insights, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // These tags must match the ones passed to makeApiCall. Only calls made under one of these
        // names are cancelled when the fragment is destroyed.
        ApiClient.cancel("get_player_bowling_insights")
        // The tags cancelled here cover the main load and the five lazy card requests.
        ApiClient.cancel("getBallWiseBoundaryPercentage")
        ApiClient.cancel("getBallWiseOutPercentage")
        ApiClient.cancel("getPlayerStatsYearByYearBowling")
        ApiClient.cancel("getPerformanceAgainstBatsman")
        ApiClient.cancel("getBallWiseDotBall")
    }

    /**
     * Code 102 is the one shareWithPermissionCheck passes to requestPermissions.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Checks the permission again rather than reading grantResults; activity!! throws if
            // the fragment has been detached.
            102 -> if (ContextCompat.checkSelfPermission(
                    activity!!,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // With the permission granted, the share flow continues from where the click
                // handler left it, using the shareView already chosen.
                shareInsights()
            } else {
                // On denial the icons hidden for the capture are shown again, since no share will
                // follow.
                showShortToast(activity, getString(R.string.permission_not_granted))
                setInfoIconsVisibility(true)
            }
        }
    }

    /**
     * Order matters: the typeface must exist before any chart is styled, and setupFilterIcons ends
     * by wiring every click and scroll listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The font's asset path comes from a string resource.
        typeface = Typeface.createFromAsset(requireActivity().assets, getString(R.string.font_sourcesans_pro_regular))

        // The list cards get their layout managers here; their adapters arrive with the data.
        setupRecyclerViews()
        setupBarCharts()
        setupMatchWicketChart()
        setupRunsChart()
        // Both pie charts share the same setup.
        setupPieChart(requireView().findViewById(R.id.chartTypeOfWicket))
        setupPieChart(requireView().findViewById(R.id.chartExtras))
        // The position-wise chart uses the generic bar setup, which also sets its tag to 1 and
        // hides it.
        setupBarChart(requireView().findViewById(R.id.chartPositionWiseWickets))
        setupFilterIcons()
    }

    /**
     * Every list here scrolls vertically, and nested scrolling is turned off so the outer
     * NestedScrollView scrolls the whole page as one.
     */
    private fun setupRecyclerViews() {
        for (list in listOf(rvLastMatches, requireView().findViewById(R.id.rvPerformanceAgainstBatsmen),
                requireView().findViewById(R.id.rvBallWiseBoundaryPercentage), requireView().findViewById(R.id.rvBallWiseDotBall),
                requireView().findViewById(R.id.rvBallWiseOutPercentage), requireView().findViewById<RecyclerView>(R.id.rvStatsYearByYear))) {
            list.layoutManager = LinearLayoutManager(activity)
            list.isNestedScrollingEnabled = false
        }
    }

    /**
     * The three bowling-position charts, runs, wickets and over count, share one setup.
     */
    private fun setupBarCharts() {
        setupBarChart(chartOverCount)
        setupBarChart(chartTotalRuns)
        setupBarChart(chartTotalWickets)
    }

    /**
     * Same setup as the bowling-position charts; only the data differs.
     */
    private fun setupMatchWicketChart() = setupBarChart(chartMatchWicket)

    /**
     * The slices show percentages (PercentFormatter); the legend is drawn in the card's table.
     */
    private fun setupPieChart(chart: PieChart) {
        chart.description.isEnabled = false
        // Percent values turn each slice into its share of the total. With 3 wides and 1 no ball,
        // the slices read 75 and 25.
        chart.setUsePercentValues(true)
        chart.legend.isEnabled = false
        chart.isHighlightPerTapEnabled = true
        // Like the bar charts, each pie starts pending and hidden until refreshFourthGraphs finds
        // it fully on screen.
        chart.tag = 1
        chart.visibility = View.INVISIBLE
        applyChartTextStyle(chart)
    }

    /**
     * Starts every filter icon white (no filter), then wires all listeners.
     */
    private fun setupFilterIcons() {
        for (icon in listOf(ivFilterTypeOfWickets, ivFilterWickets, ivFilterTypeOfRuns, ivFilterBowlingPosition,
                ivFilterExtra, ivFilterWagonWheel, ivFilterPositionWiseWickets)) {
            setFilterIconColor(icon, 0)
        }
        setupClickListeners()
    }

    /**
     * Callback of the wagon wheel dialog. Only results under the wagon wheel key are handled;
     * other types are ignored.
     */
    override fun onFilterSelected(
        position: Int?,
        name: String?,
        apiKeyValue: String?,
        type: String?,
        apiValue: SpannableString?
    ) {
        // Case-insensitive comparison with the wagon wheel key.
        if (type.equals(filterTypeRuns, true)) {
            var imageView = requireView().findViewById<SquaredImageView>(R.id.ivFilterWagonWheel)

            // The icon stays white only for position 0 together with batting hand "-1". For
            // example, position 0 with name "1" colours it orange, because a batting hand is
            // chosen.
            if (position == 0 && name.equals("-1", true)) {
                setFilterIconColor(imageView, 0)
            } else {
                setFilterIconColor(imageView, 1)
            }

            // position and name are dereferenced with !!, so the dialog must always supply both.
            wagonWheelFilter = position!!
            // The name is a batting-hand code: "1" becomes RHB, "2" becomes LHB, and anything else
            // becomes All.
            defaultFilterValue = getBattingHandLabel(name!!)
            // -1 means no shot-type filter, so every shot that passes the innings and hand filters
            // is drawn.
            updateWagonWheel(-1)
        }
    }

    /**
     * Loads the dot-ball card. refreshFourthGraphs calls it once lnrBallWiseDotBall is first fully
     * visible after a load or filter change.
     */
    fun loadBallWiseDotBall() {
        val call = NorviRex.apiClient.getBallWiseDotBall(
            AppUtils.getDeviceId(activity),
            NorviRex.getInstance().accessToken2,
            playerId!!,
            bowlingStyle,
            filterMatchType,
            filterOvers,
            filterFour,
            ballTypeFilter,
            ballTypeName
        )

        // The tag lets onDestroy cancel the call.
        ApiClient.enqueue("getBallWiseDotBall", call, object : ApiCallback() {
            override fun onResponse(error: ErrorResponse?, response: BaseResponse?) {
                // A late response after detachment is dropped, since the view lookups would throw.
                if (!isAdded) {
                    return
                }

                // On error the card is removed from the layout rather than shown empty.
                if (error != null) {
                    Logger.log("err $error")
                    requireView().findViewById<CardView>(R.id.cardBallWiseDotBall).visibility =
                        View.GONE
                    return
                }

                gson = Gson()
                // The cast needs a non-null data object; a null response throws here.
                val jsonObject = response?.data as JsonObject
                Logger.log("getBallWiseDotBall $jsonObject")

                // The result goes into ballWiseBoundary; the dot-ball share, info and video
                // handlers read that field.
                ballWiseBoundary = gson?.fromJson(
                    jsonObject.toString(),
                    BallWiseBoundaryModel::class.java
                )
                requireView().findViewById<TextView>(R.id.tvBallWiseDotBall).text =
                    ballWiseBoundary?.graphConfig?.name

                // Null and empty lists both hide the card.
                if (ballWiseBoundary?.graphData?.isEmpty() == true || ballWiseBoundary?.graphData == null) {
                    requireView().findViewById<CardView>(R.id.cardBallWiseDotBall).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<CardView>(R.id.cardBallWiseDotBall).visibility =
                        View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.rvBallWiseDotBall).visibility =
                        View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.rvBallWiseDotBall).isNestedScrollingEnabled =
                        false

                    // The same adapter class serves several cards; dotBallType picks its dot-ball
                    // mode.
                    val adapter = BallWiseBoundaryPercentageAdapterKt(
                        R.layout.raw_ball_wise_boundary, ballWiseBoundary?.graphData,
                        BallWiseBoundaryPercentageAdapterKt.dotBallType
                    )
                    requireView().findViewById<RecyclerView>(R.id.rvBallWiseDotBall).adapter =
                        adapter
                }
            }
        })
    }

    /**
     * Shows or hides the info, share, video and filter icons on every card in one step. Share
     * handlers pass false before capturing a card, so the image has no icons, and true afterwards.
     * Passing true shows every video icon, including any that updateHelpVideoVisibility hid for a
     * blank help video.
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
        // The icons of the five list cards are switched one by one, with the same true-visible,
        // false-gone rule.
        requireView().findViewById<SquaredImageView>(R.id.ivVideoBallWiseOutPercentage).visibility =
            if (isPurchaseVisible) View.VISIBLE else View.GONE
        requireView().findViewById<SquaredImageView>(R.id.ivVideoPerformanceAgainstBatsmen).visibility =
            if (isPurchaseVisible) View.VISIBLE else View.GONE
        requireView().findViewById<SquaredImageView>(R.id.ivVideoStatsYearByYear).visibility =
            if (isPurchaseVisible) View.VISIBLE else View.GONE
        requireView().findViewById<SquaredImageView>(R.id.ivInfoBallWiseDotBall).visibility =
            if (isPurchaseVisible) View.VISIBLE else View.GONE
        requireView().findViewById<SquaredImageView>(R.id.ivShareBallWiseDotBall).visibility =
            if (isPurchaseVisible) View.VISIBLE else View.GONE
        requireView().findViewById<SquaredImageView>(R.id.ivVideoBallWiseDotBall).visibility =
            if (isPurchaseVisible) View.VISIBLE else View.GONE
        // The wagon wheel info icon is handled with the list-card group; its share, filter and
        // video icons are in the branches below.
        requireView().findViewById<SquaredImageView>(R.id.ivInfoWagonWheel).visibility =
            if (isPurchaseVisible) View.VISIBLE else View.GONE


        // This group also covers the filter icons for wickets, runs, extras, bowling position,
        // wagon wheel and position-wise wickets. It is toggled in the same way as the lines above.
        if (isPurchaseVisible) {
            // Visible branch: each icon of the main-response cards.
            requireView().findViewById<SquaredImageView>(R.id.ivInfoCurrentForm).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivShareCurrentForm).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivInfoBowlingPosition).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivShareBowlingPosition).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivFilterBowlingPosition).visibility = View.VISIBLE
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


            // Video icons of the main-response cards.
            requireView().findViewById<SquaredImageView>(R.id.ivVideoCurrentForm).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoBowlingPosition).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoTypeOfRuns).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoTypeOfWickets).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoExtra).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoWickets).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoStat).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoWagonWheel).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoPositionWiseWickets).visibility = View.VISIBLE
        } else {
            // Hidden branch: the same icons as above, each set to GONE.
            requireView().findViewById<SquaredImageView>(R.id.ivInfoCurrentForm).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivShareCurrentForm).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivInfoBowlingPosition).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivShareBowlingPosition).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivFilterBowlingPosition).visibility = View.GONE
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

            // Video icons, hidden.
            requireView().findViewById<SquaredImageView>(R.id.ivVideoCurrentForm).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoBowlingPosition).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoTypeOfRuns).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoTypeOfWickets).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoExtra).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoWickets).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoStat).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoWagonWheel).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivVideoPositionWiseWickets).visibility = View.GONE

        }
    }

    /**
     * Fills one statement list as a two-column grid and shows its divider with it. A null or empty
     * list hides both. The recycler view and wrapper are dereferenced with !!, so both must be
     * given.
     */
    fun setStatementList(statementList: List<TitleValueModel>?, statementRecyclerView: RecyclerView?, wrapper : View?,type: Int) {
        // A new grid manager is set on every call, even when the list is empty.
        statementRecyclerView!!.layoutManager = GridLayoutManager(activity, 2)
        statementRecyclerView.isNestedScrollingEnabled = false
        if (statementList != null && statementList.isNotEmpty()) {
            // activity!! throws if the fragment is detached.
            val statementAdapter = StatementAdapter(activity!!, statementList)
            // The type value goes to the adapter unchanged; the current-form list passes the
            // number of last matches, the others pass 0.
            statementAdapter.setType(type)
            // The span lookup is built from the same list, so each row's span size can depend on
            // its item.
            val spanSizeLookup = StatementSpanSizeLookup(statementList)
            statementAdapter.setSpanSizeLookup(spanSizeLookup)
            statementRecyclerView.adapter = statementAdapter
            // The divider and the list are shown together.
            wrapper!!.visibility = View.VISIBLE
            statementRecyclerView.visibility = View.VISIBLE
        } else {
            // Hidden together, so no divider is left over an empty list.
            wrapper!!.visibility = View.GONE
            statementRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Draws the types-of-runs chart as six bars at x 1 to 6: dot balls, 1s, 2s, 3s, 4s and 6s,
     * each as a percentage. A null model leaves the list empty, so the chart is cleared and its
     * labels hidden.
     */
    fun setTypeOfRunsGraph(mTypeOfRunsGraphModel: TypeOfRunsGraphModel?) {
        // A new marker is attached on each redraw, bound to this chart.
        requireView().findViewById<BarChart>(R.id.chartTypesOfRuns).setDrawMarkers(true)
        val mv = ChartMarkerView(context)
        mv.chartView = requireView().findViewById<BarChart>(R.id.chartTypesOfRuns)
        // set the marker to the chart
        requireView().findViewById<BarChart>(R.id.chartTypesOfRuns).marker = mv

        // Each entry carries a label string as its data object.
        val entries = ArrayList<BarEntry>()

        if (mTypeOfRunsGraphModel != null) {
            // Total runs are shown as the model's value, or null text when it is missing.
            requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvTypeOfRunsTotalRuns).text =
                mTypeOfRunsGraphModel.totalRuns?.toString()
            // Every percentage is dereferenced with !!, so a non-null model must have all six
            // values. The label truncates the value: 37.8 becomes "37% Dot Balls".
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

        // Drawn only when at least one bar is above zero. If all six percentages are 0, the chart
        // is cleared and its axis labels and note hidden.
        if (hasPositiveValues(entries)) {
            // populateBarChart colours bar i with colour i of getChartColors.
            populateBarChart(requireView().findViewById<BarChart>(R.id.chartTypesOfRuns), entries)
            requireView().findViewById<VerticalTextView>(R.id.tvTypesOfRunsYAxis).visibility = View.VISIBLE
            requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvTypesOfRunsXAxis).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.lnrTypeOfRunsNote).visibility = View.VISIBLE
        } else {
            requireView().findViewById<BarChart>(R.id.chartTypesOfRuns).clear()
            requireView().findViewById<VerticalTextView>(R.id.tvTypesOfRunsYAxis).visibility = View.GONE
            // The x-axis label becomes INVISIBLE rather than GONE, so it keeps its space.
            requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvTypesOfRunsXAxis).visibility = View.INVISIBLE
            requireView().findViewById<LinearLayout>(R.id.lnrTypeOfRunsNote).visibility = View.GONE
        }
    }



    /**
     * Builds the shared All / Left / Right list once. Later calls find it non-empty and leave it,
     * and its selected flags, unchanged.
     */
    fun setDefaultBatsmenFilters() {
        if (filterList == null)
            filterList = ArrayList()

        if (filterList != null && filterList!!.size == 0) {
            // Insertion order sets the indices the three dialogs return: 0 all, 1 left-handed, 2
            // right-handed.
            filterList!!.add(FilterModel("All Batsmen",true))
            filterList!!.add(FilterModel("Left Handed Batsmen",false))
            filterList!!.add(FilterModel("Right Handed Batsmen",false))
        }
    }



    /**
     * Tooltip callback: the icon that opened the tooltip returns to grey and is forgotten.
     */
    override fun onHidden(response: ApiRequest.ApiResponse?) {
        if (squaredImageView != null) {
            squaredImageView!!.setImageResource(R.drawable.help_gray_18)
            squaredImageView = null
        }
    }

    /**
     * Draws the type-of-wicket pie. Dismissal types with zero wickets count toward the total but
     * get no slice. For caught 5, bowled 3 and lbw 0, the chart shows two slices and the note
     * reads " 8".
     */
    fun showTypeOfWicketChart(typeOfWicketGraph: List<OutTypeGraph>?) {
        //init pie chart
        val mv = ChartMarkerView(context)
        // The marker is bound to this chart for its bounds.
        mv.setChartView(chartTypeOfWicket) // For bounds control
        chartTypeOfWicket.marker = mv // Set the marker to the chart

        //fill chart data
        var entries = ArrayList<PieEntry>()
        // The total is summed over every item, zero counts included.
        var totalWickets = 0
        if (typeOfWicketGraph != null && typeOfWicketGraph.isNotEmpty()) {
            for (i in typeOfWicketGraph.indices) {
                totalWickets += typeOfWicketGraph[i].totalWickets
                if (typeOfWicketGraph[i].totalWickets.toFloat() > 0) {
                    // Each slice uses the dismissal type as its label and "type : count" as its
                    // data.
                    entries.add(PieEntry(typeOfWicketGraph[i].totalWickets.toFloat(), typeOfWicketGraph[i].dismisstypeType, typeOfWicketGraph[i].dismisstypeType + " : " + typeOfWicketGraph[i].totalWickets))
                }
            }
            lnrTypeOfWicketNote.visibility = View.VISIBLE
            // The leading space separates the number from the note's label.
            tvTypeOfWicketTotalWickets.text = " ${totalWickets}"
            // showPieChart also rebuilds the legend table.
            showPieChart(chartTypeOfWicket, entries, chartTypeOfWicketLegend)
        } else {
            // With no data only the note is hidden; the chart and its legend are not touched here.
            lnrTypeOfWicketNote.visibility = View.GONE
            if (entries.isNotEmpty()) {
                entries.clear()
            }
        }
    }

    /**
     * Returns the wagon wheel dialog key.
     */
    fun runsFilterType(): String {
        return filterTypeRuns
    }

    /**
     * Shows the shot-type legend in a horizontal row. Tapping an entry redraws the wagon wheel
     * with only that shot type.
     */
    fun setupWagonWheelLegend() {
        recycleWagonLegend.visibility = View.VISIBLE
        recycleWagonLegend.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        recycleWagonLegend.isNestedScrollingEnabled = false
        // A new adapter is made each time, from a freshly built legend list.
        var wagonLegendsAdapter = WagonWheelLegendsAdapter(R.layout.raw_wagon_legends, buildWagonWheelLegends())
        recycleWagonLegend.adapter = wagonLegendsAdapter

        recycleWagonLegend.addOnItemTouchListener(object : com.chad.library.adapter.base.listener.OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The tapped entry is read by position from the adapter's data.
                val item = adapter.data[position]
                if (item != null && item is WagonWheelLegendsModel) {
                    // The entry's value is the shot code: "4" redraws only boundary fours. A null
                    // value gives -1, and all shots are drawn.
                    updateWagonWheel(item.value?.toInt() ?: -1)
                }
            }
        })
    }

    /**
     * Draws the wagon wheel in two stages. First it filters by innings (wagonWheelFilter, 0 for
     * all) and batting hand (defaultFilterValue). Then, for a shot code of 0 or more, it keeps
     * only that kind of shot and shows a count note. -1 skips the second stage.
     */
    fun updateWagonWheel(shotTypeWagonWheel: Int) {
        // The view lookups below need the fragment to be attached.
        if (!isAdded) {
            return
        }
        var filteredWagonWheelData: ArrayList<WagonWheelDataItem> = ArrayList()
        // No innings and no hand filter: the full list is used as it is, without building a copy.
        if (wagonWheelFilter == 0 && defaultFilterValue.equals("All", true)) {
            filteredWagonWheelData = wagonWheelData!!
        } else {
            // Otherwise each item is kept by the innings and hand rules below.
            for (i in wagonWheelData!!.indices) {
                val item = wagonWheelData!![i]
                if (wagonWheelFilter == 0 && defaultFilterValue.equals("All", true)) {
                    filteredWagonWheelData.add(item)
                } else if (wagonWheelFilter > 0) {
                    // With an innings chosen and hand "All", the innings number alone decides. For
                    // example, a filter of 2 keeps only items whose inning is 2.
                    if (defaultFilterValue.equals("All", true) && wagonWheelData!![i].inning != null && wagonWheelData!![i].inning.toInt() == wagonWheelFilter) {
                        filteredWagonWheelData.add(item)
                    } else if (wagonWheelData!![i].inning != null && wagonWheelData!![i].inning.toInt() == wagonWheelFilter && wagonWheelData!![i].battingHand.toString().equals(defaultFilterValue, true)) {
                        filteredWagonWheelData.add(item)
                    }
                } else {
                    // No innings filter, but a hand is chosen: the hand alone decides.
                    if (wagonWheelData!![i].battingHand.toString().equals(defaultFilterValue, true)) {
                        filteredWagonWheelData.add(item)
                    }
                }
            }
        }


        // Second stage, only for a shot code.
        if (shotTypeWagonWheel >= 0) {
            val wagonWheelData = ArrayList<WagonWheelDataItem>()
            for (i in filteredWagonWheelData!!.indices) {
                val item = filteredWagonWheelData[i]
                // Points with both degrees and percentage "0", or both empty, have no position to
                // draw and are skipped. wagonDegrees and wagonPercentage are dereferenced with !!
                // before the emptiness check.
                if (((item.wagonDegrees!!.equals("0", true) && item.wagonPercentage!!.equals("0", true))
                                || (AppUtils.isEmptyValue(item.wagonDegrees) && AppUtils.isEmptyValue(item.wagonPercentage)))) {
                    continue
                }

                // Code 7 keeps dismissals, items whose isOut is 1.
                if (shotTypeWagonWheel == 7 && item.isOut !=null && item.isOut.toInt() == 1) {
                    wagonWheelData.add(item)
                }
                else if (shotTypeWagonWheel == 0 && item.run !=null && item.run.toInt() == 0 && item.extraRun !=null && item.extraRun.toInt() ==0) {
                    wagonWheelData.add(item)
                }
                else if (shotTypeWagonWheel == 1 && item.run !=null && item.run.toInt() == 1) {
                    wagonWheelData.add(item)
                }
                else if (shotTypeWagonWheel == 1 && item.extraRun !=null && item.extraRun.toInt() == 1) {
                    wagonWheelData.add(item)
                }
                else if (shotTypeWagonWheel == 4 && ((item.run !=null && item.run.toInt() == 4) || (item.extraRun !=null && item.extraRun.toInt() == 4)) && item.isBoundary !=null && item.isBoundary.toInt() == 1) {
                    wagonWheelData.add(item)
                }
                else if (shotTypeWagonWheel == 6  && ((item.run !=null && item.run.toInt() == 6) || (item.extraRun !=null && item.extraRun.toInt() == 6)) && item.isBoundary !=null && item.isBoundary.toInt() == 1) {
                    wagonWheelData.add(item)
                }
                else if (shotTypeWagonWheel == 2 && ((item.run !=null && item.run.toInt() > 1) || (item.extraRun !=null && item.extraRun.toInt() > 1))  && item.isBoundary !=null && item.isBoundary.toInt() == 0) {
                    wagonWheelData.add(item)
                }

            }
            // Draws only the matching shots.
            ivGround.setDrawDataAll(wagonWheelData)
            rtlWagonNote.visibility = View.VISIBLE
            // Underlines the reset link; a plain OR keeps the other paint flags.
            tvWagonWheelReset.paintFlags = tvWagonWheelReset.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // Reads, for example, "<fours label> : 5". Codes without a label, such as 3, leave the
            // part before the colon empty.
            tvShotsCount.text = "${getRunsLabel(shotTypeWagonWheel)} : ${wagonWheelData.size}"
        } else {
            // No shot filter: draws every item that passed the first stage, and hides the note.
            ivGround.setDrawDataAll(filteredWagonWheelData!!)
            rtlWagonNote.visibility = View.GONE
            tvShotsCount.text = ""
        }

    }

    /**
     * Returns the wickets dialog key.
     */
    fun wicketFilterType(): String {
        return filterTypeWickets
    }

    /**
     * Decides between three states: no wagon data at all, data with no drawable point, and
     * drawable data. Only the last sets up the legend and draws.
     */
    fun updateWagonWheelVisibility() {
        var isAnyDataAvailable = false
        // No data: the empty view shows, the drawing is reset, and the share and filter icons are
        // hidden. The early return skips the lines at the end that would show them again.
        if (wagonWheelData == null || wagonWheelData!!.isEmpty()) {
            layEmptyView.visibility = View.VISIBLE
            ivGround.setDrawDataAll(ArrayList())
            recycleWagonLegend.visibility = View.GONE
            ivGround.resetDrawing()
            ivFilterWagonWheel.visibility = View.INVISIBLE
            ivShareWagonWheel.visibility = View.INVISIBLE
            ivFilterWagonWheel.visibility = View.INVISIBLE
            rtlWagonNote.visibility = View.GONE
            return
        }

        // Stops at the first point that has a position; one such point is enough.
        for (i in wagonWheelData!!.indices) {
            val item = wagonWheelData!![i]
            if ((item.wagonDegrees!!.equals("0", true) && item.wagonPercentage!!.equals("0", true))
                            || (AppUtils.isEmptyValue(item.wagonDegrees) && AppUtils.isEmptyValue(item.wagonPercentage))) {
                continue
            } else {
                isAnyDataAvailable = true
                break
            }
        }


        // The isAdded check only guards the drawable branch.
        if (isAnyDataAvailable) {
            if (isAdded) {
                layEmptyView.visibility = View.GONE
                cardWagonWheel.visibility = View.VISIBLE
                setupWagonWheelLegend()
                // Draws right away, then again in the delayed step below. updateWagonWheel checks
                // isAdded itself, so the delayed call does nothing if the fragment left in those
                // 500 ms.
                updateWagonWheel(-1)

                //Apply the default filter after a short delay
                Handler().postDelayed({
                    updateWagonWheel(-1)
                }, 500)

                //reset wagon wheel filter
                tvWagonWheelReset.setOnClickListener { view ->
                    updateWagonWheel(-1)
                }
            }

        } else {
            // Data exists, but no point can be drawn: the card shows its empty view, yet the icons
            // below still become visible.
            layEmptyView.visibility = View.VISIBLE
            ivGround.setDrawDataAll(ArrayList())
            recycleWagonLegend.visibility = View.GONE
            ivGround.resetDrawing()
            rtlWagonNote.visibility = View.GONE
        }

        // Reached by both data branches, not by the early return.
        ivFilterWagonWheel.visibility = View.VISIBLE
        ivShareWagonWheel.visibility = View.VISIBLE
        ivFilterWagonWheel.visibility = View.VISIBLE
    }

    /**
     * Shared x-axis style. Granularity 1 allows at most one label per whole x step. context!!
     * throws if the fragment is detached.
     */
    fun styleXAxis(xAxis: XAxis) {
        xAxis.granularity = 1f
        xAxis.typeface = typeface
        xAxis.textSize = 12f
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setTextColor(context!!.resources.getColor(R.color.gray_sub_title))
        xAxis.setAxisLineColor(context!!.resources.getColor(R.color.dark_gray))
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)
    }

    /**
     * Shared y-axis style. The axis starts at 0, keeps 15 percent headroom above the tallest bar,
     * and steps in whole numbers. The 8 labels are a target, not forced.
     */
    fun styleYAxis(yAxis: YAxis) {
        yAxis.typeface = typeface
        yAxis.setLabelCount(8, false)
        yAxis.textSize = 12f
        yAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        yAxis.spaceTop = 15f
        yAxis.granularity = 1f
        yAxis.gridColor = context!!.resources.getColor(R.color.dark_gray)
        yAxis.setDrawGridLines(true)
        yAxis.textColor = context!!.resources.getColor(R.color.gray_sub_title)
        yAxis.axisMinimum = 0f
        yAxis.setAxisLineColor(context!!.resources.getColor(R.color.dark_gray))
        yAxis.setDrawAxisLine(true)
    }

    // Builds the innings filters, each paired with the wicket graph data of that innings
    fun populateInningsFilters() {
        // Both lists are created together, the first time only.
        if (filterModels == null) {
            filterModels = ArrayList()
            wicketMatchGraphs = ArrayList()
        }
        // Each call rebuilds both lists from the current insights, so the options always match the
        // last load.
        if (filterModels != null && wicketMatchGraphs != null) {
            filterModels!!.clear()
            wicketMatchGraphs!!.clear()
            filterModels!!.add(FilterModel("All Innings", true))
            // "All Innings" is always option 0, paired with the all-innings wicket list.
            wicketMatchGraphs!!.add(bowlingInsights!!.wicketMatchInfoGraphData.all!!)

            // Whether an innings is offered depends on the bowling-position data for that innings,
            // but the paired list comes from the wicket data. If innings one and three have
            // bowling-position data, the options are All, 1st and 3rd, and index 2 selects the
            // wicket list for innings three.
            val firstInnings = bowlingInsights!!.bowlingPositionGraphData.one
            if (firstInnings?.isNotEmpty() == true) {
                filterModels!!.add(FilterModel("1st Innings", false))
                // The paired wicket list is dereferenced with !!, so it must exist whenever that
                // innings is offered.
                wicketMatchGraphs!!.add(bowlingInsights!!.wicketMatchInfoGraphData.one!!)
            }
            val secondInnings = bowlingInsights!!.bowlingPositionGraphData.two
            if (secondInnings?.isNotEmpty() == true) {
                filterModels!!.add(FilterModel("2nd Innings", false))
                wicketMatchGraphs!!.add(bowlingInsights!!.wicketMatchInfoGraphData.two!!)
            }

            val thirdInnings = bowlingInsights!!.bowlingPositionGraphData.three
            if (thirdInnings?.isNotEmpty() == true) {
                filterModels!!.add(FilterModel("3rd Innings", false))
                wicketMatchGraphs!!.add(bowlingInsights!!.wicketMatchInfoGraphData.three!!)
            }

            val fouthInnings = bowlingInsights!!.bowlingPositionGraphData.four
            if (fouthInnings?.isNotEmpty() == true) {
                filterModels!!.add(FilterModel("4th Innings", false))
                wicketMatchGraphs!!.add(bowlingInsights!!.wicketMatchInfoGraphData.four!!)
            }
        }
    }

    /**
     * The card icons are shown again on both the success path and the exception path.
     */
    fun shareInsights() {
        // Any exception in building the sheet is caught, printed, and followed by the icons
        // returning.
        try {
            // createShareBitmap returns null when capturing fails, and that null is passed on as
            // the bitmap.
            val fragment = ShareBottomSheetFragment.newInstance(createShareBitmap())
            val bundle = Bundle()
            // These bundle keys configure the share sheet: content type, dialog title, share text,
            // and the content name used for the card.
            bundle.putString("extra_share_type", "image/*")
            bundle.putString("dialog_title", "Share via")
            bundle.putString("extra_share_text", deepLinkText)
            bundle.putBoolean("extra_is_share", true)
            bundle.putString("extra_share_content_type", "Player Bowling Insights")
            bundle.putString("extra_share_content_name", filterLabel)
            fragment.arguments = bundle
            // The sheet is shown on the activity's fragment manager; activity!! throws if the
            // fragment is detached.
            fragment.show(activity!!.supportFragmentManager, fragment.tag)
            setInfoIconsVisibility(true)
        } catch (e: Exception) {
            e.printStackTrace()
            setInfoIconsVisibility(true)
        }
    }

    /**
     * Below API 23 there is no runtime permission, so the share goes ahead. Otherwise, without the
     * storage permission, a dialog explains the need first; its OK button requests the permission
     * with code 102, which onRequestPermissionsResult handles.
     */
    fun shareWithPermissionCheck() {
        if (Build.VERSION.SDK_INT < 23)
            shareInsights()
        else {
            if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                shareInsights()
            else {
                val permissionClickListener = object : View.OnClickListener {
                    override fun onClick(view: View) {
                        when (view.id) {
                            // The dialog's buttons are matched by ids from a separate R class.
                            com.norvirex.gpl.R.id.btnAction -> requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 102)
                            com.norvirex.gpl.R.id.btnCancel -> {
                                // Declining restores the icons hidden for the capture.
                                setInfoIconsVisibility(true)
                            }
                        }
                    }
                }
                // The last argument is passed to AppUtils.showImageDialog as false.
                AppUtils.showImageDialog(activity, R.drawable.files_graphic, getString(R.string.permission_title), getString(R.string.file_permission_msg), getString(R.string.im_ok), getString(R.string.not_now), permissionClickListener, false)
            }
        }
    }

    /**
     * Opens a tooltip under the view. A SquaredImageView anchor is remembered so onShown and
     * onHidden can recolour it. Info icons pass 0 as the time-out; the last-match cells pass 2000.
     */
    fun showToolTip(view: View, msg: String, timeOut: Long) {
        if (view is SquaredImageView)
            squaredImageView = view
        // The tooltip closes on a touch outside, uses this fragment as its show and hide callback,
        // and is fitted to the screen.
        ApiRequest.make(activity!!, ApiRequest.Builder(101)
                .withStyleId(R.style.ToolTipLayout)
                .anchor(view, ApiRequest.Gravity.BOTTOM)
                .closePolicy(ApiRequest.ClosePolicy.TOUCH_OUTSIDE, timeOut)
                .withArrow(true)
                .text(msg)
                .withOverlay(false)
                .withCallback(this)
                .fitToScreen(true)
                .typeface(typeface).build()).show()
    }

    /**
     * Builds a centred text paint, so the x given to drawText is the middle of the text. color is
     * a colour resource id, and the font is loaded from assets on every call.
     */
    fun createTextPaint(color: Int, textSize: Float, fontName: String): Paint {
        val tf = Typeface.createFromAsset(activity!!.assets, fontName)
        val paint = Paint()
        paint.color = ContextCompat.getColor(activity!!, color)
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = tf
        paint.textSize = textSize
        return paint
    }

    /**
     * Loads the performance-against-batsmen card through the getPerformanceAgainstBatsman call and
     * stores it in boundaryModel. refreshFourthGraphs calls it when lnrPerformanceAgainstBatsmen
     * is first fully visible.
     */
    fun fetchBallWiseBoundaryPercentage() {
        val call = NorviRex.apiClient.getPerformanceAgainstBatsman(AppUtils.getDeviceId(activity),
                NorviRex.getInstance().accessToken2, playerId!!, bowlingStyle, filterMatchType, filterOvers, filterFour, ballTypeFilter, ballTypeName)

        ApiClient.enqueue("getPerformanceAgainstBatsman", call, object : ApiCallback() {
            override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
                // Dropped when detached, for the same reason as the other loaders.
                if (!isAdded) {
                    return
                }
                // On error the card is removed.
                if (errorResponse != null) {
                    Logger.log("err $errorResponse")
                    requireView().findViewById<CardView>(R.id.cardPerformanceAgainstBatsmen).visibility = View.GONE
                    return
                }

                gson = Gson()
                val data = baseResponse?.data as JsonObject

                Logger.log("getPerformanceAgainstBatsmen $data")
                boundaryModel = gson?.fromJson(data.toString(), BallWiseBoundaryModel::class.java)
                requireView().findViewById<TextView>(R.id.tvPerformanceAgainstBatsmen).text = boundaryModel?.graphConfig?.name
                // isNullOrEmpty covers both a missing list and an empty one.
                if (boundaryModel?.graphData.isNullOrEmpty()) {
                    requireView().findViewById<CardView>(R.id.cardPerformanceAgainstBatsmen).visibility = View.GONE
                } else {

                    requireView().findViewById<CardView>(R.id.cardPerformanceAgainstBatsmen).visibility = View.VISIBLE

                    requireView().findViewById<RecyclerView>(R.id.rvPerformanceAgainstBatsmen).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.rvPerformanceAgainstBatsmen).isNestedScrollingEnabled = false

                    // This card uses its own row layout with the adapter's bowlingType mode.
                    val boundaryModelAdapter = BallWiseBoundaryPercentageAdapterKt(R.layout.raw_performance_against_batsman, boundaryModel?.graphData,
                            BallWiseBoundaryPercentageAdapterKt.bowlingType)

                    requireView().findViewById<RecyclerView>(R.id.rvPerformanceAgainstBatsmen).adapter = boundaryModelAdapter
                }
            }
        })
    }



    // Fetches the bowling insights for the current filters and fills every card and chart with the result.
    fun loadBowlingInsights() {
        // The progress dialog opens before the request and is closed on both the error and the
        // success path.
        val progressDialog = AppUtils.showProgress(activity, true)
        ApiClient.enqueue("get_player_bowling_insights", NorviRex.apiClient.getPlayerBowlingInsights(AppUtils.getDeviceId(activity), NorviRex.getInstance().accessToken2, playerId!!, bowlingStyle, filterMatchType, filterOvers, filterFour, ballTypeFilter, ballTypeName),
                object : ApiCallback() {
                    override fun onResponse(err: ErrorResponse?, baseResponse: BaseResponse?) {
                        // The response can arrive after the fragment has been detached, when the
                        // view lookups no longer resolve, so nothing is touched then,
                        // not even the progress dialog.
                        if (!isAdded)
                            return
                        // On error the page switches to the empty state with the server's message
                        // and a retry button, which calls this method again.
                        if (err != null) {
                            AppUtils.dismissProgress(progressDialog)
                            showEmptyState(true, err.message)
                            Logger.log("err " + err)
                            return
                        }
                        gson = Gson()
                        val `object` = baseResponse!!.data as JsonObject
                        Logger.log("get_player_bowling_insights " + `object`.toString())
                        // Parsed through the JSON string of the data object.
                        bowlingInsights = gson!!.fromJson(`object`.toString(), BowlingInsights::class.java)
                        titleValues = bowlingInsights!!.bowling

                        // Card titles and axis texts come from the response's graph config. Each
                        // section is dereferenced with !!, so a missing section throws here.
                        tvStats.text = bowlingInsights!!.insightsGraphConfigKt.stats!!.name
                        tvCurrentForm.text = bowlingInsights!!.insightsGraphConfigKt.lastMatches!!.name
                        tvBowlingPosition.text = bowlingInsights!!.insightsGraphConfigKt.bowlingPosition!!.name
                        tvBowlingPositionXAxis.text = bowlingInsights!!.insightsGraphConfigKt.bowlingPosition!!.xAxisText
                        tvBowlingPositionOverCount.text = bowlingInsights!!.insightsGraphConfigKt.bowlingPosition!!.yAxisTextThree
                        tvBowlingPositionRuns.text = bowlingInsights!!.insightsGraphConfigKt.bowlingPosition!!.yAxisTextTwo
                        tvBowlingPositionWickets.text = bowlingInsights!!.insightsGraphConfigKt.bowlingPosition!!.yAxisTextOne
                        tvTypesOfWickets.text = bowlingInsights!!.insightsGraphConfigKt.typesOfWicket!!.name
                        tvPositionWiseWickets.text = bowlingInsights!!.insightsGraphConfigKt.positionWicketsWise!!.name
                        tvPositionWiseWicketsXAxis.text = bowlingInsights!!.insightsGraphConfigKt.positionWicketsWise!!.xAxisText
                        tvPositionWiseWicketsYAxis.text = bowlingInsights!!.insightsGraphConfigKt.positionWicketsWise!!.yAxisText
                        tvWicketsInMatches.text = bowlingInsights!!.insightsGraphConfigKt.wicketsInInnings!!.name
                        tvWicketsInMatchesXAxis.text = bowlingInsights!!.insightsGraphConfigKt.wicketsInInnings!!.xAxisText
                        tvWicketsInMatchesYAxis.text = bowlingInsights!!.insightsGraphConfigKt.wicketsInInnings!!.yAxisText
                        tvTypesOfRuns.text = bowlingInsights!!.insightsGraphConfigKt.typesOfRuns!!.name
                        tvTypesOfRunsXAxis.text = bowlingInsights!!.insightsGraphConfigKt.typesOfRuns!!.xAxisText
                        tvTypesOfRunsYAxis.text = bowlingInsights!!.insightsGraphConfigKt.typesOfRuns!!.yAxisText
                        tvExtras.text = bowlingInsights!!.insightsGraphConfigKt.extras!!.name
                        tvWagonWheel.text = bowlingInsights!!.insightsGraphConfigKt.wagonWheelGraphData!!.name

                        // The stats card is shown only when there is at least one tile.
                        if (titleValues != null && titleValues!!.size > 0) {
                            cardStats.visibility = View.VISIBLE
                            // Tiles are laid out three per row.
                            rvStates.layoutManager = GridLayoutManager(activity, 3)
                            insightsAdapter = InsightsAdapter(activity, R.layout.raw_player_insights, titleValues)
                            rvStates.adapter = insightsAdapter
                        } else
                            cardStats.visibility = View.GONE

                        lastMatches = bowlingInsights!!.lastMatches
                        // With 4 matches the view-all link is hidden; with 5 or more it shows.
                        if (lastMatches != null && !lastMatches!!.isEmpty()) {
                            lastMatchesAdapter = LastMatchesAdapter(activity, R.layout.raw_last_matches_bowler, lastMatches, true)
                            rvLastMatches.adapter = lastMatchesAdapter
                            cardCurrentForm.visibility = View.VISIBLE
                            if (lastMatches!!.size < 5) {
                                tvCurrentFormViewAll.visibility = View.GONE
                            } else {
                                tvCurrentFormViewAll.visibility = View.VISIBLE
                            }
                        } else
                            cardCurrentForm.visibility = View.GONE

                        // Also reads the four lazily loaded models, which at this point still hold
                        // the previous result or null.
                        updateHelpVideoVisibility(bowlingInsights!!.insightsGraphConfigKt)
                        // The current-form statements get the number of last matches as their
                        // type; the other statement lists pass 0.
                        this@BowlingInsightsFragment.setStatementList(bowlingInsights!!.bowlingInsightsStatements?.currentForm, rvCurrentFormStatement,
                                rawCurrentFormDivider, lastMatches?.size ?: 0)

                        this@BowlingInsightsFragment.setStatementList(bowlingInsights!!.bowlingInsightsStatements?.bowlingPosition, rvBowlingPositionStatement,
                                rawBowlingPositionDivider, 0)

                        this@BowlingInsightsFragment.setStatementList(bowlingInsights!!.bowlingInsightsStatements?.typesOfWicket, rvTypeOfWicketsStatement,
                                rawTypeOfWicketsDivider, 0)

                        this@BowlingInsightsFragment.setStatementList(bowlingInsights!!.bowlingInsightsStatements?.wicketsInInnings, rvWicketsStatement,
                                rawWicketsDivider, 0)
                        this@BowlingInsightsFragment.setStatementList(bowlingInsights!!.bowlingInsightsStatements?.typesOfRuns, rvTypeOfRunsStatement,
                                rawTypeOfRunsDivider, 0)

                        this@BowlingInsightsFragment.setStatementList(bowlingInsights!!.bowlingInsightsStatements?.extras, rvExtrasStatement,
                                rawExtrasDivider, 0)

                        this@BowlingInsightsFragment.setStatementList(bowlingInsights!!.bowlingInsightsStatements?.positionWiseWickets, rvPositionWiseWicketsStatement,
                                rawPositionWiseWicketsDivider, 0)

                        // If Slot-wise was checked, this fires the radio group listener, which
                        // already draws the all-innings data; the lines below clear and draw again
                        // either way.
                        radioBowlingPositionAll.isChecked = true
                        bowlingPositionInningsFilters.clear()
                        bowlingPositionFilterData.clear()
                        // Redraws the three bowling-position charts from the all-innings data.
                        updateBowlingPositionViews(bowlingInsights?.bowlingPositionGraphData)
                        // The `all` list is dereferenced with !!, so type-of-wicket data without
                        // an `all` list throws.
                        if (bowlingInsights!!.playerTypeOfWicketGraphData != null && bowlingInsights!!.playerTypeOfWicketGraphData!!.all!!.isNotEmpty()) {
                            // Shows the all-batsmen breakdown.
                            showTypeOfWicketChart(bowlingInsights!!.playerTypeOfWicketGraphData!!.all)
                            ivShareTypeOfWicket.visibility = View.VISIBLE
                            ivFilterTypeOfWickets.visibility = View.VISIBLE
                        } else {
                            lnrTypeOfWicketNote.visibility = View.GONE
                            // Clearing the chart and removing the legend rows keeps the previous
                            // player's slices from staying on screen.
                            chartTypeOfWicket.clear()
                            chartTypeOfWicket.clear()
                            chartTypeOfWicketLegend.removeAllViews()
                            chartTypeOfWicketLegend.visibility = View.GONE
                            ivShareTypeOfWicket.visibility = View.INVISIBLE
                            ivFilterTypeOfWickets.visibility = View.INVISIBLE
                        }
                        // Draws the all-innings wicket distribution; the wickets dialog can switch
                        // innings afterwards.
                        if (bowlingInsights!!.wicketMatchInfoGraphData != null && bowlingInsights!!.wicketMatchInfoGraphData!!.all!!.isNotEmpty()) {
                            showMatchWicketChart(bowlingInsights!!.wicketMatchInfoGraphData!!.all)
                            tvWicketsInMatchesXAxis.visibility = View.VISIBLE
                            tvWicketsInMatchesYAxis.visibility = View.VISIBLE
                            ivShareWickets.visibility = View.VISIBLE
                            ivFilterWickets.visibility = View.VISIBLE
                        } else {
                            chartMatchWicket.clear()
                            tvWicketsInMatchesXAxis.visibility = View.GONE
                            tvWicketsInMatchesYAxis.visibility = View.INVISIBLE
                            ivShareWickets.visibility = View.INVISIBLE
                            ivFilterWickets.visibility = View.INVISIBLE
                        }
                        // setRunsAllData also highlights the All tab and draws
                        // bowlingInsights.typesOfRunsGraphData.all.
                        if (bowlingInsights!!.typesOfRunsGraphData != null && bowlingInsights!!.typesOfRunsGraphData!!.all != null) {
                            setRunsAllData()
                            tvTypesOfRunsXAxis.visibility = View.VISIBLE
                            tvTypesOfRunsYAxis.visibility = View.VISIBLE
                            ivShareTypeOfRuns.visibility = View.VISIBLE
                            ivFilterTypeOfRuns.visibility = View.VISIBLE
                        } else {
                            chartTypesOfRuns.clear()
                            tvTypesOfRunsXAxis.visibility = View.GONE
                            tvTypesOfRunsYAxis.visibility = View.INVISIBLE
                            ivShareTypeOfRuns.visibility = View.INVISIBLE
                            ivFilterTypeOfRuns.visibility = View.INVISIBLE
                            lnrTypeOfRunsNote.visibility = View.GONE
                        }

                        // Builds all three extras slice lists and shows the All tab; the LHB and
                        // RHB tabs then switch lists without a new request.
                        if (bowlingInsights!!.extrasGraphData != null) {
                            populateExtrasPieData(bowlingInsights!!.extrasGraphData!!)
                            ivShareExtras.visibility = View.VISIBLE
                            ivFilterExtra.visibility = View.VISIBLE
                        } else {
                            chartExtras.clear()
                            chartExtrasLegend.removeAllViews()
                            chartExtrasLegend.visibility = View.GONE
                            ivShareExtras.visibility = View.GONE
                            ivFilterExtra.visibility = View.GONE
                        }

                        // Draws all innings; the position-wise dialog can pick one innings later.
                        if (bowlingInsights!!.positionWiseWicketsData != null && bowlingInsights!!.positionWiseWicketsData!!.all!!.isNotEmpty()) {
                            showPositionWiseChart(bowlingInsights!!.positionWiseWicketsData!!.all)
                            tvPositionWiseWicketsXAxis.visibility = View.VISIBLE
                            tvPositionWiseWicketsYAxis.visibility = View.VISIBLE
                            ivSharePositionWiseWickets.visibility = View.VISIBLE
                            ivFilterPositionWiseWickets.visibility = View.VISIBLE
                        } else {
                            chartPositionWiseWickets.clear()
                            tvPositionWiseWicketsXAxis.visibility = View.GONE
                            tvPositionWiseWicketsYAxis.visibility = View.INVISIBLE
                            ivSharePositionWiseWickets.visibility = View.INVISIBLE
                            ivFilterPositionWiseWickets.visibility = View.INVISIBLE
                            lnrPositionWiseWicketsNote.visibility = View.GONE
                        }

                        // Stores the wagon list before updateWagonWheelVisibility, which reads it.
                        wagonWheelData = bowlingInsights!!.wagonWheelData
                        updateWagonWheelVisibility()
                        // Run once here, so charts already on screen when the data arrives are
                        // revealed without waiting for a scroll.
                        refreshFourthGraphs()
                        AppUtils.dismissProgress(progressDialog)
                        // Swaps the empty state back to the data layout.
                        showEmptyState(false, "")
                        // The load shows the icons of the cards that have data; the host's purchase
                        // gate hides them again for a user who has not bought the insights.
                        (activity as? PlayerInsighsActivity)?.let { if (!it.isPurchaseVisible) setInfoIconsVisibility(false) }
                    }
                })
    }

    /**
     * Loads the year-by-year card. refreshFourthGraphs starts it when lnrStatsYearByYear is first
     * fully visible.
     */
    fun loadYearByYearStats() {
        ApiClient.enqueue(
            "getPlayerStatsYearByYearBowling",
            NorviRex.apiClient.getPlayerStatsYearByYearBowling(
                AppUtils.getDeviceId(
                    activity
                ), NorviRex.getInstance().accessToken2, playerId!!,
                bowlingStyle, filterMatchType, filterOvers, filterFour, ballTypeFilter, ballTypeName
            ), object : ApiCallback() {
                override fun onApiResponse(err: ErrorResponse?, baseResponse: BaseResponse?) {
                    if (!isAdded) {
                        return
                    }
                    // On error the card is removed; unlike the other loaders, the parsing is
                    // inside an else instead of after a return.
                    if (err != null) {
                        Logger.log("err $err")

                        requireView().findViewById<CardView>(R.id.cardStatsYearByYear).visibility =
                            View.GONE
                    } else {
                        gson = Gson()
                        val response = baseResponse?.data as JsonObject
                        Logger.log("getPlayerStatsYearByYearBowling " + response.toString())
                        yearByYearStats = gson?.fromJson(
                            response.toString(),
                            YearByYearStatsModel::class.java
                        )
                        requireView().findViewById<TextView>(R.id.tvStatsYearByYear).text =
                            yearByYearStats?.graphConfig?.name
                        // Null and empty lists both hide the card.
                        if (yearByYearStats?.graphData.isNullOrEmpty()) {
                            requireView().findViewById<CardView>(R.id.cardStatsYearByYear).visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<CardView>(R.id.cardStatsYearByYear).visibility =
                                View.VISIBLE
                            requireView().findViewById<RecyclerView>(R.id.rvStatsYearByYear).visibility =
                                View.VISIBLE
                            requireView().findViewById<RecyclerView>(R.id.rvStatsYearByYear).isNestedScrollingEnabled = false
                            // The year-by-year adapter is used in its bowlingType mode with the
                            // bowling row layout.
                            val batingYearByYearStatsAdapter = BattingYearByYearStatsAdapterKt(
                                R.layout.raw_bowling_year_by_year_stats, yearByYearStats?.graphData,
                                BattingYearByYearStatsAdapterKt.bowlingType
                            )
                            requireView().findViewById<RecyclerView>(R.id.rvStatsYearByYear).adapter = batingYearByYearStatsAdapter
                            // A swipe-hint animation is loaded from a remote JSON file. Any
                            // failure is ignored, and playAnimation is still called after it.
                            try {
                                AppUtils.setLottieAnimation(
                                    activity,
                                    requireView().findViewById(R.id.animationViewStatsYearByYear),
                                    "https://media.example/android_resources/swipe_hand_right_to_left.json"
                                )
                            } catch (e: Exception) {
                            }
                            requireView().findViewById<LottieAnimationView>(R.id.animationViewStatsYearByYear)
                                .playAnimation()
                        }
                    }
                }
            })
    }

    /**
     * Label for a wagon wheel shot code. The codes match the legend values; any other code, such
     * as 3, gives an empty string.
     */
    fun getRunsLabel(run: Int): String {
        return when (run) {
            0 -> getString(R.string.zeores)
            1 -> getString(R.string.singles)
            2 -> getString(R.string._2s)
            4 -> getString(R.string.fours_label)
            6 -> getString(R.string.sixes)
            7 -> getString(R.string.outs)
            else -> ""
        }
    }

    /**
     * Builds the share image, top to bottom: logo, dark header with the player's name, the
     * captured card, and a footer with the site text. The height is card + 120 + logo + 80; for a
     * 500 px card and a 60 px logo that is 760 px. Any failure returns null and shows the icons
     * again.
     */
    fun createShareBitmap(): Bitmap? {
        return try {
            // The bitmap has the card's current size; a card not yet laid out has width or height
            // 0, and createBitmap throws, which the catch turns into null.
            val bitmap = Bitmap.createBitmap(
                shareView.width,
                shareView.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            val icLogo = BitmapFactory.decodeResource(resources, R.drawable.norvirex_logo_white)
            // The card is drawn as it is now, so the icons hidden just before are not in the
            // image.
            shareView.draw(canvas)

            val bitmapFooter = Bitmap.createBitmap(
                canvas.width,
                80,
                Bitmap.Config.ARGB_8888
            )
            val canvasFooter = Canvas(bitmapFooter)
            val paintFooter = createTextPaint(
                R.color.white,
                40f,
                getString(R.string.font_sourcesans_pro_regular)
            )

            val websiteLink = getString(R.string.website_link)
            // The footer is as wide as the card, so half its width centres the text; 30 is the
            // text baseline.
            val xPos = canvasFooter.width / 2
            val yPos = 30
            canvasFooter.drawText(websiteLink, xPos.toFloat(), yPos.toFloat(), paintFooter)

            val bitmapPlayerHeader = Bitmap.createBitmap(
                canvas.width,
                120,
                Bitmap.Config.ARGB_8888
            )
            val canvasPlayerHeader = Canvas(bitmapPlayerHeader)
            canvasPlayerHeader.drawColor(
                ContextCompat.getColor(
                    activity!!,
                    R.color.dark_gray
                )
            ) // Setting the background color

            // The name uses the current-form title's text size.
            val paintPlayerName = createTextPaint(
                R.color.white,
                requireView().findViewById<TextView>(R.id.tvCurrentForm).textSize,
                getString(R.string.font_sourcesans_pro_semibold)
            )
            // The host must be PlayerInsighsActivity; otherwise the cast throws and the catch
            // returns null.
            val playerName = (activity as PlayerInsighsActivity).playerInsights.name

            canvasPlayerHeader.drawText(
                playerName,
                (canvasFooter.width / 2).toFloat(),
                70f,
                paintPlayerName
            )

            val combined = Bitmap.createBitmap(
                bitmap.width,
                bitmap.height + bitmapPlayerHeader.height + icLogo.height + bitmapFooter.height,
                Bitmap.Config.ARGB_8888
            )
            val comboImage = Canvas(combined)
            comboImage.drawColor(ContextCompat.getColor(activity!!, R.color.dark_bold_text))
            // The logo is centred horizontally, 10 px from the top. With a 60 px logo it spans 10
            // to 70.
            comboImage.drawBitmap(
                icLogo,
                (bitmap.width / 2 - icLogo.width / 2).toFloat(),
                10f,
                null
            )
            // The header starts 25 px below the logo's height, at 85 for a 60 px logo.
            comboImage.drawBitmap(
                bitmapPlayerHeader,
                0f,
                (icLogo.height + 25).toFloat(),
                null
            )
            // The card starts at header height + logo height + 10.
            comboImage.drawBitmap(
                bitmap,
                0f,
                (bitmapPlayerHeader.height + icLogo.height + 10).toFloat(),
                null
            )
            // The footer starts at header + logo + card height + 25.
            comboImage.drawBitmap(
                bitmapFooter,
                0f,
                (bitmapPlayerHeader.height + icLogo.height + bitmap.height + 25).toFloat(),
                null
            )
            combined
        } catch (e: Exception) {
            e.printStackTrace()
            setInfoIconsVisibility(true)
            null
        }
    }

    /**
     * Six colours in a fixed order. MPAndroidChart cycles the list by entry index, so in the
     * types-of-runs chart each of the six bars gets its own colour, starting with white for dot
     * balls.
     */
    fun getChartColors(): IntArray {
        val colors = IntArray(6)
        colors[0] = ContextCompat.getColor(activity!!, R.color.white)
        colors[1] = ContextCompat.getColor(activity!!, R.color.color_13)
        colors[2] = ContextCompat.getColor(activity!!, R.color.color_3)
        colors[3] =  ContextCompat.getColor(activity!!, R.color.insights_3)
        colors[4] = ContextCompat.getColor(activity!!, R.color.color_6)
        colors[5] =  ContextCompat.getColor(activity!!, R.color.color_11)
        return colors
    }

    /**
     * Legend entries in drawing order, each with a label, the shot code passed to
     * updateWagonWheel, and two colour strings. The codes 7, 0, 1, 2, 4 and 6 match the branches
     * there and in getRunsLabel.
     */
    fun buildWagonWheelLegends(): List<WagonWheelLegendsModel> {
        val wWLegends = mutableListOf<WagonWheelLegendsModel>()
        wWLegends.add(WagonWheelLegendsModel("Out", "7", "#f37338", "#FFFFFF"))
        wWLegends.add(WagonWheelLegendsModel("Dots", "0", "#FFFFFF", "#2A373F"))
        wWLegends.add(WagonWheelLegendsModel("1's", "1", "#00719C", "#FFFFFF"))
        wWLegends.add(WagonWheelLegendsModel("2's", "2", "#E5B344", "#FFFFFF"))
        wWLegends.add(WagonWheelLegendsModel("4's", "4", "#AD56A4", "#FFFFFF"))
        wWLegends.add(WagonWheelLegendsModel("6's", "6", "#E04B35", "#FFFFFF"))
        return wWLegends
    }

    /**
     * Marks the help icon while its tooltip shows; onHidden puts the grey icon back.
     */
    override fun onShown(response: ApiRequest.ApiResponse?) {
        // Only a SquaredImageView anchor is remembered, so other anchors get no tint.
        squaredImageView?.setImageResource(R.drawable.ic_help_green_18)
    }

    /**
     * Shared bar chart setup. Zoom is turned off, including pinch and double tap, so touch only
     * highlights bars and shows the marker. The chart starts pending (tag 1) and hidden.
     */
    fun setupBarChart(chart: BarChart?) {
        chart!!.setDrawGridBackground(false)
        chart.description.isEnabled = false
        chart.setDrawBorders(false)
        chart.setPinchZoom(false)
        chart.setScaleEnabled(false)
        chart.setDoubleTapToZoomEnabled(false)
        chart.setHighlightFullBarEnabled(true)
        chart.setDrawMarkers(true)
        chart.isHighlightPerTapEnabled = true
        chart.setTouchEnabled(true) // Enable touch gestures


        // X-axis setup
        val xAxis = chart.xAxis
        // Shared axis styles; only the left y-axis is used.
        styleXAxis(xAxis)

        // Y-axis setup
        val yAxisLeft = chart.axisLeft
        styleYAxis(yAxisLeft)

        chart.axisRight.isEnabled = false

        // Legend setup
        val legend = chart.legend
        legend.isEnabled = false

        // General chart settings
        chart.extraBottomOffset = 5f
        // Marks the chart as pending, to be revealed by showPendingViewIfVisible.
        chart.tag = 1
        chart.visibility = View.INVISIBLE
        applyChartTextStyle(chart)
    }

    /**
     * Setup for the types-of-runs chart, similar to setupBarChart, but dragging is turned on and
     * the x labels come from XAxisLabelFormatter.
     */
    fun setupRunsChart() {
        requireView().findViewById<BarChart>(R.id.chartTypesOfRuns).setDrawGridBackground(false)

        requireView().findViewById<BarChart>(R.id.chartTypesOfRuns).description.isEnabled = false
        requireView().findViewById<BarChart>(R.id.chartTypesOfRuns).setDrawBorders(false)
        requireView().findViewById<BarChart>(R.id.chartTypesOfRuns).setTouchEnabled(true)
        requireView().findViewById<BarChart>(R.id.chartTypesOfRuns).isDragEnabled = true
        requireView().findViewById<BarChart>(R.id.chartTypesOfRuns).setScaleEnabled(false)

        val xAxis = requireView().findViewById<BarChart>(R.id.chartTypesOfRuns).xAxis
        styleXAxis(xAxis)
        // Sets the same typeface styleXAxis already set.
        xAxis.typeface = typeface
        xAxis.valueFormatter = XAxisLabelFormatter()

        // Legend
        val l = requireView().findViewById<BarChart>(R.id.chartTypesOfRuns).legend
        // The legend is off; the bars are identified by their x labels.
        l.isEnabled = false

        val leftAxis = requireView().findViewById<BarChart>(R.id.chartTypesOfRuns).axisLeft
        styleYAxis(leftAxis)
        val rightAxis = requireView().findViewById<BarChart>(R.id.chartTypesOfRuns).axisRight
        rightAxis.isEnabled = false
        requireView().findViewById<BarChart>(R.id.chartTypesOfRuns).setExtraBottomOffset(5f)

        // Pending and hidden like the other charts.
        requireView().findViewById<BarChart>(R.id.chartTypesOfRuns).tag = 1
        requireView().findViewById<BarChart>(R.id.chartTypesOfRuns).visibility = View.INVISIBLE
        applyChartTextStyle(requireView().findViewById<BarChart>(R.id.chartTypesOfRuns))
    }


    /**
     * Uses the view accessors above, so this must run only after the fragment's view exists.
     * Before that, requireView() throws on the first lookup.
     */
    fun setupClickListeners() {
        // The All / LHB / RHB tabs of extras and types of runs.
        requireView().findViewById<View>(R.id.tvExtraAll).setOnClickListener { setExtraAllData() }
        // Each tab click only switches to data already loaded. Before the first load, the extras
        // tabs find their slice lists null and the runs tabs find bowlingInsights null, and both
        // throw.
        requireView().findViewById<View>(R.id.tvExtraLHB).setOnClickListener { setExtraLHBData() }
        requireView().findViewById<View>(R.id.tvExtraRHB).setOnClickListener { setExtraRHBData() }
        requireView().findViewById<View>(R.id.tvRunsAll).setOnClickListener { setRunsAllData() }
        requireView().findViewById<View>(R.id.tvRunsLHB).setOnClickListener { setRunsLHBData() }
        requireView().findViewById<View>(R.id.tvRunsRHB).setOnClickListener { setRunsRHBData() }

        // The empty state's retry button repeats the main load with the current filters.
        btnAction.setOnClickListener {
            loadBowlingInsights()
        }

        rvLastMatches.addOnItemTouchListener(object : OnItemClickListener() {
            // The economy and overs cells of a last-match row each show a fixed tooltip for 2000
            // ms.
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                super.onItemChildClick(adapter, view, position)
                if (view!!.id == R.id.tvEconomy) {
                    showToolTip(view, "Test Match", 2000L)
                } else if (view.id == com.norvirex.gpl.R.id.tvOvers) {
                    showToolTip(view, "Test Match", 2000L)
                }
            }

            // A row tap asks for confirmation before leaving the page.
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

                AppUtils.showConfirmDialog(activity, getString(R.string.mnu_title_full_scoreboard), getString(R.string.confirm_view_scoreboard), "",
                    true, 3, getString(R.string.btn_warning), getString(R.string.btn_cancel),
                    View.OnClickListener { v ->
                        if (v.id == com.norvirex.gpl.R.id.btnAction) {

                            val intent = Intent(activity, ScoreBoardActivity::class.java)
                            intent.putExtra("showHeroes", true)
                            intent.putExtra("fromMatch", true)
                            // The match id is read from the adapter by the tapped position.
                            intent.putExtra("match_id", lastMatchesAdapter!!.data[position].matchId)
                            startActivity(intent)
                        }
                    }, false)
            }
        })

        // The view-all screen gets the player's name, id and the host's current filter values;
        // every extra reads the host cast to PlayerInsighsActivity.
        tvCurrentFormViewAll.setOnClickListener {
            val intent = Intent(activity, CurrentFormViewAllActivity::class.java)
            intent.putExtra("activity_title", (activity as PlayerInsighsActivity).playerInsights?.name)
            intent.putExtra("extra_type", InsightsType.BOWLING_INSIGHTS)
            intent.putExtra("Conntent Id", playerId)
            intent.putExtra("tournaments", (activity as PlayerInsighsActivity).tournaments)
            intent.putExtra("overs", (activity as PlayerInsighsActivity).overs)
            intent.putExtra("teams", (activity as PlayerInsighsActivity).teams)
            intent.putExtra("ball_type", (activity as PlayerInsighsActivity).ballType)
            intent.putExtra("match_inning", (activity as PlayerInsighsActivity).matchInning)
            intent.putExtra("year", (activity as PlayerInsighsActivity).year)
            startActivity(intent)
        }

        // ViewTreeObserver fires this for every scroll change in the view tree, not once per
        // scroll gesture. A chart that passes showPendingViewIfVisible therefore restarts its 2000 ms
        // X/Y animation on each callback while the user scrolls.
        nestedScrollView.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)

        // Every share handler follows the same order: hide the card icons, choose the card to
        // capture, set its share text and name, then share after the storage permission check.
        ivShareCurrentForm.setOnClickListener {
            // The icons are hidden first, so the captured card shows none.
            setInfoIconsVisibility(false)
            shareView = cardCurrentForm
            deepLinkText = bowlingInsights!!.insightsGraphConfigKt.lastMatches!!.shareText
            filterLabel = bowlingInsights!!.insightsGraphConfigKt.lastMatches!!.name
            shareWithPermissionCheck()
        }

        // Info icons show the card's help text with a time-out of 0.
        ivInfoCurrentForm.setOnClickListener {
            showToolTip(ivInfoCurrentForm, bowlingInsights!!.insightsGraphConfigKt.lastMatches!!.helpText, 0L)
        }

        // Each video icon opens the player at second 0, and only when the card has a non-empty
        // help video id; the same pattern repeats for every card below.
        ivVideoCurrentForm.setOnClickListener {
            if (!AppUtils.isEmptyString(bowlingInsights!!.insightsGraphConfigKt.lastMatches!!.helpVideo)) {
                val intent = Intent(activity, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", bowlingInsights!!.insightsGraphConfigKt.lastMatches!!.helpVideo)
                intent.putExtra("video_seek_seconds", 0)
                startActivity(intent)
            }
        }

        ivVideoBowlingPosition.setOnClickListener {
            if (!AppUtils.isEmptyString(bowlingInsights!!.insightsGraphConfigKt.bowlingPosition!!.helpVideo)) {
                val intent = Intent(activity, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", bowlingInsights!!.insightsGraphConfigKt.bowlingPosition!!.helpVideo)
                intent.putExtra("video_seek_seconds", 0)
                startActivity(intent)
            }
        }

        ivVideoPerformanceAgainstBatsmen.setOnClickListener {
            // The list-card video icons read the lazily loaded models, so before those cards load
            // their help video is null.
            if (!AppUtils.isEmptyString(boundaryModel?.graphConfig?.helpVideo)) {
                val intent = Intent(activity, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", boundaryModel?.graphConfig?.helpVideo)
                intent.putExtra("video_seek_seconds", 0)
                startActivity(intent)
            }
        }

        ivVideoBallWiseBoundaryPercentage.setOnClickListener {
            if (!AppUtils.isEmptyString(ballWiseBoundaryPercentage?.graphConfig?.helpVideo)) {
                val intent = Intent(activity, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", ballWiseBoundaryPercentage?.graphConfig?.helpVideo)
                intent.putExtra("video_seek_seconds", 0)
                startActivity(intent)
            }
        }

        ivVideoBallWiseOutPercentage.setOnClickListener {
            if (!AppUtils.isEmptyString(ballWiseOutPercentage?.graphConfig?.helpVideo)) {
                val intent = Intent(activity, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", ballWiseOutPercentage?.graphConfig?.helpVideo)
                intent.putExtra("video_seek_seconds", 0)
                startActivity(intent)
            }
        }

        ivVideoBallWiseDotBall.setOnClickListener {
            if (!AppUtils.isEmptyString(ballWiseBoundary?.graphConfig?.helpVideo)) {
                val intent = Intent(activity, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", ballWiseBoundary?.graphConfig?.helpVideo)
                intent.putExtra("video_seek_seconds", 0)
                startActivity(intent)
            }
        }

        ivVideoPositionWiseWickets.setOnClickListener {
            if (!AppUtils.isEmptyString(bowlingInsights!!.insightsGraphConfigKt.positionWicketsWise?.helpVideo)) {
                val intent = Intent(activity, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", bowlingInsights!!.insightsGraphConfigKt.positionWicketsWise?.helpVideo)
                intent.putExtra("video_seek_seconds", 0)
                startActivity(intent)
            }
        }

        ivVideoWickets.setOnClickListener {
            if (!AppUtils.isEmptyString(bowlingInsights!!.insightsGraphConfigKt.wicketsInInnings?.helpVideo)) {
                val intent = Intent(activity, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", bowlingInsights!!.insightsGraphConfigKt.wicketsInInnings?.helpVideo)
                intent.putExtra("video_seek_seconds", 0)
                startActivity(intent)
            }
        }

        ivVideoTypeOfRuns.setOnClickListener {
            if (!AppUtils.isEmptyString(bowlingInsights!!.insightsGraphConfigKt.typesOfRuns?.helpVideo)) {
                val intent = Intent(activity, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", bowlingInsights!!.insightsGraphConfigKt.typesOfRuns?.helpVideo)
                intent.putExtra("video_seek_seconds", 0)
                startActivity(intent)
            }
        }

        ivVideoExtra.setOnClickListener {
            if (!AppUtils.isEmptyString(bowlingInsights!!.insightsGraphConfigKt.extras?.helpVideo)) {
                val intent = Intent(activity, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", bowlingInsights!!.insightsGraphConfigKt.extras?.helpVideo)
                intent.putExtra("video_seek_seconds", 0)
                startActivity(intent)
            }
        }

        ivVideoStatsYearByYear.setOnClickListener {
            if (!AppUtils.isEmptyString(yearByYearStats?.graphConfig?.helpVideo)) {
                val intent = Intent(activity, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", yearByYearStats?.graphConfig?.helpVideo)
                intent.putExtra("video_seek_seconds", 0)
                startActivity(intent)
            }
        }

        ivVideoStat.setOnClickListener {
            if (!AppUtils.isEmptyString(bowlingInsights!!.insightsGraphConfigKt.stats?.helpVideo)) {
                val intent = Intent(activity, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", bowlingInsights!!.insightsGraphConfigKt.stats?.helpVideo)
                intent.putExtra("video_seek_seconds", 0)
                startActivity(intent)
            }
        }

        ivShareBowlingPosition.setOnClickListener {
            setInfoIconsVisibility(false)
            shareView = cardBowlingPosition
            deepLinkText = bowlingInsights!!.insightsGraphConfigKt.bowlingPosition!!.shareText
            filterLabel = bowlingInsights!!.insightsGraphConfigKt.bowlingPosition!!.name
            shareWithPermissionCheck()
        }

        ivInfoBowlingPosition.setOnClickListener {
            showToolTip(ivInfoBowlingPosition, bowlingInsights!!.insightsGraphConfigKt.bowlingPosition!!.helpText, 0L)
        }

        ivShareTypeOfWicket.setOnClickListener {
            setInfoIconsVisibility(false)
            shareView = cardTypeOfWickets
            deepLinkText = bowlingInsights!!.insightsGraphConfigKt.typesOfWicket!!.shareText
            filterLabel = bowlingInsights!!.insightsGraphConfigKt.typesOfWicket!!.name
            shareWithPermissionCheck()
        }

        ivInfoTypeOfWicket.setOnClickListener {
            showToolTip(ivInfoTypeOfWicket, bowlingInsights!!.insightsGraphConfigKt.typesOfWicket!!.helpText, 0L)
        }

        ivVideoTypeOfWickets.setOnClickListener {
            if (!AppUtils.isEmptyString(bowlingInsights!!.insightsGraphConfigKt.typesOfWicket!!.helpVideo)) {
                val intent = Intent(activity, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", bowlingInsights!!.insightsGraphConfigKt.typesOfWicket!!.helpVideo)
                intent.putExtra("video_seek_seconds", 0)
                startActivity(intent)
            }
        }

        ivShareTypeOfRuns.setOnClickListener {
            setInfoIconsVisibility(false)
            shareView = cardTypeOfRuns
            deepLinkText = bowlingInsights!!.insightsGraphConfigKt.typesOfRuns!!.shareText
            filterLabel = bowlingInsights!!.insightsGraphConfigKt.typesOfRuns!!.name
            shareWithPermissionCheck()
        }

        ivInfoTypeOfRuns.setOnClickListener {
            showToolTip(ivInfoTypeOfRuns, bowlingInsights!!.insightsGraphConfigKt.typesOfRuns!!.helpText, 0L)
        }


        ivShareExtras.setOnClickListener {
            setInfoIconsVisibility(false)
            shareView = cardExtras
            deepLinkText = bowlingInsights!!.insightsGraphConfigKt.extras!!.shareText
            filterLabel = bowlingInsights!!.insightsGraphConfigKt.extras!!.name
            shareWithPermissionCheck()
        }

        ivInfoExtras.setOnClickListener {
            showToolTip(ivInfoExtras, bowlingInsights!!.insightsGraphConfigKt.extras!!.helpText, 0L)
        }


        ivShareWickets.setOnClickListener {
            setInfoIconsVisibility(false)
            shareView = cardWickets
            deepLinkText = bowlingInsights!!.insightsGraphConfigKt.wicketsInInnings!!.shareText
            filterLabel = bowlingInsights!!.insightsGraphConfigKt.wicketsInInnings!!.name
            shareWithPermissionCheck()
        }

        ivInfoWickets.setOnClickListener {
            showToolTip(ivInfoWickets, bowlingInsights!!.insightsGraphConfigKt.wicketsInInnings!!.helpText, 0L)
        }

        // "filterType" tells the callback which chart the selection belongs to, and
        // "selectedFilter" preselects the current choice. wicketsFilter must be set before
        // this tap because of the !!.
        ivFilterWickets.setOnClickListener {
            // Options are rebuilt on every tap from the current insights, keeping filterModels and
            // wicketMatchGraphs in step.
            populateInningsFilters()
            val ld = FilterDialog.newInstance()
            // All dialogs here use the no-title style, are cancelable, and report back to this
            // fragment as their target.
            ld.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            val args = Bundle()
            args.putString("dialog_title", getString(R.string.wickets_in_innings))
            args.putString("filterType", filterTypeWickets)
            // Casting to a non-null ArrayList throws if filterModels is null; FilterModel items
            // must be Parcelable to go into the Bundle.
            args.putParcelableArrayList("filter_data", filterModels as ArrayList<out Parcelable>)
            // The preselected option is the stored innings index.
            args.putInt("selectedFilter", wicketsFilter!!)
            ld.arguments = args
            ld.setCancelable(true)
            ld.setTargetFragment(this, 0)
            val fm = activity!!.supportFragmentManager
            // All filter dialogs use the tag "fragment_alert".
            ld.show(fm, "fragment_alert")
        }

        ivSharePositionWiseWickets.setOnClickListener {
            setInfoIconsVisibility(false)
            shareView = cardPositionWiseWickets
            deepLinkText = bowlingInsights!!.insightsGraphConfigKt.positionWicketsWise!!.shareText
            filterLabel = bowlingInsights!!.insightsGraphConfigKt.positionWicketsWise!!.name
            shareWithPermissionCheck()
        }

        ivInfoPositionWiseWickets.setOnClickListener {
            showToolTip(ivInfoPositionWiseWickets, bowlingInsights!!.insightsGraphConfigKt.positionWicketsWise!!.helpText, 0L)
        }

        ivShareBallWiseDotBall.setOnClickListener {
            setInfoIconsVisibility(false)
            shareView = cardBallWiseDotBall
            deepLinkText = ballWiseBoundary?.graphConfig?.shareText
            filterLabel = ballWiseBoundary?.graphConfig?.name
            shareWithPermissionCheck()
        }

        ivInfoBallWiseDotBall.setOnClickListener {
            showToolTip(ivInfoBallWiseDotBall, ballWiseBoundary?.graphConfig?.helpText.orEmpty(), 0L)
        }

        // The batting-position dialog preselects matchesCount, not a dedicated filter index.
        ivFilterPositionWiseWickets.setOnClickListener {
            // The fixed innings list, with three or five options.
            initInningsFilters()
            val ld = FilterDialog.newInstance()
            ld.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            val args = Bundle()
            args.putString("dialog_title", getString(R.string.batting_position_wise_wickets))
            args.putString("filterType", positionWiseWicketsFilterKey)
            args.putParcelableArrayList("filter_data", filterModelsC as ArrayList<out Parcelable>)
            args.putInt("selectedFilter", matchesCount)
            ld.arguments = args
            ld.setCancelable(true)
            ld.setTargetFragment(this, 0)
            val fm = activity!!.supportFragmentManager
            ld.show(fm, "fragment_alert")
        }

        // The stats share sets no filterLabel.
        ivShareStat.setOnClickListener {
            setInfoIconsVisibility(false)
            shareView = cardStats
            deepLinkText = bowlingInsights!!.insightsGraphConfigKt.stats!!.shareText
            shareWithPermissionCheck()
        }

        // Type of runs, extras and type of wicket share the same filterList list. Each keeps
        // its own selected index and filterType key, so the callback can tell them apart.
        ivFilterTypeOfRuns.setOnClickListener {
            // Builds the shared batsman list on first use only.
            setDefaultBatsmenFilters()
            val ld = FilterDialog.newInstance()
            ld.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            val args = Bundle()
            args.putString("dialog_title", getString(R.string.type_of_runs))
            args.putString("filterType", filterTypesOfRunsKey)
            args.putParcelableArrayList("filter_data", filterList as ArrayList<out Parcelable>)
            // typeOfRunsFilter must be non-null before the dialog opens.
            args.putInt("selectedFilter", typeOfRunsFilter!!)
            // The same LHB/RHB note is attached to all three dialogs that use filterList.
            args.putString("filterExtraNote", getString(R.string.info_msg_for_lhb_rhb))
            // Same dialog setup as the wickets filter.
            ld.arguments = args
            ld.isCancelable = true
            ld.setTargetFragment(this, 0)

            val fm = activity!!.supportFragmentManager
            ld.show(fm, "fragment_alert")
        }

        ivFilterExtra.setOnClickListener {
            // Same shared list as types of runs; the extras key in the result tells them apart.
            setDefaultBatsmenFilters()
            val ld = FilterDialog.newInstance()
            ld.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            val args = Bundle()
            args.putString("dialog_title", getString(R.string.extras))
            args.putString("filterType", extraFilterKey)

            args.putParcelableArrayList("filter_data", filterList as ArrayList<out Parcelable>)
            // extraFilter must be non-null before the dialog opens.
            args.putInt("selectedFilter", extraFilter!!)
            // The LHB/RHB note goes to this dialog as well.
            args.putString("filterExtraNote", getString(R.string.info_msg_for_lhb_rhb))
            ld.arguments = args
            ld.isCancelable = true
            ld.setTargetFragment(this, 0)

            val fm = activity!!.supportFragmentManager
            ld.show(fm, "fragment_alert")
        }

        ivFilterTypeOfWickets.setOnClickListener {
            // Same shared list; thirdIndex holds this dialog's choice.
            setDefaultBatsmenFilters()
            val ld = FilterDialog.newInstance()
            ld.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            val args = Bundle()
            args.putString("dialog_title", getString(R.string.type_of_wicket))
            args.putString("filterType", filterTypesOfWicketsKey)
            args.putParcelableArrayList("filter_data", filterList as ArrayList<out Parcelable>)
            // thirdIndex must be non-null before the dialog opens.
            args.putInt("selectedFilter", thirdIndex!!)
            args.putString("filterExtraNote", getString(R.string.info_msg_for_lhb_rhb))
            ld.arguments = args
            ld.isCancelable = true
            ld.setTargetFragment(this, 0)

            val fm = activity!!.supportFragmentManager
            ld.show(fm, "fragment_alert")
        }

        ivFilterBowlingPosition.setOnClickListener {
            // Options are built only when both lists are empty, which holds after each load and
            // after each All or Slot-wise switch.
            buildBowlingPositionFilters()
            val ld = FilterDialog.newInstance()
            ld.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            val args = Bundle()
            args.putString("dialog_title", getString(R.string.bowling_position))
            // The filter type for this dialog comes from getTabName() rather than one of the fixed
            // filter keys.
            args.putString("filterType", getTabName())
            // The option order matches bowlingPositionFilterData, so the returned index picks the
            // right list.
            args.putParcelableArrayList("filter_data", bowlingPositionInningsFilters as ArrayList<out Parcelable>)
            // bowlingPositionFilter is 0 after each reset.
            args.putInt("selectedFilter", bowlingPositionFilter!!)
            ld.arguments = args
            ld.setCancelable(true)
            ld.setTargetFragment(this, 0)

            val fm = activity!!.supportFragmentManager
            ld.show(fm, "fragment_alert")
        }

        // Switching between All and Slot-wise clears bowlingPositionInningsFilters and bowlingPositionFilterData first,
        // so nothing from the previous mode remains when applyPositionData runs.
        radioGroupBowlingPosition.setOnCheckedChangeListener { radioGroup, _ ->
            bowlingPositionInningsFilters?.clear()
            // After clearing, the chart redraws with the chosen mode's all-innings data, and the
            // filter index returns to 0 (white icon).
            bowlingPositionFilterData?.clear()
            // The radio ids are compared against a separate R class.
            if (radioGroup.checkedRadioButtonId == com.norvirex.gpl.R.id.radioBowlingPositionAll) {
                updateBowlingPositionViews(bowlingInsights?.bowlingPositionGraphData)
                bowlingPositionFilter = 0
                setFilterIconColor(ivFilterBowlingPosition, bowlingPositionFilter)
            } else if (radioGroup.checkedRadioButtonId == com.norvirex.gpl.R.id.radioBowlingPositionSlotWise) {
                // The slot-wise data comes from bowlingPositionGraphDataSlotWise;
                // setOverRunsGraphData then labels bars with slot names.
                updateBowlingPositionViews(bowlingInsights?.bowlingPositionGraphDataSlotWise)
                bowlingPositionFilter = 0
                setFilterIconColor(ivFilterBowlingPosition, bowlingPositionFilter)
            }

        }

        // The wagon wheel share captures only the drawing view, not the whole card, and sets no
        // filterLabel.
        ivShareWagonWheel.setOnClickListener {
            setInfoIconsVisibility(false)
            shareView = ivGround
            deepLinkText = bowlingInsights!!.insightsGraphConfigKt.wagonWheelGraphData!!.shareText
            shareWithPermissionCheck()
        }

        ivInfoWagonWheel.setOnClickListener {
            // The help text comes from the wagon wheel section of the graph config.
            showToolTip(ivInfoWagonWheel, bowlingInsights!!.insightsGraphConfigKt.wagonWheelGraphData!!.helpText, 0L)
        }

        ivFilterWagonWheel.setOnClickListener {
            // Rebuilds the fixed innings options before opening.
            initInningsFilters()
            val ld = WagonFilterDialog.newInstance()
            ld.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            val args = Bundle()
            args.putString("dialog_title", getString(R.string.title_wagon_wheel))
            args.putString("filterType", filterTypeRuns)
            // The dialog receives the innings options and the raw wagon list; the list must be a
            // non-null ArrayList of Parcelable items, or the cast throws.
            args.putParcelableArrayList("filter_data", filterModelsC as ArrayList<out Parcelable>)
            args.putParcelableArrayList("filter_data_list", bowlingInsights!!.wagonWheelData!! as ArrayList<out Parcelable>)
            // Preselects the innings index.
            args.putInt("selectedFilter", wagonWheelFilter)
            // getBattingHandCode turns the stored batsman selection into the id the dialog preselects.
            args.putInt("selectedFilterBatId", getBattingHandCode(defaultFilterValue))
            // Tells the dialog it is opened from the bowling view.
            args.putBoolean("isBatsman", false)
            ld.arguments = args
            ld.setCancelable(true)
            ld.setTargetFragment(this, 0)
            val fm = activity!!.supportFragmentManager
            ld.show(fm, "fragment_alert")
        }

        ivVideoWagonWheel.setOnClickListener {
            if (!AppUtils.isEmptyString(bowlingInsights!!.insightsGraphConfigKt.wagonWheelGraphData!!.helpVideo)) {
                val intent = Intent(activity, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", bowlingInsights!!.insightsGraphConfigKt.wagonWheelGraphData!!.helpVideo)
                intent.putExtra("video_seek_seconds", 0)
                startActivity(intent)
            }
        }

        ivShareBallWiseBoundaryPercentage.setOnClickListener {
            // Share handlers of the list cards take their texts from each lazily loaded model;
            // before it loads, the texts are null.
            setInfoIconsVisibility(false)
            shareView = cardBallWiseBoundaryPercentage
            deepLinkText = ballWiseBoundaryPercentage?.graphConfig?.shareText
            filterLabel = ballWiseBoundaryPercentage?.graphConfig?.name
            shareWithPermissionCheck()
        }

        ivInfoBallWiseBoundaryPercentage.setOnClickListener {
            // orEmpty gives the tooltip an empty text when the model has not loaded.
            showToolTip(ivInfoBallWiseBoundaryPercentage, ballWiseBoundaryPercentage?.graphConfig?.helpText.orEmpty(), 0L)
        }

        ivSharePerformanceAgainstBatsmen.setOnClickListener {
            setInfoIconsVisibility(false)
            shareView = cardPerformanceAgainstBatsmen
            deepLinkText = boundaryModel?.graphConfig?.shareText
            filterLabel = boundaryModel?.graphConfig?.name
            shareWithPermissionCheck()
        }

        ivInfoPerformanceAgainstBatsmen.setOnClickListener {
            showToolTip(ivInfoPerformanceAgainstBatsmen, boundaryModel?.graphConfig?.helpText.orEmpty(), 0L)
        }

        ivShareBallWiseOutPercentage.setOnClickListener {
            setInfoIconsVisibility(false)
            shareView = cardBallWiseOutPercentage
            deepLinkText = ballWiseOutPercentage?.graphConfig?.shareText
            filterLabel = ballWiseOutPercentage?.graphConfig?.name
            shareWithPermissionCheck()
        }

        ivInfoBallWiseOutPercentage.setOnClickListener {
            showToolTip(ivInfoBallWiseOutPercentage, ballWiseOutPercentage?.graphConfig?.helpText.orEmpty(), 0L)
        }

        // Shares the year-by-year card with that model's share text and name.
        ivShareStatsYearByYear.setOnClickListener {
            setInfoIconsVisibility(false)
            shareView = cardStatsYearByYear
            deepLinkText = yearByYearStats?.graphConfig?.shareText
            filterLabel = yearByYearStats?.graphConfig?.name
            shareWithPermissionCheck()
        }

        ivInfoStatsYearByYear.setOnClickListener {
            showToolTip(ivInfoStatsYearByYear, yearByYearStats?.graphConfig?.helpText.orEmpty(), 0L)
        }
    }


    /**
     * Shows each chart tagged 1 that is fully on screen and loads each lazy card that is; runs on
     * every scroll change and once after the insights load, for what is already in view.
     */
    fun refreshFourthGraphs() {
        // The hit rect is computed, but each visibility test below uses the view's own local
        // visible rect.
        val scrollBounds = Rect()
        nestedScrollView!!.getHitRect(scrollBounds)

        // Each chart animates only on the call that reveals it; afterwards its tag is 0 and it is
        // skipped.
        if (showPendingViewIfVisible(chartOverCount)) {
            chartOverCount!!.animateXY(2000, 2000)
        }
        if (showPendingViewIfVisible(chartTotalRuns)) {
            chartTotalRuns!!.animateXY(2000, 2000)
        }
        if (showPendingViewIfVisible(chartTotalWickets)) {
            chartTotalWickets!!.animateXY(2000, 2000)
        }
        if (showPendingViewIfVisible(chartTypeOfWicket)) {
            chartTypeOfWicket!!.animateXY(2000, 2000)
        }
        if (showPendingViewIfVisible(chartExtras)) {
            chartExtras!!.animateXY(2000, 2000)
        }
        if (showPendingViewIfVisible(chartPositionWiseWickets)) {
            chartPositionWiseWickets.animateXY(2000, 2000)
        }
        if (showPendingViewIfVisible(chartMatchWicket)) {
            chartMatchWicket!!.animateXY(2000, 2000)
        }
        if (showPendingViewIfVisible(chartTypesOfRuns)) {
            chartTypesOfRuns!!.animateXY(2000, 2000)
        }
        // These sections load their own data instead of animating; each loads once, when it
        // first comes fully into view.
        if (showPendingViewIfVisible(lnrBallWiseBoundaryPercentage)) {
            // Loads the ball-wise boundary percentage card.
            getBallWiseBoundaryPercentage()
        }
        if (showPendingViewIfVisible(lnrBallWiseOutPercentage)) {
            // Loads the ball-wise out percentage card.
            loadBallWiseOutPercentage()
        }
        if (showPendingViewIfVisible(lnrBallWiseDotBall)) {
            // Loads the dot-ball card.
            loadBallWiseDotBall()
        }
        if (showPendingViewIfVisible(lnrStatsYearByYear)) {
            // Loads the year-by-year stats card.
            loadYearByYearStats()
        }
        if (showPendingViewIfVisible(lnrPerformanceAgainstBatsmen)) {
            // Loads the performance-against-batsmen card.
            fetchBallWiseBoundaryPercentage()
        }
    }

    /**
     * True as soon as any entry's y is above zero, scanning from the last entry; an empty list
     * gives false. A null list throws on the !!.
     */
    fun hasPositiveValues(runsAll: ArrayList<BarEntry>?): Boolean {
        for (i in runsAll!!.size - 1 downTo 0) {
            if (runsAll[i].y > 0) {
                return true
            }
        }
        return false
    }

    /**
     * Tints a filter icon white for index 0 (no filter) and orange for any other value, null
     * included, since null is not equal to 0.
     */
    fun setFilterIconColor(imageView: SquaredImageView, position: Int?) {
        if (position == 0) {
            imageView.setColorFilter(
                ContextCompat.getColor(
                    activity!!,
                    R.color.white
                ), PorterDuff.Mode.SRC_IN
            )
        } else {
            imageView.setColorFilter(
                ContextCompat.getColor(
                    activity!!,
                    R.color.orange
                ), PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * Shows a view tagged with 1 once it is fully visible on screen and clears its tag.
     */
    fun showPendingViewIfVisible(pendingView: View?): Boolean {
        // A view whose tag is null is never revealed here.
        if (pendingView!!.tag != null) {
            val rect = Rect()
            // getLocalVisibleRect returns false when none of the view is on screen.
            if (pendingView.getLocalVisibleRect(rect)) {
                // The tag must be an Int; any other type throws here.
                val visibleCount = pendingView.tag as Int
                // Only a fully visible view counts: a 300 px chart with 200 px showing stays
                // pending.
                if (visibleCount == 1 && rect.height() >= pendingView.height) {
                    // Tag 0 makes the reveal happen once; applyFilters sets it back to 1.
                    pendingView.tag = 0
                    pendingView.visibility = View.VISIBLE
                    return true
                }
            }
        }
        return false
    }

    /**
     * Populate bar charts with data
     */
    fun populateBarChart(
        barChart: BarChart?,
        entries: ArrayList<BarEntry>
    ) {
        // Clears first, so an empty list leaves the chart blank.
        barChart!!.clear()
        if (entries.size > 0) {
            val dataSet = BarDataSet(entries, "")
            dataSet.setDrawIcons(false)
            // Colours cycle by entry index through getChartColors.
            dataSet.setColors(*getChartColors())

            val dataSets: ArrayList<IBarDataSet> = ArrayList()
            dataSets.add(dataSet)

            val data = BarData(dataSets)
            // Values are not drawn on the bars; they appear only through the marker data.
            data.setDrawValues(false)
            data.setValueTextColor(Color.WHITE)

            barChart.data = data
            barChart.invalidate()
            // Animates as soon as the data is set, separately from the 2000 ms reveal animation.
            barChart.animateXY(1500, 1500)
        }
    }

    /**
     * Result of a FilterDialog: id is the chosen option's index and filterID is the key the dialog
     * was opened with. Each branch recolours its icon, stores the index and redraws from data
     * already loaded, without a new request.
     */
    override fun onFilterChanged(id: Int?, filterID: String?) {
        when {
            filterID.equals(
                filterTypesOfRunsKey,
                ignoreCase = true
            ) -> {
                val ivFilter =
                    requireView().findViewById<SquaredImageView>(R.id.ivFilterTypeOfRuns)
                setFilterIconColor(ivFilter, id)
                // Index 0 all, 1 left-handed, 2 right-handed.
                typeOfRunsFilter = id
                setRunsFilterData()
            }
            filterID.equals(extraFilterKey, ignoreCase = true) -> {
                val ivFilter =
                    requireView().findViewById<SquaredImageView>(R.id.ivFilterExtra)
                setFilterIconColor(ivFilter, id)
                // Same index meaning as types of runs.
                extraFilter = id
                applyExtraFilter()
            }
            filterID.equals(
                filterTypesOfWicketsKey,
                ignoreCase = true
            ) -> {
                val ivFilter =
                    requireView().findViewById<SquaredImageView>(R.id.ivFilterTypeOfWickets)
                setFilterIconColor(ivFilter, id)
                // The index is stored in thirdIndex and drawn by setTypeOfWicketData.
                thirdIndex = id
                setTypeOfWicketData()
            }
            filterID.equals(filterTypeWickets, ignoreCase = true) -> {
                val ivFilter = requireView().findViewById<SquaredImageView>(R.id.ivFilterWickets)
                setFilterIconColor(ivFilter, id)
                wicketsFilter = id
                // The id indexes wicketMatchGraphs directly, so that list must already be
                // filled in filter order; a null id throws.
                showMatchWicketChart(wicketMatchGraphs!![id!!])
            }
            // Matches the key the bowling-position dialog gets through getTabName.
            filterID.equals(bowlingPositionFilterKey, ignoreCase = true) -> {
                val ivFilter =
                    requireView().findViewById<SquaredImageView>(R.id.ivFilterBowlingPosition)
                setFilterIconColor(ivFilter, id)
                bowlingPositionFilter = id
                // The id indexes the lists built by buildBowlingPositionFilters for the dialog
                // just closed.
                setOverRunsGraphData(bowlingPositionFilterData!![id!!])
            }
            filterID.equals(filterTypeRuns, ignoreCase = true) -> {
                val ivFilter = requireView().findViewById<SquaredImageView>(R.id.ivFilterWagonWheel)
                setFilterIconColor(ivFilter, id)
                // Stores the innings; the batting hand is not changed here.
                wagonWheelFilter = id!!
                updateWagonWheel(-1)
            }
            filterID.equals(positionWiseWicketsFilterKey, ignoreCase = true) -> {
                val ivFilter = requireView().findViewById<SquaredImageView>(R.id.ivFilterPositionWiseWickets)
                setFilterIconColor(ivFilter, id)
                // filterModelsC has three or five options, so the id is 0 to 4.
                matchesCount = id!!
                updatePositionWiseWickets()
            }
        }
    }

    /**
     * Fills one bowling-position chart with a single colour and fixes the visible x range at 6.5,
     * so about six bars show and the rest scroll. The arrow shows only for more than 8 entries; 7
     * entries still scroll, but with no arrow. An empty list leaves the chart as it is and hides
     * the arrow.
     */
    fun showBarChartWithAxisLabels(
        entries: ArrayList<BarEntry>,
        valueXAxisdata: ArrayList<String>,
        colors: Int,
        barChart: BarChart,
        ivArrow: SquaredImageView
    ) {
        if (entries.size > 0) {
            val dataSet = BarDataSet(entries, "")
            dataSet.setDrawIcons(false)
            dataSet.setColors(*intArrayOf(colors))

            val dataSets: ArrayList<IBarDataSet> = ArrayList()
            dataSets.add(dataSet)

            val data = BarData(dataSets)
            data.setDrawValues(false)
            data.setValueTextColor(Color.WHITE)

            barChart.data = data
            barChart.setVisibleXRangeMaximum(6.5f)
            barChart.setVisibleXRangeMinimum(6.5f)

            // The label list is indexed by x, which setOverRunsGraphData sets to each item's
            // position.
            barChart.xAxis.valueFormatter = XAxisValueFormatter(valueXAxisdata)
            barChart.axisRight.valueFormatter = XAxisValueFormatter(valueXAxisdata)

            barChart.invalidate()
            // The animation starts as soon as the data is set.
            barChart.animateXY(2000, 2000)
        }
        // The arrow is updated even when there were no entries.
        ivArrow.visibility = if (entries.size > 8) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Converts density-independent pixels with the screen's metrics: 16 dp at density 2.0 gives 32
     * px.
     */
    fun dpToPx(dps: Float): Float {
        val metrics = resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, metrics)
    }

    /**
     * Lets a caller supply insights without a request; the redraw methods then read this object.
     */
    fun setBowlingInsights(insights: BowlingInsights?) {
        bowlingInsights = insights
    }


    /**
     * true swaps the data layout for a blank-state image, the message and a "try again" button,
     * and hides the detail text. false only swaps the two containers back.
     */
    fun showEmptyState(isShow: Boolean, message: String) {
        if (isShow) {
            requireView().findViewById<LinearLayout>(R.id.lnrInsightData).visibility = View.GONE
            requireView().findViewById<View>(R.id.viewEmpty).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivImage).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivImage).setImageResource(R.drawable.player_stats_blank_state)
            requireView().findViewById<TextView>(R.id.tvTitle).text = message
            requireView().findViewById<Button>(R.id.btnAction).text = getText(R.string.try_again)
            requireView().findViewById<Button>(R.id.btnAction).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvDetail).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.lnrInsightData).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.viewEmpty).visibility = View.GONE
        }
    }

    fun updateBowlingPositionViews(bowlingPositionGraphData: BowlingPositionGraphData?) {
        // Shows the labels and icons (the icons for a pro user) only when the "all" series has
        // data. Otherwise the three charts are cleared so stale bars do not stay.
        if (bowlingPositionGraphData?.all != null && bowlingPositionGraphData.all.isNotEmpty()) {
            // setOverRunsGraphData fills all three charts from the all-innings list.
            bowlingPositionGraphData.all?.let {
                setOverRunsGraphData(it)
            }
            requireView().findViewById<VerticalTextView>(R.id.tvBowlingPositionOverCount).visibility = View.VISIBLE
            requireView().findViewById<VerticalTextView>(R.id.tvBowlingPositionRuns).visibility = View.VISIBLE
            requireView().findViewById<VerticalTextView>(R.id.tvBowlingPositionWickets).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvBowlingPosition).visibility = View.VISIBLE
            // The share and filter icons are shown first; the purchase check below hides them
            // again when needed.
            requireView().findViewById<SquaredImageView>(R.id.ivShareBowlingPosition).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivFilterBowlingPosition).visibility = View.VISIBLE
            (activity as? PlayerInsighsActivity)?.let { if (!it.isPurchaseVisible) setInfoIconsVisibility(false) }
        } else {
            // All three charts are cleared and their scroll arrows hidden.
            requireView().findViewById<BarChart>(R.id.chartOverCount).clear()
            requireView().findViewById<BarChart>(R.id.chartTotalRuns).clear()
            requireView().findViewById<BarChart>(R.id.chartTotalWickets).clear()
            requireView().findViewById<VerticalTextView>(R.id.tvBowlingPositionOverCount).visibility = View.GONE
            requireView().findViewById<VerticalTextView>(R.id.tvBowlingPositionRuns).visibility = View.GONE
            requireView().findViewById<VerticalTextView>(R.id.tvBowlingPositionWickets).visibility = View.GONE
            requireView().findViewById<SquaredImageView>(R.id.ivShareBowlingPosition).visibility = View.INVISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivFilterBowlingPosition).visibility = View.INVISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivArrowOverCount).visibility = View.INVISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivArrowTotalRuns).visibility = View.INVISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivArrowTotalWickets).visibility = View.INVISIBLE
        }
    }

    /**
     * Applies extraFilter to the pie; any unknown index falls back to All.
     */
    fun applyExtraFilter() {
        when (extraFilter) {
            0 -> setExtraAllData()
            1 -> setExtraLHBData()
            2 -> setExtraRHBData()
            else -> setExtraAllData()
        }
    }

    /**
     * Builds the bowling-position options from the mode the radio group shows. "All Innings" is
     * always first, and each innings follows only when its list is not empty. If only innings one
     * and two have data, there are three options, and index 2 picks innings two.
     */
    fun buildBowlingPositionFilters() {
        if (bowlingPositionInningsFilters.isNullOrEmpty() && bowlingPositionFilterData.isNullOrEmpty()) {
            bowlingPositionInningsFilters = ArrayList<FilterModel>()
            bowlingPositionFilterData =
                ArrayList<List<PlayerOverRunsGraph>>()
            // The data source follows the checked radio button at the time the filter icon is
            // tapped.
            val data: BowlingPositionGraphData? = if (requireView().findViewById<RadioButton>(R.id.radioBowlingPositionAll).isChecked) {
                bowlingInsights!!.bowlingPositionGraphData
            } else {
                bowlingInsights!!.bowlingPositionGraphDataSlotWise
            }
            data?.let { bowlingPositionData ->
                bowlingPositionInningsFilters!!.add(FilterModel("All Innings", true))
                // The all-innings list is always option 0.
                bowlingPositionFilterData!!.add(bowlingPositionData.all)

                // Each innings list is expected to be non-null; only emptiness is checked.
                if (bowlingPositionData.one.isNotEmpty()) {
                    bowlingPositionInningsFilters!!.add(FilterModel("1st Innings", false))
                    bowlingPositionFilterData!!.add(bowlingPositionData.one)
                }

                if (bowlingPositionData.two.isNotEmpty()) {
                    bowlingPositionInningsFilters!!.add(FilterModel("2nd Innings", false))
                    bowlingPositionFilterData!!.add(bowlingPositionData.two)
                }

                if (bowlingPositionData.three.isNotEmpty()) {
                    bowlingPositionInningsFilters!!.add(FilterModel("3rd Innings", false))
                    bowlingPositionFilterData!!.add(bowlingPositionData.three)
                }

                if (bowlingPositionData.four.isNotEmpty()) {
                    bowlingPositionInningsFilters!!.add(FilterModel("4th Innings", false))
                    bowlingPositionFilterData!!.add(bowlingPositionData.four)
                }
            }
        }
    }

    /**
     * Draws the position-wise chart for matchesCount: 0 all innings, then 1 to 4 for each innings.
     * For example, 3 draws the third innings.
     */
    fun updatePositionWiseWickets() {
        when (matchesCount) {
            0 -> showPositionWiseChart(bowlingInsights!!.positionWiseWicketsData.all)
            1 -> showPositionWiseChart(bowlingInsights!!.positionWiseWicketsData.one)
            2 -> showPositionWiseChart(bowlingInsights!!.positionWiseWicketsData.two)
            3 -> showPositionWiseChart(bowlingInsights!!.positionWiseWicketsData.three)
            4 -> showPositionWiseChart(bowlingInsights!!.positionWiseWicketsData.four)
            else -> showTypeOfWicketChart(bowlingInsights!!.playerTypeOfWicketGraphData.all)
        }
    }

    /**
     * Builds the three bowling-position charts from one list. Bar x is the item's index, and the x
     * label is the slot name in Slot-wise mode or the over number otherwise. Overs 1, 2 and 5 give
     * bars at x 0, 1 and 2, labelled "1", "2" and "5".
     */
    fun setOverRunsGraphData(playerOverRunsGraphList: List<PlayerOverRunsGraph>) {

        // A new marker is attached to each chart on every redraw.
        val markerViewChartOverCount = ChartMarkerView(context)
        markerViewChartOverCount.chartView = requireView().findViewById(R.id.chartOverCount)
        requireView().findViewById<BarChart>(R.id.chartOverCount).marker = markerViewChartOverCount

        val markerViewChartTotalRuns = ChartMarkerView(context)
        markerViewChartTotalRuns.chartView = requireView().findViewById(R.id.chartTotalRuns)
        requireView().findViewById<BarChart>(R.id.chartTotalRuns).marker = markerViewChartTotalRuns

        val markerViewChartTotalWickets = ChartMarkerView(context)
        markerViewChartTotalWickets.chartView = requireView().findViewById(R.id.chartTotalWickets)
        requireView().findViewById<BarChart>(R.id.chartTotalWickets).marker = markerViewChartTotalWickets


        // All three lists are replaced, not appended to.
        barEntries = ArrayList()
        barEntriesOne = ArrayList()
        barEntriesTwo = ArrayList()
        val valueXAxis = ArrayList<String>()
        for (i in playerOverRunsGraphList.indices) {
            // The x-axis shows bowling slots or over numbers depending on the selected mode
            valueXAxis.add(if (requireView().findViewById<RadioButton>(R.id.radioBowlingPositionSlotWise).isChecked) playerOverRunsGraphList[i].slot else playerOverRunsGraphList[i].over.toString())
            // x is the label count minus one, so it equals i. runs, economy and totalWickets are
            // dereferenced with !! and must be present.
            barEntries!!.add(BarEntry((valueXAxis.size.toFloat() - 1).toFloat(), playerOverRunsGraphList[i].runs!!.toFloat(),
                "Runs : ${playerOverRunsGraphList[i].runs!!.toInt()}, Eco. : ${playerOverRunsGraphList[i].economy!!}"))
            // The wickets bar carries its own marker text.
            barEntriesOne!!.add(BarEntry((valueXAxis.size.toFloat() - 1).toFloat(), playerOverRunsGraphList[i].totalWickets!!.toFloat(),"Wickets : ${playerOverRunsGraphList[i].totalWickets!!}"))
            barEntriesTwo!!.add(BarEntry((valueXAxis.size.toFloat() - 1).toFloat(), playerOverRunsGraphList[i].totover.toFloat(), "Over Count : ${playerOverRunsGraphList[i].totover}"))
        }

        // Over count, runs and wickets each get their own colour resource, in that order.
        showBarChartWithAxisLabels(
            barEntriesTwo!!,
            valueXAxis,
            ContextCompat.getColor(activity!!, R.color.color_1), requireView().findViewById(R.id.chartOverCount), requireView().findViewById(R.id.ivArrowOverCount)
        )
        showBarChartWithAxisLabels(
            barEntries!!,
            valueXAxis,
            ContextCompat.getColor(activity!!, R.color.color_2), requireView().findViewById(R.id.chartTotalRuns), requireView().findViewById(R.id.ivArrowTotalRuns)
        )
        showBarChartWithAxisLabels(
            barEntriesOne!!,
            valueXAxis,
            ContextCompat.getColor(activity!!, R.color.color_3), requireView().findViewById(R.id.chartTotalWickets), requireView().findViewById(R.id.ivArrowTotalWickets)
        )

    }

    /**
     * Draws the type-of-wicket pie for thirdIndex: 1 left-handed and 2 right-handed, matching the
     * shared batsman list's order; 0 and any other value draw all.
     */
    fun setTypeOfWicketData() {
        when (thirdIndex) {
            0 -> {
                showTypeOfWicketChart(bowlingInsights!!.playerTypeOfWicketGraphData.all)
            }
            1 -> {
                showTypeOfWicketChart(bowlingInsights!!.playerTypeOfWicketGraphData.lhb)
            }
            2 -> {
                showTypeOfWicketChart(bowlingInsights!!.playerTypeOfWicketGraphData.rhb)
            }
            else -> {

                showTypeOfWicketChart(bowlingInsights!!.playerTypeOfWicketGraphData.all)
            }
        }
    }

    fun setTitleValues(titleValues: MutableList<TitleValueModel>?) {
        this.titleValues = titleValues
    }

    /**
     * Redraws the types-of-runs chart and its tabs for typeOfRunsFilter; 1 is LHB, 2 is RHB, and
     * other values show All.
     */
    fun setRunsFilterData() {
        when (typeOfRunsFilter) {
            0 -> {
                setRunsAllData()
            }
            1 -> {
                setRunsLHBData()
            }
            2 -> {
                setRunsRHBData()
            }
            else -> {
                setRunsAllData()
            }
        }
    }

    /**
     * Fills the legend table under a pie chart from the chart's own legend. One row is added for
     * each legend colour except the last.
     */
    fun setLegendTable(tableLayout: TableLayout?, pieChart: PieChart) {
        // Old rows are removed first, so repeated calls do not stack rows.
        tableLayout!!.removeAllViews()
        val mLegend = pieChart.legend
        tableLayout.visibility = View.VISIBLE
        val colors = mLegend.colors
        for (i in colors.indices) {
            if (i != mLegend.colors.size - 1) {
                // Each row's first child is the colour swatch and its second the label text.
                val tableRow = layoutInflater.inflate(R.layout.table_row_legend, tableLayout, false) as TableRow
                tableLayout.addView(tableRow)
                val viewColor = tableRow.getChildAt(0) as LinearLayout
                val legend = tableRow.getChildAt(1) as TextView
                viewColor.setBackgroundColor(colors[i])
                legend.text = mLegend.labels[i]
                legend.isSelected = true
            }
        }
    }

    /**
     * Loads the ball-wise boundary percentage card into ballWiseBoundaryPercentage.
     * refreshFourthGraphs starts it when lnrBallWiseBoundaryPercentage is first fully visible.
     */
    fun getBallWiseBoundaryPercentage() {
        val call = NorviRex.apiClient.getBallWiseBoundaryPercentage(
            AppUtils.getDeviceId(activity),
            NorviRex.getInstance().accessToken2,
            playerId!!,
            bowlingStyle,
            filterMatchType,
            filterOvers,
            filterFour,
            ballTypeFilter,
            ballTypeName
        )
        ApiClient.enqueue("getBallWiseBoundaryPercentage", call, object : ApiCallback() {
            override fun onApiResponse(err: ErrorResponse?, response: BaseResponse?) {
                // A late response after detachment is dropped.
                if (!isAdded) return
                // On error the card is removed.
                if (err != null) {
                    Logger.log("err $err")
                    requireView().findViewById<CardView>(R.id.cardBallWiseBoundaryPercentage).visibility = View.GONE
                    return
                }
                gson = Gson()
                val jsonObject = response?.data as JsonObject
                Logger.log("getBallWiseBoundaryPercentage $jsonObject")
                ballWiseBoundaryPercentage = gson?.fromJson(jsonObject.toString(), BallWiseBoundaryModel::class.java)

                requireView().findViewById<TextView>(R.id.tvBallWiseBoundaryPercentage).text = ballWiseBoundaryPercentage?.graphConfig?.name
                // Null and empty both hide the card.
                if (ballWiseBoundaryPercentage?.graphData.isNullOrEmpty()) {
                    requireView().findViewById<CardView>(R.id.cardBallWiseBoundaryPercentage).visibility = View.GONE
                } else {
                    requireView().findViewById<CardView>(R.id.cardBallWiseBoundaryPercentage).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.rvBallWiseBoundaryPercentage).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.rvBallWiseBoundaryPercentage).isNestedScrollingEnabled = false
                    // Same adapter and row layout as the dot-ball card, but in the bowlingType
                    // mode.
                    val adapter = BallWiseBoundaryPercentageAdapterKt(
                        R.layout.raw_ball_wise_boundary, ballWiseBoundaryPercentage?.graphData, BallWiseBoundaryPercentageAdapterKt.bowlingType
                    )
                    requireView().findViewById<RecyclerView>(R.id.rvBallWiseBoundaryPercentage).adapter = adapter
                }
            }
        })
    }


    /**
     * Builds the All, LHB and RHB slice lists from one extras model, adding a slice only when its
     * count is above 0. For all-batsmen wides 6 and no balls 2, the slices are 75 and 25 percent;
     * a side with both counts 0 gets an empty list, which showPieChart turns into a hidden legend.
     */
    private fun populateExtrasPieData(extras: ExtrasGraphData) {

        // All three lists are new on every load, so no slices remain from the previous player.
        allExtrasEntries = ArrayList()
        pieEntries = ArrayList()
        extrasRhbEntries = ArrayList()

        // The label is the slice name; the data string gives the count, such as "Wides : 6".
        if (extras.all.wide > 0) {
            allExtrasEntries!!.add(
                PieEntry(extras.all.wide!!.toFloat(), "Wide ", "Wides : " + extras.all.wide),
            )
        }
        if (extras.all.noball > 0) {
            allExtrasEntries!!.add(
                PieEntry(extras.all.noball!!.toFloat(), "No Ball ", "No Balls : " + extras.all.noball),
            )
        }

        if (extras.lhb.wide > 0) {
            pieEntries!!.add(
                PieEntry(extras.lhb.wide!!.toFloat(), "Wide ", "Wides : " + extras.lhb.wide),
            )
        }
        if (extras.lhb.noball > 0) {
            pieEntries!!.add(
                PieEntry(extras.lhb.noball!!.toFloat(), "No Ball ", "No Balls : " + extras.lhb.noball),
            )
        }

        if (extras.rhb.wide > 0) {
            extrasRhbEntries!!.add(
                PieEntry(extras.rhb.wide!!.toFloat(), "Wide ", "Wides : " + extras.rhb.wide),
            )
        }
        if (extras.rhb.noball > 0) {
            extrasRhbEntries!!.add(
                PieEntry(extras.rhb.noball!!.toFloat(), "No Ball ", "No Balls : " + extras.rhb.noball),
            )
        }

        // Shows the All tab first; the LHB and RHB tabs reuse the lists built above.
        setExtraAllData()

        // The marker is attached after the first draw.
        requireView().findViewById<PieChart>(R.id.chartExtras).setDrawMarkers(true)
        val markerView = ChartMarkerView(context)
        markerView.chartView = requireView().findViewById(R.id.chartExtras)
        requireView().findViewById<PieChart>(R.id.chartExtras).marker = markerView
    }

    /**
     * Loads the ball-wise out percentage card into ballWiseOutPercentage. refreshFourthGraphs
     * starts it when lnrBallWiseOutPercentage is first fully visible.
     */
    private fun loadBallWiseOutPercentage() {
        val call = NorviRex.apiClient.getBallWiseOutPercentage(
            AppUtils.getDeviceId(activity), NorviRex.getInstance().accessToken2,
            playerId!!,
            bowlingStyle,
            filterMatchType,
            filterOvers,
            filterFour,
            ballTypeFilter,
            ballTypeName
        )
        ApiClient.enqueue("getBallWiseOutPercentage", call, object : ApiCallback() {
            override fun onApiResponse(resp: ErrorResponse?, response: BaseResponse?) {
                // A late response after detachment is dropped.
                if (isAdded.not()) return
                // Here the first parameter holds the error response; a non-null value removes the
                // card.
                if (resp != null) {
                    Logger.log("err $resp")

                    val cardBallWiseOutPercentage =
                        requireView().findViewById<CardView>(R.id.cardBallWiseOutPercentage)
                    cardBallWiseOutPercentage.visibility = View.GONE

                    return
                }
                gson = Gson()
                val insightsJson = response?.data as JsonObject
                Logger.log("getBallWiseOutPercentage $insightsJson")
                ballWiseOutPercentage = gson?.fromJson(insightsJson.toString(), BallWiseBoundaryModel::class.java)

                val tvBallWiseOutPercentage =
                    requireView().findViewById<TextView>(R.id.tvBallWiseOutPercentage)
                tvBallWiseOutPercentage.text = ballWiseOutPercentage?.graphConfig?.name

                // Null and empty both hide the card.
                if (ballWiseOutPercentage?.graphData.isNullOrEmpty()) {
                    // hide card
                    val cardBallWiseOutPercentage =
                        requireView().findViewById<CardView>(R.id.cardBallWiseOutPercentage)
                    cardBallWiseOutPercentage.visibility = View.GONE
                } else {
                    val cardBallWiseOutPercentage =
                        requireView().findViewById<CardView>(R.id.cardBallWiseOutPercentage)
                    cardBallWiseOutPercentage.visibility = View.VISIBLE
                    val rvBallWiseOutPercentage =
                        requireView().findViewById<RecyclerView>(R.id.rvBallWiseOutPercentage)
                    rvBallWiseOutPercentage.visibility = View.VISIBLE

                    val rvBallWiseOutPercentageRv =
                        requireView().findViewById<RecyclerView>(R.id.rvBallWiseOutPercentage)
                    rvBallWiseOutPercentageRv.isNestedScrollingEnabled = false
                    // Shares the row layout of the other ball-wise cards, with the adapter in
                    // outPercentageType mode.
                    val ballWiseOutPercentageAdapterKt = BallWiseBoundaryPercentageAdapterKt(
                        R.layout.raw_ball_wise_boundary,
                        ballWiseOutPercentage?.graphData,
                        BallWiseBoundaryPercentageAdapterKt.outPercentageType
                    )

                    val rvBallWiseOutPercentageKt =
                        requireView().findViewById<RecyclerView>(R.id.rvBallWiseOutPercentage)
                    rvBallWiseOutPercentageKt.adapter = ballWiseOutPercentageAdapterKt
                }
            }
        })
    }

    // Maps the batting hand filter value ("1" or "2") to its label
    private fun getBattingHandLabel(battingHand: String?): String {
        // Anything else, including null or "-1", maps to "All".
        return when {
            battingHand.equals(
                "1",
                ignoreCase = true
            ) -> "RHB"

            battingHand.equals(
                "2",
                ignoreCase = true
            ) -> "LHB"

            else -> "All"
        }
    }

    /**
     * Reverse of getBattingHandLabel, used to preselect the wagon wheel dialog: "RHB" gives 1,
     * "LHB" gives 2, and anything else, including "All", gives -1.
     */
    private fun getBattingHandCode(battingHand: String?): Int {
        return when {
            battingHand.equals(
                "RHB",
                ignoreCase = true
            ) -> 1

            battingHand.equals(
                "LHB",
                ignoreCase = true
            ) -> 2

            else -> -1
        }
    }

    /**
     * Hides each video icon whose help video is null or blank. The main cards read the new graph
     * config, and the five list cards read their models as they stand at this call.
     */
    private fun updateHelpVideoVisibility(graphConfig: InsightsGraphConfigKt?) {
        val helpUrl = graphConfig?.lastMatches?.helpVideo

        requireView().findViewById<SquaredImageView>(R.id.ivVideoCurrentForm).visibility =
            if (helpUrl.isNullOrBlank()) View.GONE else View.VISIBLE

        requireView().findViewById<SquaredImageView>(R.id.ivVideoBowlingPosition).visibility =
            if (graphConfig?.bowlingPosition?.helpVideo.isNullOrBlank()) View.GONE else View.VISIBLE

        requireView().findViewById<SquaredImageView>(R.id.ivVideoPerformanceAgainstBatsmen).visibility =
            if (boundaryModel?.graphConfig?.helpVideo.isNullOrBlank()) View.GONE else View.VISIBLE

        requireView().findViewById<SquaredImageView>(R.id.ivVideoBallWiseBoundaryPercentage).visibility =
            if (ballWiseBoundaryPercentage?.graphConfig?.helpVideo.isNullOrBlank()) View.GONE else View.VISIBLE

        requireView().findViewById<SquaredImageView>(R.id.ivVideoBallWiseOutPercentage).visibility =
            if (ballWiseOutPercentage?.graphConfig?.helpVideo.isNullOrBlank()) View.GONE else View.VISIBLE

        requireView().findViewById<SquaredImageView>(R.id.ivVideoBallWiseDotBall).visibility =
            if (ballWiseBoundary?.graphConfig?.helpVideo.isNullOrBlank()) View.GONE else View.VISIBLE

        requireView().findViewById<SquaredImageView>(R.id.ivVideoTypeOfWickets).visibility =
            if (graphConfig?.typesOfWicket?.helpVideo.isNullOrBlank()) View.GONE else View.VISIBLE

        requireView().findViewById<SquaredImageView>(R.id.ivVideoPositionWiseWickets).visibility =
            if (graphConfig?.positionWicketsWise?.helpVideo.isNullOrBlank()) View.GONE else View.VISIBLE

        requireView().findViewById<SquaredImageView>(R.id.ivVideoWickets).visibility =
            if (graphConfig?.wicketsInInnings?.helpVideo.isNullOrBlank()) View.GONE else View.VISIBLE

        requireView().findViewById<SquaredImageView>(R.id.ivVideoTypeOfRuns).visibility =
            if (graphConfig?.typesOfRuns?.helpVideo.isNullOrBlank()) View.GONE else View.VISIBLE

        requireView().findViewById<SquaredImageView>(R.id.ivVideoWagonWheel).visibility =
            if (graphConfig?.wagonWheelGraphData?.helpVideo.isNullOrBlank()) View.GONE else View.VISIBLE

        requireView().findViewById<SquaredImageView>(R.id.ivVideoExtra).visibility =
            if (graphConfig?.extras?.helpVideo.isNullOrBlank()) View.GONE else View.VISIBLE

        requireView().findViewById<SquaredImageView>(R.id.ivVideoStatsYearByYear).visibility =
            if (yearByYearStats?.graphConfig?.helpVideo.isNullOrBlank()) View.GONE else View.VISIBLE

        requireView().findViewById<SquaredImageView>(R.id.ivVideoStat).visibility =
            if (graphConfig?.stats?.helpVideo.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    /**
     * This function handles the "All" tab click for extras
     */
    fun setExtraAllData() {
        // Update the UI to reflect selection of the "All" tab
        requireView().findViewById<TextView>(R.id.tvExtraAll).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.win_team
            )
        )
        // The chosen tab takes the win_team colour; the other two turn white.
        requireView().findViewById<TextView>(R.id.tvExtraLHB).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.white
            )
        )
        requireView().findViewById<TextView>(R.id.tvExtraRHB).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.white
            )
        )
        // Set underline to the "All" tab
        requireView().findViewById<TextView>(R.id.tvExtraAll).paintFlags =
            requireView().findViewById<TextView>(R.id.tvExtraAll).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Setting DITHER_FLAG replaces all of the tab's paint flags, so its underline and any
        // other flag are removed.
        requireView().findViewById<TextView>(R.id.tvExtraLHB).paintFlags =
            Paint.DITHER_FLAG
        requireView().findViewById<TextView>(R.id.tvExtraRHB).paintFlags =
            Paint.DITHER_FLAG

        // Needs populateExtrasPieData to have run, because showPieChart dereferences the list with
        // !!.
        showPieChart(
            requireView().findViewById(R.id.chartExtras),
            allExtrasEntries,
            requireView().findViewById(R.id.chartExtrasLegend)
        )
    }


    /**
     * Highlights the LHB extras tab and shows the left-handed slices.
     */
    fun setExtraLHBData() {
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraAll).setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraLHB).setTextColor(ContextCompat.getColor(activity!!, R.color.win_team))
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraRHB).setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraAll).paintFlags = Paint.DITHER_FLAG
        // The underline is added to tvExtraAll's flags, which were set to DITHER_FLAG on the line
        // above, so LHB ends up with dither plus underline.
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraLHB).paintFlags = requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraAll).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraRHB).paintFlags = Paint.DITHER_FLAG
        showPieChart(requireView().findViewById(R.id.chartExtras), pieEntries, requireView().findViewById(R.id.chartExtrasLegend))
    }

    /**
     * Highlights the RHB extras tab and shows the right-handed slices.
     */
    fun setExtraRHBData() {
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraAll).setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraLHB).setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraRHB).setTextColor(ContextCompat.getColor(activity!!, R.color.win_team))
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraAll).paintFlags = Paint.DITHER_FLAG
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraLHB).paintFlags = Paint.DITHER_FLAG
        // Same flag pattern as the LHB tab.
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraRHB).paintFlags = requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraAll).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        showPieChart(requireView().findViewById(R.id.chartExtras), extrasRhbEntries, requireView().findViewById(R.id.chartExtrasLegend))
    }

    /**
     * Highlights the All tab of types of runs and draws the all-batsmen model.
     */
    fun setRunsAllData() {
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsAll).setTextColor(ContextCompat.getColor(activity!!, R.color.win_team))
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsLHB).setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsRHB).setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        // The underline is built from the extras All tab's current flags, so it carries whatever
        // flags that tab has at the moment.
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsAll).paintFlags = requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraAll).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsLHB).paintFlags = Paint.DITHER_FLAG
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsRHB).paintFlags = Paint.DITHER_FLAG
        // Requires a loaded bowlingInsights with types-of-runs data.
        setTypeOfRunsGraph(bowlingInsights!!.typesOfRunsGraphData.all)
    }

    /**
     * Highlights the LHB tab of types of runs and draws the left-handed model.
     */
    fun setRunsLHBData() {
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsAll).setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsLHB).setTextColor(ContextCompat.getColor(activity!!, R.color.win_team))
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsRHB).setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsAll).paintFlags = Paint.DITHER_FLAG
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsLHB).paintFlags = requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraAll).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsRHB).paintFlags = Paint.DITHER_FLAG
        setTypeOfRunsGraph(bowlingInsights!!.typesOfRunsGraphData.lhb)
    }

    /**
     * Highlights the RHB tab of types of runs and draws the right-handed model.
     */
    fun setRunsRHBData() {
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsAll).setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsLHB).setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsRHB).setTextColor(ContextCompat.getColor(activity!!, R.color.win_team))
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsAll).paintFlags = Paint.DITHER_FLAG
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsLHB).paintFlags = Paint.DITHER_FLAG
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsRHB).paintFlags = requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraAll).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        setTypeOfRunsGraph(bowlingInsights!!.typesOfRunsGraphData.rhb)
    }

    /**
     * Removes the scroll listener before the view goes, so scrolling no longer calls
     * refreshFourthGraphs.
     */
    override fun onDestroyView() {
        nestedScrollView.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
        super.onDestroyView()
    }

    /**
     * Draws wickets per innings: bar x is the wicket count and bar height the number of innings
     * with that count. 3 wickets in 4 innings gives a bar at x 3, 4 high, labelled "3 Wickets in",
     * new line, "4 Innings". An empty list leaves the chart as it was.
     */
    fun showMatchWicketChart(list: List<WicketMatchInfoGraph>) {
        requireView().findViewById<BarChart>(R.id.chartMatchWicket).setDrawMarkers(true)

        val mv = ChartMarkerView(context)

        mv.setChartView(requireView().findViewById<BarChart>(R.id.chartMatchWicket))

        requireView().findViewById<BarChart>(R.id.chartMatchWicket).marker = mv

        val yAxisValues = ArrayList<BarEntry>()

        // Sorts the passed list in place by its natural order, so the stored list is reordered
        // too.
        Collections.sort(list)

        for (i in list.indices) {
            // wickets and matches are dereferenced with !! and must be present.
            yAxisValues.add(BarEntry(list[i].wickets!!.toFloat(), list[i].matches!!.toFloat(), "${list[i].wickets.toInt()} Wickets in${"\n"}${list[i].matches} Innings"))
        }

        if (yAxisValues.size > 0) {
            val barDataSet = BarDataSet(yAxisValues, "")
            barDataSet.setDrawIcons(false)
            // Colours come from ChartColors and cycle by entry index.
            val colors = ChartColors.getColors(activity)

            barDataSet.setColors(*colors)

            val dataSets = java.util.ArrayList<IBarDataSet>()

            dataSets.add(barDataSet)

            val data = BarData(dataSets)
            data.setDrawValues(false)

            data.setValueTextColor(Color.WHITE)

            requireView().findViewById<BarChart>(R.id.chartMatchWicket).data = data
            requireView().findViewById<BarChart>(R.id.chartMatchWicket).invalidate()
            requireView().findViewById<BarChart>(R.id.chartMatchWicket).animateXY(1500, 1500)
        }
    }

    /**
     * PAINT_INFO is the paint of the text a chart shows when it has no data; it is set to 16 dp in
     * the sub-title colour with the page typeface.
     */
    fun applyChartTextStyle(chart: Chart<*>) {
        val paint = chart.getPaint(Chart.PAINT_INFO)
        paint.textSize = dpToPx(16f)
        paint.color = context!!.resources.getColor(R.color.gray_sub_title)
        paint.typeface = typeface
    }

    fun getTitleValues(): List<TitleValueModel>? {
        return titleValues
    }

    fun getBowlingInsights(): BowlingInsights? {
        return bowlingInsights
    }

    /**
     * Returns the extras dialog key.
     */
    fun getTabTitle(): String {
        return extraFilterKey
    }

    /**
     * Returns the bowling-position key, which the bowling-position dialog sends back and
     * onFilterChanged matches.
     */
    fun getTabName(): String {
        return bowlingPositionFilterKey
    }

    /**
     * Draws one pie chart and its legend table. A non-empty chart is cleared first; an empty list
     * then hides the legend and leaves the chart cleared. A null list throws on the !!.
     */
    fun showPieChart(mChart: PieChart?, pieEntries: ArrayList<PieEntry>?, layout: TableLayout?) {
        if (!mChart!!.isEmpty) {
            mChart.clear()
        }
        if (pieEntries!!.size > 0) {
            val pieDataSet = PieDataSet(pieEntries, "")

            pieDataSet.sliceSpace = 0f
            pieDataSet.setDrawIcons(false)
            // Icons are not drawn, so this offset has no visible effect.
            pieDataSet.setIconsOffset(MPPointF(0f, 40f))
            // A tapped slice moves out by 2 dp.
            pieDataSet.selectionShift = 2f
            val colors = ChartColors.getColors(activity)

            pieDataSet.setColors(*colors)

            val data = PieData(pieDataSet)
            // Percentages are shown without decimals: 2 of 3 becomes 67.
            data.setValueFormatter(PercentFormatter(DecimalFormat("###,###,##0")))
            data.setValueTextSize(12f)
            data.setValueTextColor(context!!.resources.getColor(R.color.dark_gray))
            data.setValueTypeface(typeface)
            mChart.setData(data)
            // Clears any slice highlight left from the previous data.
            mChart.highlightValues(null)
            mChart.invalidate()
            mChart.animateXY(1500, 1500)
            // The legend is built after setData, from the chart's updated legend.
            setLegendTable(layout, mChart)
        } else {
            layout!!.removeAllViews()
            layout.visibility = View.GONE
        }
    }

    /**
     * Draws the share of wickets per batting position: bar x is the position and bar height its
     * percentage, and the note shows the summed out count. For positions 1 (2 outs, 20%) and 3 (8
     * outs, 80%), the bars stand at 1 and 3 and the note reads " 10".
     */
    fun showPositionWiseChart(list: List<PlayingPositionGraph>) {
        requireView().findViewById<BarChart>(R.id.chartPositionWiseWickets).setDrawMarkers(true)

        val mv = ChartMarkerView(context)

        mv.setChartView(requireView().findViewById<BarChart>(R.id.chartPositionWiseWickets))

        requireView().findViewById<BarChart>(R.id.chartPositionWiseWickets).marker = mv

        val yAxisValues = ArrayList<BarEntry>()
        if (list.isNotEmpty()) {

            var totalCount = 0
            // Sorts the passed list in place by its natural order.
            Collections.sort(list)

            for (i in list.indices) {
                // outCount and outCountPer are dereferenced with !! and must be present.
                totalCount += list[i].outCount!!.toInt()
                // The label truncates: 33.9 shows as "33%".
                yAxisValues.add(BarEntry(list[i].position.toFloat(), list[i].outCountPer!!.toFloat(), "${list[i].outCountPer.toInt()}%"))
            }
            requireView().findViewById<LinearLayout>(R.id.lnrPositionWiseWicketsNote).visibility = View.VISIBLE
            requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvPositionWiseWicketsCount).text = " " + totalCount.toString()

            if (yAxisValues.size > 0) {
                val barDataSet = BarDataSet(yAxisValues, "")
                barDataSet.setDrawIcons(false)
                val colors = ChartColors.getColors(activity)

                barDataSet.setColors(*colors)

                val dataSets = java.util.ArrayList<IBarDataSet>()

                dataSets.add(barDataSet)

                val data = BarData(dataSets)
                data.setDrawValues(false)

                data.setValueTextColor(Color.WHITE)

                requireView().findViewById<BarChart>(R.id.chartPositionWiseWickets).data = data
                // Fixes the visible range at 10.5 x units, so about ten positions show at once and
                // the arrow appears for more than 10 bars.
                requireView().findViewById<BarChart>(R.id.chartPositionWiseWickets).setVisibleXRangeMaximum(10.5f)
                requireView().findViewById<BarChart>(R.id.chartPositionWiseWickets).setVisibleXRangeMinimum(10.5f)
                requireView().findViewById<BarChart>(R.id.chartPositionWiseWickets).invalidate()
                requireView().findViewById<BarChart>(R.id.chartPositionWiseWickets).animateXY(1500, 1500)
                requireView().findViewById<SquaredImageView>(R.id.ivArrowPositionWiseWickets).visibility = if (yAxisValues.size > 10) View.VISIBLE else View.GONE
            }
        } else {
            // Empty data hides the note and clears the chart only if it has content.
            requireView().findViewById<LinearLayout>(R.id.lnrPositionWiseWicketsNote).visibility = View.GONE
            if (!requireView().findViewById<BarChart>(R.id.chartPositionWiseWickets).isEmpty) {
                requireView().findViewById<BarChart>(R.id.chartPositionWiseWickets).clear()
            }
        }
    }

    /**
     * Rebuilds the fixed innings list on every call, with "All Innings" preselected.
     */
    fun initInningsFilters() {
        if (filterModelsC == null)
            filterModelsC = java.util.ArrayList()

        filterModelsC?.let {
            // Options from earlier calls are removed first.
            it.clear()
            it.add(FilterModel("All Innings", true))
            it.add(FilterModel("1st Innings", false))
            it.add(FilterModel("2nd Innings", false))
            // 3rd and 4th innings are offered when no filter value is set or it contains "2"
            if (AppUtils.isEmptyString(filterFour) || filterFour!!.contains("2")) {
                // Per the note above: a blank filterFour gives five options, "1" gives three, and
                // "1,2" gives five. The check is a substring test, so "12" also gives five.
                it.add(FilterModel("3rd Innings", false))
                it.add(FilterModel("4th Innings", false))
            }
        }
    }
}
