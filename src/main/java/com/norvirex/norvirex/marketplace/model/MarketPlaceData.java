/*
 * Read-only Gson model of a marketplace post. Gson sets the private fields by reflection from the
 * SerializedName keys, and the getters only return them. MarketPlaceFeed builds one from the data
 * object of a feed row, and MarketPlaceFeedAdapter reads its title, price and cities. Boxed
 * Integer ids stay null when their key is missing, while the int flags default to 0.
 */
package com.norvirex.norvirex.marketplace.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The post itself inside a marketplace feed row or a post's details: what is sold and how to reach the seller. */
public class MarketPlaceData implements Serializable {
    @SerializedName("market_place_id") private Integer marketPlaceId;
    @SerializedName("title") private String title;
    @SerializedName("description") private String description;
    @SerializedName("price") private String price;
    /**
     * The is_active, is_draft and is_publish flags arrive as numbers, and the getters named isX
     * return that raw int, so callers compare the value rather than test a boolean.
     */
    @SerializedName("is_active") private int active;
    @SerializedName("is_draft") private int draft;
    @SerializedName("is_publish") private int publish;
    /**
     * Null when the key is missing; the feed adapter then shows no cities.
     */
    @SerializedName("cities") private List<String> cities;
    @SerializedName("seller_id") private Integer sellerId;
    @SerializedName("user_id") private Integer userId;
    @SerializedName("contact_type") private String contactType;
    @SerializedName("country_code") private String countryCode;
    @SerializedName("mobile") private String mobile;
    @SerializedName("email") private String email;
    @SerializedName("website_url") private String websiteUrl;

    public Integer getMarketPlaceId() { return marketPlaceId; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getPrice() { return price; }
    public int isActive() { return active; }
    public int isDraft() { return draft; }
    public int isPublish() { return publish; }
    public List<String> getCities() { return cities; }
    public Integer getSellerId() { return sellerId; }
    public Integer getUserId() { return userId; }
    public String getContactType() { return contactType; }
    public String getCountryCode() { return countryCode; }
    public String getMobile() { return mobile; }
    public String getEmail() { return email; }
    public String getWebsiteUrl() { return websiteUrl; }
}
