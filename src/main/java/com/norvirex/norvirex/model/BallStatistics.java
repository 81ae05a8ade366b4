package com.norvirex.norvirex.model;

/** Statistics of one ball of an innings. */
public class BallStatistics {
}
