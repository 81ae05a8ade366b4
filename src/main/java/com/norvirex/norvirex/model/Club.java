/*
 * A read-only holder that Gson fills from a club JSON object. Every field, the match counts
 * included, is a String kept as sent, and only getters are exposed.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;

/** A club of an association (Gson). Stats are text, shown as given. */
public class Club {
    @SerializedName("club_name") private String clubName;
    /**
     * The Java names differ from the JSON keys: city comes from city_name and date from
     * created_date.
     */
    @SerializedName("city_name") private String city;
    @SerializedName("created_date") private String date;
    @SerializedName("logo") private String logo;
    @SerializedName("cover") private String cover;
    /**
     * The counts stay text, so a caller needing numbers must parse them and cope with a null or
     * non-numeric value.
     */
    @SerializedName("matches_played") private String matchesPlayed;
    @SerializedName("matches_won") private String matchesWon;
    @SerializedName("matches_loss") private String matchesLoss;

    public String getClubName() { return clubName; }
    public String getCity() { return city; }
    public String getDate() { return date; }
    public String getLogo() { return logo; }
    public String getCover() { return cover; }
    public String getMatchesPlayed() { return matchesPlayed; }
    public String getMatchesWon() { return matchesWon; }
    public String getMatchesLoss() { return matchesLoss; }
}
