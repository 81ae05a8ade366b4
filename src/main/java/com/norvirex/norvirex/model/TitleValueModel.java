package com.norvirex.norvirex.model;

/** An icon with a label, e.g. a ground facility. */
public class TitleValueModel {
    public String image;
    public String text;
}
