package com.norvirex.norvirex.leaderboard

import com.norvirex.norvirex.BaseActivity

/** Filter screen of the global leaderboard; this area only opens it for a result. */
class CHLeaderBoardFilterActivity : BaseActivity()
