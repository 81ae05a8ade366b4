package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;

/** A sponsor promotion shown as a card in match lists. */
public class Sponsor {
    @SerializedName("sponsor_app_card_image")
    private String sponsorAppCardImage;

    public Sponsor(String sponsorAppCardImage) {
        this.sponsorAppCardImage = sponsorAppCardImage;
    }

    public String getSponsorAppCardImage() {
        return sponsorAppCardImage;
    }
}
