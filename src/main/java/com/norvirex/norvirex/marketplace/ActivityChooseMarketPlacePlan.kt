package com.norvirex.norvirex.marketplace

import com.norvirex.norvirex.BaseActivity

/** Paid plans of the marketplace; this area only opens it for a result. */
class ActivityChooseMarketPlacePlan : BaseActivity()
