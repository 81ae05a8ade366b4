package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;

/**
 * A position-wise-wickets bar: the batting position, the outs there and their share. Sorted by
 * position.
 */
public class PlayingPositionGraph implements Comparable<PlayingPositionGraph> {
    public Integer position;
    @SerializedName("out_count") public Integer outCount;
    @SerializedName("out_count_per") public Double outCountPer;

    @Override
    public int compareTo(PlayingPositionGraph other) {
        return Integer.compare(position, other.position);
    }
}
