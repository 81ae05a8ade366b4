package listeners

import android.view.View
import com.norvirex.norvirex.model.SlotData
import com.norvirex.norvirex.model.SlotPerDayData

/** Hears a tap on one slot of a day in the slot manager. */
interface SlotActionListener {
    fun onSlotAction(slotPerDayData: SlotPerDayData, slotData: SlotData)

    fun onSlotViewAction(view: View)
}
