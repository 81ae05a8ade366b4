/*
 * Finds each view of this story layout once, in the private constructor, and exposes it as a
 * read-only property. The story bar is wrapped as Header, so its lookups stay inside storyBar. A
 * missing id throws while the binding is built.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.norvirex.norvirex.R

/** View binding of layout fragment_story_type (the century, fifty and fifer story pages), its bar included as header. */
class FragmentStoryTypeBinding private constructor(val root: View) {
    val header = Header(root.findViewById(R.id.storyBar))
    val storyTitle: TextView = root.findViewById(R.id.storyTitle)
    val dateText: TextView = root.findViewById(R.id.dateText)
    /**
     * recyclerView is typed as RecyclerView, so a view of any other class at that id throws
     * ClassCastException here.
     */
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val backgroundView: View = root.findViewById(R.id.backgroundView)
    val contentView: View = root.findViewById(R.id.contentView)
    val iconImage: ImageView = root.findViewById(R.id.iconImage)
    val ballImage: ImageView = root.findViewById(R.id.ballImage)

    class Header(val root: View) {
        // Here barIcon is read as viewsIcon and barActions as progressView.
        val titleText: TextView = root.findViewById(R.id.barTitle)
        val bottomText: TextView = root.findViewById(R.id.barSubtitle)
        val viewsText: TextView = root.findViewById(R.id.barViews)
        val viewsIcon: ImageView = root.findViewById(R.id.barIcon)
        val shareButton: ImageView = root.findViewById(R.id.barShare)
        val saveButton: ImageView = root.findViewById(R.id.barSave)
        val progressView: View = root.findViewById(R.id.barActions)
        val swipeAnimation: LottieAnimationView = root.findViewById(R.id.barSwipe)
    }

    companion object {
        /**
         * The root gets layout params derived from parent, and it is added to parent only when
         * attachToParent is true.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentStoryTypeBinding(inflater.inflate(R.layout.fragment_story_type, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
