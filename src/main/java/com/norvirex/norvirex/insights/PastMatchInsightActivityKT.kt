package com.norvirex.norvirex.insights

import com.norvirex.norvirex.BaseActivity

/** The insights of a match that is over, opened when a live match ends. */
class PastMatchInsightActivityKT : BaseActivity()
