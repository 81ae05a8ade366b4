package com.norvirex.norvirex;

/**
 * A screen that takes a result back from an insights dialog: the filter dialogs send the index of
 * the chosen option and the filter type they were opened with.
 */
public interface InsightsHost {
    void onInsightsResult(Integer resultCode, String data);
}
