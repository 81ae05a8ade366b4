package com.norvirex.norvirex.model;

import java.io.Serializable;

/** The filters chosen on a screen; slots is a comma-separated list of slot-type ids. */
public class FilterValue implements Serializable {
    private String slots;

    public String getSlots() { return slots; }

    public void setSlots(String slots) { this.slots = slots; }
}
