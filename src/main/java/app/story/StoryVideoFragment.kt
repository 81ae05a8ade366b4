package app.story

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.VideoView
import com.norvirex.gpl.R

/** A video story (type code 2): the video plays, under its title and description. */
class StoryVideoFragment : StoryPageFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showText(detail?.title, detail?.description)
        val url = detail?.videoUrl ?: return
        view.findViewById<VideoView>(R.id.storyVideo).apply {
            visibility = View.VISIBLE
            setVideoURI(Uri.parse(url))
            start()
        }
    }
}
