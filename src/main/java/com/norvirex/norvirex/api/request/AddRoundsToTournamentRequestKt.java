/*
 * Declares an empty class; its instances hold no fields or state.
 */
package com.norvirex.norvirex.api.request;

public class AddRoundsToTournamentRequestKt { }
