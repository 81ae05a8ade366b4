package com.norvirex.norvirex.model;

import java.io.Serializable;

/** One kind of ecosystem service; typeText names it to the server. */
public class EcoSystemModel implements Serializable {
    public String typeText;
}
