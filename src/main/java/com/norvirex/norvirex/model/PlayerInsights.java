package com.norvirex.norvirex.model;

/** The player whose insights are shown. */
public class PlayerInsights {
    public String name;

    public PlayerInsights(String name) {
        this.name = name;
    }
}
