/*
 * Gson model of one marketplace category; its sub-category list stays null when that key is
 * missing.
 */
package com.norvirex.norvirex.marketplace.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CategoryData : Serializable {
    @SerializedName("category_id") var categoryId: Int? = null
    @SerializedName("category_name") var categoryName: String? = null
    @SerializedName("sub_category_data") var subCategoryData: List<SubCategoryData>? = null
}
