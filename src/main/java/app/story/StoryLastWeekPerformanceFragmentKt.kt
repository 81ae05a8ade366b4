package app.story

import android.os.Bundle
import android.view.View

/** A story of last week's performance (type code 22). */
class StoryLastWeekPerformanceFragmentKt : StoryPageFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showData()
    }

    fun updateLikeStatus(status: Int) = setSaved(status)
}
