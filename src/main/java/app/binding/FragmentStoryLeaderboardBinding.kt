/*
 * Finds each view of the leaderboard story page once, in the private constructor, and exposes it
 * as a read-only property. layoutStoryFooter is initialised first, so a page lacking storyBar
 * fails there before any other lookup. The nested Footer searches only inside the bar view, so its
 * ids cannot match views elsewhere on the page.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.norvirex.norvirex.R

/** View binding of layout fragment_story_leaderboard (the table topper and leaderboard story pages), its bar included as layoutStoryFooter. */
class FragmentStoryLeaderboardBinding private constructor(val root: View) {
    val layoutStoryFooter = Footer(root.findViewById(R.id.storyBar))
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    val tvRank: TextView = root.findViewById(R.id.tvRank)
    val tvRankText: TextView = root.findViewById(R.id.tvRankText)
    val tvLeftValue: TextView = root.findViewById(R.id.tvLeftValue)
    val tvLeftText: TextView = root.findViewById(R.id.tvLeftText)
    val tvRightValue: TextView = root.findViewById(R.id.tvRightValue)
    val tvRightText: TextView = root.findViewById(R.id.tvRightText)
    val tvName: TextView = root.findViewById(R.id.tvName)
    val tvSubtitle: TextView = root.findViewById(R.id.tvSubtitle)
    val tvInfo: TextView = root.findViewById(R.id.tvInfo)
    val ivBadge: ImageView = root.findViewById(R.id.ivBadge)
    val ivProfile: ImageView = root.findViewById(R.id.ivProfile)
    val ivBallGraphic: ImageView = root.findViewById(R.id.ivBallGraphic)
    val layoutBackground: View = root.findViewById(R.id.layoutBackground)
    val layoutContent: View = root.findViewById(R.id.layoutContent)

    class Footer(val root: View) {
        // The bar's generic ids get this page's names: barTitle is read as tvHashCode, barSubtitle
        // as tvBottomText and barActions as revealView.
        val tvHashCode: TextView = root.findViewById(R.id.barTitle)
        val tvBottomText: TextView = root.findViewById(R.id.barSubtitle)
        val tvViews: TextView = root.findViewById(R.id.barViews)
        val ivIcon: ImageView = root.findViewById(R.id.barIcon)
        val ivShare: ImageView = root.findViewById(R.id.barShare)
        val ivSave: ImageView = root.findViewById(R.id.barSave)
        val revealView: View = root.findViewById(R.id.barActions)
        val lottieSwipeUp: LottieAnimationView = root.findViewById(R.id.barSwipe)
    }

    companion object {
        /**
         * Example: with a non-null parent and attachToParent true, the root ends up as parent's
         * last child. With a null parent it comes back detached, whatever the flag.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentStoryLeaderboardBinding(inflater.inflate(R.layout.fragment_story_leaderboard, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
