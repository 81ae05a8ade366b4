package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;

/**
 * A bowling-position bar: the over (or slot) and what the player did in it.
 */
public class PlayerOverRunsGraph {
    public String slot;
    public int over;
    public Integer runs;
    public Double economy;
    @SerializedName("total_wickets") public Integer totalWickets;
    public Integer totover;
}
