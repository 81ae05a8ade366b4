package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;

/** A shortcut of the home and search screens: its label and the action code it runs. */
public class PopularShortcutModel {
    @SerializedName("name")
    private String name;
    @SerializedName("action")
    private String action;

    public PopularShortcutModel(String name, String action) {
        this.name = name;
        this.action = action;
    }

    public String getName() {
        return name;
    }

    public String getAction() {
        return action;
    }
}
