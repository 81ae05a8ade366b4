/*
 * Checks the screen that edits a wicket ball, reusing EditBallActivityTest.ball() for ball 3.2 of
 * match 101 and adding a dismissal type and first fielder. Before each test the squads and three
 * dismissal types are written to the offline store. open() passes an edit flag that decides
 * whether runs and the wagon wheel can be changed. A finished screen returns the edited ball and
 * its list position 2 in the result intent, and Done is expected to be refused while a catch has
 * no fielder. Dismissal types and players are changed through picker screens, with rows chosen by
 * index.
 */
package com.norvirex.norvirex.scorecardedit;

import static com.norvirex.norvirex.matches.Scoring.squad;
import static com.norvirex.norvirex.scorecardedit.EditBallActivityTest.ball;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.matches.Scoring;
import com.norvirex.norvirex.model.OverBall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditBallOutActivityTest {

    @Before
    public void seed() {
        squad(1, 2);
        // Team 2 gets three players, 201 to 203, so the fielder picker has a third row for Player
        // 203.
        squad(2, 3);
        // Each pair is a dismissal type id then its name. The tests expect the out type text to be
        // the name stored for the ball's dismissal type id, such as Caught for 2.
        String[][] types = {{"2", "Caught"}, {"6", "Run out"}, {"1", "Bowled"}};
        for (String[] type : types) {
            ContentValues row = new ContentValues();
            row.put("pk_dismiss_type_id", Integer.parseInt(type[0]));
            row.put("type", type[1]);
            NorviRex.offlineStore.getWritableDatabase().insert("dismiss_type", null, row);
        }
    }

    private static EditBallOutActivity open(OverBall ball, boolean edit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditBallOutActivity.class).putExtra("match_id", 101)
                .putExtra("position", 2).putExtra("extra_parent_position", 0).putExtra("extra_ball_statistics", ball).putExtra("is_edit_score", edit);
        return Robolectric.buildActivity(EditBallOutActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aCatchShowsItsFieldersAndOnlyEditModeOpensTheRunsAndWagonWheel() {
        OverBall caught = ball(0, 0, 0);
        caught.setDismissTypeId(2);
        caught.setDAP1Player(202);
        // Outside edit mode the runs section is hidden, the runs field is disabled and tapping the
        // wagon wheel starts no screen.
        EditBallOutActivity activity = open(caught, false);
        assertEquals("Caught", text(activity, R.id.tvOutType));
        assertEquals("Player 201", text(activity, R.id.tvBowlerName));
        assertEquals("Player 202", text(activity, R.id.tvFielder1Name));
        assertEquals(View.GONE, activity.findViewById(R.id.layRuns).getVisibility());
        assertFalse(activity.findViewById(R.id.edtRuns).isEnabled());
        activity.findViewById(R.id.ivWagonWheel).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The same catch in edit mode enables the runs field, and Done finishes at once because
        // fielder 202 is already set.
        activity = open(caught, true);
        assertTrue(activity.findViewById(R.id.edtRuns).isEnabled());
        activity.findViewById(R.id.btnDone).performClick();
        assertTrue(activity.isFinishing());
        OverBall result = shadowOf(activity).getResultIntent().getParcelableExtra("extra_ball_statistics");
        assertEquals(202, result.getDAP1Player());
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("position", 0));
    }

    @Test
    public void aRunOutOffACountedLegByeNoBallKeepsItsTypeAndShowsTheBoundaryForFour() {
        // Type 11 with 1 extra run opens with the leg bye option checked, and as a run out it
        // shows the second fielder section.
        OverBall runOut = ball(11, 0, 1);
        runOut.setDismissTypeId(6);
        runOut.setDAP1Player(202);
        EditBallOutActivity activity = open(runOut, true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layRuns).getVisibility());
        assertTrue(((RadioButton) activity.findViewById(R.id.rbLegBye)).isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layFielder2).getVisibility());
        ((EditText) activity.findViewById(R.id.edtRuns)).setText("4");
        // Typing 4 runs shows the boundary section. The result keeps type 11 with code NB-LB-L and
        // records the 4 as extra runs.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layBoundary).getVisibility());
        activity.findViewById(R.id.btnDone).performClick();
        OverBall result = shadowOf(activity).getResultIntent().getParcelableExtra("extra_ball_statistics");
        assertEquals(11, result.getExtraTypeId());
        assertEquals("NB-LB-L", result.getExtraTypeCode());
        assertEquals(4, result.getExtraRun());
    }

    @Test
    public void aBallChangedToACatchThroughThePickersNeedsAFielderAndIsSaved() {
        OverBall bowled = ball(0, 0, 0);
        bowled.setDismissTypeId(1);
        EditBallOutActivity activity = open(bowled, true);
        // A bowled ball shows no fielder section, which appears once the type is changed to Caught
        // through row 1 of the type picker.
        assertEquals(View.GONE, activity.findViewById(R.id.layFielder).getVisibility());
        activity.findViewById(R.id.tvChangeOutType).performClick();
        // The types by id: Bowled, Caught, Run out.
        Scoring.pick(activity, SelectOutTypeActivity.class, 1);
        assertEquals("Caught", text(activity, R.id.tvOutType));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layFielder).getVisibility());
        // Done is refused while the new catch has no fielder. Picking row 2, Player 203, as first
        // fielder lets it finish with type 2 and fielder 203.
        activity.findViewById(R.id.btnDone).performClick();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.cardFielder1).performClick();
        Scoring.pick(activity, ChangesPlayerActivityKt.class, 2);
        assertEquals("Player 203", text(activity, R.id.tvFielder1Name));
        activity.findViewById(R.id.btnDone).performClick();
        assertTrue(activity.isFinishing());
        OverBall result = shadowOf(activity).getResultIntent().getParcelableExtra("extra_ball_statistics");
        assertEquals(2, result.getDismissTypeId().intValue());
        assertEquals(203, result.getDAP1Player());
    }

    @Test
    public void aNoBallRunOutKeepsTheBatterRunsWhenTheScreenRefreshes() {
        // A no ball (type 2) with 4 batter runs given as a run out. After the bowler change
        // refreshes the screen, the 4 runs are expected to stay with the batter rather than move
        // to extras.
        OverBall runOut = ball(2, 4, 0);
        runOut.setDismissTypeId(6);
        runOut.setDAP1Player(202);
        EditBallOutActivity activity = open(runOut, true);
        activity.findViewById(R.id.cardBowler).performClick();
        Scoring.pick(activity, ChangesPlayerActivityKt.class, 1);
        activity.findViewById(R.id.btnDone).performClick();
        OverBall result = shadowOf(activity).getResultIntent().getParcelableExtra("extra_ball_statistics");
        assertEquals(4, result.getRun());
        assertEquals(0, result.getExtraRun());
    }
}
