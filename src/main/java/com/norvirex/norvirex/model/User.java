/*
 * Holds the signed-in user's profile and session fields. fromJson fills them from the sign-in
 * JSON, and toJson writes them back out; both match fields through their @SerializedName keys. The
 * setters let other code change contact, pro and device-validity values in place. getContentValue
 * copies only some of the fields, under the same key names, into a row for the offline store.
 */
package com.norvirex.norvirex.model;

import android.content.ContentValues;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/** The signed-in user, as the server sends it at sign-in. */
public class User {

    @SerializedName("user_id")
    private int userId;

    @SerializedName("is_pro")
    private int isPro;

    /**
     * Boxed, so a missing or null seller_id stays null; the int fields fall back to 0 instead.
     */
    @SerializedName("seller_id")
    private Integer sellerId;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("country_id")
    private int countryId;

    @SerializedName("city_id")
    private int cityId;

    @SerializedName("pk_playing_role_id")
    private int pkPlayingRoleId;

    @SerializedName("pk_bowling_type_id")
    private int pkBowlingTypeId;

    @SerializedName("batting_hand")
    private String battingHand;

    @SerializedName("dob")
    private String dob;

    @SerializedName("gender")
    private String gender;

    @SerializedName("pro_plan_type")
    private String proPlanType;

    @SerializedName("profile_photo")
    private String profilePhoto;

    @SerializedName("is_valid_device")
    private int isValidDevice;

    @SerializedName("access_token")
    private String accessToken;

    /**
     * Makes a new Gson on each call. JSON keys with no matching field are ignored, and absent keys
     * leave fields at their Java defaults.
     */
    public static User fromJson(JsonObject json) {
        return new Gson().fromJson(json, User.class);
    }

    public int getUserId() {
        return userId;
    }

    public int getIsPro() {
        return isPro;
    }

    /**
     * Returns null when the server sent no seller_id, so unboxing the result straight into an int
     * would throw.
     */
    public Integer getSellerId() {
        return sellerId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getCountryId() {
        return countryId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getPkPlayingRoleId() {
        return pkPlayingRoleId;
    }

    public int getPkBowlingTypeId() {
        return pkBowlingTypeId;
    }

    public String getBattingHand() {
        return battingHand;
    }

    public String getDob() {
        return dob;
    }

    public String getGender() {
        return gender;
    }

    public String getProPlanType() {
        return proPlanType;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public int getIsValidDevice() {
        return isValidDevice;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setIsPro(int isPro) {
        this.isPro = isPro;
    }

    public void setIsValidDevice(int isValidDevice) {
        this.isValidDevice = isValidDevice;
    }

    public void setProPlanType(String proPlanType) {
        this.proPlanType = proPlanType;
    }

    public JsonObject toJson() {
        return new Gson().toJsonTree(this).getAsJsonObject();
    }

    /** The row of this user in the offline store's UserTable. */
    public ContentValues getContentValue() {
        // Only nine fields go into the row. Seller id, playing role, bowling type, batting hand,
        // birth date, gender, plan type, device flag and access token are left out.
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("name", name);
        values.put("email", email);
        values.put("mobile", mobile);
        values.put("country_code", countryCode);
        values.put("country_id", countryId);
        values.put("city_id", cityId);
        values.put("is_pro", isPro);
        values.put("profile_photo", profilePhoto);
        return values;
    }
}
