package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;

/**
 * A type-of-wicket slice: the dismissal type and its wicket count.
 */
public class OutTypeGraph {
    @SerializedName("total_wickets") public int totalWickets;
    @SerializedName("dismisstype_type") public String dismisstypeType;
}
