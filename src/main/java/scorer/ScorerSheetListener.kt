package scorer

import com.norvirex.norvirex.model.MultipleMatchItem

/** Hears the scorer's match picker: a match picked, or the picker closed without one. */
interface ScorerSheetListener {
    fun onDismiss()

    fun onMatchSelected(position: Int, item: MultipleMatchItem, selectedMatchId: Int)
}
