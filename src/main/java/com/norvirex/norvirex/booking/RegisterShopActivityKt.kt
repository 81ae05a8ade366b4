package com.norvirex.norvirex.booking

import com.norvirex.norvirex.BaseActivity

/** Registers or edits a cricket shop (extra_shop_id, extra_is_active, extra_is_published). A plain screen: the app only opens it. */
class RegisterShopActivityKt : BaseActivity()
