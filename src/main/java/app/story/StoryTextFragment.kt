package app.story

import android.os.Bundle
import android.view.View

/** A text story (type codes 8 to 20): its title and description. */
class StoryTextFragment : StoryPageFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showText(detail?.title, detail?.description)
    }
}
