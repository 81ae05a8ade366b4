package com.norvirex.norvirex.filter

import com.norvirex.norvirex.BaseActivity

/** Filters of a player's or team's stats (playerId, teamId, extra_filter_value). A plain screen: the app only opens it. */
class FilterPlayerTeamActivity : BaseActivity()
