package com.norvirex.norvirex.groundbooking

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.MyGroundBookingModel

/**
 * Bookings of the owner's grounds. Under the first filter (all bookings) each row also shows its
 * status, since the list then mixes them.
 */
class GroundBookingListAdapterKt(layoutResId: Int, data: ArrayList<MyGroundBookingModel>) :
    BaseQuickAdapter<MyGroundBookingModel, BaseViewHolder>(layoutResId, data) {
    private var firstFilterSelected = false

    fun setFirstFilterSelected(selected: Boolean) {
        firstFilterSelected = selected
    }

    override fun convert(helper: BaseViewHolder, item: MyGroundBookingModel) {
        helper.setText(R.id.tvName, item.groundName)
        helper.setText(R.id.tvDate, item.slotDate)
        helper.setText(R.id.tvStatus, item.bookingStatus)
        helper.setGone(R.id.tvStatus, firstFilterSelected)
        helper.setText(R.id.tvBookedBy, item.bookedBy)
        helper.setText(R.id.tvTeam, item.teamName)
        helper.addOnClickListener(R.id.rtlBookedBy, R.id.rtlTeam)
    }
}
