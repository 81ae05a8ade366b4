package app.story

import android.os.Bundle
import android.view.View

/** A poll story (type codes 28 and 29): the question and its "options", one a line. */
class StoryPollFragment : StoryPageFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showData()
        val options = data.optJSONArray("options") ?: return
        showText(data.optString("title"), (0 until options.length()).joinToString("\n") { options.optString(it) })
    }

    /** The page at position is shown: its heart follows the story's save status. */
    fun updatePoll(position: Int, likeStatus: Int) = setSaved(likeStatus)
}
