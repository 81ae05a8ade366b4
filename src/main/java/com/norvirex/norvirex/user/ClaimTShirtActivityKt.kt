package com.norvirex.norvirex.user

import com.norvirex.norvirex.BaseActivity

/** Only started by the payment screen. */
class ClaimTShirtActivityKt : BaseActivity()
