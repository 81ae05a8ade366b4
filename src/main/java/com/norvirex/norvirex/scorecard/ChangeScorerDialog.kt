package com.norvirex.norvirex.scorecard

import android.os.Bundle
import com.norvirex.norvirex.model.Match

/**
 * The change-scorer sheet under the name the scoring screen uses; it is scorer.ChangeScorerDialog.
 * The scoring screen hands in its `match`, the sheet reads `match_id`: the match's id stands under both.
 */
class ChangeScorerDialog : scorer.ChangeScorerDialog() {
    override fun setArguments(args: Bundle?) {
        val match = args?.getParcelable<Match>("match")
        if (match != null && !args.containsKey("match_id")) args.putInt("match_id", match.pkMatchId)
        super.setArguments(args)
    }

    companion object {
        fun newInstance() = ChangeScorerDialog()
    }
}
