package com.norvirex.norvirex.marketplace

import com.norvirex.norvirex.BaseActivity

/** The seller's profile; this area only opens it. */
class SellerProfileActivityKt : BaseActivity()
