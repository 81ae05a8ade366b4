/*
 * Gson fills this shop record from the annotated JSON keys. shop_name lands in name, and the two
 * flags are plain ints that read 0 when their keys are missing.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;

/** A cricket shop of the user (Gson). */
public class CricketShopsModel {
    @SerializedName("shop_id") public Integer shopId;
    @SerializedName("shop_name") public String name;
    @SerializedName("city_name") public String cityName;
    @SerializedName("logo") public String logo;
    @SerializedName("is_active") public int isActive;
    @SerializedName("is_publish") public int isPublish;
}
