package com.norvirex.norvirex.model;

import java.io.Serializable;

/** A city of the local metadata. */
public class City implements Serializable {
    public int cityId;
    public String cityName;

    public City(int cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
    }
}
