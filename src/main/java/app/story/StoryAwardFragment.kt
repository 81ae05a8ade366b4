package app.story

import android.os.Bundle
import android.view.View

/** A ground's slots story (type code 30): its title and description. */
class StoryAwardFragment : StoryPageFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showData()
    }
}
