package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Names one story: its id (for a saved story), its type code (which page shows it; 30 = a ground's
 * slots), the id of what it is about, and its raw data. Parcelable for fragment arguments, and
 * Serializable for the list a starter puts in an Intent.
 */
public class StoryHome implements Parcelable, Serializable {
    @SerializedName("_id")
    private String id;
    @SerializedName("type_code")
    private int typeCode;
    @SerializedName("type_id")
    private int typeId;
    @SerializedName("data")
    private String data;

    public StoryHome(int typeId, int typeCode) {
        this.typeId = typeId;
        this.typeCode = typeCode;
    }

    protected StoryHome(Parcel in) {
        id = in.readString();
        typeCode = in.readInt();
        typeId = in.readInt();
        data = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(typeCode);
        dest.writeInt(typeId);
        dest.writeString(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StoryHome> CREATOR = new Creator<StoryHome>() {
        @Override
        public StoryHome createFromParcel(Parcel in) {
            return new StoryHome(in);
        }

        @Override
        public StoryHome[] newArray(int size) {
            return new StoryHome[size];
        }
    };
}
