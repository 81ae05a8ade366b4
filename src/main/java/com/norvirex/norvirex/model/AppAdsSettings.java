/*
 * Gson model of ad placement switches. The two boxed Integer switches stay null when their key is
 * missing, while the team-profile switch is a primitive int that falls back to 0.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;

/** Ad placements the server enables (kept in preferences as JSON). */
public class AppAdsSettings {
    @SerializedName("admob_banner_top_performers")
    private Integer admobBannerTopPerformers;
    @SerializedName("admob_banner_ch_leader_board")
    private Integer admobBannerChLeaderBoard;

    public Integer getAdmobBannerTopPerformers() {
        return admobBannerTopPerformers;
    }

    public Integer getAdmobBannerChLeaderBoard() {
        return admobBannerChLeaderBoard;
    }

    @SerializedName("admob_banner_team_profile")
    private int admobBannerTeamProfile;

    public int getAdmobBannerTeamProfile() {
        return admobBannerTeamProfile;
    }
}
