package com.norvirex.norvirex.insights

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import b7.BatsmanAnalysisFragment
import b7.BowlerAnalysisFragment
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.MatchDataListener
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.adapter.StatmentAdaperKt
import com.norvirex.norvirex.model.MatchGraphData
import com.norvirex.norvirex.model.OverWiseRunComparision
import com.norvirex.norvirex.model.UpcomingMatchDetail
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.gson.Gson
import k6.ApiRequest
import app.helpers.AppUtils
import app.api.ApiCallbackJavaNetworkOnline
import app.api.ApiClient
import app.api.ApiError
import app.api.ApiResponse
import org.json.JSONObject
import r6.ChartMarkerView
import app.binding.LiveMatchInsightsBinding

// This part of the class holds the run-comparison chart drawing, the statement list setup and the
// export of the insights views into one share image. Members used here but declared elsewhere:
// fun dpToPx(f1: Float): Float
// fun bindTeamViews(view: TextView, view1: TextView, view2: SquaredImageView, view3: SquaredImageView, config: GraphConfig)
// fun createLineDataSet(list: ArrayList<Entry>, s: String?, i1: Int): LineDataSet
// fun setProgressVisible(z: Boolean)
class LiveMatchInsightsActivityKt : BaseActivity(), View.OnClickListener, MatchDataListener, ApiRequest.ClickActionListener {
    lateinit var binding: LiveMatchInsightsBinding
    var typeface: Typeface? = null
    var helpIcon: SquaredImageView? = null
    var matchDetail: UpcomingMatchDetail? = null
    var matchId: Int = 0
    lateinit var overWiseRunComparison: OverWiseRunComparision
    var batsmanAnalysisFragment: BatsmanAnalysisFragment? = null
    var bowlerFragment: BowlerAnalysisFragment? = null

    /**
     * PAINT_INFO is the paint the chart uses for its no-data message, so this restyles that
     * message.
     */
    fun styleChart(chart: Chart<*>) {
        chart.getPaint(Chart.PAINT_INFO).apply {
            textSize = dpToPx(16f)
            color = resources.getColor(R.color.color_72797f)
            typeface = this@LiveMatchInsightsActivityKt.typeface
        }
    }

