/*
 * Binds story_match: a title, a view pager and a content area, plus the story bar exposed as
 * Footer. Every lookup runs during construction, and inflate is the only public way to build the
 * binding.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.norvirex.norvirex.R

/** View binding of layout story_match (a match story's awards page), its bar included as footer. */
class StoryMatchBinding private constructor(val root: View) {
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    /**
     * Footer reads the same bar ids as StoryFragmentBinding's Header under other names: barViews
     * becomes a like count, barSave an icon and barActions a progress view.
     */
    val footer = Footer(root.findViewById(R.id.storyBar))
    val viewPager: ViewPager = root.findViewById(R.id.viewPager)
    val layContent: View = root.findViewById(R.id.layContent)

    class Footer(val root: View) {
        val tvTitle: TextView = root.findViewById(R.id.barTitle)
        val tvSubtitle: TextView = root.findViewById(R.id.barSubtitle)
        val tvLikeCount: TextView = root.findViewById(R.id.barViews)
        val ivIcon: ImageView = root.findViewById(R.id.barSave)
        val btnShare: View = root.findViewById(R.id.barShare)
        val layProgress: View = root.findViewById(R.id.barActions)
        val lottieSwipe: LottieAnimationView = root.findViewById(R.id.barSwipe)
    }

    companion object {
        /**
         * A missing id throws while the binding is built, because each property is non-null. With
         * attachToParent true and a null parent, nothing is added.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            StoryMatchBinding(inflater.inflate(R.layout.story_match, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
