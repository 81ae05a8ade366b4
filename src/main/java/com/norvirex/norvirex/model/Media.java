package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;
import org.json.JSONObject;

/** A photo or video: of an ecosystem entry (academy, ground, shop), of a marketplace post or brand, or a moment of a match. */
public class Media implements Parcelable {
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

    /** The picture's address, or the path of a picture on this device that is still to be uploaded. */
    public String getMediaUrl() {
        return media;
    }

    protected Media(Parcel in) {
        this(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mediaId);
        dest.writeString(mediaType);
        dest.writeString(media);
        dest.writeString(uploadedBy);
        dest.writeString(thumbnail);
        dest.writeString(orientation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
