package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;

/**
 * One of the player's recent matches in the current-form card.
 */
public class LastMatch {
    @SerializedName("match_id") public int matchId;
    public String opponent;
    @SerializedName("match_date") public String matchDate;
    public String overs;
    public String runs;
    public String wickets;
    public String economy;
}
