package com.norvirex.norvirex.insights

import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import core.app.common.share.callback.ShareListener
import core.app.common.utils.CommonUtils
import core.app.main.InsightsCallback
import core.app.main.InsightsListener
import core.app.main.insights.FilterDialog
import core.app.main.insights.InsightsType
import core.app.main.insights.WagonFilterDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.VideoYouTubePlayerActivity
import com.norvirex.norvirex.model.BallWiseBoundaryModel
import com.norvirex.norvirex.model.BowlingInsights
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.LastMatch
import com.norvirex.norvirex.model.PlayerOverRunsGraph
import com.norvirex.norvirex.model.TitleValueModel
import com.norvirex.norvirex.model.WicketMatchInfoGraph
import com.norvirex.norvirex.model.YearByYearStatsModel
import com.norvirex.norvirex.scorecard.ScoreBoardActivity
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieEntry
import com.google.gson.Gson
import kotlinx.android.synthetic.main.fragment_bowling_insights.*
import java.util.ArrayList

/**
 * Dialogs opened below call setTargetFragment(this, 0), so their results come back to this
 * fragment through the callback and listener interfaces it implements.
 */
class BowlingInsightsFragment : Fragment(), InsightsCallback, InsightsListener, ShareListener {

    var barEntriesOne: ArrayList<BarEntry>? = null
    var allExtrasEntries: ArrayList<PieEntry>? = null
    var extrasRhbEntries: ArrayList<PieEntry>? = null
    lateinit var rootView: View
    var filterLabel: String? = null
    var selectedFilterText: String? = null
    var selectedIndex: Int = 0
    var filterModels: ArrayList<FilterModel>? = null
    var wicketMatchInfoGroups: ArrayList<List<WicketMatchInfoGraph>>? = null
    var filterModelsC: ArrayList<FilterModel>? = null
    var squaredImageView: SquaredImageView? = null
    var bowlingInsights: BowlingInsights? = null
    var insightsAdapter: InsightsAdapter? = null
    var boundaryModel: BallWiseBoundaryModel? = null
    var ballWiseOutPercentage: BallWiseBoundaryModel? = null
    var yearByYearStats: YearByYearStatsModel? = null
    var gson: Gson? = null
    var selectedFilterValue: String? = null
    var defaultFilterValue: String? = null
    var selectedFilterText2: String? = null
    var titleValueModels: List<TitleValueModel>? = null
    var lastMatches: List<LastMatch>? = null
    var typeface: Typeface? = null
    var barEntries: ArrayList<BarEntry>? = null
    val typeOfRunsFilterKey: String
    val runsFilterKey: String
    val typeOfWicketFilterKey: String
    val extrasFilterKey: String
    var extrasFilterIndex: Int? = null
    var selectedFilterIndex: Int? = null
    var filterIndexT: Int? = null
    var selectedFilterValue2: String? = null
    var playerOverRunsGroups: ArrayList<List<PlayerOverRunsGraph>>? = null

    /**
     * Uses kotlinx synthetic view accessors, so this must run only after the fragment's view
     * exists. Before that, the accessors resolve to null and the first listener call throws.
     */
    fun setupClickListeners() {

        btnAction.setOnClickListener {
            refreshSecondGraphs()
        }

        rvLastMatches.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                super.onItemChildClick(adapter, view, position)
                // The library passes view as nullable; the !! assumes it is always supplied for
                // child clicks.
                if (view!!.id == R.id.tvEconomy) {
                    // Both child ids show the same tooltip for 2000 ms, unlike the info icons
                    // below, which pass 0L.
                    showToolTip(view, "Test Match", 2000L)
                } else if (view.id == com.norvirex.gpl.R.id.tvOvers) {
                    showToolTip(view, "Test Match", 2000L)
                }
            }

            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

