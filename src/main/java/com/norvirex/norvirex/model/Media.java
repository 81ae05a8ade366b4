package com.norvirex.norvirex.model;

/** A photo or video of an ecosystem entry (academy, ground, shop). */
public class Media {
    public int mediaId;
    public String mediaType;
    public String media;
    public String uploadedBy;
    public String thumbnail;
    public String orientation;

    public Media(int mediaId, String mediaType, String media, String uploadedBy, String thumbnail, String orientation) {
        this.mediaId = mediaId;
        this.mediaType = mediaType;
        this.media = media;
        this.uploadedBy = uploadedBy;
        this.thumbnail = thumbnail;
        this.orientation = orientation;
    }
}
