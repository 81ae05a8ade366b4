package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The fighting totals of the ground and both teams, and the overs it can be filtered by (-1: two
 * innings).
 */
public class FightingTotal {
    @SerializedName("graph_config") public GraphConfig graphConfig;
    @SerializedName("graph_data") public Totals graphData;
    @SerializedName("match_info") public MatchInfo matchInfo;
    @SerializedName("filter_data") public FilterData filterData;

    /** The three cards. */
    public static class Totals {
        public FightingTotalTeamGround ground;
        @SerializedName("team_a") public FightingTotalTeamGround teamA;
        @SerializedName("team_b") public FightingTotalTeamGround teamB;
    }

    /** The over filters. */
    public static class FilterData {
        public List<Integer> overs;
    }
}
