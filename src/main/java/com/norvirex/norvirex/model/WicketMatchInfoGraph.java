package com.norvirex.norvirex.model;

/**
 * A wickets-in-innings bar: in how many innings the player took this many wickets. Sorted by
 * wickets.
 */
public class WicketMatchInfoGraph implements Comparable<WicketMatchInfoGraph> {
    public Integer wickets;
    public Integer matches;

    @Override
    public int compareTo(WicketMatchInfoGraph other) {
        return Integer.compare(wickets, other.wickets);
    }
}
