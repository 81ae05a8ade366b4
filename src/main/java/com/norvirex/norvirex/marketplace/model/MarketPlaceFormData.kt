package com.norvirex.norvirex.marketplace.model

import com.google.gson.annotations.SerializedName

/** Form data of the marketplace: its categories with their sub-categories, and the form limits. */
class MarketPlaceFormData {
    @SerializedName("category_data") var categoryData: List<CategoryData>? = null
    @SerializedName("setting_data") var settingData: SettingData? = null
}
