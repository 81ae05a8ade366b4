package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;

/**
 * One player row of the analysis and suggested-order cards: the player and the figure the card
 * shows for them.
 */
public class InsightPlayer {
    @SerializedName("player_id") public Integer playerId;
    public String name;
    public String value;
    public String info;
}