                CommonUtils.showConfirmDialog(activity, getString(R.string.mnu_title_full_scoreboard), getString(R.string.confirm_view_scoreboard), "",
                    true, 3, getString(R.string.btn_warning), getString(R.string.btn_cancel),
                    View.OnClickListener { v ->
                        if (v.id == com.norvirex.gpl.R.id.btnAction) {

                            val intent = Intent(activity, ScoreBoardActivity::class.java)
                            intent.putExtra("showHeroes", true)
                            intent.putExtra("fromMatch", true)
                            // The position was captured at tap time, but the match id is read from
                            // lastMatchesAdapter's data only when the confirm button is pressed.
                            intent.putExtra("match_id", lastMatchesAdapter!!.data[position].matchId)
                            startActivity(intent)
                        }
                    }, false)
            }
        })

        tvCurrentFormViewAll.setOnClickListener {
            val intent = Intent(activity, CurrentFormViewAllActivity::class.java)
            // The host activity must be PlayerInsighsActivity or this cast throws. The extras copy
            // its current filter selections so the view-all screen uses the same filters.
            intent.putExtra("activity_title", (activity as PlayerInsighsActivity).playerInsights?.name)
            intent.putExtra("extra_type", InsightsType.BOWLING_INSIGHTS)
            // The receiving activity must read this key spelled exactly as written, space
            // included.
            intent.putExtra("Conntent Id", contentId)
            intent.putExtra("tournaments", (activity as PlayerInsighsActivity).tournaments)
            intent.putExtra("overs", (activity as PlayerInsighsActivity).overs)
            intent.putExtra("teams", (activity as PlayerInsighsActivity).teams)
            intent.putExtra("ball_type", (activity as PlayerInsighsActivity).ballType)
            intent.putExtra("match_inning", (activity as PlayerInsighsActivity).matchInning)
            intent.putExtra("year", (activity as PlayerInsighsActivity).year)
            startActivity(intent)
        }

        // ViewTreeObserver fires this for every scroll change in the view tree, not once per
        // scroll gesture. A chart that passes isFilterViewSelected therefore restarts its 2000 ms
        // X/Y animation on each callback while the user scrolls.
        nestedScrollView.viewTreeObserver.addOnScrollChangedListener {
            val scrollBounds = Rect()
            nestedScrollView!!.getHitRect(scrollBounds)

            if (isFilterViewSelected(chartOverCount)) {
                chartOverCount!!.animateXY(2000, 2000)
            }
            if (isFilterViewSelected(chartTotalRuns)) {
                chartTotalRuns!!.animateXY(2000, 2000)
            }
            if (isFilterViewSelected(chartTotalWickets)) {
                chartTotalWickets!!.animateXY(2000, 2000)
            }
            if (isFilterViewSelected(chartTypeOfWicket)) {
                chartTypeOfWicket!!.animateXY(2000, 2000)
            }
            if (isFilterViewSelected(chartExtras)) {
                chartExtras!!.animateXY(2000, 2000)
            }
            if (isFilterViewSelected(chartPositionWiseWickets)) {
                chartPositionWiseWickets.animateXY(2000, 2000)
            }
            if (isFilterViewSelected(chartMatchWicket)) {
                chartMatchWicket!!.animateXY(2000, 2000)
            }
            if (isFilterViewSelected(chartTypesOfRuns)) {
                chartTypesOfRuns!!.animateXY(2000, 2000)
            }
            // These sections are redrawn through refresh*Graphs calls instead of animateXY, and
            // they run on every scroll callback as well.
            if (isFilterViewSelected(lnrBallWiseBoundaryPercentage)) {
                refreshNinthGraphs()
            }
            if (isFilterViewSelected(lnrBallWiseOutPercentage)) {
                refreshTwelfthGraphs()
            }
            if (isFilterViewSelected(lnrBallWiseDotBall)) {
                refreshTenthGraphs()
            }
            if (isFilterViewSelected(lnrStatsYearByYear)) {
                refreshThirdGraphs()
            }
            if (isFilterViewSelected(lnrPerformanceAgainstBatsmen)) {
                refreshFirstGraphs()
            }
        }

        // Every share handler follows the same order: stop refreshing, clear the bool filter,
        // choose the card to capture, set its share text and name, then call refreshEighthGraphs
        // and refreshSixthGraphs.
        ivShareCurrentForm.setOnClickListener {
            setRefreshing(false)
            applyBoolFilter(false)
            setRootView(cardCurrentForm)
            // Requires bowlingInsights and its lastMatches config to be loaded; the !! throws if
            // either is null.
            setSelectedFilterName(bowlingInsights!!.insightsGraphConfigKt.lastMatches!!.shareText)
            setSelectedFilterValue(bowlingInsights!!.insightsGraphConfigKt.lastMatches!!.name)
            refreshEighthGraphs()
            refreshSixthGraphs()
        }

        ivInfoCurrentForm.setOnClickListener {
            showToolTip(ivInfoCurrentForm, bowlingInsights!!.insightsGraphConfigKt.lastMatches!!.helpText, 0L)
        }

        ivVideoCurrentForm.setOnClickListener {
            // A video is launched only when a help video id is present; seek 0 starts playback
            // from the beginning.
            if (!CommonUtils.isEmptyString(bowlingInsights!!.insightsGraphConfigKt.lastMatches!!.helpVideo)) {
                val intent = Intent(activity, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", bowlingInsights!!.insightsGraphConfigKt.lastMatches!!.helpVideo)
                intent.putExtra("video_seek_seconds", 0)
                startActivity(intent)
            }
        }

        ivVideoBowlingPosition.setOnClickListener {
            if (!CommonUtils.isEmptyString(bowlingInsights!!.insightsGraphConfigKt.bowlingPosition!!.helpVideo)) {
                val intent = Intent(activity, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", bowlingInsights!!.insightsGraphConfigKt.bowlingPosition!!.helpVideo)
                intent.putExtra("video_seek_seconds", 0)
                startActivity(intent)
            }
        }

        ivVideoPerformanceAgainstBatsmen.setOnClickListener {
            // The boundary-model handlers use safe calls, so a missing model passes null to
            // isEmptyString rather than throwing.
            if (!CommonUtils.isEmptyString(secondBoundaryModel?.graphConfig?.helpVideo)) {
                val intent = Intent(activity, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", secondBoundaryModel?.graphConfig?.helpVideo)
                intent.putExtra("video_seek_seconds", 0)
                startActivity(intent)
            }
        }

        ivVideoBallWiseBoundaryPercentage.setOnClickListener {
            if (!CommonUtils.isEmptyString(firstBoundaryModel?.graphConfig?.helpVideo)) {
                val intent = Intent(activity, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", firstBoundaryModel?.graphConfig?.helpVideo)
                intent.putExtra("video_seek_seconds", 0)
                startActivity(intent)
            }
        }

        ivVideoBallWiseOutPercentage.setOnClickListener {
            if (!CommonUtils.isEmptyString(thirdBoundaryModel?.graphConfig?.helpVideo)) {
                val intent = Intent(activity, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", thirdBoundaryModel?.graphConfig?.helpVideo)
                intent.putExtra("video_seek_seconds", 0)
                startActivity(intent)
            }
        }

        ivVideoBallWiseDotBall.setOnClickListener {
            if (!CommonUtils.isEmptyString(fourthBoundaryModel?.graphConfig?.helpVideo)) {
                val intent = Intent(activity, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", fourthBoundaryModel?.graphConfig?.helpVideo)
                intent.putExtra("video_seek_seconds", 0)
                startActivity(intent)
            }
        }

        ivVideoPositionWiseWickets.setOnClickListener {
            // Only bowlingInsights must be non-null here; a missing positionWicketsWise config
            // yields a null video id via the safe call.
            if (!CommonUtils.isEmptyString(bowlingInsights!!.insightsGraphConfigKt.positionWicketsWise?.helpVideo)) {
                val intent = Intent(activity, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", bowlingInsights!!.insightsGraphConfigKt.positionWicketsWise?.helpVideo)
                intent.putExtra("video_seek_seconds", 0)
                startActivity(intent)
            }
        }

        ivVideoWickets.setOnClickListener {
            if (!CommonUtils.isEmptyString(bowlingInsights!!.insightsGraphConfigKt.wicketsInInnings?.helpVideo)) {
                val intent = Intent(activity, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", bowlingInsights!!.insightsGraphConfigKt.wicketsInInnings?.helpVideo)
                intent.putExtra("video_seek_seconds", 0)
                startActivity(intent)
            }
        }

        ivVideoTypeOfRuns.setOnClickListener {
            if (!CommonUtils.isEmptyString(bowlingInsights!!.insightsGraphConfigKt.typesOfRuns?.helpVideo)) {
                val intent = Intent(activity, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", bowlingInsights!!.insightsGraphConfigKt.typesOfRuns?.helpVideo)
                intent.putExtra("video_seek_seconds", 0)
                startActivity(intent)
            }
        }

        ivVideoExtra.setOnClickListener {
            if (!CommonUtils.isEmptyString(bowlingInsights!!.insightsGraphConfigKt.extras?.helpVideo)) {
                val intent = Intent(activity, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", bowlingInsights!!.insightsGraphConfigKt.extras?.helpVideo)
                intent.putExtra("video_seek_seconds", 0)
                startActivity(intent)
            }
        }

        ivVideoStatsYearByYear.setOnClickListener {
            if (!CommonUtils.isEmptyString(yearByYearStatsModel?.graphConfig?.helpVideo)) {
                val intent = Intent(activity, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", yearByYearStatsModel?.graphConfig?.helpVideo)
                intent.putExtra("video_seek_seconds", 0)
                startActivity(intent)
            }
        }

        ivVideoStat.setOnClickListener {
            if (!CommonUtils.isEmptyString(bowlingInsights!!.insightsGraphConfigKt.stats?.helpVideo)) {
                val intent = Intent(activity, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", bowlingInsights!!.insightsGraphConfigKt.stats?.helpVideo)
                intent.putExtra("video_seek_seconds", 0)
                startActivity(intent)
            }
        }

        ivShareBowlingPosition.setOnClickListener {
            setRefreshing(false)
            applyBoolFilter(false)
            setRootView(cardBowlingPosition)
            setSelectedFilterName(bowlingInsights!!.insightsGraphConfigKt.bowlingPosition!!.shareText)
            setSelectedFilterValue(bowlingInsights!!.insightsGraphConfigKt.bowlingPosition!!.name)
            refreshEighthGraphs()
            refreshSixthGraphs()
        }

        ivInfoBowlingPosition.setOnClickListener {
            showToolTip(ivInfoBowlingPosition, bowlingInsights!!.insightsGraphConfigKt.bowlingPosition!!.helpText, 0L)
        }

        ivShareTypeOfWicket.setOnClickListener {
            setRefreshing(false)
            applyBoolFilter(false)
            setRootView(cardTypeOfWickets)
            setSelectedFilterName(bowlingInsights!!.insightsGraphConfigKt.typesOfWicket!!.shareText)
            setSelectedFilterValue(bowlingInsights!!.insightsGraphConfigKt.typesOfWicket!!.name)
            refreshEighthGraphs()
            refreshSixthGraphs()
        }

        ivInfoTypeOfWicket.setOnClickListener {
            showToolTip(ivInfoTypeOfWicket, bowlingInsights!!.insightsGraphConfigKt.typesOfWicket!!.helpText, 0L)
        }

        ivVideoTypeOfWickets.setOnClickListener {
            if (!CommonUtils.isEmptyString(bowlingInsights!!.insightsGraphConfigKt.typesOfWicket!!.helpVideo)) {
                val intent = Intent(activity, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", bowlingInsights!!.insightsGraphConfigKt.typesOfWicket!!.helpVideo)
                intent.putExtra("video_seek_seconds", 0)
                startActivity(intent)
            }
        }

        ivShareTypeOfRuns.setOnClickListener {
            setRefreshing(false)
            applyBoolFilter(false)
            setRootView(cardTypeOfRuns)
            setSelectedFilterName(bowlingInsights!!.insightsGraphConfigKt.typesOfRuns!!.shareText)
            setSelectedFilterValue(bowlingInsights!!.insightsGraphConfigKt.typesOfRuns!!.name)
            refreshEighthGraphs()
            refreshSixthGraphs()
        }

        ivInfoTypeOfRuns.setOnClickListener {
            showToolTip(ivInfoTypeOfRuns, bowlingInsights!!.insightsGraphConfigKt.typesOfRuns!!.helpText, 0L)
        }


        ivShareExtras.setOnClickListener {
            setRefreshing(false)
            applyBoolFilter(false)
            setRootView(cardExtras)
            setSelectedFilterName(bowlingInsights!!.insightsGraphConfigKt.extras!!.shareText)
            setSelectedFilterValue(bowlingInsights!!.insightsGraphConfigKt.extras!!.name)
            refreshEighthGraphs()
            refreshSixthGraphs()
        }

        ivInfoExtras.setOnClickListener {
            showToolTip(ivInfoExtras, bowlingInsights!!.insightsGraphConfigKt.extras!!.helpText, 0L)
        }


        ivShareWickets.setOnClickListener {
            setRefreshing(false)
            applyBoolFilter(false)
            setRootView(cardWickets)
            setSelectedFilterName(bowlingInsights!!.insightsGraphConfigKt.wicketsInInnings!!.shareText)
            setSelectedFilterValue(bowlingInsights!!.insightsGraphConfigKt.wicketsInInnings!!.name)
            refreshEighthGraphs()
            refreshSixthGraphs()
        }

        ivInfoWickets.setOnClickListener {
            showToolTip(ivInfoWickets, bowlingInsights!!.insightsGraphConfigKt.wicketsInInnings!!.helpText, 0L)
        }

        // "filterType" tells the callback which chart the selection belongs to, and
        // "selectedFilter" preselects the current choice. wicketsFilterIndex must be set before
        // this tap because of the !!.
        ivFilterWickets.setOnClickListener {
            refreshFifthGraphs()
            val ld = FilterDialog.newInstance()
            ld.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            val args = Bundle()
            args.putString("dialog_title", getString(R.string.type_of_runs))
            args.putString("filterType", runsFilterKey)
            // Casting to a non-null ArrayList throws if filterModelsA is null; FilterModel items
            // must be Parcelable to go into the Bundle.
            args.putParcelableArrayList("filter_data", filterModelsA as ArrayList<out Parcelable>)
            args.putInt("selectedFilter", wicketsFilterIndex!!)
            ld.arguments = args
            ld.setCancelable(true)
            ld.setTargetFragment(this, 0)
            // Requires the fragment to be attached; activity!! throws otherwise.
            val fm = activity!!.supportFragmentManager
            // Every filter dialog in this fragment is shown under the same tag.
            ld.show(fm, "fragment_alert")
        }

        ivSharePositionWiseWickets.setOnClickListener {
            setRefreshing(false)
            applyBoolFilter(false)
            setRootView(cardPositionWiseWickets)
            setSelectedFilterName(bowlingInsights!!.insightsGraphConfigKt.positionWicketsWise!!.shareText)
            setSelectedFilterValue(bowlingInsights!!.insightsGraphConfigKt.positionWicketsWise!!.name)
            refreshEighthGraphs()
            refreshSixthGraphs()
        }

        ivInfoPositionWiseWickets.setOnClickListener {
            showToolTip(ivInfoPositionWiseWickets, bowlingInsights!!.insightsGraphConfigKt.positionWicketsWise!!.helpText, 0L)
        }

        ivShareBallWiseDotBall.setOnClickListener {
            setRefreshing(false)
            applyBoolFilter(false)
            setRootView(cardBallWiseDotBall)
            setSelectedFilterName(fourthBoundaryModel?.graphConfig?.shareText)
            setSelectedFilterValue(fourthBoundaryModel?.graphConfig?.name)
            refreshEighthGraphs()
            refreshSixthGraphs()
        }

        ivInfoBallWiseDotBall.setOnClickListener {
            showToolTip(ivInfoBallWiseDotBall, fourthBoundaryModel?.graphConfig?.helpText.orEmpty(), 0L)
        }

        // The batting-position dialog preselects wicketsCount, not a dedicated filter index.
        ivFilterPositionWiseWickets.setOnClickListener {
            refreshEleventhGraphs()
            val ld = FilterDialog.newInstance()
            ld.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            val args = Bundle()
            args.putString("dialog_title", getString(R.string.batting_position_wise_wickets))
            args.putString("filterType", positionWiseWicketsFilterKey)
            args.putParcelableArrayList("filter_data", filterModelsC as ArrayList<out Parcelable>)
            args.putInt("selectedFilter", wicketsCount)
            ld.arguments = args
            ld.setCancelable(true)
            ld.setTargetFragment(this, 0)
            val fm = activity!!.supportFragmentManager
            ld.show(fm, "fragment_alert")
        }

        // Unlike the other share handlers, this one sets only the share text and no filter value.
        ivShareStat.setOnClickListener {
            setRefreshing(false)
            applyBoolFilter(false)
            setRootView(cardStats)
            setSelectedFilterName(bowlingInsights!!.insightsGraphConfigKt.stats!!.shareText)
            refreshEighthGraphs()
            refreshSixthGraphs()
        }

        // Type of runs, extras and type of wicket share the same filterModelsX list. Each keeps
        // its own selected index and filterType key, so the callback can tell them apart.
        ivFilterTypeOfRuns.setOnClickListener {
            refreshRunsGraph()
            val ld = FilterDialog.newInstance()
            ld.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            val args = Bundle()
            args.putString("dialog_title", getString(R.string.type_of_runs))
            args.putString("filterType", typeOfRunsFilterKey)
            args.putParcelableArrayList("filter_data", filterModelsX as ArrayList<out Parcelable>)
            // filterIndexT must be non-null before the dialog opens.
            args.putInt("selectedFilter", filterIndexT!!)
            // The same LHB/RHB note is attached to all three dialogs that use filterModelsX.
            args.putString("filterExtraNote", getString(R.string.info_msg_for_lhb_rhb))
            ld.arguments = args
            ld.isCancelable = true
            ld.setTargetFragment(this, 0)

            val fm = activity!!.supportFragmentManager
            ld.show(fm, "fragment_alert")
        }

        ivFilterExtra.setOnClickListener {
            refreshRunsGraph()
            val ld = FilterDialog.newInstance()
            ld.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            val args = Bundle()
            args.putString("dialog_title", getString(R.string.extras))
            args.putString("filterType", extrasFilterKey)

            args.putParcelableArrayList("filter_data", filterModelsX as ArrayList<out Parcelable>)
            // extrasFilterIndex must be non-null before the dialog opens.
            args.putInt("selectedFilter", extrasFilterIndex!!)
            args.putString("filterExtraNote", getString(R.string.info_msg_for_lhb_rhb))
            ld.arguments = args
            ld.isCancelable = true
            ld.setTargetFragment(this, 0)

            val fm = activity!!.supportFragmentManager
            ld.show(fm, "fragment_alert")
        }

        ivFilterTypeOfWickets.setOnClickListener {
            refreshRunsGraph()
            val ld = FilterDialog.newInstance()
            ld.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            val args = Bundle()
            args.putString("dialog_title", getString(R.string.type_of_wicket))
            args.putString("filterType", typeOfWicketFilterKey)
            args.putParcelableArrayList("filter_data", filterModelsX as ArrayList<out Parcelable>)
            // typeOfWicketFilterIndex must be non-null before the dialog opens.
            args.putInt("selectedFilter", typeOfWicketFilterIndex!!)
            args.putString("filterExtraNote", getString(R.string.info_msg_for_lhb_rhb))
            ld.arguments = args
            ld.isCancelable = true
            ld.setTargetFragment(this, 0)

            val fm = activity!!.supportFragmentManager
            ld.show(fm, "fragment_alert")
        }

        ivFilterBowlingPosition.setOnClickListener {
            refreshSeventhGraphs()
            val ld = FilterDialog.newInstance()
            ld.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            val args = Bundle()
            args.putString("dialog_title", getString(R.string.bowling_position))
            // The filter type for this dialog comes from tabName rather than one of the fixed
            // filter keys.
            args.putString("filterType", tabName)
            args.putParcelableArrayList("filter_data", filterModelsY as ArrayList<out Parcelable>)
            args.putInt("selectedFilter", filterIndexS!!)
            ld.arguments = args
            ld.setCancelable(true)
            ld.setTargetFragment(this, 0)

            val fm = activity!!.supportFragmentManager
            ld.show(fm, "fragment_alert")
        }

        // Switching between All and Slot-wise clears filterModelsY and playerOverRunsGroups first,
        // so nothing from the previous mode remains when applyPositionData runs.
        radioGroupBowlingPosition.setOnCheckedChangeListener { radioGroup, _ ->
            filterModelsY?.clear()
            playerOverRunsGroups?.clear()
            if (radioGroup.checkedRadioButtonId == com.norvirex.gpl.R.id.radioBowlingPositionAll) {
                applyPositionData(bowlingInsights?.bowlingPositionGraphData)
                // The old filter list was cleared, so the previous index no longer applies; it is
                // reset to the first entry and the icon colour is updated to match.
                filterIndexS = 0
                setFilterIconColor(ivFilterBowlingPosition, filterIndexS)
            } else if (radioGroup.checkedRadioButtonId == com.norvirex.gpl.R.id.radioBowlingPositionSlotWise) {
                applyPositionData(bowlingInsights?.bowlingPositionGraphDataSlotWise)
                filterIndexS = 0
                setFilterIconColor(ivFilterBowlingPosition, filterIndexS)
            }

        }

        // The wagon wheel share captures the ground image view instead of a card and, like stats,
        // sets no filter value.
        ivShareWagonWheel.setOnClickListener {
            setRefreshing(false)
            applyBoolFilter(false)
            setRootView(ivGround)
            setSelectedFilterName(bowlingInsights!!.insightsGraphConfigKt.wagonWheelGraphData!!.shareText)
            refreshEighthGraphs()
            refreshSixthGraphs()
        }

        ivInfoWagonWheel.setOnClickListener {
            showToolTip(ivInfoWagonWheel, bowlingInsights!!.insightsGraphConfigKt.wagonWheelGraphData!!.helpText, 0L)
        }

        ivFilterWagonWheel.setOnClickListener {
            refreshEleventhGraphs()
            // The wagon wheel uses its own dialog type, which also receives the full wagon wheel
            // data and the selected batsman id.
            val ld = WagonFilterDialog.newInstance()
            ld.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            val args = Bundle()
            args.putString("dialog_title", getString(R.string.title_wagon_wheel))
            args.putString("filterType", wagonWheelFilterKey)
            args.putParcelableArrayList("filter_data", filterModelsC as ArrayList<out Parcelable>)
            // bowlingInsights.wagonWheelData must be non-null and an ArrayList, or the !! or the
            // cast throws.
            args.putParcelableArrayList("filter_data_list", bowlingInsights!!.wagonWheelData!! as ArrayList<out Parcelable>)
            args.putInt("selectedFilter", filterIndex3)
            // getBatsmanId turns the stored batsman selection into the id the dialog preselects.
            args.putInt("selectedFilterBatId", getBatsmanId(selectedFilterBat))
            // This is the bowling screen, so the dialog is told the player is not the batsman.
            args.putBoolean("isBatsman", false)
            ld.arguments = args
            ld.setCancelable(true)
            ld.setTargetFragment(this, 0)
            val fm = activity!!.supportFragmentManager
            ld.show(fm, "fragment_alert")
        }

        ivVideoWagonWheel.setOnClickListener {
            if (!CommonUtils.isEmptyString(bowlingInsights!!.insightsGraphConfigKt.wagonWheelGraphData!!.helpVideo)) {
                val intent = Intent(activity, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", bowlingInsights!!.insightsGraphConfigKt.wagonWheelGraphData!!.helpVideo)
                intent.putExtra("video_seek_seconds", 0)
                startActivity(intent)
            }
        }

        ivShareBallWiseBoundaryPercentage.setOnClickListener {
            setRefreshing(false)
            applyBoolFilter(false)
            setRootView(cardBallWiseBoundaryPercentage)
            setSelectedFilterName(firstBoundaryModel?.graphConfig?.shareText)
            setSelectedFilterValue(firstBoundaryModel?.graphConfig?.name)
            refreshEighthGraphs()
            refreshSixthGraphs()
        }

        ivInfoBallWiseBoundaryPercentage.setOnClickListener {
            // The boundary-model tooltips fall back to an empty string when the model or its
            // config is missing.
            showToolTip(ivInfoBallWiseBoundaryPercentage, firstBoundaryModel?.graphConfig?.helpText.orEmpty(), 0L)
        }

        ivSharePerformanceAgainstBatsmen.setOnClickListener {
            setRefreshing(false)
            applyBoolFilter(false)
            setRootView(cardPerformanceAgainstBatsmen)
            setSelectedFilterName(secondBoundaryModel?.graphConfig?.shareText)
            setSelectedFilterValue(secondBoundaryModel?.graphConfig?.name)
            refreshEighthGraphs()
            refreshSixthGraphs()
        }

        ivInfoPerformanceAgainstBatsmen.setOnClickListener {
            showToolTip(ivInfoPerformanceAgainstBatsmen, secondBoundaryModel?.graphConfig?.helpText.orEmpty(), 0L)
        }

        ivShareBallWiseOutPercentage.setOnClickListener {
            setRefreshing(false)
            applyBoolFilter(false)
            setRootView(cardBallWiseOutPercentage)
            setSelectedFilterName(thirdBoundaryModel?.graphConfig?.shareText)
            setSelectedFilterValue(thirdBoundaryModel?.graphConfig?.name)
            refreshEighthGraphs()
            refreshSixthGraphs()
        }

        ivInfoBallWiseOutPercentage.setOnClickListener {
            showToolTip(ivInfoBallWiseOutPercentage, thirdBoundaryModel?.graphConfig?.helpText.orEmpty(), 0L)
        }

        ivShareStatsYearByYear.setOnClickListener {
            setRefreshing(false)
            applyBoolFilter(false)
            setRootView(cardStatsYearByYear)
            setSelectedFilterName(yearByYearStatsModel?.graphConfig?.shareText)
            setSelectedFilterValue(yearByYearStatsModel?.graphConfig?.name)
            refreshEighthGraphs()
            refreshSixthGraphs()
        }

        ivInfoStatsYearByYear.setOnClickListener {
            showToolTip(ivInfoStatsYearByYear, yearByYearStatsModel?.graphConfig?.helpText.orEmpty(), 0L)
        }
    }
}
