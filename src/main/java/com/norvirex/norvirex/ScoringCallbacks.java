package com.norvirex.norvirex;

/**
 * What the scoring dialogs (end of match, settings) call back on the screen that hosts them.
 */
public interface ScoringCallbacks {
    /** The end-of-match dialog confirmed: result ("Resulted", "Drawn", ...), win text, winner's row id (0 none). */
    void saveMatchResult(String result, String wonTeamMsg, long teamDetId);

    void onSettingChanged(boolean isEnabled);

    void onDialogClosed();

    void onDialogOpened();
}
