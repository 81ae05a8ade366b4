package com.norvirex.norvirex.booking

import com.norvirex.norvirex.BaseActivity

/** A ground to book ("groundId", "title"). A plain screen: the app only opens it. */
class BookGroundDetailActivity : BaseActivity()
