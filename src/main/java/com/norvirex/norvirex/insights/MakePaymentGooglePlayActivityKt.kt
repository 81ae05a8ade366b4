package com.norvirex.norvirex.insights

import com.norvirex.norvirex.BaseActivity

/**
 * The store-billing payment screen, the live-stream default when alternate billing is off. Store
 * billing is not rebuilt: this screen never reports a purchase, so its caller gets no result.
 */
class MakePaymentGooglePlayActivityKt : BaseActivity()
