/*
 * Gson model of one sub-category; CategoryAdapterKt shows its name and compares instances by
 * identity.
 */
package com.norvirex.norvirex.marketplace.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SubCategoryData : Serializable {
    @SerializedName("sub_category_master_id") var subCategoryMasterId: Int? = null
    @SerializedName("sub_category_name") var subCategoryName: String? = null
}
