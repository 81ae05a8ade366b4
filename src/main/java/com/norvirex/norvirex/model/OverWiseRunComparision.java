/*
 * Holds a live match's over-wise run comparison as Gson reads it: the teams, the per-over totals
 * and the statement lines. Both lists start empty, so a missing key leaves an empty list.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The over-wise run comparison of a live match.
 */
public class OverWiseRunComparision {
    @SerializedName("match_info") public MatchInfo matchInfo;
    @SerializedName("graph_data") public List<MatchGraphData> graphData = new ArrayList<>();
    @SerializedName("graph_config") public GraphConfig graphConfig;
    public List<String> statement = new ArrayList<>();
}
