/*
 * Bundles what the payment screen needs about a purchase into one Serializable bean. Values go in
 * through the setters and come out unchanged through the getters. Nothing is computed or checked
 * here, so each value is exactly what was set, or null. Because it is Serializable, every field
 * type must be serializable too, which String and Integer are.
 */
package com.norvirex.norvirex.model;

import java.io.Serializable;

/**
 * What a payment is for, handed to the payment screen as the extra "extra_payment_details".
 */
public class PaymentRequestDetails implements Serializable {
    private String title;
    private String planTitle;
    private String planNote;
    private String paymentFor;
    /**
     * The boxed Integers (planId, matchCount, the two id fields and the two plan flags) are null,
     * not 0, when never set.
     */
    private Integer planId;
    /**
     * Prices are kept as text with no arithmetic here, so price, actualPrice and discountedPrice
     * keep whatever format the caller set.
     */
    private String price;
    private String actualPrice;
    private String discountedPrice;
    private String currency;
    private String planType;
    private Integer matchCount;
    private String couponCode;
    private String tagForEvent;
    private String paymentSuccessFullEventName;
    private String paymentCancelEventName;
    private String paymentGatewaySelectionEventName;
    /**
     * A single id field; nothing here records which kind of id it holds, so reading it depends on
     * the context it was set in.
     */
    private Integer marketPlaceOrJobOrTournamentId;
    private Integer sellerOrJobUserId;
    /**
     * Stored as a plain String; any structure inside it is encoded and decoded outside this class.
     */
    private String requestParams;
    /**
     * isUpgradePlan and isRenewPlan are Integers that are null when unset, so unboxing them
     * straight into an int throws NullPointerException.
     */
    private Integer isUpgradePlan;
    private Integer isRenewPlan;
    /**
     * One string; if it carries several ids, joining and splitting them happens outside this
     * class.
     */
    private String paymentForIds;
    /**
     * A date kept as text; nothing here parses it.
     */
    private String planStartDate;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPlanTitle() { return planTitle; }
    public void setPlanTitle(String planTitle) { this.planTitle = planTitle; }
    public String getPlanNote() { return planNote; }
    public void setPlanNote(String planNote) { this.planNote = planNote; }
    public String getPaymentFor() { return paymentFor; }
    public void setPaymentFor(String paymentFor) { this.paymentFor = paymentFor; }
    public Integer getPlanId() { return planId; }
    public void setPlanId(Integer planId) { this.planId = planId; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getActualPrice() { return actualPrice; }
    public void setActualPrice(String actualPrice) { this.actualPrice = actualPrice; }
    public String getDiscountedPrice() { return discountedPrice; }
    public void setDiscountedPrice(String discountedPrice) { this.discountedPrice = discountedPrice; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
    public String getPlanType() { return planType; }
    public void setPlanType(String planType) { this.planType = planType; }
    public Integer getMatchCount() { return matchCount; }
    public void setMatchCount(Integer matchCount) { this.matchCount = matchCount; }
    public String getCouponCode() { return couponCode; }
    public void setCouponCode(String couponCode) { this.couponCode = couponCode; }
    public String getTagForEvent() { return tagForEvent; }
    public void setTagForEvent(String tagForEvent) { this.tagForEvent = tagForEvent; }
    public String getPaymentSuccessFullEventName() { return paymentSuccessFullEventName; }
    public void setPaymentSuccessFullEventName(String name) { this.paymentSuccessFullEventName = name; }
    public String getPaymentCancelEventName() { return paymentCancelEventName; }
    public void setPaymentCancelEventName(String name) { this.paymentCancelEventName = name; }
    public String getPaymentGatewaySelectionEventName() { return paymentGatewaySelectionEventName; }
    public void setPaymentGatewaySelectionEventName(String name) { this.paymentGatewaySelectionEventName = name; }
    public Integer getMarketPlaceOrJobOrTournamentId() { return marketPlaceOrJobOrTournamentId; }
    public void setMarketPlaceOrJobOrTournamentId(Integer id) { this.marketPlaceOrJobOrTournamentId = id; }
    public Integer getSellerOrJobUserId() { return sellerOrJobUserId; }
    public void setSellerOrJobUserId(Integer id) { this.sellerOrJobUserId = id; }
    public String getRequestParams() { return requestParams; }
    public void setRequestParams(String requestParams) { this.requestParams = requestParams; }
    public Integer getIsUpgradePlan() { return isUpgradePlan; }
    public void setIsUpgradePlan(Integer isUpgradePlan) { this.isUpgradePlan = isUpgradePlan; }
    public Integer getIsRenewPlan() { return isRenewPlan; }
    public void setIsRenewPlan(Integer isRenewPlan) { this.isRenewPlan = isRenewPlan; }
    public String getPaymentForIds() { return paymentForIds; }
    public void setPaymentForIds(String paymentForIds) { this.paymentForIds = paymentForIds; }
    public String getPlanStartDate() { return planStartDate; }
    public void setPlanStartDate(String planStartDate) { this.planStartDate = planStartDate; }
}
