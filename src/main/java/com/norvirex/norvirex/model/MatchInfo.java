package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;

/**
 * The two teams of a match in a card's response.
 */
public class MatchInfo {
    @SerializedName("team_a_id") public Integer teamAId;
    @SerializedName("team_b_id") public Integer teamBId;
    @SerializedName("team_a_name") public String teamAName;
    @SerializedName("team_b_name") public String teamBName;
}
