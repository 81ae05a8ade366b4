package com.norvirex.norvirex.insights

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.tooltip.ToolTipManager
import com.norvirex.android.util.NorviRexUtils
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.InsightsActionListener
import com.norvirex.norvirex.InsightsFilterListener
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.api.ApiCallback
import com.norvirex.norvirex.api.ApiClient
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.BallWiseBoundaryModel
import com.norvirex.norvirex.model.BowlingInsights
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.LastMatch
import com.norvirex.norvirex.model.WicketMatchInfoGraph
import com.norvirex.norvirex.model.YearByYearStatsModel
import com.debug.log.DebugLog
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.google.gson.Gson
import com.google.gson.JsonObject

class BowlingInsightsFragment : Fragment(), InsightsFilterListener, InsightsActionListener, ToolTipManager.Callback {
    private var playerId: Int? = null
    var gson: Gson? = null
    var lastMatches: List<LastMatch>? = null
    private var yearByYearStats: YearByYearStatsModel? = null

    private var bowlingInsights: BowlingInsights? = null
    private var bowlingStyle: String? = null
    private var typeface: Typeface? = null
    private var filterLabel: String? = null
    private var filterMatchType: String? = ""
    private var filterOvers: String? = ""
    private var filterFour: String? = ""
    private var ballWiseBoundary: BallWiseBoundaryModel? = null
    private var ballTypeFilter: String? = ""
    private var ballTypeName: String? = ""
    private var squaredImageView: SquaredImageView? = null
    private var filterModels: ArrayList<FilterModel>? = null
    private var wicketMatchGraphs: ArrayList<List<WicketMatchInfoGraph>>? = null
    private var deepLinkText: String? = null
    private lateinit var insightsAdapter: InsightsAdapter

