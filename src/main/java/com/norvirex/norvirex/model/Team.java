package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A team as the team calls return it. Its name is what a drop-down of teams shows. */
public class Team implements Parcelable {
    @SerializedName("team_id")
    private int pk_teamID;
    @SerializedName("team_name")
    private String name;

    public Team() {
    }

    protected Team(Parcel in) {
        pk_teamID = in.readInt();
        name = in.readString();
    }

    public int getPk_teamID() {
        return pk_teamID;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pk_teamID);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Team> CREATOR = new Creator<Team>() {
        @Override
        public Team createFromParcel(Parcel in) {
            return new Team(in);
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };
}
