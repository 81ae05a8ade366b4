/*
 * Builds one immutable badge entry from a JSON object. All fields are final, set once in the
 * constructor, and read through getters.
 */
package com.norvirex.norvirex.model;

import org.json.JSONObject;

/** A badge a player won in a match: "name", "icon", "player_name", "count". */
public class Gamification {
    private final String name;
    private final String icon;
    private final String playerName;
    private final int count;

    /**
     * The opt getters keep a missing key from throwing: count becomes 0 and the strings become
     * empty.
     */
    public Gamification(JSONObject json) {
        name = json.optString("name");
        icon = json.optString("icon");
        playerName = json.optString("player_name");
        count = json.optInt("count");
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getPlayerName() {
        return playerName;
    }

    public int getCount() {
        return count;
    }
}
