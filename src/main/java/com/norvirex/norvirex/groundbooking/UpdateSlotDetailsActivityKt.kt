package com.norvirex.norvirex.groundbooking

import com.norvirex.norvirex.BaseActivity

/** Books or edits a slot or a whole day (extra_all_slot_data, extra_slot_data, extra_is_all_day_book, extra_init_date). A plain screen: the app only opens it. */
class UpdateSlotDetailsActivityKt : BaseActivity()
