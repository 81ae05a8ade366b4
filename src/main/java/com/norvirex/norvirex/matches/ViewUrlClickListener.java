/*
 * Opens a format information page on click: pair cricket gets its link through openUrl, and every
 * other format gets the hundred link through viewUrl.
 */
package com.norvirex.norvirex.matches;

import android.view.View;

import com.norvirex.norvirex.R;

import app.helpers.AppUtils;

/**
 * View Url for match format.
 */
public class ViewUrlClickListener implements View.OnClickListener {
    public final StartMatchActivityNew activity;

    public ViewUrlClickListener(StartMatchActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any format that isPairCricket rejects falls into the else branch, so the hundred page is
        // the default.
        if (AppUtils.isPairCricket(StartMatchActivityNew.getMatchFormat(activity))) {
            // view pair cricket url
            AppUtils.openUrl(activity, activity.getString(R.string.pair_cricket_url));
        } else {
            // view the hundred url
            AppUtils.viewUrl(activity, activity.getString(R.string.the_hundred_url));
        }
    }
}
