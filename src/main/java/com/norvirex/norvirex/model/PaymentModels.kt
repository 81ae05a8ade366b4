package com.norvirex.norvirex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONObject
import java.io.Serializable

/** The order (or subscription) the server creates for a payment. */
class PayTmRequestParams {
    @SerializedName("amount") var amount: String? = null
    @SerializedName("order_id") var orderId: String? = null
    @SerializedName("subscription_id") var subscriptionId: String? = null
    @SerializedName("currency") var currency: String? = null
    @SerializedName("cust_id") var customerId: String? = null
    @SerializedName("checksum") var checksum: String? = null
    @SerializedName("payment_transaction_id") var paymentTransactionId: String? = null
    @SerializedName("slot_book_payment_id") var slotBookPaymentId: String? = null
    @SerializedName("slot_book_user_id") var slotBookUserId: String? = null
}

/** The plan shown on the payment screen. */
class PaymentScreenPlanData {
    @SerializedName("is_subscription_enabled_for_plan") var isSubscriptionEnabledForPlan: Int? = null
    @SerializedName("product_id") var productId: String? = null
    @SerializedName("formatted_price") var formattedPrice: String? = null
    @SerializedName("price") var price: String? = null
    @SerializedName("title") var title: String? = null
    @SerializedName("plan_note") var planNote: String? = null
    @SerializedName("product_description") var productDescription: String? = null
    @SerializedName("currency") var currency: String? = null
    @SerializedName("icon") var icon: String? = null
    @SerializedName("features_data") var featuresData: List<String>? = null
    @SerializedName("is_promocode_applicable") var isPromocodeApplicable: Int? = null
    @SerializedName("default_promocode") var defaultPromocode: String? = null
    @SerializedName("plan_duration") var planDuration: String? = null
}

/** A wallet or a bank of the payment settings. */
class PaymentDataModel : Serializable {
    @SerializedName("code") var code: String? = null
    @SerializedName("title") var title: String? = null
}

/** An active offer: its coupon code and the plan ids it is valid for. */
class PromoCodeModel {
    @SerializedName("coupon_code") var couponCode: String? = null
    @SerializedName("valid_plans") var validPlans: String? = null
}

/** A UPI app to pay with; no package and no icon is the "Enter UPI" entry. */
class UpiAppDetails(val appName: String, val iconBase64: String?, val packageName: String?)

/** A store product with its price, as cached in the preferences. */
class InAppProduct(var productId: String? = null, var productPrice: String? = null)

/** The pro plans of the plan picker. */
class InsightPricingPlanPaymentKt {
    @SerializedName("plans") var plans: List<ProPlanItem>? = null
}

/** A live-stream plan. */
class LiveSteamPlan {
    @SerializedName("plan_id") var planId: Int? = null
    @SerializedName("title") var title: String? = null
    @SerializedName("is_free_plan") var isFreePlan: Int = 0
    @SerializedName("transaction_id") var transactionId: Int? = null
    @SerializedName("plan_type") var planType: String? = null
    @SerializedName("plan_price") var planPrice: String? = null
    @SerializedName("plan_note") var planNote: String? = null
    @SerializedName("currency") var currency: String? = null
}

/** A video or card of the live-stream landing (examples, needs, features). */
class InsightVideos {
    @SerializedName("title") var title: String? = null
    @SerializedName("description") var description: String? = null
    @SerializedName("video_id") var videoId: String? = null
    @SerializedName("media") var media: String? = null
}

/** The live-stream landing; it travels to the terms dialog as a Parcelable (as its JSON). */
class LiveStreamLandingModel : Parcelable {
    @SerializedName("premium_features_contact_us_section") var premiumFeaturesContactUsSection: ContactUsSection? = null
    @SerializedName("is_enable_for_payment") var isEnableForPayment: Int? = null
    @SerializedName("error_message") var errorMessage: String? = null
    @SerializedName("warning_msg") var warningMsg: String? = null
    @SerializedName("warning_balance_note") var warningBalanceNote: String? = null
    @SerializedName("positive_button_text") var positiveButtonText: String? = null
    @SerializedName("negative_button_text") var negativeButtonText: String? = null
    @SerializedName("help_video") var helpVideo: String? = null
    @SerializedName("title") var title: String? = null
    @SerializedName("description") var description: String? = null
    @SerializedName("title2") var title2: String? = null
    @SerializedName("terms_conditions") var termsConditions: String? = null
    @SerializedName("cards") var cards: ArrayList<InsightVideos> = ArrayList()

    class ContactUsSection {
        @SerializedName("whatsapp_contact_message") var whatsAppContactMessage: String? = null
        @SerializedName("whatsapp_contact_number") var whatsAppContactNumber: String? = null
        @SerializedName("whatsapp_button_text") var whatsAppButtonText: String? = null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LiveStreamLandingModel> {
        override fun createFromParcel(source: Parcel): LiveStreamLandingModel =
            Gson().fromJson(source.readString(), LiveStreamLandingModel::class.java)

        override fun newArray(size: Int) = arrayOfNulls<LiveStreamLandingModel>(size)
    }
}

/** A question and its answer. */
class FaqsQueAnsModel(json: JSONObject?) {
    val question: String = json?.optString("question").orEmpty()
    val answer: String = json?.optString("answer").orEmpty()
}

/** A tournament a sponsor can be added to. */
class TournamentModel(json: JSONObject) {
    val tournamentId: Int = json.optInt("tournament_id")
    val name: String = json.optString("name")
    val cityName: String = json.optString("city_name")
}
