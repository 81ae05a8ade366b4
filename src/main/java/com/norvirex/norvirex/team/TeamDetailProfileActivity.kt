package com.norvirex.norvirex.team

import com.norvirex.norvirex.BaseActivity

/** A team's profile (teamId). A plain screen: the app only opens it. */
class TeamDetailProfileActivity : BaseActivity()
