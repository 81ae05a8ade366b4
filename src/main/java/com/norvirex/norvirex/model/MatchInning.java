/*
 * Builds one team's innings summary from a JSON object once and formats its parts as display text.
 * Missing keys fall back through optInt to 0 and overs to "0", so an empty object yields "0/0" and
 * " (0 Ov)".
 */
package com.norvirex.norvirex.model;

import org.json.JSONObject;

/** One innings of a team in a match summary: "total_run", "total_wicket", "overs_played", "balls_played", "is_all_out". */
public class MatchInning {
    private final String teamName;
    private final int totalRun;
    private final int totalWicket;
    private final String oversPlayed;
    private final int ballsPlayed;
    private final int isAllOut;

    public MatchInning(JSONObject json, String teamName) {
        this.teamName = teamName;
        totalRun = json.optInt("total_run");
        totalWicket = json.optInt("total_wicket");
        oversPlayed = json.optString("overs_played", "0");
        ballsPlayed = json.optInt("balls_played");
        isAllOut = json.optInt("is_all_out");
    }

    public String getTeamName() {
        return teamName;
    }

    /** Runs and wickets, as "154/6". */
    public String getScoreSummary() {
        return totalRun + "/" + totalWicket;
    }

    public int getIsAllOut() {
        return isAllOut;
    }

    /** "(18.4 Ov)". */
    public String getOverSummary() {
        // Starts with a space, so joined after getScoreSummary it reads "154/6 (18.4 Ov)".
        return " (" + oversPlayed + " Ov)";
    }

    /** "(100 B)", for ball-counted matches. */
    public String getBallSummary() {
        return " (" + ballsPlayed + " B)";
    }
}
