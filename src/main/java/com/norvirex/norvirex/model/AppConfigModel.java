/*
 * Holds app settings that Gson fills from the snake_case keys named in the annotations, and
 * exposes them only through getters.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;

/** App settings from the server (kept in preferences as JSON). */
public class AppConfigModel {

    /**
     * A plain int, so a missing key reads as 0. The two ad limits below are Integer and stay null
     * when absent.
     */
    @SerializedName("is_brand_promotion_enable")
    private int isBrandPromotionEnable;

    @SerializedName("road_block_ads_per_day")
    private Integer roadBlockAdsPerDay;

    @SerializedName("road_block_ads_per_session")
    private Integer roadBlockAdsPerSession;

    public int getIsBrandPromotionEnable() {
        return isBrandPromotionEnable;
    }

    public Integer getRoadBlockAdsPerDay() {
        return roadBlockAdsPerDay;
    }

    public Integer getRoadBlockAdsPerSession() {
        return roadBlockAdsPerSession;
    }
}
