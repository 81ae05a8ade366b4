package com.norvirex.norvirex.marketplace

import com.norvirex.norvirex.BaseActivity

/** Location step of a marketplace post; this area only opens it for a result. */
class ActivityChooseLocationKt : BaseActivity()
