package com.norvirex.norvirex

import com.norvirex.norvirex.BaseActivity

/** The player of an insights card's help video. */
class VideoYouTubePlayerActivity : BaseActivity()
