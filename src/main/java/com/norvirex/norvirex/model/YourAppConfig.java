package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;

/** Feature switches of the app from the server (kept in preferences as JSON). */
public class YourAppConfig {

    @SerializedName("is_pro_and_insights_feature")
    private boolean isProAndInsightsFeature;

    @SerializedName("is_having_livestream")
    private int isHavingLivestream;

    public boolean isProAndInsightsFeature() {
        return isProAndInsightsFeature;
    }

    public int getIsHavingLivestream() {
        return isHavingLivestream;
    }

    /** The app's accent colour, e.g. "#0E8F5A"; the theme's own accent until the server sends one. */
    @SerializedName("color_accent")
    private String colorAccent = "#03DAC6";

    public String getColorAccent() {
        return colorAccent;
    }
}
