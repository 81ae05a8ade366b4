package ui

import org.json.JSONObject

/** The Coaches tab (names of the academy's coaches), also used as the Photos tab. */
class CoachesFragment : LinesFragment() {
    fun bindCoaches(json: JSONObject) {
        val coaches = json.optJSONArray("coaches")
        val names = (0 until (coaches?.length() ?: 0)).map { coaches!!.optJSONObject(it)?.optString("name").orEmpty() }
        showLines(names.filter { it.isNotEmpty() })
    }

    /** Shows every photo of the "media" array, loaded from the given server folder. */
    fun bindPhotos(json: JSONObject, folder: String) {
        val media = json.optJSONArray("media")
        showPhotos((0 until (media?.length() ?: 0)).map { media!!.optJSONObject(it)?.optString("media").orEmpty() }, folder)
    }
}
