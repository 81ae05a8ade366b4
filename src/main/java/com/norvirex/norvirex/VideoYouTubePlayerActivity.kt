package com.norvirex.norvirex

/** Only started (with "extra_video_id") by the live-stream plans and insights screens. */
class VideoYouTubePlayerActivity : BaseActivity()
