package com.norvirex.norvirex.cricketstar

import com.norvirex.norvirex.BaseActivity

/** The talent programme's registration status (cricket_star_data). A plain screen: the app only opens it. */
class CricketStarRegistrationCompletedActivityKt : BaseActivity()
