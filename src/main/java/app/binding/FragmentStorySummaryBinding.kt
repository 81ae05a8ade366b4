/*
 * Finds each view of the match summary story page once, in the private constructor, and exposes it
 * as a read-only property. A missing id, or a view whose class differs from its property's type,
 * throws while the binding is built. The story bar is wrapped as Header, whose lookups run only
 * inside storyBar.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.norvirex.norvirex.R

/** View binding of layout fragment_story_summary (a match story's summary page), its bar included as header. */
class FragmentStorySummaryBinding private constructor(val root: View) {
    val header = Header(root.findViewById(R.id.storyBar))
    val roundName: TextView = root.findViewById(R.id.roundName)
    val tournamentName: TextView = root.findViewById(R.id.tournamentName)
    val matchInfo: TextView = root.findViewById(R.id.matchInfo)
    val resultText: TextView = root.findViewById(R.id.resultText)
    val summaryText: TextView = root.findViewById(R.id.summaryText)
    val teamAName: TextView = root.findViewById(R.id.teamAName)
    val teamBName: TextView = root.findViewById(R.id.teamBName)
    val teamAScore: TextView = root.findViewById(R.id.teamAScore)
    val teamAStatus: TextView = root.findViewById(R.id.teamAStatus)
    val teamBScore: TextView = root.findViewById(R.id.teamBScore)
    val teamBStatus: TextView = root.findViewById(R.id.teamBStatus)
    val teamALogo: ImageView = root.findViewById(R.id.teamALogo)
    val teamBLogo: ImageView = root.findViewById(R.id.teamBLogo)
    val storyContainer: View = root.findViewById(R.id.storyContainer)

    class Header(val root: View) {
        // barTitle is read as primaryText and barSave as heartIcon. These are the same bar ids
        // that the other story bindings read under their own names.
        val primaryText: TextView = root.findViewById(R.id.barTitle)
        val secondaryText: TextView = root.findViewById(R.id.barSubtitle)
        val viewsText: TextView = root.findViewById(R.id.barViews)
        val leftIcon: ImageView = root.findViewById(R.id.barIcon)
        val shareIcon: ImageView = root.findViewById(R.id.barShare)
        val heartIcon: ImageView = root.findViewById(R.id.barSave)
        val actionsLayout: View = root.findViewById(R.id.barActions)
        val swipeHintAnimation: LottieAnimationView = root.findViewById(R.id.barSwipe)
    }

    companion object {
        /**
         * Inflating with parent but without attaching gives the root layout params derived from
         * parent. addView then runs only when attachToParent is true and parent is non-null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentStorySummaryBinding(inflater.inflate(R.layout.fragment_story_summary, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
