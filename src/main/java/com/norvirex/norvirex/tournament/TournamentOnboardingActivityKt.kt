package com.norvirex.norvirex.tournament

import com.norvirex.norvirex.BaseActivity

/** Registers a new tournament. A plain screen: the app only opens it. */
class TournamentOnboardingActivityKt : BaseActivity()
