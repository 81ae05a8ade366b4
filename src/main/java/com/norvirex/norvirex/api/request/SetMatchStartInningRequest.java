/*
 * Holds four String fields set once by the constructor and named for Gson by their annotations.
 * There are no getters or setters, so the object only carries values into the request body.
 */
package com.norvirex.norvirex.api.request;

import com.google.gson.annotations.SerializedName;

/** Body of setMatchStartInning and setMatchEndInning; isEnd is "1" or "0". */
public class SetMatchStartInningRequest {

    @SerializedName("match_id")
    private String matchId;

    @SerializedName("team_id")
    private String teamId;

    @SerializedName("inning")
    private String inning;

    @SerializedName("is_end")
    private String isEnd;

    public SetMatchStartInningRequest(String matchId, String teamId, String inning, String isEnd) {
        this.matchId = matchId;
        this.teamId = teamId;
        this.inning = inning;
        this.isEnd = isEnd;
    }
}
