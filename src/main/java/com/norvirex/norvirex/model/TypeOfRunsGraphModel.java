package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;

/**
 * The types-of-runs bars: total runs and the share of dot balls, 1s, 2s, 3s, 4s and 6s.
 */
public class TypeOfRunsGraphModel {
    @SerializedName("total_runs") public Integer totalRuns;
    @SerializedName("dots_per") public Double dotsPer;
    public Double ones;
    public Double twos;
    public Double threes;
    public Double fours;
    public Double sixes;

    public Double get1sPer() {
        return ones;
    }

    public Double get2sPer() {
        return twos;
    }

    public Double get3sPer() {
        return threes;
    }

    public Double get4sPer() {
        return fours;
    }

    public Double get6sPer() {
        return sixes;
    }
}
