package com.norvirex.norvirex.marketplace

import androidx.fragment.app.Fragment

/** A marketplace post's page as a fragment; the draft snackbar action closes its host. */
class MarketPlacePostDetailFragmentKt : Fragment()
