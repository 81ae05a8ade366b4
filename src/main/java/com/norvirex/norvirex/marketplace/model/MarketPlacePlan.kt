package com.norvirex.norvirex.marketplace.model

import java.io.Serializable

/** A paid plan entry of a payment summary; the screens here only carry it along. */
class MarketPlacePlan : Serializable
