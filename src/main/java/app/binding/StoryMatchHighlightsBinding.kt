/*
 * Binds story_match_highlights: a title, a badges list and a body view, with the story bar exposed
 * as header. The constructor is private and runs every lookup at once when inflate builds the
 * binding.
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

/** View binding of layout story_match_highlights (a match story's badges or moments page), its bar included as header. */
class StoryMatchHighlightsBinding private constructor(val root: View) {
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    /**
     * Here barActions and barShare become layContent and layShare, and barViews is read as a
     * count. The ids are the same as on the other story pages; only the names differ.
     */
    val header = Header(root.findViewById(R.id.storyBar))
    /**
     * Non-null property types make a missing id throw a NullPointerException at construction
     * instead of leaving a null field.
     */
    val rvBadges: RecyclerView = root.findViewById(R.id.rvBadges)
    val layBody: View = root.findViewById(R.id.layBody)

    class Header(val root: View) {
        val tvTitle: TextView = root.findViewById(R.id.barTitle)
        val tvSubtitle: TextView = root.findViewById(R.id.barSubtitle)
        val tvCount: TextView = root.findViewById(R.id.barViews)
        val ivIcon: ImageView = root.findViewById(R.id.barSave)
        val layContent: View = root.findViewById(R.id.barActions)
        val layShare: View = root.findViewById(R.id.barShare)
        val lottieSwipe: LottieAnimationView = root.findViewById(R.id.barSwipe)
    }

    companion object {
        /**
         * The inflater never attaches. The root is added to the parent afterwards only when
         * attachToParent is true and the parent is non-null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            StoryMatchHighlightsBinding(inflater.inflate(R.layout.story_match_highlights, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
