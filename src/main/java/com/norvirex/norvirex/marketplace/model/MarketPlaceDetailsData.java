package com.norvirex.norvirex.marketplace.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A marketplace post as its details call returns it, handed to the edit screens as an extra. */
public class MarketPlaceDetailsData implements Serializable {
    @SerializedName("market_place_data") private MarketPlaceData marketPlaceData;
    @SerializedName("tags") private String tags;

    public MarketPlaceData getMarketPlaceData() { return marketPlaceData; }
    public String getTags() { return tags; }
}
