/*
 * When an animation ends, switches the start-match screen from the second pair of team-name
 * layouts and second VS view to the first pair, reveals the match-data layout and save/next
 * button, and hides the background image and note. It writes directly to the public view fields of
 * the activity it was built with.
 */
package com.norvirex.norvirex.matches;

import android.animation.Animator;
import android.view.View;

/**
 * Animation listener that shows the team names and match data once the animation ends.
 */
public class StartMatchAnimationEndListener extends StartMatchActivityNew.AnimationListenerAdapter {
    public final StartMatchActivityNew activity;

    public StartMatchAnimationEndListener(StartMatchActivityNew activity) {
        // The adapter is an inner class of StartMatchActivityNew, so its constructor needs the
        // enclosing activity passed explicitly through this qualified super call.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.layTeamNameA1.setVisibility(View.VISIBLE);
        activity.layTeamNameB1.setVisibility(View.VISIBLE);
        activity.layTeamNameA2.setVisibility(View.GONE);
        activity.layTeamNameB2.setVisibility(View.GONE);
        activity.viewVS.setVisibility(View.VISIBLE);
        activity.viewVS2.setVisibility(View.GONE);
        // showView runs only while match data is GONE; once it is visible, later animation ends
        // skip both calls.
        if (activity.layoutMatchData.getVisibility() == View.GONE) {
            StartMatchActivityNew.showView(activity, activity.layoutMatchData);
            StartMatchActivityNew.showView(activity, activity.layoutButtonSaveOrNext);
        }
        activity.ivBackground.setVisibility(View.GONE);
        activity.tvNote.setVisibility(View.GONE);
        // Set visible unconditionally, so the button shows even when the showView branch was
        // skipped.
        activity.layoutButtonSaveOrNext.setVisibility(View.VISIBLE);
    }
}
