package com.norvirex.norvirex.model;

import java.util.List;

/**
 * A group of a suggested bowling order (e.g. powerplay, middle overs, death) and its bowlers.
 */
public class SuggestedBowlingSection {
    public String title;
    public List<InsightPlayer> players;
}
