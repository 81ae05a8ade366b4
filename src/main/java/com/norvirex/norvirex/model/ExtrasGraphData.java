package com.norvirex.norvirex.model;

/**
 * Wides and no-balls, for all batsmen and for left- and right-handers.
 */
public class ExtrasGraphData {
    public Extras all;
    public Extras lhb;
    public Extras rhb;

    /** The extras of one group. */
    public static class Extras {
        public Integer wide;
        public Integer noball;
    }
}
