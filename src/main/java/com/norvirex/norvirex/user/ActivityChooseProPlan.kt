package com.norvirex.norvirex.user

import com.norvirex.norvirex.BaseActivity

/** The choice of a pro plan, opened by a locked insights card. */
class ActivityChooseProPlan : BaseActivity()
