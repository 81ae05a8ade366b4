package com.norvirex.norvirex.insights

import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.view.LockOverlayDrawable
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.InsightsHost
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.adapter.QuickInsightsStatementAdapterKt
import com.norvirex.norvirex.model.GraphConfig
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import e8.StoryPagerAdapter
import k6.ActionHandler
import app.helpers.Utils
import app.api.ApiRequest
import app.binding.ChartRenderer
import app.binding.LiveMatchInsightsBinding

class LiveMatchInsightsActivityKt : BaseActivity(), View.OnClickListener, InsightsHost, ActionHandler.ClickActionListener {

    lateinit var binding: LiveMatchInsightsBinding

    lateinit var bowlerAnalysisAdapter: StoryPagerAdapter
    var matchId: Int = 0

    var cardTrackingEnabled = true
    
    var typeface: Typeface? = null

    fun setTeamNameAndColor(
        tvTeamAName: TextView?,
        tvTeamBName: TextView?,
        teamAColor: SquaredImageView?,
        teamBColor: SquaredImageView?,
        graphConfig: GraphConfig
    ) {
        // Both names come from matchInfo, which must be non-null before this runs.
        tvTeamAName!!.text = getOverWiseRunComparision().matchInfo!!.teamAName
        tvTeamBName!!.text = getOverWiseRunComparision().matchInfo!!.teamBName
        // Index 0 colours team A and index 1 team B, so a non-null colour list needs at least two
        // entries. Each entry must be a string that Color.parseColor accepts; "#AD2112" is used
        // only when the whole list is null.
        teamAColor!!.setBackgroundColor(Color.parseColor(graphConfig.color?.get(0) ?: "#AD2112"))
        teamBColor!!.setBackgroundColor(Color.parseColor(graphConfig.color?.get(1) ?: "#AD2112"))
    }

    fun setLegendStyle(l : Legend){
       
        l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)
        l.form = Legend.LegendForm.SQUARE
        l.textColor = resources.getColor(R.color.color_72797f)
        l.formSize = 9f
        l.typeface = typeface
        l.stackSpace = 8f
        l.textSize=12f
        l.yEntrySpace = 0f
        l.xEntrySpace = 12f
     
    }

    fun setQuickInsights() {
        val binding = binding
          
        var quickInsights: ArrayList<QuickInsight>? = null
        if (intent.hasExtra("extra_quick_insights")) {
            quickInsights =
                intent.extras?.get("extra_quick_insights") as ArrayList<QuickInsight>?
        }

        // A missing or empty extra hides the whole card, not just the list.
        if (!quickInsights.isNullOrEmpty()) {
            binding.rvQuickInsight.visibility = View.VISIBLE
            binding.rvQuickInsight.isNestedScrollingEnabled=false
            binding.rvQuickInsight.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            val statementAdapter = QuickInsightsStatementAdapterKt(R.layout.raw_match_quick_insights, quickInsights)
            binding.rvQuickInsight.adapter = statementAdapter
        } else {
            binding.cardQuick.visibility = View.GONE
        }
    }

    fun createLineDataSet(
        entries: ArrayList<Entry>,
        tvType: String,
        color1: Int
    ): LineDataSet {
        val set1 = LineDataSet(entries, tvType)
        // Only the line and black circles of radius 3 are drawn, with no value labels.
        set1.setDrawValues(false)
        set1.setColor(color1)
        set1.setCircleColor(Color.BLACK);
        set1.lineWidth = 2f
        set1.setCircleRadius(3f);
        set1.setDrawCircles(true);
        return set1
    }

    /**
     * Skipped while card tracking is on or when the config reports isLocked() as 0.
     */
    fun setLockView(holder: ChartRenderer, view: View, graphConfig: GraphConfig?) {
        // If tracking already enabled, nothing to do
        if (cardTrackingEnabled) return
        // A null config does not return here, so it still gets the overlay, with both lock texts
        // hidden.
        if (graphConfig != null && graphConfig.isLocked() == 0) return

        // show lock text and button only when they have text
        holder.tvLockText.visibility = if (graphConfig?.lockText.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.tvLockButton.visibility = if (graphConfig?.lockButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.tvLockText.text = Html.fromHtml(graphConfig?.lockText)
        holder.tvLockButton.text = Html.fromHtml(graphConfig?.lockButtonText ?: null)
        // Apply overlay drawable
        val overlay = LockOverlayDrawable(view, 30)
        // The overlay replaces the root view's background, and the refresh below redraws it.
        holder.rootView().background = overlay
        Utils.refreshView(holder.rootView())
    }

  
    fun getLiveMatchDetail() {
        // The same dialog is passed to the callback, so the request and the dialog are tied
        // together.
        val dialog = Utils.showProgressDialog(this, true)
        val call = NorviRex.apiClient.getLiveMatchDetail(
            Utils.getAccessToken(this),
            NorviRex.getInstance().accessToken2,
            matchId
        )
        // The matchId sent is whatever is set when this is called; it is 0 until assigned.
        ApiRequest.request(
            "get_live_match_detail",
            call,
            LiveMatchDetailCallback(dialog, this)
        )
    }

}
