package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The batsman or bowler analysis: the best players of each team.
 */
public class TopThreeBatsman {
    @SerializedName("graph_config") public GraphConfig graphConfig;
    @SerializedName("graph_data_best_batsman") public TeamPlayers graphDataBestBatsman;

    /** The players of each team. */
    public static class TeamPlayers {
        @SerializedName("team_a") public List<InsightPlayer> teamA;
        @SerializedName("team_b") public List<InsightPlayer> teamB;
    }
}
