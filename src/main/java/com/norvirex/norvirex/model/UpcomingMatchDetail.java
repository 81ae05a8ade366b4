/*
 * Gson reads a live match into nested public fields. The match holds one TeamScore per side, each
 * TeamScore holds a list of Inning, and each Inning holds a Summary with its run rate. The Integer
 * fields stay null when their key is absent.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * A live match: its innings, overs and both teams' scores.
 */
public class UpcomingMatchDetail {
    @SerializedName("current_inning") public Integer currentInning;
    @SerializedName("match_inning") public Integer matchInning;
    public Integer overs;
    public String rrr;
    @SerializedName("tournament_name") public String tournamentName;
    @SerializedName("city_name") public String cityName;
    @SerializedName("start_datetime") public String startDatetime;
    @SerializedName("match_summary") public String matchSummary;
    @SerializedName("team_a_score") public TeamScore teamAScore;
    @SerializedName("team_b_score") public TeamScore teamBScore;

    /** One team: its name, score summary and innings. */
    public static class TeamScore {
        public Integer id;
        public String name;
        public String summary;
        @SerializedName("overs_played") public String oversPlayed;
        /**
         * Starts as an empty list, so a team whose JSON has no innings key still has a list to
         * loop over.
         */
        public List<Inning> innings = new ArrayList<>();
    }

    /** One innings of a team. */
    public static class Inning {
        /**
         * A plain int, so it reads 0 when the key is missing, unlike the nullable Integer fields
         * beside it.
         */
        public int inning;
        @SerializedName("total_run") public Integer totalRun;
        @SerializedName("overs_played") public String oversPlayed;
        @SerializedName("revised_target") public Integer revisedTarget;
        @SerializedName("revised_overs") public Integer revisedOvers;
        public Summary summary;
    }

    /** The run rate of an innings. */
    public static class Summary {
        public String rr;
    }
}
