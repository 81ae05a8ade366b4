package com.norvirex.norvirex.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/** A player's year in cricket (Gson): each section is shown as one story page when present. */
public class YearlyInningsModel {
    @SerializedName("batting") public JsonElement batting;
    @SerializedName("bowling") public JsonElement bowling;
    @SerializedName("gamification_list") public JsonElement gamificationList;
    @SerializedName("awards") public JsonElement award;
    @SerializedName("highlights") public JsonElement highlight;
    @SerializedName("insight") public JsonElement insight;
    /** Seconds per page. */
    @SerializedName("story_duration") public Long storyDuration;
    @SerializedName("share_message") public String shareMessage;
    @SerializedName("thank_you_message") public String thankYouMessage;
}
