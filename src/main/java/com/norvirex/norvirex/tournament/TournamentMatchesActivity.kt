package com.norvirex.norvirex.tournament

import com.norvirex.norvirex.BaseActivity

/** Only started (with "tournamentId", "extra_selected_tab_name") by other screens. */
class TournamentMatchesActivity : BaseActivity()
