/*
 * The sheet and its title view are created once per instance. Each setup call builds a new
 * vertical list of rows under the title and shows the dialog. A local flag links each row's click
 * handler to the dismiss listener, so that a pick does not also report onDismiss.
 */
package scorer

import android.app.Activity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norvirex.gpl.R
import com.norvirex.norvirex.model.MultipleMatchItem
import org.json.JSONArray
import org.json.JSONException

/**
 * The scorer's match picker: a bottom sheet listing the matches to score (those given, else the
 * match itself). A pick goes to the listener with its match id; closing the picker without one
 * goes to the listener's onDismiss.
 */
class ScorerSelectionDialog(
    private val activity: Activity,
    private val inflater: LayoutInflater,
    private val listener: ScorerSheetListener
) {
    private val dialog = BottomSheetDialog(activity, R.style.BottomSheetDialog)
    private val title = TextView(activity)

    /**
     * setup resets the title to the select text, so setting this to true takes effect only when it
     * is done after setup.
     */
    var isChangeScorer = false
        set(value) {
            field = value
            title.setText(if (value) R.string.change_scorer_title else R.string.select_match_to_score)
        }

    @Throws(JSONException::class)
    fun setup(type: Int, matchId: Int, matches: JSONArray?) {
        // With no matches array, one item carries only matchId, so its row shows the match number.
        val items = if (matches == null) listOf(MultipleMatchItem(matchId, null, null)) else
            (0 until matches.length()).map {
                val match = matches.getJSONObject(it)
                // match_id is required and throws JSONException when absent. optString gives ""
                // for a missing team, and an empty team A makes the row show the match number.
                MultipleMatchItem(match.getInt("match_id"), match.optString("team_a"), match.optString("team_b"))
            }
        val list = LinearLayout(activity)
        list.orientation = LinearLayout.VERTICAL
        title.setText(R.string.select_match_to_score)
        // These padding values are raw pixels, not dp.
        title.setPadding(48, 48, 48, 16)
        list.addView(title)
        var picked = false
        items.forEachIndexed { position, item ->
            val row = inflater.inflate(android.R.layout.simple_list_item_1, list, false) as TextView
            row.text = if (item.teamA.isNullOrEmpty()) activity.getString(R.string.match_number, item.matchId)
            else activity.getString(R.string.match_teams, item.teamA, item.teamB)
            row.setOnClickListener {
                // picked is set before dismiss because dismissing runs the dismiss listener, which
                // reads this flag to skip onDismiss.
                picked = true
                dialog.dismiss()
                listener.onMatchSelected(position, item, item.matchId)
            }
            list.addView(row)
        }
        dialog.setContentView(list)
        dialog.setOnDismissListener { if (!picked) listener.onDismiss() }
        dialog.show()
    }
}
