package com.norvirex.norvirex.newsfeed

import com.norvirex.norvirex.BaseActivity

/** Only started (with "extra_parent_position" or a link) by other screens. */
class NewsFeedActivity : BaseActivity()
