package com.norvirex.norvirex.newsfeed

import com.norvirex.norvirex.BaseActivity

/** List of the players who liked a post; this area only opens it. */
class ViewAllPlayerActivity : BaseActivity()
