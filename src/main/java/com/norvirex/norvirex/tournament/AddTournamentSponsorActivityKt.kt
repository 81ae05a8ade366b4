package com.norvirex.norvirex.tournament

import com.norvirex.norvirex.BaseActivity

/** Only started (with "tournament_id", for a result) by the sponsor tournament picker. */
class AddTournamentSponsorActivityKt : BaseActivity()
