package com.norvirex.norvirex.groundbooking

import com.norvirex.norvirex.BaseActivity

/** Edits a day's slot set-up (extra_all_slot_data). A plain screen: the app only opens it. */
class EditSlotDetailsActivityKt : BaseActivity()
