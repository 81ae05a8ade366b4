/*
 * Holds one team's player list and draws it. setBatsmenData stores the list with the match and
 * team ids, and bind draws the chart, the rows and the tactics note. bind is called both from
 * onViewCreated and from setBatsmenData. Data given before the view exists is therefore drawn once
 * the view is created, and later data is redrawn at once. The get...View methods return parts of
 * the view and are null until it exists.
 */
package com.norvirex.norvirex.insights

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.shared.base.util.ChartColors
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.InsightPlayer

/**
 * One team's page of the batsman analysis: a bar per player of the figure the analysis gives, the
 * wagon wheel, the list of the players and the tactics note. The live insights capture its parts
 * for sharing.
 */
open class BatsmanAnalysisFragment : Fragment() {
    private var players: List<InsightPlayer>? = null
    var matchId = 0
        /**
         * Set only through setBatsmenData.
         */
        private set
    var teamId = 0
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_player_analysis, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bind()
    }

    fun setBatsmenData(teamData: List<InsightPlayer>, matchId: Int, teamId: Int) {
        players = teamData
        this.matchId = matchId
        this.teamId = teamId
        bind()
    }

    private fun bind() {
        // If either the view or the data is missing, bind returns, and the other call of bind
        // draws later.
        val root = view ?: return
        val list = players ?: return
        val entries = ArrayList<BarEntry>()
        list.forEachIndexed { i, player ->
            entries.add(BarEntry(i.toFloat(), player.value?.toFloatOrNull() ?: 0f, "${player.name} : ${player.value}"))
        }
        val dataSet = BarDataSet(entries, "")
        dataSet.setColors(*ChartColors.getColors(activity))
        val chart = root.findViewById<BarChart>(R.id.chartAnalysis)
        chart.description.isEnabled = false
        chart.data = BarData(arrayListOf<IBarDataSet>(dataSet))
        chart.invalidate()
        val rows = root.findViewById<LinearLayout>(R.id.lnrMostBatsman)
        // Old rows are removed so that a redraw does not duplicate them.
        rows.removeAllViews()
        for (player in list) {
            val row = layoutInflater.inflate(R.layout.raw_insights_statement, rows, false) as TextView
            row.text = "${player.name}   ${player.value ?: ""}"
            rows.addView(row)
        }
        // The note is the first non-empty info in the list. If there is none, the text is set to
        // null.
        root.findViewById<TextView>(R.id.tvBowlerTactics).text = list.firstOrNull { !it.info.isNullOrEmpty() }?.info
    }

    fun getChartView(): View? = view?.findViewById(R.id.chartAnalysis)

    fun getWagonWheelView(): View? = view?.findViewById(R.id.wagonWheelAnalysis)

    fun getMostBatsmanView(): View? = view?.findViewById(R.id.lnrMostBatsman)

    fun getBowlerTacticsView(): View? = view?.findViewById(R.id.tvBowlerTactics)
}
