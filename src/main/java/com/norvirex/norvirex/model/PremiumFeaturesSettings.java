package com.norvirex.norvirex.model;

/** Which features are premium (kept in preferences as JSON). */
public class PremiumFeaturesSettings {
}
