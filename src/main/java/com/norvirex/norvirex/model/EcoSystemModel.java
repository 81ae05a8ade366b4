package com.norvirex.norvirex.model;

import java.io.Serializable;

/** One kind of ecosystem service, as a card: its title and image; typeText names it to the server. */
public class EcoSystemModel implements Serializable {
    public String typeText;
    public String title;
    public String image;

    public EcoSystemModel() {
    }

    public EcoSystemModel(String title, String image, String typeText) {
        this.title = title;
        this.image = image;
        this.typeText = typeText;
    }
}
