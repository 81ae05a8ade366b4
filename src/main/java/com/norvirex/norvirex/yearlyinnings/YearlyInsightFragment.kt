/*
 * Shows the model's insight section under the fixed title "insight", which also names its share
 * image insight.png.
 */
package com.norvirex.norvirex.yearlyinnings

import com.norvirex.norvirex.model.YearlyInningsModel

/** The insight page of the year story. */
class YearlyInsightFragment : YearlyStoryPageFragment() {
    override fun title() = "insight"

    override fun section(model: YearlyInningsModel) = model.insight

    companion object {
        fun newInstance() = YearlyInsightFragment()
    }
}
