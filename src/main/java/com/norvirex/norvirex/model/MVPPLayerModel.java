/*
 * Holds one listed player that Gson reads from the keys named on its fields. There are getters
 * only, so values come solely from deserialisation, and a field stays null when its key is absent.
 * playerId is kept as a String here.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;

/** A player in a story's top performers or century/fifty/fifer list. */
public class MVPPLayerModel {
    @SerializedName("player_id")
    private String playerId;
    @SerializedName("name")
    private String name;
    @SerializedName("profile_photo")
    private String profilePhoto;
    @SerializedName("value")
    private String value;
    @SerializedName("data_text")
    private String dataText;

    public String getPlayerId() {
        return playerId;
    }

    public String getName() {
        return name;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public String getValue() {
        return value;
    }

    public String getDataText() {
        return dataText;
    }
}
