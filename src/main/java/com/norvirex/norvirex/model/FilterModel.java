package com.norvirex.norvirex.model;

/** One choice of a filter: its id, its label and whether it is checked. */
public class FilterModel {
    public String id;
    public String name;
    public boolean isCheck;
}
