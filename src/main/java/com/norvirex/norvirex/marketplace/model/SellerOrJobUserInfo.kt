package com.norvirex.norvirex.marketplace.model

import java.io.Serializable

/** Seller (or job poster) block of a post; the screens here only carry it along. */
class SellerOrJobUserInfo : Serializable
