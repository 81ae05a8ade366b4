package com.norvirex.norvirex.insights

import com.norvirex.norvirex.BaseActivity

/** Only started by the payment and live-stream screens. */
class GoProActivityKt : BaseActivity()
