package com.norvirex.norvirex.groundbooking

import com.norvirex.norvirex.BaseActivity

/** Reviews one booking (extra_slot_booking_id, extra_all_slot_data, extra_slot_data, extra_init_date). A plain screen: the app only opens it. */
class ReviewBookGroundDetailsActivity : BaseActivity()
