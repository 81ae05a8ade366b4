/*
 * Keeps a list of text lines and draws one row per line. setBattingOrderData and setBowlingData
 * each build a new list and replace the old one. show draws the list when the view exists, and
 * onViewCreated draws data that was set earlier. getLines returns the current list.
 */
package com.norvirex.norvirex.insights

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.InsightPlayer
import com.norvirex.norvirex.model.SuggestedBowlingSection
import com.norvirex.norvirex.model.UpcomingMatchDetail

/**
 * One team's page of a batting or bowling order: a batting order (the team, the column titles and
 * the players in order, marked "actual" once swapped) or the sections of a bowling order, each
 * with its bowlers.
 */
class SectionAdapter : Fragment() {
    private var lines: List<String> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_insights_section, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        show()
    }

    fun setBattingOrderData(teamData: List<InsightPlayer>?, titles: List<String>?, teamId: Int, matchDetail: UpcomingMatchDetail?, swapped: Boolean) {
        // The team name comes from whichever score entry has this team id. If none matches, the
        // name is null.
        val team = listOfNotNull(matchDetail?.teamAScore, matchDetail?.teamBScore).firstOrNull { it.id == teamId }?.name
        val result = ArrayList<String>()
        // The first line is the team name plus "(actual)" when swapped, for example "<team>
        // (actual)". With no name and no swap, it is an empty line.
        result.add(listOfNotNull(team, if (swapped) "(actual)" else null).joinToString(" "))
        titles?.let { result.add(it.joinToString("   ")) }
        // Players are numbered from 1, for example "1. <name>   34". A null value prints nothing.
        teamData?.forEachIndexed { i, player -> result.add("${i + 1}. ${player.name}   ${player.value ?: ""}") }
        lines = result
        show()
    }

    fun setBowlingData(sections: ArrayList<SuggestedBowlingSection>?) {
        val result = ArrayList<String>()
        sections?.forEach { section ->
            result.add(section.title ?: "")
            section.players?.forEach { player -> result.add("   ${player.name}   ${player.value ?: ""}") }
        }
        lines = result
        show()
    }

    /** The lines shown now. */
    fun getLines(): List<String> = lines

    private fun show() {
        // If the view does not exist yet, drawing waits for onViewCreated.
        val container = view?.findViewById<LinearLayout>(R.id.lnrSection) ?: return
        // Old rows are cleared so that a redraw does not add to them.
        container.removeAllViews()
        for (line in lines) {
            val row = layoutInflater.inflate(R.layout.raw_insights_statement, container, false) as TextView
            row.text = line
            container.addView(row)
        }
    }
}
