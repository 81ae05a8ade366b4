package com.norvirex.norvirex.model;

import org.json.JSONObject;

/** A photo or video: of an ecosystem entry (academy, ground, shop), or a moment of a match. */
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

    /** From the server's keys: "media_id", "media_type", "media", "uploaded_by", "thumbnail", "orientation". */
    public Media(JSONObject json) {
        this(json.optInt("media_id"), json.optString("media_type"), json.optString("media"), json.optString("uploaded_by"),
                json.optString("thumbnail"), json.optString("orientation"));
    }
}
