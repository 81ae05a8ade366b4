package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A batting order (suggested or actual) for both teams.
 */
public class SuggestedBattingOrder {
    @SerializedName("graph_data_suggested_batting") public TeamPlayers graphDataSuggestedBatting;
    @SerializedName("graph_config") public GraphConfig graphConfig;
    @SerializedName("match_info") public MatchInfo matchInfo;

    /** The players of each team, in order. */
    public static class TeamPlayers {
        @SerializedName("team_a") public List<InsightPlayer> teamA;
        @SerializedName("team_b") public List<InsightPlayer> teamB;
    }
}
