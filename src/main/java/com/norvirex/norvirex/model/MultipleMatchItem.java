package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;

/** A match as listed in match cards and pickers. */
public class MultipleMatchItem {
    @SerializedName("match_id")
    private int matchId;
    @SerializedName("team_a")
    private String teamA;
    @SerializedName("team_b")
    private String teamB;

    public MultipleMatchItem(int matchId, String teamA, String teamB) {
        this.matchId = matchId;
        this.teamA = teamA;
        this.teamB = teamB;
    }

    public int getMatchId() {
        return matchId;
    }

    public String getTeamA() {
        return teamA;
    }

    public String getTeamB() {
        return teamB;
    }
}