    fun styleXAxis(xAxis: XAxis) {
        // A granularity of 1 keeps axis labels on whole-number steps.
        xAxis.granularity = 1f
        xAxis.typeface = typeface
        xAxis.textSize = 12f
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setTextColor(context!!.resources.getColor(R.color.gray_sub_title))
        xAxis.setAxisLineColor(context!!.resources.getColor(R.color.dark_gray))
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)
    }

    fun styleYAxis(yAxis: YAxis) {
        yAxis.typeface = typeface
        // Up to 8 labels are shown. false lets the chart pick fewer instead of forcing exactly 8.
        yAxis.setLabelCount(8, false)
        yAxis.textSize = 12f
        yAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        // spaceTop leaves 15 percent headroom above the highest value.
        yAxis.spaceTop = 15f
        yAxis.granularity = 1f
        yAxis.gridColor = context!!.resources.getColor(R.color.dark_gray)
        yAxis.setDrawGridLines(true)
        yAxis.textColor = context!!.resources.getColor(R.color.gray_sub_title)
        // The axis always starts at zero, so bars are measured from a common baseline.
        yAxis.axisMinimum = 0f
        yAxis.setAxisLineColor(context!!.resources.getColor(R.color.dark_gray))
        yAxis.setDrawAxisLine(true)
    }

    // Builds the innings filters, each paired with the wicket graph data of that innings
    fun populateInningsFilters() {
        // Both lists are created together and then rebuilt from scratch on every call, so the
        // filter at index i always pairs with the wicket graph at index i.
        if (filterModels == null) {
            filterModels = ArrayList()
            wicketMatchGraphs = ArrayList()
        }
        if (filterModels != null && wicketMatchGraphs != null) {
            filterModels!!.clear()
            wicketMatchGraphs!!.clear()
            // "All Innings" always sits first and starts selected. Its wicket graph data must be
            // non-null, or the `!!` throws.
            filterModels!!.add(FilterModel("All Innings", true))
            wicketMatchGraphs!!.add(bowlingInsights!!.wicketMatchInfoGraphData.all!!)

            val firstInnings = bowlingInsights!!.bowlingPositionGraphData.one
            // An innings filter is added only when that innings has non-empty bowling position
            // data. The matching wicket graph data is then required to be non-null.
            if (firstInnings?.isNotEmpty() == true) {
                filterModels!!.add(FilterModel("1st Innings", false))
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
     * shareInProgress is set to true on both the success path and the exception path.
     */
    fun shareInsights() {
        try {
            val fragment = ShareBottomSheetFragment.newInstance(createShareBitmap())
            val bundle = Bundle()
            bundle.putString("extra_share_type", "image/*")
            bundle.putString("dialog_title", "Share via")
            bundle.putString("extra_share_text", deepLinkText)
            bundle.putBoolean("extra_is_share", true)
            bundle.putString("extra_share_content_type", "Player Bowling Insights")
            bundle.putString("extra_share_content_name", filterLabel)
            fragment.arguments = bundle
            fragment.show(activity!!.supportFragmentManager, fragment.tag)
            shareInProgress = true
        } catch (e: Exception) {
            e.printStackTrace()
            shareInProgress = true
        }
    }

    fun shareWithPermissionCheck() {
        // Below API 23 storage permission is granted at install time, so sharing proceeds without
        // a runtime check.
        if (Build.VERSION.SDK_INT < 23)
            shareInsights()
        else {
            if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                shareInsights()
            else {
                val permissionClickListener = object : View.OnClickListener {
                    override fun onClick(view: View) {
                        when (view.id) {
                            // Request code 102 identifies this permission request when its result
                            // is delivered.
                            com.norvirex.gpl.R.id.btnAction -> requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 102)
                            com.norvirex.gpl.R.id.btnCancel -> {
                                applyBoolFilter(true)
                            }
                        }
                    }
                }
                NorviRexUtils.showImageDialog(activity, R.drawable.files_graphic, getString(R.string.permission_title), getString(R.string.file_permission_msg), getString(R.string.im_ok), getString(R.string.not_now), permissionClickListener, false)
            }
        }
    }

    fun showToolTip(view: View, msg: String, timeOut: Long) {
        // Only image anchors are remembered. Any other anchor leaves the previously stored view in
        // place.
        if (view is SquaredImageView)
            squaredImageView = view
        // Tooltip id 101 closes on a touch outside it or once timeOut elapses.
        ToolTipManager.make(activity!!, ToolTipManager.Builder(101)
                .withStyleId(R.style.ToolTipLayout)
                .anchor(view, ToolTipManager.Gravity.BOTTOM)
                .closePolicy(ToolTipManager.ClosePolicy.TOUCH_OUTSIDE, timeOut)
                .withArrow(true)
                .text(msg)
                .withOverlay(false)
                .withCallback(this)
                .fitToScreen(true)
                .typeface(typeface).build()).show()
    }

    /**
     * fontName is an asset path, and createFromAsset throws if the font is missing. color is a
     * color resource id, not an ARGB value. The font is loaded again on every call.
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

    fun fetchBallWiseBoundaryPercentage() {
        // playerId must be set before this call, or the `!!` throws before any request is made.
        // Unset filters are sent as empty strings, not null.
        val call = NorviRex.apiService.getBallWiseBoundaryPercentage(NorviRexUtils.getDeviceId(activity),
                NorviRex.getApp().accessToken, playerId!!, bowlingStyle, filterMatchType, filterOvers, filterFour, ballTypeFilter, ballTypeName)

        ApiClient.enqueue("getBallWiseBoundaryPercentage", call, object : ApiCallback {
            override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
                // The response can arrive after the fragment is detached. requireView would then
                // throw, so late responses are dropped.
                if (!isAdded) {
                    return
                }
                if (errorResponse != null) {
                    DebugLog.log("err $errorResponse")
                    // Any error hides the whole card instead of showing stale or partial data.
                    requireView().findViewById<CardView>(R.id.cardPerformanceAgainstBatsmen).visibility = View.GONE
                    return
                }

                gson = Gson()
                // This cast throws if data is null or is not a JSON object.
                val data = baseResponse?.data as JsonObject

                DebugLog.log("getPerformanceAgainstBatsmen $data")
                ballWiseBoundary = gson?.fromJson(data.toString(), BallWiseBoundaryModel::class.java)
                // The title is set even when the card is about to be hidden for lack of data.
                requireView().findViewById<TextView>(R.id.tvPerformanceAgainstBatsmen).text = ballWiseBoundary?.graphConfig?.name
                // Both a missing list and an empty list hide the card.
                if (ballWiseBoundary?.graphData.isNullOrEmpty()) {
                    requireView().findViewById<CardView>(R.id.cardPerformanceAgainstBatsmen).visibility = View.GONE
                } else {

                    requireView().findViewById<CardView>(R.id.cardPerformanceAgainstBatsmen).visibility = View.VISIBLE

                    requireView().findViewById<RecyclerView>(R.id.rvPerformanceAgainstBatsmen).visibility = View.VISIBLE
                    // Nested scrolling is off so the list scrolls with its parent instead of on
                    // its own.
                    requireView().findViewById<RecyclerView>(R.id.rvPerformanceAgainstBatsmen).isNestedScrollingEnabled = false

                    val ballWiseBoundaryAdapter = BallWiseBoundaryPercentageAdapterKt(R.layout.raw_performance_against_batsman, ballWiseBoundary?.graphData,
                            BallWiseBoundaryPercentageAdapterKt.bowlingType)

                    requireView().findViewById<RecyclerView>(R.id.rvPerformanceAgainstBatsmen).adapter = ballWiseBoundaryAdapter
                }
            }
        })
    }


}
