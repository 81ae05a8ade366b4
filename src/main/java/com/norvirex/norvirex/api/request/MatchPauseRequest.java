package com.norvirex.norvirex.api.request;

import com.google.gson.annotations.SerializedName;

/** Body of matchPause: the match and the event (title and detail) that paused it. */
public class MatchPauseRequest {

    @SerializedName("match_id")
    private String matchId;

    @SerializedName("event_title")
    private String eventTitle;

    @SerializedName("event_detail")
    private String eventDetail;

    public MatchPauseRequest(String matchId, String eventTitle, String eventDetail) {
        this.matchId = matchId;
        this.eventTitle = eventTitle;
        this.eventDetail = eventDetail;
    }
}
