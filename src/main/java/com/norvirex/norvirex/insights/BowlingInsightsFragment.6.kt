package com.norvirex.norvirex.insights

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.common.android.tooltip.Tooltip
import com.common.android.util.Utils
import com.common.app.InsightsFilter
import com.common.app.InsightsShareListener
import com.common.app.api.ApiCallback
import com.common.app.api.ApiClient
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.BallWiseBoundaryModel
import com.norvirex.norvirex.model.WagonWheelLegendsModel
import com.norvirex.norvirex.model.YearByYearStatsModel
import com.github.mikephil.charting.charts.BarChart
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

class BowlingInsightsFragment : Fragment(), InsightsFilter, InsightsShareListener, Tooltip.OnDismissListener {

    private lateinit var shareView: View
    private var squaredImageView: SquaredImageView? = null
    private var insightsAdapter: InsightsAdapter? = null
    private lateinit var ballWiseBoundary: BallWiseBoundaryModel
    private var yearByYearStats: YearByYearStatsModel? = null
    var gson: Gson? = null

    private var bowlingStyle: String? = null
    private var filterMatchType: String? = null
    private var filterOvers: String? = null
    private var filterFour: String? = null
    private var ballTypeFilter: String? = null
    private var ballTypeName: String? = null
    private var playerId: Int? = null

    /**
     * playerId must be set before this call; the !! throws NullPointerException while it is still
     * null.
     */
    fun loadYearByYearStats() {
        ApiClient.enqueue(
            "getPlayerStatsYearByYearBowling",
            NorviRex.apiService.getPlayerStatsYearByYearBowling(
                Utils.getDeviceId(
                    activity
                ), NorviRex.getApp().apiToken, playerId!!,
                bowlingStyle, filterMatchType, filterOvers, filterFour, ballTypeFilter, ballTypeName
            ), object : ApiCallback {
                override fun onApiResponse(err: ErrorResponse?, baseResponse: BaseResponse?) {
                    // The response can arrive after the fragment is detached, and requireView()
                    // would then throw, so the callback stops here.
                    if (!isAdded) {
                        return
                    }
                    if (err != null) {
                        Logger.d("err $err")

                        requireView().findViewById<CardView>(R.id.cardStatsYearByYear).visibility =
                            View.GONE
                    } else {
                        gson = Gson()
                        val response = baseResponse?.data as JsonObject
                        Logger.d("getPlayerStatsYearByYearBowling " + response.toString())
                        yearByYearStats = gson?.fromJson(
                            response.toString(),
                            YearByYearStatsModel::class.java
                        )
                        requireView().findViewById<TextView>(R.id.tvStatsYearByYear).text =
                            yearByYearStats?.graphConfig?.name
                        // A null or empty graphData hides the whole card, so no empty list or
                        // header is shown.
                        if (yearByYearStats?.graphData.isNullOrEmpty()) {
                            requireView().findViewById<CardView>(R.id.cardStatsYearByYear).visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<CardView>(R.id.cardStatsYearByYear).visibility =
                                View.VISIBLE
                            requireView().findViewById<RecyclerView>(R.id.rvStatsYearByYear).visibility =
                                View.VISIBLE
                            // Nested scrolling is off so this list scrolls with its parent instead
                            // of on its own.
                            requireView().findViewById<RecyclerView>(R.id.rvStatsYearByYear).isNestedScrollingEnabled = false
                            // This is the batting adapter, driven by the bowling row layout and
                            // the bowling type flag.
                            val batingYearByYearStatsAdapter = BattingYearByYearStatsAdapterKt(
                                R.layout.raw_bowling_year_by_year_stats, yearByYearStats?.graphData,
                                BattingYearByYearStatsAdapterKt.getBowlingType()
                            )
                            requireView().findViewById<RecyclerView>(R.id.rvStatsYearByYear).adapter = batingYearByYearStatsAdapter
                            // A failure loading the remote animation is swallowed so the
                            // year-by-year list still shows without it.
                            try {
                                Utils.setLottieAnimation(
                                    activity,
                                    requireView().findViewById(R.id.animationViewStatsYearByYear),
                                    "https://media.example/android_resources/swipe_hand_right_to_left.json"
                                )
                            } catch (e: Exception) {
                            }
                            requireView().findViewById<LottieAnimationView>(R.id.animationViewStatsYearByYear)
                                .s()
                        }
                    }
                }
            })
    }

