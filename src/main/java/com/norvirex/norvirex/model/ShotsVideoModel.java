package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;

/** A short video ("shot"): its play count, as the server formats it, and its thumbnail. */
public class ShotsVideoModel {
    @SerializedName("total_view")
    private String totalView;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    public ShotsVideoModel(String totalView, String thumbnailUrl) {
        this.totalView = totalView;
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getTotalView() {
        return totalView;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
