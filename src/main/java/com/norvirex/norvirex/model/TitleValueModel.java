package com.norvirex.norvirex.model;

/**
 * A label and its value (a stat tile: "Wickets" / "42"), or one statement line (text, with its
 * type).
 */
public class TitleValueModel {
    public int id;
    public String title;
    public String value;
    public String text;
    public String type;
    public String image;

    public TitleValueModel() {
    }

    public TitleValueModel(String text, String type) {
        this.text = text;
        this.type = type;
    }
}
