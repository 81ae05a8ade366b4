package com.norvirex.norvirex.model;

/** The help videos the server lists (kept in preferences as JSON). */
public class HelpVideos {
}
