/*
 * Binds each day to a row and rebuilds that row's slot views on every bind, one checkable view per
 * slot. setSelectionMode only changes a flag that is read during binding, so the caller must
 * refresh the list after calling it before the views show the new enabled state. A tap on a slot
 * either flips that slot's own selected flag or goes to the listener together with its day.
 */
package com.norvirex.norvirex.groundbooking

import android.view.LayoutInflater
import android.widget.CheckedTextView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.SlotPerDayData
import listeners.SlotActionListener

/**
 * One row per day with its slots. A tap on a slot goes to the listener, or, in selection mode,
 * marks a free slot (isSlotBook 0) for booking several at once.
 */
class DayWiseSlotsAdapterKt(layoutResId: Int, data: ArrayList<SlotPerDayData>, private val listener: SlotActionListener) :
    BaseQuickAdapter<SlotPerDayData, BaseViewHolder>(layoutResId, data) {
    private var selectionMode = false

    fun setSelectionMode(on: Boolean) {
        selectionMode = on
    }

    override fun convert(helper: BaseViewHolder, item: SlotPerDayData) {
        helper.setText(R.id.tvDate, item.getSlotDate())
        helper.addOnClickListener(R.id.ivEditSlot, R.id.ivShareSlot, R.id.tvBookAllDay)
        val slots = helper.getView<LinearLayout>(R.id.lnrSlots)
        // Rows are recycled, so the previous day's slot views are removed before this day's are
        // added.
        slots.removeAllViews()
        for (slot in item.getSlotData().orEmpty()) {
            val view = LayoutInflater.from(slots.context).inflate(R.layout.raw_slot, slots, false) as CheckedTextView
            // A null time or price is dropped. For example, time "6-7" with a null price shows
            // just "6-7".
            view.text = listOfNotNull(slot.getSlotTime(), slot.getPrice()).joinToString("  ")
            view.isChecked = slot.isSelected() == true
            // Outside selection mode every slot is enabled. Inside it, only slots whose isSlotBook
            // is 0 are enabled.
            view.isEnabled = !selectionMode || slot.isSlotBook() == 0
            view.setOnClickListener {
                if (selectionMode) {
                    // The model is changed as well as the view, so the choice survives a rebind.
                    slot.setSelected(slot.isSelected() != true)
                    view.isChecked = slot.isSelected() == true
                } else {
                    listener.onSlotAction(item, slot)
                }
            }
            slots.addView(view)
        }
    }
}
