/*
 * Picks the bowling or batting section by the innings type given at creation, which is also the
 * page title.
 */
package com.norvirex.norvirex.yearlyinnings

import android.os.Bundle
import com.norvirex.norvirex.model.YearlyInningsModel

/** The batting or the bowling page of the year story. */
class YearlyInningsStatsFragment : YearlyStoryPageFragment() {
    val inningsType: String
        get() = requireArguments().getString(ARG_TYPE).orEmpty()

    override fun title() = inningsType

    /**
     * Only a type containing "bowling" selects bowling; "batting", an empty string or any other
     * value selects batting.
     */
    override fun section(model: YearlyInningsModel) = if (inningsType.contains("bowling")) model.bowling else model.batting

    companion object {
        private const val ARG_TYPE = "innings_type"

        fun newInstance(inningsType: String) = YearlyInningsStatsFragment().apply {
            arguments = Bundle().apply { putString(ARG_TYPE, inningsType) }
        }
    }
}
