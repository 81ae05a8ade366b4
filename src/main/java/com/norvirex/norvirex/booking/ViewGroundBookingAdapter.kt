/*
 * Binds who booked and the slot's date and time, and forwards Cancel taps as child clicks;
 * removeItem drops one row and animates it out.
 */
package com.norvirex.norvirex.booking

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.ViewBookingModel

/** Booking requests of one ground: who booked which slot, with a Cancel action. */
class ViewGroundBookingAdapter(activity: Activity, layoutResId: Int, data: ArrayList<ViewBookingModel>) :
    BaseQuickAdapter<ViewBookingModel, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ViewBookingModel) {
        helper.setText(R.id.tvName, item.bookedBy)
        // Nulls are skipped: date D with time T shows "D T", and a null time leaves just D with no
        // trailing space.
        helper.setText(R.id.tvDate, listOfNotNull(item.slotDate, item.slotTime).joinToString(" "))
        helper.addOnClickListener(R.id.tvCancel)
    }

    fun removeItem(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
    }
}
