package com.norvirex.norvirex.cricketstar

import com.norvirex.norvirex.BaseActivity

/** The talent programme's registration form (cricket_star_data). A plain screen: the app only opens it. */
class CricketStarPlayerInfoActivityKt : BaseActivity()
