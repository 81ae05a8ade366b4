/*
 * Holds one match as Gson reads it for match lists, with a constructor for building a bare item
 * from its id and team names. The first three fields are all a picker needs. The rest feed the
 * match card and are null or 0 when their key is absent, which is also their state in items built
 * by the constructor. Each team's innings arrive as a list of Inning whose score, overs and balls
 * are already formatted text.
 */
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

    /**
     * Leaves every card field at null or 0, type included.
     */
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

    // the match card (MyMatchesAdapter). type: 1 live, 2 upcoming, 3 past, 4 sponsor promotion.
    @SerializedName("type")
    private int type;
    @SerializedName("sponsor")
    private Sponsor sponsor;
    @SerializedName("tournament_round_name")
    private String tournamentRoundName;
    @SerializedName("match_summary")
    private String matchSummary;
    @SerializedName("match_event")
    private String matchEvent;
    @SerializedName("match_event_type")
    private String matchEventType;
    @SerializedName("followee_name")
    private String followeeName;
    @SerializedName("match_category_name")
    private String matchCategoryName;
    @SerializedName("ground_name")
    private String groundName;
    @SerializedName("city_name")
    private String cityName;
    @SerializedName("match_start_time")
    private String matchStartTime;
    /**
     * is_in_review, is_resumeble and is_watch_live arrive as ints, not booleans, and their getters
     * return them unchanged.
     */
    @SerializedName("is_in_review")
    private int isInReview;
    /**
     * The key is spelled is_resumeble as the server sends it; correcting the spelling here would
     * stop Gson from filling the field.
     */
    @SerializedName("is_resumeble")
    private int isResumeble;
    @SerializedName("is_watch_live")
    private int isWatchLive;
    @SerializedName("tournament_name")
    private String tournamentName;
    @SerializedName("match_inning")
    private int matchInning;
    /**
     * An int here, so a fractional overs value such as "18.4" in the response would make Gson's
     * parse fail.
     */
    @SerializedName("overs")
    private int overs;
    @SerializedName("match_type")
    private String matchType;
    @SerializedName("team_a_summary")
    private String teamASummary;
    @SerializedName("team_b_summary")
    private String teamBSummary;
    /**
     * These lists are null, not empty, when their key is absent, because Gson leaves missing
     * fields unset, so check them before iterating.
     */
    @SerializedName("team_a_innings")
    private java.util.List<Inning> teamAInnings;
    @SerializedName("team_b_innings")
    private java.util.List<Inning> teamBInnings;
    @SerializedName("current_inning")
    private int currentInning;
    @SerializedName("winning_team")
    private String winningTeam;

    /** One innings of a team: its number and its score, overs and balls as the server writes them. */
    public static class Inning {
        /**
         * Inning has getters only, so Gson deserialisation is the only thing that sets these
         * fields.
         */
        @SerializedName("inning")
        private int inning;
        @SerializedName("over_summary")
        private String overSummary;
        @SerializedName("ball_summary")
        private String ballSummary;
        @SerializedName("score_summary")
        private String scoreSummary;

        public int getInning() {
            return inning;
        }

        public String getOverSummary() {
            return overSummary;
        }

        public String getBallSummary() {
            return ballSummary;
        }

        public String getScoreSummary() {
            return scoreSummary;
        }
    }

    public int getType() {
        return type;
    }

    public Sponsor getSponsor() {
        return sponsor;
    }

    public String getTournamentRoundName() {
        return tournamentRoundName;
    }

    public String getMatchSummary() {
        return matchSummary;
    }

    public String getMatchEvent() {
        return matchEvent;
    }

    public String getMatchEventType() {
        return matchEventType;
    }

    public String getFolloweeName() {
        return followeeName;
    }

    public String getMatchCategoryName() {
        return matchCategoryName;
    }

    public String getGroundName() {
        return groundName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getMatchStartTime() {
        return matchStartTime;
    }

    public int getIsInReview() {
        return isInReview;
    }

    public int getIsResumeble() {
        return isResumeble;
    }

    public int getIsWatchLive() {
        return isWatchLive;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public int getMatchInning() {
        return matchInning;
    }

    public int getOvers() {
        return overs;
    }

    public String getMatchType() {
        return matchType;
    }

    public String getTeamASummary() {
        return teamASummary;
    }

    public String getTeamBSummary() {
        return teamBSummary;
    }

    /**
     * Returns the list Gson built, not a copy, so changes made through it change this item.
     */
    public java.util.List<Inning> getTeamAInnings() {
        return teamAInnings;
    }

    public java.util.List<Inning> getTeamBInnings() {
        return teamBInnings;
    }

    public int getCurrentInning() {
        return currentInning;
    }

    public String getWinningTeam() {
        return winningTeam;
    }
}
