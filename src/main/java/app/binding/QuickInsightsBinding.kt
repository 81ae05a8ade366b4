/*
 * Gives typed access to the quick_insights layout and, through Header, to the bar view found at
 * storyBar, whose own lookups search only inside that bar. Properties are initialised in
 * declaration order when the constructor runs, with Header first. Properties with declared
 * non-null types make Kotlin throw at once if findViewById returns null.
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

/** View binding of layout quick_insights (a match story's quick insights or officials page), its bar included as header. */
class QuickInsightsBinding private constructor(val root: View) {
    val header = Header(root.findViewById(R.id.storyBar))
    val titleText: TextView = root.findViewById(R.id.titleText)
    val unlockText: TextView = root.findViewById(R.id.unlockText)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val proLock: View = root.findViewById(R.id.proLock)
    val background: ImageView = root.findViewById(R.id.background)
    val contentArea: View = root.findViewById(R.id.contentArea)

    class Header(val root: View) {
        val titleText: TextView = root.findViewById(R.id.barTitle)
        val subtitleText: TextView = root.findViewById(R.id.barSubtitle)
        val countText: TextView = root.findViewById(R.id.barViews)
        val viewsIcon: ImageView = root.findViewById(R.id.barIcon)
        val shareIcon: ImageView = root.findViewById(R.id.barShare)
        val highlightsIcon: ImageView = root.findViewById(R.id.barSave)
        val swipeView: View = root.findViewById(R.id.barActions)
        val swipeLottie: LottieAnimationView = root.findViewById(R.id.barSwipe)
    }

    companion object {
        /**
         * Inflates against parent so its layout params apply, but never attaches during inflation.
         * When attachToParent is true, it adds the view afterwards, and with a null parent that
         * step is skipped silently.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            QuickInsightsBinding(inflater.inflate(R.layout.quick_insights, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
