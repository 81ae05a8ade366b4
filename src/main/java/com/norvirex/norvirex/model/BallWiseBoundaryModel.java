package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A ball-wise or performance-against-batsmen card: its config and its rows.
 */
public class BallWiseBoundaryModel {
    @SerializedName("graph_config") public GraphConfig graphConfig;
    @SerializedName("graph_data") public List<BallWiseData> graphData;
}
