/*
 * Gson fills one story item from the story detail response, and the item is then passed on through
 * a Parcel. The only constructor reads a Parcel, so the class has no no-argument constructor.
 * writeToParcel and the Parcel constructor handle seven strings and then quizId, in the same
 * order. All fields are private and exposed only through getters.
 */
package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** One item of an image, video, quiz or text story, as the story detail call sends it. */
public class StoryDetailCommon implements Parcelable {
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("card_title")
    private String cardTitle;
    @SerializedName("card_subtitle")
    private String cardSubtitle;
    @SerializedName("share_message")
    private String shareMessage;
    /**
     * An int, so an item whose JSON has no quiz_id holds 0.
     */
    @SerializedName("quiz_id")
    private int quizId;

    /**
     * Reads in exactly the order writeToParcel writes, so a change to one must be made to the
     * other.
     */
    protected StoryDetailCommon(Parcel in) {
        imageUrl = in.readString();
        videoUrl = in.readString();
        title = in.readString();
        description = in.readString();
        cardTitle = in.readString();
        cardSubtitle = in.readString();
        shareMessage = in.readString();
        quizId = in.readInt();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public String getCardSubtitle() {
        return cardSubtitle;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public int getQuizId() {
        return quizId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(videoUrl);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(cardTitle);
        dest.writeString(cardSubtitle);
        dest.writeString(shareMessage);
        // quizId goes last, matching the final readInt in the Parcel constructor.
        dest.writeInt(quizId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild the item when it is read back from an Intent extra or a
     * Bundle.
     */
    public static final Creator<StoryDetailCommon> CREATOR = new Creator<StoryDetailCommon>() {
        @Override
        public StoryDetailCommon createFromParcel(Parcel in) {
            return new StoryDetailCommon(in);
        }

        @Override
        public StoryDetailCommon[] newArray(int size) {
            return new StoryDetailCommon[size];
        }
    };
}
