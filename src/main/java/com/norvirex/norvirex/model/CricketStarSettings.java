package com.norvirex.norvirex.model;

/** Settings of the talent programme (kept in preferences as JSON). */
public class CricketStarSettings {
}
