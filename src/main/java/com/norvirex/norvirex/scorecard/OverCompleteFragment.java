package com.norvirex.norvirex.scorecard;

/**
 * The over-complete options of the scoring flow. Screens hosting it or MatchEventDialog receive
 * the chosen event through {@link OverCompleteListener}.
 */
public class OverCompleteFragment {

    public interface OverCompleteListener {
        void onOverCompleteOption(String eventTitle, String eventDetail, boolean isInningEnd);
    }
}
