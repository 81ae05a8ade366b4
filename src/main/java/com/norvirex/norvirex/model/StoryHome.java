package com.norvirex.norvirex.model;

import java.io.Serializable;

/** Names one story: its type code (30 = a ground's slots) and the id of what it is about. */
public class StoryHome implements Serializable {
    public int typeId;
    public int typeCode;

    public StoryHome(int typeId, int typeCode) {
        this.typeId = typeId;
        this.typeCode = typeCode;
    }
}
