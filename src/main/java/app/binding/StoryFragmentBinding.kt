/*
 * Binds story_fragment and the story bar inside it, which Header exposes under page-specific names
 * for the bar's generic ids. Every lookup runs as a property initializer, in declaration order,
 * when the binding is built. inflate is the only way to build one.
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

/** View binding of layout story_fragment (the daily top performers story page), its bar included as layoutHeader. */
class StoryFragmentBinding private constructor(val root: View) {
    /**
     * Header searches only the storyBar subtree, so the bar ids resolve inside that bar.
     */
    val layoutHeader = Header(root.findViewById(R.id.storyBar))
    /**
     * Each property has a non-null type, so Kotlin checks the platform-typed findViewById result,
     * and a missing id throws a NullPointerException while the binding is built.
     */
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    val tvDetails: TextView = root.findViewById(R.id.tvDetails)
    val rvTopPerformers: RecyclerView = root.findViewById(R.id.rvTopPerformers)
    val layoutBackground: View = root.findViewById(R.id.layoutBackground)
    val layoutShare: View = root.findViewById(R.id.layoutShare)
    val imgBallGraphic: ImageView = root.findViewById(R.id.imgBallGraphic)

    /**
     * The names follow this page while the ids stay the bar's own. For example, tvHashTag reads
     * barTitle, layoutSwipeUp reads barActions and swipeUpAnimation reads barSwipe.
     */
    class Header(val root: View) {
        val tvHashTag: TextView = root.findViewById(R.id.barTitle)
        val tvBottomText: TextView = root.findViewById(R.id.barSubtitle)
        val tvViews: TextView = root.findViewById(R.id.barViews)
        val ivHeaderIcon: ImageView = root.findViewById(R.id.barIcon)
        val ivShare: ImageView = root.findViewById(R.id.barShare)
        val ivSave: ImageView = root.findViewById(R.id.barSave)
        val layoutSwipeUp: View = root.findViewById(R.id.barActions)
        val swipeUpAnimation: LottieAnimationView = root.findViewById(R.id.barSwipe)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            StoryFragmentBinding(inflater.inflate(R.layout.story_fragment, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
