package com.norvirex.norvirex.insights

import android.graphics.Paint
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.lib.help.view.FroyoHelpView
import app.core.lib.help.view.HelpViewListener
import app.core.lib.util.AppUtils
import app.core.main.InsightsActionListener
import app.core.main.InsightsListener
import app.core.main.chart.ChartMarkerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.BallWiseBoundaryModel
import com.norvirex.norvirex.model.OutTypeGraph
import com.norvirex.norvirex.model.WagonWheelDataItem
import com.norvirex.norvirex.model.WagonWheelLegendsModel
import com.github.mikephil.charting.data.PieEntry
import com.google.gson.Gson
import kotlinx.android.synthetic.main.fragment_bowling_insights.*

class BowlingInsightsFragment : Fragment(), InsightsListener, InsightsActionListener,
        HelpViewListener {
    lateinit var insightsAdapter: InsightsAdapter
    val filterTypesOfRunsKey = "typesOfRunsKey"
    val filterTypeRuns = "Type of Runs"
    val filterTypeWickets = "Type of Wicket"
    var wagonWheelData: ArrayList<WagonWheelDataItem>? = null

    lateinit var gson: Gson
    var defaultFilterValue: String? = ""
    var wagonWheelFilter: Int = 0
    var squaredImageView: SquaredImageView? = null
    var ballWiseOutPercentage: BallWiseBoundaryModel? = null

    override fun onHelpViewDismiss(helpView: FroyoHelpView?) {
        if (squaredImageView != null) {
            squaredImageView!!.setImageResource(R.drawable.help_gray_18)
            // Clearing the reference makes a second dismiss a no-op.
            squaredImageView = null
        }
    }

    fun showTypeOfWicketChart(typeOfWicketGraph: List<OutTypeGraph>?) {
        //init pie chart
        val mv = ChartMarkerView(context)
        mv.setChartView(chartTypeOfWicket) // For bounds control
        chartTypeOfWicket.marker = mv // Set the marker to the chart

        //fill chart data
        var entries = ArrayList<PieEntry>()
        var totalWickets = 0
        if (typeOfWicketGraph != null && typeOfWicketGraph.isNotEmpty()) {
            for (i in typeOfWicketGraph.indices) {
                totalWickets += typeOfWicketGraph[i].totalWickets
                // Dismissal types with 0 wickets add nothing to the total and get no slice. For
                // example, bowled 3, lbw 0 and caught 2 give a total of 5 and two slices.
                if (typeOfWicketGraph[i].totalWickets.toFloat() > 0) {
                    entries.add(PieEntry(typeOfWicketGraph[i].totalWickets.toFloat(), typeOfWicketGraph[i].dismisstypeType, typeOfWicketGraph[i].dismisstypeType + " : " + typeOfWicketGraph[i].totalWickets))
                }
            }
            lnrTypeOfWicketNote.visibility = View.VISIBLE
            tvTypeOfWicketTotalWickets.text = " ${totalWickets}"
            showPieChart(chartTypeOfWicket, entries, chartTypeOfWicketLegend)
        } else {
            lnrTypeOfWicketNote.visibility = View.GONE
            if (entries.isNotEmpty()) {
                entries.clear()
            }
        }
    }

    fun runsFilterType(): String {
        return filterTypeRuns
    }

    fun setupWagonWheelLegend() {
        recycleWagonLegend.visibility = View.VISIBLE
        recycleWagonLegend.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        recycleWagonLegend.isNestedScrollingEnabled = false
        var wagonLegendsAdapter = WagonWheelLegendsAdapter(R.layout.raw_wagon_legends, buildWagonWheelLegends())
        recycleWagonLegend.adapter = wagonLegendsAdapter

        recycleWagonLegend.addOnItemTouchListener(object : com.chad.library.adapter.base.listener.OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = adapter.data[position]
                if (item != null && item is WagonWheelLegendsModel) {
                    // A null value is sent as -1, the same value that the reset link applies.
                    applyIntFilter(item.value?.toInt() ?: -1)
                }
            }
        })
    }

    fun updateWagonWheel(shotTypeWagonWheel: Int) {
        // The synthetic view lookups below need the fragment to be attached.
        if (!isAdded) {
            return
        }
        var filteredWagonWheelData: ArrayList<WagonWheelDataItem>? = ArrayList()
        // With no innings filter and "All" hands, the full list is drawn as is. This shares the
        // same list reference rather than building a new one.
        if (wagonWheelFilter == 0 && defaultFilterValue.equals("All", true)) {
            filteredWagonWheelData = wagonWheelData
        } else {
            for (i in wagonWheelData!!.indices) {
                val item = wagonWheelData!![i]
                if (wagonWheelFilter == 0 && defaultFilterValue.equals("All", true)) {
                    filteredWagonWheelData.add(item)
                } else if (wagonWheelFilter > 0) {
                    // With an innings filter and "All", every hand in that innings is kept.
                    // Otherwise both the innings and the batting hand must match.
                    if (defaultFilterValue.equals("All", true) && wagonWheelData!![i].inning != null && wagonWheelData!![i].inning.toInt() == wagonWheelFilter) {
                        filteredWagonWheelData.add(item)
                    } else if (wagonWheelData!![i].inning != null && wagonWheelData!![i].inning.toInt() == wagonWheelFilter && wagonWheelData!![i].battingHand.toString().equals(defaultFilterValue, true)) {
                        filteredWagonWheelData.add(item)
                    }
                } else {
                    // With wagonWheelFilter 0, only the batting hand is compared.
                    if (wagonWheelData!![i].battingHand.toString().equals(defaultFilterValue, true)) {
                        filteredWagonWheelData.add(item)
                    }
                }
            }
        }


        // A negative shot type draws the whole filtered set, hides the note and clears the count.
        if (shotTypeWagonWheel >= 0) {
            val wagonWheelData = ArrayList<WagonWheelDataItem>()
            for (i in filteredWagonWheelData!!.indices) {
                val item = filteredWagonWheelData[i]
                // Points whose degrees and percentage are both "0", or both empty, are left out of
                // every shot-type view. Both fields are dereferenced with !! first, so they must
                // be non-null here.
                if (((item.wagonDegrees!!.equals("0", true) && item.wagonPercentage!!.equals("0", true))
                                || (AppUtils.isEmptyValue(item.wagonDegrees) && AppUtils.isEmptyValue(item.wagonPercentage)))) {
                    continue
                }

                // The first branch that matches adds the item, so each ball is counted at most
                // once. Type 7 keeps only balls with isOut == 1, whatever their runs.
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
                else if (shotTypeWagonWheel == 2 && (item.run!!.toInt() > 1 || item.extraRun!!.toInt() > 1)  && item.isBoundary !=null && item.isBoundary.toInt() == 0) {
                    wagonWheelData.add(item)
                }

            }
            ivGround.setDrawDataAll(wagonWheelData)
            rtlWagonNote.visibility = View.VISIBLE
            tvWagonWheelReset.paintFlags = tvWagonWheelReset.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // This shows the label and the number of plotted balls, e.g. "<label> : 12".
            tvShotsCount.text = "${getRunsLabel(shotTypeWagonWheel)} : ${wagonWheelData.size}"
        } else {
            ivGround.setDrawDataAll(filteredWagonWheelData!!)
            rtlWagonNote.visibility = View.GONE
            tvShotsCount.text = ""
        }

    }

    fun wicketFilterType(): String {
        return filterTypeWickets
    }

    fun updateWagonWheelVisibility() {
        var isAnyDataAvailable = false
        // This returns before the icons are set visible at the end, so with no data they stay
        // invisible.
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

        for (i in wagonWheelData!!.indices) {
            val item = wagonWheelData!![i]
            // One drawable point is enough to show the wheel, so the scan stops at the first one.
            if ((item.wagonDegrees!!.equals("0", true) && item.wagonPercentage!!.equals("0", true))
                            || (AppUtils.isEmptyValue(item.wagonDegrees) && AppUtils.isEmptyValue(item.wagonPercentage))) {
                continue
            } else {
                isAnyDataAvailable = true
                break
            }
        }


        if (isAnyDataAvailable) {
            if (isAdded) {
                layEmptyView.visibility = View.GONE
                cardWagonWheel.visibility = View.VISIBLE
                setupWagonWheelLegend()
                // The wheel is drawn at once with the unfiltered shot view. The delayed call then
                // applies the default filter 500 ms later.
                updateWagonWheel(-1)

                //Apply the default filter after a short delay
                Handler().postDelayed({
                    applyIntFilter(-1)
                }, 500)

                //reset wagon wheel filter
                tvWagonWheelReset.setOnClickListener { view ->
                    applyIntFilter(-1)
                }
            }

        } else {
            layEmptyView.visibility = View.VISIBLE
            ivGround.setDrawDataAll(ArrayList())
            recycleWagonLegend.visibility = View.GONE
            ivGround.resetDrawing()
            rtlWagonNote.visibility = View.GONE
        }

        // This runs whenever data exists, even if no point was drawable.
        ivFilterWagonWheel.visibility = View.VISIBLE
        ivShareWagonWheel.visibility = View.VISIBLE
        ivFilterWagonWheel.visibility = View.VISIBLE
    }
}
