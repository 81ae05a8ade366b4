package com.norvirex.norvirex.model;

/** Ad placements the server enables (kept in preferences as JSON). */
public class AppAdsSettings {
}
