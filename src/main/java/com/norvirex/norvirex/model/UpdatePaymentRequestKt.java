/*
 * One request body serves several payment flows. Each constructor fills the fields its flow sends,
 * and Gson turns the object into JSON. matchId is the only primitive field, so it is present in
 * every body, as 0 when 0 is passed. Only the setters fill giftPro and toUserId, so they are set
 * after construction.
 */
package com.norvirex.norvirex.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the payment-status updates (pro plans, gift pro, live stream and score ticker,
 * marketplace, t-shirt). Fields a constructor does not take stay null and are left out of the
 * JSON.
 */
public class UpdatePaymentRequestKt {

    @SerializedName("cust_id")
    private String customerId;

    @SerializedName("order_id")
    private String orderId;

    /**
     * A primitive int, so unlike the nullable fields it is never left out of the JSON.
     */
    @SerializedName("match_id")
    private int matchId;

    /**
     * An Integer, but its only constructor takes an int, so once that constructor has run it is
     * never null.
     */
    @SerializedName("matches_count")
    private Integer matchCount;

    @SerializedName("plan_type")
    private String planType;

    @SerializedName("checksum")
    private String checksum;

    /**
     * Gson writes this as a nested JSON object, not as a string.
     */
    @SerializedName("payment_response")
    private JsonObject paymentResponse;

    @SerializedName("status")
    private String status;

    @SerializedName("coupon_master_id")
    private Integer couponMasterId;

    @SerializedName("user_coupon_mapping_id")
    private Integer userCouponMappingId;

    @SerializedName("plan_start_date")
    private String planStartDate;

    @SerializedName("payment_transaction_id")
    private String paymentTransactionId;

    @SerializedName("seller_id")
    private String sellerId;

    @SerializedName("market_place_id")
    private String marketPlaceId;

    @SerializedName("date")
    private String date;

    /**
     * No constructor sets this or toUserId; only the setters below do, and until then both stay
     * null.
     */
    @SerializedName("is_gift_pro")
    private Integer giftPro;

    @SerializedName("to_user_id")
    private Integer toUserId;

    /** Pro plan and gift pro payments. */
    public UpdatePaymentRequestKt(String customerId, String orderId, int matchId, String checksum,
                                  JsonObject paymentResponse, String status, Integer couponMasterId,
                                  Integer userCouponMappingId, String planStartDate) {
        this.customerId = customerId;
        this.orderId = orderId;
        this.matchId = matchId;
        this.checksum = checksum;
        this.paymentResponse = paymentResponse;
        this.status = status;
        this.couponMasterId = couponMasterId;
        this.userCouponMappingId = userCouponMappingId;
        this.planStartDate = planStartDate;
    }

    /** Marketplace and t-shirt payments; date is "yyyy-MM-dd". */
    public UpdatePaymentRequestKt(String customerId, String orderId, int matchId, String checksum,
                                  JsonObject paymentResponse, String status, String sellerId,
                                  String marketPlaceId, String date) {
        // The marketplace constructor leaves the coupon fields, planStartDate, matchCount and
        // planType unset.
        this.customerId = customerId;
        this.orderId = orderId;
        this.matchId = matchId;
        this.checksum = checksum;
        this.paymentResponse = paymentResponse;
        this.status = status;
        this.sellerId = sellerId;
        this.marketPlaceId = marketPlaceId;
        this.date = date;
    }

    /** Live stream and score ticker payments. */
    public UpdatePaymentRequestKt(String customerId, String orderId, int matchId, int matchCount,
                                  String planType, String checksum, JsonObject paymentResponse,
                                  String status, Integer couponMasterId, Integer userCouponMappingId,
                                  String planStartDate, String paymentTransactionId) {
        this.customerId = customerId;
        this.orderId = orderId;
        this.matchId = matchId;
        // The int argument is boxed here, so the live stream and score ticker body always carries
        // matches_count.
        this.matchCount = matchCount;
        this.planType = planType;
        this.checksum = checksum;
        this.paymentResponse = paymentResponse;
        this.status = status;
        this.couponMasterId = couponMasterId;
        this.userCouponMappingId = userCouponMappingId;
        this.planStartDate = planStartDate;
        this.paymentTransactionId = paymentTransactionId;
    }

    public Integer getGiftPro() {
        return giftPro;
    }

    public void setGiftPro(Integer giftPro) {
        this.giftPro = giftPro;
    }

    public Integer getToUserId() {
        return toUserId;
    }

    public void setToUserId(Integer toUserId) {
        this.toUserId = toUserId;
    }
}
