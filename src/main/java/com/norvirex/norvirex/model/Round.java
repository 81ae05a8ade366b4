package com.norvirex.norvirex.model;

/** A round of a tournament (league, knock-out, ...); only held in lists so far. */
public class Round {
}
