package com.norvirex.norvirex.marketplace.model

import java.io.Serializable

/** A post listed on a profile; the screens here only carry it along. */
class Post : Serializable
