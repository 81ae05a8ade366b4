package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;

/** Another kind of service provider profile of the user (Gson). */
public class OtherServiceProviderModel {
    @SerializedName("service_provider_id") public Integer serviceProviderId;
    @SerializedName("name") public String name;
    @SerializedName("city_name") public String cityName;
    @SerializedName("logo") public String logo;
}
