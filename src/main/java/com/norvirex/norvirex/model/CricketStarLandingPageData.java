/*
 * Gson fills this read-only landing data from snake_case keys, and Serializable lets the whole
 * object be put in an Intent or Bundle. Every number is a boxed Integer, so any key the server
 * leaves out stays null, and unboxing it into an int would throw.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The talent programme's landing screen data (Gson). */
public class CricketStarLandingPageData implements Serializable {
    @SerializedName("registration_progress_flag") private Integer registrationProgressFlag;
    @SerializedName("cricket_star_id") private Integer cricketStarId;
    @SerializedName("qr_code_url") private String qrCodeUrl;
    @SerializedName("qr_code_note") private String qrCodeNote;
    @SerializedName("min_age") private Integer minAge;
    @SerializedName("web_page_url") private String webPageUrl;
    @SerializedName("web_page_screen_title") private String webPageScreenTitle;
    @SerializedName("button_text") private String buttonText;
    @SerializedName("is_skip_landing_page") private Integer isSkipLandingPage;

    public Integer getRegistrationProgressFlag() { return registrationProgressFlag; }
    public Integer getCricketStarId() { return cricketStarId; }
    public String getQrCodeUrl() { return qrCodeUrl; }
    public String getQrCodeNote() { return qrCodeNote; }
    public Integer getMinAge() { return minAge; }
    public String getWebPageUrl() { return webPageUrl; }
    public String getWebPageScreenTitle() { return webPageScreenTitle; }
    public String getButtonText() { return buttonText; }
    /**
     * Despite the is prefix, this returns the raw Integer flag, which may be null, rather than a
     * boolean.
     */
    public Integer isSkipLandingPage() { return isSkipLandingPage; }
}
