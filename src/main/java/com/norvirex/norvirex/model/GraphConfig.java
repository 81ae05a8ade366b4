package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The texts and settings of one insights card, as the server sends them. isLocked() is 0
 * when the card is open to the user, otherwise the card shows its lock text and button.
 */
public class GraphConfig {
    public String name;
    @SerializedName("help_text") public String helpText;
    @SerializedName("share_text") public String shareText;
    @SerializedName("help_video") public String helpVideo;
    @SerializedName("x_axis_text") public String xAxisText;
    @SerializedName("y_axis_text") public String yAxisText;
    @SerializedName("y_axis_text_one") public String yAxisTextOne;
    @SerializedName("y_axis_text_two") public String yAxisTextTwo;
    @SerializedName("y_axis_text_three") public String yAxisTextThree;
    public List<String> color;
    public List<String> titles;
    @SerializedName("lock_text") public String lockText;
    @SerializedName("lock_button_text") public String lockButtonText;
    @SerializedName("is_locked") public int isLocked;

    public int isLocked() {
        return isLocked;
    }
}
