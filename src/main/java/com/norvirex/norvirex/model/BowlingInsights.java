package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * A player's bowling insights: the stats, recent matches, every chart's data and the cards'
 * statements.
 */
public class BowlingInsights {
    public ArrayList<TitleValueModel> bowling;
    @SerializedName("insights_graph_config_kt") public com.norvirex.norvirex.insights.InsightsGraphConfigKt insightsGraphConfigKt;
    @SerializedName("last_matches") public List<LastMatch> lastMatches;
    @SerializedName("bowling_insights_statements") public Statements bowlingInsightsStatements;
    @SerializedName("bowling_position_graph_data") public BowlingPositionGraphData bowlingPositionGraphData;
    @SerializedName("bowling_position_graph_data_slot_wise") public BowlingPositionGraphData bowlingPositionGraphDataSlotWise;
    @SerializedName("player_type_of_wicket_graph_data") public TypeOfWicketGraphData playerTypeOfWicketGraphData;
    @SerializedName("wicket_match_info_graph_data") public WicketMatchInfoGraphData wicketMatchInfoGraphData;
    @SerializedName("types_of_runs_graph_data") public TypesOfRunsGraphData typesOfRunsGraphData;
    @SerializedName("extras_graph_data") public ExtrasGraphData extrasGraphData;
    @SerializedName("position_wise_wickets_data") public PositionWiseWicketsData positionWiseWicketsData;
    @SerializedName("wagon_wheel_data") public ArrayList<WagonWheelDataItem> wagonWheelData;

    /** The statement lines under each card. */
    public static class Statements {
        @SerializedName("current_form") public List<TitleValueModel> currentForm;
        @SerializedName("bowling_position") public List<TitleValueModel> bowlingPosition;
        @SerializedName("types_of_wicket") public List<TitleValueModel> typesOfWicket;
        @SerializedName("wickets_in_innings") public List<TitleValueModel> wicketsInInnings;
        @SerializedName("types_of_runs") public List<TitleValueModel> typesOfRuns;
        public List<TitleValueModel> extras;
        @SerializedName("position_wise_wickets") public List<TitleValueModel> positionWiseWickets;
    }

    /** Wicket types for all batsmen and for left- and right-handers. */
    public static class TypeOfWicketGraphData {
        public List<OutTypeGraph> all;
        public List<OutTypeGraph> lhb;
        public List<OutTypeGraph> rhb;
    }

    /** Wickets in innings, for all innings and for each innings. */
    public static class WicketMatchInfoGraphData {
        public List<WicketMatchInfoGraph> all;
        public List<WicketMatchInfoGraph> one;
        public List<WicketMatchInfoGraph> two;
        public List<WicketMatchInfoGraph> three;
        public List<WicketMatchInfoGraph> four;
    }

    /** Types of runs for all batsmen and for left- and right-handers. */
    public static class TypesOfRunsGraphData {
        public TypeOfRunsGraphModel all;
        public TypeOfRunsGraphModel lhb;
        public TypeOfRunsGraphModel rhb;
    }

    /** Position-wise wickets, for all innings and for each innings. */
    public static class PositionWiseWicketsData {
        public List<PlayingPositionGraph> all;
        public List<PlayingPositionGraph> one;
        public List<PlayingPositionGraph> two;
        public List<PlayingPositionGraph> three;
        public List<PlayingPositionGraph> four;
    }
}
