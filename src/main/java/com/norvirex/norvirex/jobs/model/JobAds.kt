package com.norvirex.norvirex.jobs.model

import java.io.Serializable

/** The "recent-ad" row of the jobs feed; the screens here only carry it along. */
class JobAds : Serializable
