package fragments

import android.os.Bundle
import android.view.View
import com.norvirex.norvirex.R
import ui.LinesFragment

/** The first page of a player's year story. */
class CoverFragment : LinesFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showTitle(getString(R.string.year_story_cover))
    }
}
