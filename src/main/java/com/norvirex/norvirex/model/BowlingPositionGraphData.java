package com.norvirex.norvirex.model;

import java.util.List;

/**
 * The bowling-position bars for all innings and for each innings.
 */
public class BowlingPositionGraphData {
    public List<PlayerOverRunsGraph> all;
    public List<PlayerOverRunsGraph> one;
    public List<PlayerOverRunsGraph> two;
    public List<PlayerOverRunsGraph> three;
    public List<PlayerOverRunsGraph> four;
}