    fun loadOverWiseRunComparison() {
        val pd = AppUtils.showProgressDialog(this, true)
        ApiClient.enqueue(
            "get_over_wise_run_comparision",
            NorviRex.apiClient.getOverWiseRunComparison(AppUtils.getDeviceId(this), NorviRex.getInstance().accessToken2, matchId),
            object : ApiCallbackJavaNetworkOnline<ApiResponse?>(pd, this) {
                override fun onSuccess(responseObj: ApiResponse?) {
                    // The dialog is dismissed before anything else, so it closes on every outcome.
                    if (pd?.isShowing == true) {
                        pd.dismiss()
                    }
                    // A null or non-200 response turns on the progress state and skips binding. A
                    // parse failure is only logged, and bindInsights runs only after a successful
                    // parse.
                    if (responseObj == null || responseObj.code != 200) {
                        setProgressVisible(true)
                        return
                    }
                    try {
                        val json = JSONObject(responseObj.rawResponse)
                        val data = json.optJSONObject("data")
                        overWiseRunComparison = Gson().fromJson(data.toString(), OverWiseRunComparision::class.java)
                        bindInsights()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(error: ApiError?) {
                    if (pd?.isShowing == true) {
                        pd.dismiss()
                    }
                    setProgressVisible(true)
                }
            }
        )
    }

    fun renderRunComparisonChart(isFirstTeamVisible: Boolean, isSecondTeamVisible: Boolean) {
        val firstInningsData = mutableListOf<MatchGraphData>()
        val secondInningsData = mutableListOf<MatchGraphData>()

        // Rows are split by the current inning. At inning 2, team A's inning-1 rows go to the
        // first series and every inning-2 row goes to the second. At inning 4, each team's
        // inning-3 and inning-4 rows form its own series. For any other inning, or a null one,
        // both lists stay empty and the chart ends up cleared.
        for (i in 0 until overWiseRunComparison.graphData.size) {
            if (matchDetail?.currentInning != null && matchDetail?.currentInning == 2) {
                if (overWiseRunComparison.matchInfo!!.teamAId == overWiseRunComparison.graphData[i].teamId && overWiseRunComparison.graphData[i].inning == 1) {
                    firstInningsData.add(overWiseRunComparison.graphData[i])
                } else if (overWiseRunComparison.graphData[i].inning == 2) {
                    secondInningsData.add(overWiseRunComparison.graphData[i])
                }
            } else {
                if (matchDetail?.currentInning != null && matchDetail?.currentInning == 4) {
                    when {
                        (overWiseRunComparison.matchInfo!!.teamAId == overWiseRunComparison.graphData[i].teamId && overWiseRunComparison.graphData[i].inning == 3) ||
                                (overWiseRunComparison.matchInfo!!.teamAId == overWiseRunComparison.graphData[i].teamId && overWiseRunComparison.graphData[i].inning == 4) -> {
                            firstInningsData.add(overWiseRunComparison.graphData[i])
                        }

                        (overWiseRunComparison.matchInfo!!.teamBId == overWiseRunComparison.graphData[i].teamId && overWiseRunComparison.graphData[i].inning == 3) -> {
                            secondInningsData.add(overWiseRunComparison.graphData[i])
                        }

                        overWiseRunComparison.matchInfo!!.teamBId == overWiseRunComparison.graphData[i].teamId && overWiseRunComparison.graphData[i].inning == 4 -> {
                            secondInningsData.add(overWiseRunComparison.graphData[i])
                        }
                    }
                }
            }
        }

        binding.chartRunComparison.clear()
        val marker = ChartMarkerView(this)
        marker.setChartView(binding.chartRunComparison)
        binding.chartRunComparison.marker = marker

        val lineDataSets = ArrayList<ILineDataSet>()

        val firstEntries = ArrayList<Entry>()
        val secondEntries = ArrayList<Entry>()

        if (isFirstTeamVisible) {
            binding.tvTeamA.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            // A marker label pairs this point with the other team's point at the same list index,
            // not the same over. With 3 first-series rows and 2 second-series rows, the third
            // point's label shows team A only.
            firstInningsData.indices.forEachIndexed { index, _ ->
                var label = overWiseRunComparison.matchInfo!!.teamAName + " : " + firstInningsData[index].totalScore + "(" + firstInningsData[index].over + ")"
                if (secondInningsData.size > index) label += "\n" + overWiseRunComparison.matchInfo!!.teamBName + " : " + secondInningsData[index].totalScore + "(" + secondInningsData[index].over + ")"
                firstEntries.add(Entry(firstInningsData[index].over.toFloat(), firstInningsData[index].totalScore.toFloat(), resources.getDrawable(R.drawable.chart_dots), label))
            }

            if (firstEntries.size > 0) {
                // The fallback colour applies only when the config's colour list is null. Index 0
                // colours team A and index 1 colours team B.
                val dataSet = createLineDataSet(firstEntries, overWiseRunComparison.matchInfo!!.teamAName, Color.parseColor(overWiseRunComparison.graphConfig!!.color?.get(0) ?: "#AD2112"))
                lineDataSets.add(dataSet)
            }
        } else {
            binding.tvTeamA.paintFlags = 0
        }

        if (isSecondTeamVisible) {
            binding.tvTeamB.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            // When the first list has no row at this index, the label begins directly with team B
            // and has no leading newline.
            secondInningsData.indices.forEachIndexed { index, _ ->
                val first = if (firstInningsData.size > index) overWiseRunComparison.matchInfo!!.teamAName + " : " + firstInningsData[index].totalScore + "(" + firstInningsData[index].over + ")" else ""
                var label = first + if (AppUtils.isEmptyString(first)) "" else "\n"
                label += overWiseRunComparison.matchInfo!!.teamBName + " : " + secondInningsData[index].totalScore + "(" + secondInningsData[index].over + ")"
                secondEntries.add(Entry(secondInningsData[index].over.toFloat(), secondInningsData[index].totalScore.toFloat(), resources.getDrawable(R.drawable.chart_dots), label))
            }

            if (secondEntries.size > 0) {
                val dataSet = createLineDataSet(secondEntries, overWiseRunComparison.matchInfo!!.teamBName, Color.parseColor(overWiseRunComparison.graphConfig!!.color?.get(1) ?: "#AD2112"))
                lineDataSets.add(dataSet)
            }
        } else {
            binding.tvTeamB.paintFlags = 0
        }

        // With no visible series the chart is cleared, so it shows the info text styled in
        // styleChart.
        if (lineDataSets.size > 0) {
            val lineData = LineData(lineDataSets)
            binding.chartRunComparison.data = lineData
            binding.chartRunComparison.invalidate()
            val data = binding.chartRunComparison.data
            data.isHighlightEnabled = true
            // X is animated over 500 ms and Y is not animated.
            binding.chartRunComparison.animateXY(500, 0)
        } else {
            binding.chartRunComparison.clear()
        }
    }

    /**
     * The returned paint is centred, so the x passed to drawText is the horizontal centre of the
     * text. The typeface is loaded from assets on every call.
     */
    fun createTextPaint(colorRes: Int, textSize: Float, typefaceName: String): Paint {
        val tf = Typeface.createFromAsset(this.assets, typefaceName)
        val paint = Paint()
        paint.color = ContextCompat.getColor(this, colorRes)
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = tf
        paint.textSize = textSize
        return paint
    }

    /**
     * The image is stacked top to bottom: logo, header, chart, wagon wheel, optional most-batsman
     * section, optional bowler-tactics section, footer. Every section takes the chart's width as
     * the image width. Any failure returns null and turns on the progress state.
     */
    fun buildShareBitmap(): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // The batsman fragment wins whenever it is non-null. If both fragments are null, the
            // non-null assertion below throws, and the catch returns null.
            val chartView = if (batsmanAnalysisFragment != null)
                batsmanAnalysisFragment!!.getChartView()
            else
                bowlerFragment?.getChartView()

            val wagonWheelView = if (batsmanAnalysisFragment != null)
                batsmanAnalysisFragment!!.getWagonWheelView()
            else
                bowlerFragment?.getWagonWheelView()

            val mostBatsmanView = if (batsmanAnalysisFragment != null)
                batsmanAnalysisFragment!!.getMostBatsmanView()
            else
                bowlerFragment?.getMostBatsmanView()

            val bowlerTacticsView = if (batsmanAnalysisFragment != null)
                batsmanAnalysisFragment!!.getBowlerTacticsView()
            else
                bowlerFragment?.getBowlerTacticsView()

            // Bitmap.createBitmap throws for a zero width or height. An unlaid-out chart or wagon
            // wheel view therefore ends in the catch.
            val chartBitmap = Bitmap.createBitmap(
                chartView!!.width,
                chartView.height,
                Bitmap.Config.ARGB_8888
            )
            val chartCanvas = Canvas(chartBitmap)
            val logoBitmap = BitmapFactory.decodeResource(resources, R.drawable.norvirex_logo_white)
            chartView.draw(chartCanvas)

            val wagonWheelBitmap = Bitmap.createBitmap(
                wagonWheelView!!.width,
                wagonWheelView.height,
                Bitmap.Config.ARGB_8888
            )
            val wagonCanvas = Canvas(wagonWheelBitmap)
            wagonWheelView.draw(wagonCanvas)

            var mostBatsmanBitmap: Bitmap? = null
            // Sections with zero height are left out, both here and in the total height below,
            // because an empty bitmap cannot be created.
            if (mostBatsmanView!!.height > 0) {
                mostBatsmanBitmap = Bitmap.createBitmap(
                    mostBatsmanView.width,
                    mostBatsmanView.height,
                    Bitmap.Config.ARGB_8888
                )
                val bowlerCanvas = Canvas(mostBatsmanBitmap)
                mostBatsmanView.draw(bowlerCanvas)
            }
            var bowlerTacticsBitmap: Bitmap? = null
            if (bowlerTacticsView!!.height > 0) {
                bowlerTacticsBitmap = Bitmap.createBitmap(
                    bowlerTacticsView.width,
                    bowlerTacticsView.height,
                    Bitmap.Config.ARGB_8888
                )
                val bowlerCanvas = Canvas(bowlerTacticsBitmap)
                bowlerTacticsView.draw(bowlerCanvas)
            }
            // The 80 px footer puts the text baseline at y 30.
            val footerBitmap = Bitmap.createBitmap(chartCanvas.width, 80, Bitmap.Config.ARGB_8888)
            val footerCanvas = Canvas(footerBitmap)
            val paint = createTextPaint(R.color.white, 40f, getString(R.string.font_sourcesans_pro_regular))
            footerCanvas.drawText(
                getString(R.string.website_link),
                (footerCanvas.width / 2).toFloat(),
                30f,
                paint
            )

            // The header text is drawn at the title view's pixel size with its baseline at y 70 in
            // a 120 px band. The footer and chart widths are equal, so centring on the footer
            // width centres this text too.
            val headerBitmap = Bitmap.createBitmap(chartCanvas.width, 120, Bitmap.Config.ARGB_8888)
            val headerCanvas = Canvas(headerBitmap)
            headerCanvas.drawColor(ContextCompat.getColor(this, R.color.dark_gray))
            val textPaint = createTextPaint(
                R.color.white,
                binding.tvTitle.textSize,
                getString(R.string.font_sourcesans_pro_semibold)
            )
            headerCanvas.drawText(
                getString(R.string.menu_match_insight),
                (footerCanvas.width / 2).toFloat(),
                70f,
                textPaint
            )

            // The height is the sum of all section heights. For example, logo 100, header 120,
            // chart 600, wagon wheel 500, no optional sections and footer 80 give 1400.
            bitmap = Bitmap.createBitmap(
                chartBitmap.width,
                headerBitmap.height + chartBitmap.height + wagonWheelBitmap.height + (mostBatsmanBitmap?.height
                    ?: 0) + (bowlerTacticsBitmap?.height
                    ?: 0) + logoBitmap.height + footerBitmap.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            canvas.drawColor(ContextCompat.getColor(this, R.color.dark_bold_text))
            // The logo is centred horizontally, 10 px from the top.
            canvas.drawBitmap(
                logoBitmap,
                (chartBitmap.width / 2 - logoBitmap.width / 2).toFloat(),
                10f,
                null
            )
            canvas.drawBitmap(headerBitmap, 0f, (logoBitmap.height + 25).toFloat(), null)
            // Example: with a 100 px logo and a 120 px header, the chart starts at y 230.
            canvas.drawBitmap(
                chartBitmap,
                0f,
                (headerBitmap.height + logoBitmap.height + 10).toFloat(),
                null
            )
            // The wagon wheel may be narrower than the chart, so it is centred horizontally.
            canvas.drawBitmap(
                wagonWheelBitmap,
                (chartBitmap.width / 2 - wagonWheelBitmap.width / 2).toFloat(),
                (headerBitmap.height + logoBitmap.height + chartBitmap.height + 10).toFloat(),
                null
            )

            if (mostBatsmanBitmap != null) {
                canvas.drawBitmap(
                    mostBatsmanBitmap,
                    0f,
                    (headerBitmap.height + logoBitmap.height + chartBitmap.height + wagonWheelBitmap.height + 10).toFloat(),
                    null
                )
            }
            if (bowlerTacticsBitmap != null) {
                canvas.drawBitmap(
                    bowlerTacticsBitmap,
                    0f,
                    (headerBitmap.height + logoBitmap.height + chartBitmap.height + wagonWheelBitmap.height + (mostBatsmanBitmap?.height
                        ?: 0)).toFloat(),
                    null
                )
            }

            canvas.drawBitmap(
                footerBitmap,
                0f,
                (headerBitmap.height + logoBitmap.height + chartBitmap.height + wagonWheelBitmap.height + (mostBatsmanBitmap?.height
                    ?: 0) + (bowlerTacticsBitmap?.height ?: 0) + 25).toFloat(),
                null
            )
        } catch (e: Exception) {
            e.printStackTrace()
            setProgressVisible(true)
            bitmap = null
        }

        return bitmap
    }

    /**
     * Both teams start visible. Axis labels and the legend are shown only once data has loaded.
     */
    fun bindInsights() {
        with(binding) {
            renderRunComparisonChart(true, true)
            tvXAxis.visibility = View.VISIBLE
            tvYAxis.visibility = View.VISIBLE
            legendLayout.visibility = View.VISIBLE
            tvChartTitle.text = overWiseRunComparison.graphConfig!!.name
            tvXAxis.text = overWiseRunComparison.graphConfig!!.xAxisText
            tvYAxis.text = overWiseRunComparison.graphConfig!!.yAxisText

            bindTeamViews(tvTeamA, tvTeamB, ivTeamA, ivTeamB, overWiseRunComparison.graphConfig!!)
            //render statement
            if (overWiseRunComparison.statement.size > 0) {
                rvStatements.visibility = View.VISIBLE
                // Nested scrolling is off so the list scrolls with the enclosing screen instead of
                // on its own.
                rvStatements.isNestedScrollingEnabled = false
                rvStatements.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this@LiveMatchInsightsActivityKt, androidx.recyclerview.widget.RecyclerView.VERTICAL, false)
                val statementAdapter = StatmentAdaperKt(this@LiveMatchInsightsActivityKt, R.layout.raw_insights_statements, overWiseRunComparison.statement)
                rvStatements.adapter = statementAdapter
            }


        }
    }

    /**
     * The help icon goes back to the grey image once, and the reference is then dropped, so later
     * responses leave it alone.
     */
    override fun onResponse(apiResponse: ApiRequest.ApiResponse?) {
        if (helpIcon != null) {
            helpIcon!!.setImageResource(R.drawable.help_gray_18)
            helpIcon = null
        }
    }
}
