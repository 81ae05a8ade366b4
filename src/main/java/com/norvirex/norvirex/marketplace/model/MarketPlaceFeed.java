/*
 * Builds one feed row by hand from a JSONObject. Ids, counters and flags come from optString and
 * optInt, so a missing key gives an empty string or 0. Only the nested data object goes through
 * Gson into MarketPlaceData. The like count and the like and bookmark flags can be changed through
 * setters. The same holds for viewSavedCollection and showAllCities, which no JSON key sets and
 * which start false.
 */
package com.norvirex.norvirex.marketplace.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * One row of a marketplace feed. A row whose "data" object is missing keeps itemType 0, which the
 * lists drop.
 */
public class MarketPlaceFeed implements MultiItemEntity {
    public static final int TYPE_POST = 1;

    /**
     * Stays 0 unless a data object is present; TYPE_POST is the only other value set.
     */
    private int itemType;
    private String id;
    private int marketPlaceId;
    private int totalLikes;
    private int like;
    private int bookmark;
    private boolean viewSavedCollection;
    private boolean showAllCities;
    private MarketPlaceData marketPlaceData;

    public MarketPlaceFeed(JSONObject jsonObject) {
        id = jsonObject.optString("_id");
        marketPlaceId = jsonObject.optInt("market_place_id");
        totalLikes = jsonObject.optInt("total_like");
        like = jsonObject.optInt("is_liked");
        bookmark = jsonObject.optInt("is_bookmarked");
        JSONObject data = jsonObject.optJSONObject("data");
        if (data != null) {
            // The object is turned back into a string so that Gson can map it by its
            // SerializedName keys.
            marketPlaceData = new Gson().fromJson(data.toString(), MarketPlaceData.class);
            itemType = TYPE_POST;
        }
    }

    @Override
    public int getItemType() { return itemType; }
    public String getId() { return id; }
    public int getMarketPlaceId() { return marketPlaceId; }
    public int getTotalLikes() { return totalLikes; }
    public void setTotalLikes(int totalLikes) { this.totalLikes = totalLikes; }
    /**
     * Kept as the server's int; MarketPlaceFeedAdapter counts only 1 as liked.
     */
    public int isLike() { return like; }
    public void setLike(int like) { this.like = like; }
    public int isBookmark() { return bookmark; }
    public void setBookmark(int bookmark) { this.bookmark = bookmark; }
    public boolean getViewSavedCollection() { return viewSavedCollection; }
    public void setViewSavedCollection(boolean viewSavedCollection) { this.viewSavedCollection = viewSavedCollection; }
    public boolean isShowAllCities() { return showAllCities; }
    public void setShowAllCities(boolean showAllCities) { this.showAllCities = showAllCities; }
    public MarketPlaceData getMarketPlaceData() { return marketPlaceData; }
}
