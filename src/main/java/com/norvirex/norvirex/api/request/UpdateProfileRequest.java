/*
 * Fixes all nine profile fields at construction and offers no getters or setters, so the object
 * only carries values to Gson under the snake_case keys of its annotations.
 */
package com.norvirex.norvirex.api.request;

import com.google.gson.annotations.SerializedName;

/** Body of updateProfile (PUT user/update-profile). */
public class UpdateProfileRequest {

    /**
     * userId is a primitive int, so it is always written, as 0 if 0 is passed; each of the eight
     * String fields may be null.
     */
    @SerializedName("user_id")
    private int userId;

    @SerializedName("name")
    private String name;

    @SerializedName("city_id")
    private String cityId;

    @SerializedName("email")
    private String email;

    @SerializedName("playing_role_id")
    private String playingRoleId;

    @SerializedName("batting_hand")
    private String battingHand;

    @SerializedName("bowling_type_id")
    private String bowlingTypeId;

    @SerializedName("dob")
    private String dob;

    @SerializedName("gender")
    private String gender;

    public UpdateProfileRequest(int userId, String name, String cityId, String email, String playingRoleId,
                                String battingHand, String bowlingTypeId, String dob, String gender) {
        this.userId = userId;
        this.name = name;
        this.cityId = cityId;
        this.email = email;
        this.playingRoleId = playingRoleId;
        this.battingHand = battingHand;
        this.bowlingTypeId = bowlingTypeId;
        this.dob = dob;
        this.gender = gender;
    }
}
