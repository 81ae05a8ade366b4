package app.story

import android.os.Bundle
import android.view.View

/** An image story (type code 1): the picture, its title and description. */
class StoryImageFragment : StoryPageFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showText(detail?.title, detail?.description)
        showImage(detail?.imageUrl)
    }
}
