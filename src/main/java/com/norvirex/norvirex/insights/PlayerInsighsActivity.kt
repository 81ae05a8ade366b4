package com.norvirex.norvirex.insights

import android.os.Bundle
import app.helpers.isProUser
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.PlayerInsights

/**
 * A player's insights: hosts the bowling tab (BowlingInsightsFragment), which reads the player and
 * the filters from here. Extras: "player_id", "player_name", and the filters "bowling_style",
 * "match_type", "tournaments", "teams", "overs", "match_inning", "ball_type", "ball_type_name",
 * "year". The card icons (info, share, filter, video) are for a pro user only.
 */
class PlayerInsighsActivity : BaseActivity() {
    lateinit var playerInsights: PlayerInsights
    var tournaments: String? = null
    var overs: String? = null
    var teams: String? = null
    var ballType: String? = null
    var matchInning: String? = null
    var year: String? = null
    private var filtersApplied = false

    /** Whether the user has bought the insights (a pro user). */
    val isPurchaseVisible: Boolean
        get() = isProUser()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_insights)
        playerInsights = PlayerInsights(intent.getStringExtra("player_name") ?: "")
        title = playerInsights.name
        tournaments = intent.getStringExtra("tournaments")
        overs = intent.getStringExtra("overs")
        teams = intent.getStringExtra("teams")
        ballType = intent.getStringExtra("ball_type")
        matchInning = intent.getStringExtra("match_inning")
        year = intent.getStringExtra("year")
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.playerInsightsContainer, BowlingInsightsFragment()).commitNow()
        }
    }

    override fun onStart() {
        super.onStart()
        // The fragment's view exists from onStart on; the filters are handed in once.
        if (filtersApplied) return
        filtersApplied = true
        val fragment = supportFragmentManager.findFragmentById(R.id.playerInsightsContainer) as BowlingInsightsFragment
        fragment.setInfoIconsVisibility(isPurchaseVisible)
        fragment.applyFilters(intent.getIntExtra("player_id", 0), intent.getStringExtra("bowling_style"), intent.getStringExtra("match_type"),
            overs, matchInning, ballType, intent.getStringExtra("ball_type_name"))
    }
}
