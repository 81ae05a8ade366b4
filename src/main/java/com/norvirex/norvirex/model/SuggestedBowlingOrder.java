package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The suggested bowling order of both teams, in sections.
 */
public class SuggestedBowlingOrder {
    @SerializedName("graph_data_suggested_bowling") public TeamSections graphDataSuggestedBowling;
    @SerializedName("graph_config") public GraphConfig graphConfig;
    @SerializedName("match_info") public MatchInfo matchInfo;

    /** The sections of each team. */
    public static class TeamSections {
        @SerializedName("team_a") public ArrayList<SuggestedBowlingSection> teamA;
        @SerializedName("team_b") public ArrayList<SuggestedBowlingSection> teamB;
    }
}
