package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The year-by-year card: its config and one row per year.
 */
public class YearByYearStatsModel {
    @SerializedName("graph_config") public GraphConfig graphConfig;
    @SerializedName("graph_data") public List<YearStat> graphData;

    /** One year of the player's figures. */
    public static class YearStat {
        public String year;
        public String matches;
        public String overs;
        public String runs;
        public String wickets;
        public String economy;
        public String average;
    }
}
