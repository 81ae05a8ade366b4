package com.norvirex.norvirex.scorecardedit

import com.norvirex.norvirex.BaseActivity

/** Opened by the match scoring screens; its own screen is not part of this project yet. */
class ScoreboardEditActivityKt : BaseActivity()
