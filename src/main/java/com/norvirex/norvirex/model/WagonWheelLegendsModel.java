package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;

/**
 * A wagon-wheel legend chip: its label, the shot code it filters on and its colours.
 */
public class WagonWheelLegendsModel {
    public String title;
    public String value;
    @SerializedName("bg_color") public String bgColor;
    @SerializedName("text_color") public String textColor;

    public WagonWheelLegendsModel(String title, String value, String bgColor, String textColor) {
        this.title = title;
        this.value = value;
        this.bgColor = bgColor;
        this.textColor = textColor;
    }
}
