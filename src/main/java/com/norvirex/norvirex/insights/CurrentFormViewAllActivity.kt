package com.norvirex.norvirex.insights

import com.norvirex.norvirex.BaseActivity

/** The recent matches of a player's insights, opened by "View all". */
class CurrentFormViewAllActivity : BaseActivity()
