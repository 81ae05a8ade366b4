package com.norvirex.norvirex.model;

/**
 * One fighting-total card (the ground or a team): its title and score, and what the score means.
 */
public class FightingTotalTeamGround {
    public String title;
    public String score;
    public String description;
}
