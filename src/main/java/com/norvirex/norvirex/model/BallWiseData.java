package com.norvirex.norvirex.model;

/**
 * One row of the ball-wise and performance-against-batsmen cards: a label, its value and a
 * percentage (0-100) drawn as a bar.
 */
public class BallWiseData {
    public String title;
    public String value;
    public Double percentage;
}
