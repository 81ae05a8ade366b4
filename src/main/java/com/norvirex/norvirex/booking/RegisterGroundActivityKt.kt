package com.norvirex.norvirex.booking

import com.norvirex.norvirex.BaseActivity

/** Registers or edits a ground (extra_ground_id, extra_is_active, extra_is_published). A plain screen: the app only opens it. */
class RegisterGroundActivityKt : BaseActivity()
