/*
 * Gson maps a provider's JSON onto public fields. liveStreamProviderId is an Integer and stays
 * null when absent, while isActive and isPublish are ints that read 0.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;

/** A live-stream provider profile of the user (Gson). */
public class StreamProviderModel {
    @SerializedName("live_stream_provider_id") public Integer liveStreamProviderId;
    @SerializedName("name") public String name;
    @SerializedName("city_name") public String cityName;
    @SerializedName("logo") public String logo;
    @SerializedName("is_active") public int isActive;
    @SerializedName("is_publish") public int isPublish;
}
