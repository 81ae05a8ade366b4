/*
 * Carries a marketplace post's fields under Gson-named JSON keys, with one getter and one setter
 * per field and no other logic. Every field is a boxed or reference type, so a field left unset
 * stays null, and by default Gson leaves such fields out of the body.
 */
package com.norvirex.norvirex.api.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of addMarketplace and updateMarketPlace. It travels between screens as the Intent extra
 * "add_post_request", so it is Serializable.
 */
public class AddMarketPlaceDateRequestKt implements Serializable {

    /**
     * Pins the stream version, so Java serialization does not compute one from the class shape,
     * which any edit to the class would change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Integer rather than int, so an unset id stays null instead of becoming 0.
     */
    @SerializedName("market_place_id")
    private Integer marketPlaceId;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("price")
    private String price;

    @SerializedName("tags")
    private String tags;

    /**
     * is_draft and is_publish are Integers, not booleans, so they go out as JSON numbers.
     */
    @SerializedName("is_draft")
    private Integer draft;

    @SerializedName("is_publish")
    private Integer publish;

    public Integer getMarketPlaceId() {
        return marketPlaceId;
    }

    public void setMarketPlaceId(Integer marketPlaceId) {
        this.marketPlaceId = marketPlaceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public Integer getDraft() {
        return draft;
    }

    public void setDraft(Integer draft) {
        this.draft = draft;
    }

    public Integer getPublish() {
        return publish;
    }

    public void setPublish(Integer publish) {
        this.publish = publish;
    }
}
