package com.norvirex.norvirex.api.request;

import com.google.gson.annotations.SerializedName;

/** Body of the match checks (start, delete, upload media, scoring token) and of deleteMatch. */
public class CheckUserTokenRequest {

    @SerializedName("match_id")
    private String matchId;

    @SerializedName("tournament_id")
    private int tournamentId;

    public CheckUserTokenRequest(String matchId, int tournamentId) {
        this.matchId = matchId;
        this.tournamentId = tournamentId;
    }
}
