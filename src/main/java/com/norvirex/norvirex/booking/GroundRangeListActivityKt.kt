package com.norvirex.norvirex.booking

import com.norvirex.norvirex.BaseActivity

/** A ground's slot ranges (extra_ground_details). A plain screen: the app only opens it. */
class GroundRangeListActivityKt : BaseActivity()
