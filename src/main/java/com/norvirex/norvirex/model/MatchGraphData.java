package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;

/**
 * One point of the over-wise run comparison: a team's total after an over of an innings.
 */
public class MatchGraphData {
    @SerializedName("team_id") public Integer teamId;
    public Integer inning;
    @SerializedName("total_score") public Integer totalScore;
    public Integer over;
}
