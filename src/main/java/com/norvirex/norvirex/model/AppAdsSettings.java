package com.norvirex.norvirex.model;

/** Ad placements the server enables (kept in preferences as JSON). */
public class AppAdsSettings {
    // issue 8
    @com.google.gson.annotations.SerializedName("admob_banner_team_profile")
    private int admobBannerTeamProfile;

    public int getAdmobBannerTeamProfile() {
        return admobBannerTeamProfile;
    }
}
