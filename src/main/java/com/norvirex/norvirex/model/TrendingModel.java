package com.norvirex.norvirex.model;

import android.content.Intent;

/** A search suggestion: its label, its type, and the screen it opens (null for a label only). */
public class TrendingModel {
    public String text;
    public String type;
    public Intent intent;

    public TrendingModel(String text, String type, Intent intent) {
        this.text = text;
        this.type = type;
        this.intent = intent;
    }
}
