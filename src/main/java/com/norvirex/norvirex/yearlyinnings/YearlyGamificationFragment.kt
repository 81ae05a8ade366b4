/*
 * Shows the year model's gamification list, titled by the type string given at creation.
 */
package com.norvirex.norvirex.yearlyinnings

import android.os.Bundle
import com.norvirex.norvirex.model.YearlyInningsModel

/** The badges and points page of the year story. */
class YearlyGamificationFragment : YearlyStoryPageFragment() {
    /**
     * A missing argument gives an empty title, so the saved share image would be named ".png".
     */
    override fun title() = requireArguments().getString(ARG_TYPE).orEmpty()

    override fun section(model: YearlyInningsModel) = model.gamificationList

    companion object {
        private const val ARG_TYPE = "gamification_type"

        fun newInstance(type: String) = YearlyGamificationFragment().apply {
            arguments = Bundle().apply { putString(ARG_TYPE, type) }
        }
    }
}
