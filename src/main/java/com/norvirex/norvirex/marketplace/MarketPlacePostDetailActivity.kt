package com.norvirex.norvirex.marketplace

import com.norvirex.norvirex.BaseActivity

/** A marketplace post's page; this area only opens it. */
class MarketPlacePostDetailActivity : BaseActivity()
