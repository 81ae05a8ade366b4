/*
 * Gson fills a pro plan from JSON by the serialized names. Every field is nullable, so a key the
 * server leaves out stays null.
 */
package com.norvirex.norvirex.model

import com.google.gson.annotations.SerializedName

/** A pro plan. */
class ProPlanItem {
    @SerializedName("title") var title: String? = null
    @SerializedName("icon") var icon: String? = null
    @SerializedName("price") var price: String? = null
    @SerializedName("plan_id") var planId: Int? = null
    @SerializedName("discounted_price") var discountedPrice: String? = null
    @SerializedName("actual_price") var actualPrice: String? = null
    @SerializedName("note") var note: String? = null
}
