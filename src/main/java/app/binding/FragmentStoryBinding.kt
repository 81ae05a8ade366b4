/*
 * Finds each view of the story page once, in the private constructor, and keeps it as a read-only
 * property. The story bar and the bowling header are wrapped in nested classes that search only
 * inside their own sub-view. inflate is the sole way to build one.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.norvirex.norvirex.R

/** View binding of layout fragment_story (a match story's best performers page), its bar included as layoutFooter. */
class FragmentStoryBinding private constructor(val root: View) {
    /**
     * findViewById may return null, but these properties have non-null types, so a missing id
     * throws NullPointerException during construction, at the first such property in declaration
     * order.
     */
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    val layoutFooter = Footer(root.findViewById(R.id.storyBar))
    val lnrBatting: LinearLayout = root.findViewById(R.id.lnrBatting)
    val lnrBowling: LinearLayout = root.findViewById(R.id.lnrBowling)
    val bowlingHeader = BowlingHeader(root.findViewById(R.id.bowlingHeader))
    val layoutContent: View = root.findViewById(R.id.layoutContent)

    class Footer(val root: View) {
        val tvFooterTitle: TextView = root.findViewById(R.id.barTitle)
        val tvFooterHeading: TextView = root.findViewById(R.id.barSubtitle)
        val tvViewCount: TextView = root.findViewById(R.id.barViews)
        val ivFooterIcon: ImageView = root.findViewById(R.id.barIcon)
        val ivShare: ImageView = root.findViewById(R.id.barShare)
        val ivLike: ImageView = root.findViewById(R.id.barSave)
        val layoutActions: View = root.findViewById(R.id.barActions)
        val lottieSwipeUp: LottieAnimationView = root.findViewById(R.id.barSwipe)
    }

    class BowlingHeader(val layoutHeader: View) {
        val tvOverLabel: TextView = layoutHeader.findViewById(R.id.tvOverLabel)
        val tvMaidenLabel: TextView = layoutHeader.findViewById(R.id.tvMaidenLabel)
        val tvEconomyLabel: TextView = layoutHeader.findViewById(R.id.tvEconomyLabel)
    }

    companion object {
        /**
         * Inflating against parent without attaching gives the root layout params derived from
         * parent. The root is then added only if attachToParent is true, and a null parent makes
         * the flag do nothing.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentStoryBinding(inflater.inflate(R.layout.fragment_story, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
