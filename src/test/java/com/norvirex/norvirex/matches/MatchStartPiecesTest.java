/*
 * Covers two screens used when a match starts. Given "Pair Cricket" as the match type,
 * StartMatchActivityNew is expected, after a second of main-looper time, to show one team-name
 * row, the match data and the save/next buttons, and to hide the background. Its rules link is
 * expected to start an ACTION_VIEW intent for the pair cricket URL string. After click debouncing
 * is switched back on, CaptainSelectionActivity is expected to bind its captain list and tabs, and
 * its done button is expected to finish with RESULT_OK.
 */
package com.norvirex.norvirex.matches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norvirex.norvirex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MatchStartPiecesTest {

    @Test
    public void theMatchStartIntroEndsOnTheTeamsAndTheRulesOfTheFormat() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartMatchActivityNew.class).putExtra("match_type", "Pair Cricket");
        StartMatchActivityNew activity = Robolectric.buildActivity(StartMatchActivityNew.class, intent).setup().get();
        // This runs the intro's delayed main-looper steps, so the visibilities checked next are
        // the ones the intro ends on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.layTeamNameA1.getVisibility());
        assertEquals(View.GONE, activity.layTeamNameA2.getVisibility());
        assertEquals(View.VISIBLE, activity.layoutMatchData.getVisibility());
        assertEquals(View.VISIBLE, activity.layoutButtonSaveOrNext.getVisibility());
        assertEquals(View.GONE, activity.ivBackground.getVisibility());

        activity.findViewById(R.id.tvViewRules).performClick();
        // The intent is read from Robolectric's queue of started activities; nothing is actually
        // opened.
        Intent rules = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rules.getAction());
        assertEquals(activity.getString(R.string.pair_cricket_url), rules.getDataString());
    }

    @Test
    public void captainSelectionIsBoundAndDoneClosesIt() {
        // An earlier test's click can leave ButterKnife debouncing off, and then the done tap
        // below would be ignored.
        Scoring.enableClicks();
        CaptainSelectionActivity activity = Robolectric.setupActivity(CaptainSelectionActivity.class);
        assertNotNull(activity.recyclerCaptain);
        assertNotNull(activity.tabLayout);
        activity.btnDonePlayingSquad.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
