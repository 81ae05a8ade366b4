/*
 * A post model built from one JSON feed row and passed between screens as a Parcelable. The JSON
 * constructor fills each field, with optString giving empty strings for missing keys. The Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them. getItemType
 * lets multi-type list adapters tell a post row apart.
 */
package com.norvirex.norvirex.lookingfor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.json.JSONObject;

/**
 * One "looking for" post of a feed: who posted it, what for, and how to contact them. A row with
 * no "_id" keeps itemType 0, which the lists drop.
 */
public class LookingFor implements MultiItemEntity, Parcelable {
    public static final int TYPE_POST = 1;

    private int itemType;
    private String id;
    private String playerName;
    private String title;
    private String comment;
    private String contactType;
    private String countryCode;
    private String mobile;
    private String contactMessage;
    private Integer playerId;
    private boolean inactive;
    private String shareText;
    private String shareType;
    private String shareId;

    public LookingFor(JSONObject json) {
        id = json.optString("_id");
        // optString gives an empty string for a missing _id, so such a row gets type 0, while any
        // non-empty id gives TYPE_POST.
        itemType = id.isEmpty() ? 0 : TYPE_POST;
        playerName = json.optString("player_name");
        title = json.optString("title");
        comment = json.optString("comment");
        contactType = json.optString("contact_type");
        countryCode = json.optString("country_code");
        mobile = json.optString("mobile");
        contactMessage = json.optString("contact_message");
        // has is checked first so a missing player_id stays null instead of 0; optInt still gives
        // 0 when the value is present but not a number.
        playerId = json.has("player_id") ? json.optInt("player_id") : null;
        // Only the value 1 counts as inactive, and a missing key reads as 0.
        inactive = json.optInt("is_inactive") == 1;
        shareText = json.optString("share_text");
        // Falls back to "looking_for" only when the key is missing.
        shareType = json.optString("share_type", "looking_for");
        // The share id is the post's own _id.
        shareId = id;
    }

    protected LookingFor(Parcel in) {
        // Reads must mirror writeToParcel field by field. Moving or adding a field on one side
        // only shifts every later field.
        itemType = in.readInt();
        id = in.readString();
        playerName = in.readString();
        title = in.readString();
        comment = in.readString();
        contactType = in.readString();
        countryCode = in.readString();
        mobile = in.readString();
        contactMessage = in.readString();
        // readValue and writeValue keep a null playerId null, which a plain int read could not.
        playerId = (Integer) in.readValue(Integer.class.getClassLoader());
        inactive = in.readInt() == 1;
        shareText = in.readString();
        shareType = in.readString();
        shareId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemType);
        dest.writeString(id);
        dest.writeString(playerName);
        dest.writeString(title);
        dest.writeString(comment);
        dest.writeString(contactType);
        dest.writeString(countryCode);
        dest.writeString(mobile);
        dest.writeString(contactMessage);
        dest.writeValue(playerId);
        // The boolean is written as 1 or 0, matching the comparison in the Parcel constructor.
        dest.writeInt(inactive ? 1 : 0);
        dest.writeString(shareText);
        dest.writeString(shareType);
        dest.writeString(shareId);
    }

    @Override
    public int getItemType() { return itemType; }
    public String getPlayerName() { return playerName; }
    public String getTitle() { return title; }
    public String getComment() { return comment; }
    public String getContactType() { return contactType; }
    public String getCountryCode() { return countryCode; }
    public String getMobile() { return mobile; }
    public String getContactMessage() { return contactMessage; }
    public Integer getPlayerId() { return playerId; }
    public Boolean isInactive() { return inactive; }
    public String getShareText() { return shareText; }
    public String getShareType() { return shareType; }
    public String getShareId() { return shareId; }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LookingFor> CREATOR = new Creator<LookingFor>() {
        @Override
        public LookingFor createFromParcel(Parcel in) {
            // Used when a Bundle hands the post back, as getParcelable does in the dialog.
            return new LookingFor(in);
        }

        @Override
        public LookingFor[] newArray(int size) {
            return new LookingFor[size];
        }
    };
}
