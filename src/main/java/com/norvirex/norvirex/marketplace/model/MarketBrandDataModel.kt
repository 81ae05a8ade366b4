/*
 * Gson fills these fields from the keys named in SerializedName. A missing id or view count stays
 * 0, and missing text or media stays null.
 */
package com.norvirex.norvirex.marketplace.model

import com.google.gson.annotations.SerializedName
import com.norvirex.norvirex.model.Media

/** A marketplace brand's page: name, description, country, views, logo and cover photos. */
class MarketBrandDataModel {
    @SerializedName("market_brand_id") var marketplaceBrandId: Int = 0
    @SerializedName("brand_name") var marketplaceBrandName: String? = null
    @SerializedName("brand_description") var marketplaceBrandDescription: String? = null
    @SerializedName("country_name") var marketplaceBrandCountry: String? = null
    @SerializedName("total_views") var totalViews: Int = 0
    @SerializedName("logo") var marketplaceBrandLogo: String? = null
    /**
     * Cover photos; null when the response has no media key.
     */
    @SerializedName("media") var mediaList: List<Media>? = null
}
