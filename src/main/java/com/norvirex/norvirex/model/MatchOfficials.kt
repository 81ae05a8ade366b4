package com.norvirex.norvirex.model

import org.json.JSONObject

/** A match official (scorer, umpire) who can take over scoring, or who is shown in a match story. */
class MatchOfficials() {
    var matchOfficialId = 0
    var name: String? = null
    var type: String? = null
    var profilePhoto: String? = null

    /** From the server's keys: "match_official_id", "name", "type", "profile_photo". */
    constructor(json: JSONObject) : this() {
        matchOfficialId = json.optInt("match_official_id")
        name = json.optString("name")
        type = json.optString("type")
        profilePhoto = json.optString("profile_photo")
    }
}
