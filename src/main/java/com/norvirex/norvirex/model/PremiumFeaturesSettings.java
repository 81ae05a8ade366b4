package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;

/** Which features are premium (kept in preferences as JSON). */
public class PremiumFeaturesSettings {
    // 1 when the popular shortcuts setting is for pro users only
    @SerializedName("popular_action")
    private Integer popularAction;

    public Integer getPopularAction() {
        return popularAction;
    }
}
