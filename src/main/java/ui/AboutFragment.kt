package ui

import org.json.JSONObject

/** The About tab of an academy or ground: its description and whom to contact. */
class AboutFragment : LinesFragment() {
    /** isGround is false for an academy; both show the same fields. */
    fun setData(json: JSONObject, isGround: Boolean) {
        val lines = listOf("description", "timing", "contact_person_name", "contact_number")
            .map { json.optString(it) }
            .filter { it.isNotEmpty() }
        showLines(lines)
    }
}