    /**
     * Code 7 means outs, the same code the "Out" wagon-wheel legend uses. Any code without a
     * label, such as 3 or 5, gives an empty string.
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
     * Builds one image, top to bottom: logo, a 120px player-name header, the captured view, then
     * an 80px footer. A 1000px view and a 100px logo give a total height of 1000 + 120 + 100 + 80
     * = 1300.
     */
    fun createShareBitmap(): Bitmap? {
        return try {
            // Bitmap.createBitmap throws when shareView has zero width or height, for example
            // before layout; the catch below then returns null.
            val bitmap = Bitmap.createBitmap(
                shareView.width,
                shareView.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            val icLogo = BitmapFactory.decodeResource(resources, R.drawable.norvirex_logo_white)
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

            val paintPlayerName = createTextPaint(
                R.color.white,
                requireView().findViewById<TextView>(R.id.tvCurrentForm).textSize,
                getString(R.string.font_sourcesans_pro_semibold)
            )
            // The host activity must be PlayerInsighsActivity; any other host throws
            // ClassCastException, which the catch turns into a null result.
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
            comboImage.drawBitmap(
                icLogo,
                (bitmap.width / 2 - icLogo.width / 2).toFloat(),
                10f,
                null
            )
            comboImage.drawBitmap(
                bitmapPlayerHeader,
                0f,
                (icLogo.height + 25).toFloat(),
                null
            )
            comboImage.drawBitmap(
                bitmap,
                0f,
                (bitmapPlayerHeader.height + icLogo.height + 10).toFloat(),
                null
            )
            comboImage.drawBitmap(
                bitmapFooter,
                0f,
                (bitmapPlayerHeader.height + icLogo.height + bitmap.height + 25).toFloat(),
                null
            )
            combined
        } catch (e: Exception) {
            e.printStackTrace()
            updateShareViews(true)
            null
        }
    }

    fun getChartColors(): IntArray {
        // The chart reads these colours by index, so the order of the six entries matters.
        val colors = IntArray(6)
        colors[0] = ContextCompat.getColor(activity!!, R.color.white)
        colors[1] = ContextCompat.getColor(activity!!, R.color.color_13)
        colors[2] = ContextCompat.getColor(activity!!, R.color.color_3)
        colors[3] =  ContextCompat.getColor(activity!!, R.color.insights_3)
        colors[4] = ContextCompat.getColor(activity!!, R.color.color_6)
        colors[5] =  ContextCompat.getColor(activity!!, R.color.color_11)
        return colors
    }

    fun buildWagonWheelLegends(): List<WagonWheelLegendsModel> {
        val wWLegends = mutableListOf<WagonWheelLegendsModel>()
        // The code strings here are the same run codes getRunsLabel maps, with 7 for outs. The
        // list order is the order the legend entries are shown.
        wWLegends.add(WagonWheelLegendsModel("Out", "7", "#f37338", "#FFFFFF"))
        wWLegends.add(WagonWheelLegendsModel("Dots", "0", "#FFFFFF", "#2A373F"))
        wWLegends.add(WagonWheelLegendsModel("1's", "1", "#00719C", "#FFFFFF"))
        wWLegends.add(WagonWheelLegendsModel("2's", "2", "#E5B344", "#FFFFFF"))
        wWLegends.add(WagonWheelLegendsModel("4's", "4", "#AD56A4", "#FFFFFF"))
        wWLegends.add(WagonWheelLegendsModel("6's", "6", "#E04B35", "#FFFFFF"))
        return wWLegends
    }

    /**
     * Puts the help icon back once the tooltip closes.
     */
    override fun onDismiss(info: Tooltip.TooltipView) {
        squaredImageView?.setImageResource(R.drawable.ic_help_green_18)
    }

    fun setupBarChart(chart: BarChart?) {
        // The chart must not be null; the !! throws straight away rather than skipping setup.
        chart!!.setDrawGridBackground(false)
        chart.description.isEnabled = false
        chart.setDrawBorders(false)
        // All zoom gestures are off, but taps still highlight whole bars and show markers.
        chart.setPinchZoom(false)
        chart.setScaleEnabled(false)
        chart.setDoubleTapToZoomEnabled(false)
        chart.setHighlightFullBarEnabled(true)
        chart.setDrawMarkers(true)
        chart.isHighlightPerTapEnabled = true
        chart.setTouchEnabled(true) // Enable touch gestures


        // X-axis setup
        val xAxis = chart.xAxis
        styleXAxis(xAxis)

        // Y-axis setup
        val yAxisLeft = chart.axisLeft
        styleYAxis(yAxisLeft)

        // Only the left axis is drawn, so values are labelled once.
        chart.axisRight.isEnabled = false

        // Legend setup
        val legend = chart.legend
        legend.isEnabled = false

        // General chart settings
        chart.extraBottomOffset = 5f
        chart.tag = 1
        // INVISIBLE rather than GONE keeps the chart's layout space while it is hidden.
        chart.visibility = View.INVISIBLE
        applyChartTextStyle(chart)
    }
}
