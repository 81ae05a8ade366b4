/*
 * Chooses between the year model's highlight and award sections by the award type given at
 * creation, which also becomes the page title.
 */
package com.norvirex.norvirex.yearlyinnings

import android.os.Bundle
import com.norvirex.norvirex.model.YearlyInningsModel

/** The awards or the highlights page of the year story. */
class YearlyAwardsFragment : YearlyStoryPageFragment() {
    val awardType: String
        get() = requireArguments().getString(ARG_TYPE).orEmpty()

    override fun title() = awardType

    /**
     * Only a type containing "highlights", matched case-sensitively, picks highlight; any other
     * string, empty included, picks award.
     */
    override fun section(model: YearlyInningsModel) = if (awardType.contains("highlights")) model.highlight else model.award

    companion object {
        private const val ARG_TYPE = "award_type"

        fun newInstance(awardType: String) = YearlyAwardsFragment().apply {
            arguments = Bundle().apply { putString(ARG_TYPE, awardType) }
        }
    }
}
