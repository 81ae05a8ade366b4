package com.norvirex.norvirex.scorecard

/** The change-scorer sheet under the name the scoring screen uses; it is scorer.ChangeScorerDialog. */
class ChangeScorerDialog : scorer.ChangeScorerDialog() {
    companion object {
        fun newInstance() = ChangeScorerDialog()
    }
}
