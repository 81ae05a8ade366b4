/*
 * A Gson model. Each field takes the JSON key named in its SerializedName; stats and extras take
 * their own names. A key absent from the JSON leaves that field null.
 */
package com.norvirex.norvirex.insights

import com.google.gson.annotations.SerializedName
import com.norvirex.norvirex.model.GraphConfig

/**
 * The config (title, axis texts, help, share text) of each card of the bowling insights.
 */
class InsightsGraphConfigKt {
    /**
     * Config for the stats card, read from the key "stats".
     */
    var stats: GraphConfig? = null
    @SerializedName("last_matches") var lastMatches: GraphConfig? = null
    @SerializedName("bowling_position") var bowlingPosition: GraphConfig? = null
    @SerializedName("types_of_wicket") var typesOfWicket: GraphConfig? = null
    @SerializedName("position_wickets_wise") var positionWicketsWise: GraphConfig? = null
    @SerializedName("wickets_in_innings") var wicketsInInnings: GraphConfig? = null
    @SerializedName("types_of_runs") var typesOfRuns: GraphConfig? = null
    var extras: GraphConfig? = null
    @SerializedName("wagon_wheel_graph_data") var wagonWheelGraphData: GraphConfig? = null
}
