/*
 * Checks the screen that edits a single recorded ball, opened with ball 3.2 of match 101 built by
 * ball() and finished through the Done button. The Done button's result intent carries the edited
 * OverBall back with the same list position. Before each test the extra types and the match's wide
 * and no ball settings are written into the offline store and preferences. The tests expect the
 * edited ball's extra type id, code and extra type runs to be filled from those tables and
 * settings. The cases cover switching between wides, no balls and byes, moving runs between batter
 * and extras, choosing the striker, changing the bowler through the player picker and taking a
 * shot from the wagon wheel screen.
 */
package com.norvirex.norvirex.scorecardedit;

import static com.norvirex.norvirex.matches.Scoring.squad;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.matches.Scoring;
import com.norvirex.norvirex.model.OverBall;
import com.norvirex.norvirex.scorecard.WagonWheelActivityKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.helpers.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class EditBallActivityTest {

    @Before
    public void seed() {
        // Squads for teams 1 and 2: the tests use players 101 and 102 batting and 201 and 202
        // bowling.
        squad(1, 2);
        squad(2, 2);
        // Each pair is an extra type id then its code. The tests expect a wide to come back as
        // WD-L (9) and a no ball off the bat as NB-L (10).
        String[][] types = {{"1", "WD"}, {"9", "WD-L"}, {"2", "NB"}, {"10", "NB-L"}};
        for (String[] type : types) {
            ContentValues row = new ContentValues();
            row.put("pk_extra_type_id", Integer.parseInt(type[0]));
            row.put("code", type[1]);
            NorviRex.offlineStore.getWritableDatabase().insert("extra_type", null, row);
        }
        // Match 101 settings: a wide is worth 2 runs and a no ball 1. These become the extra type
        // runs of a ball edited into a wide or a no ball.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putInt("pref_wide_ball_runs-101", 2).putInt("pref_no_ball_runs-101", 1)
                .putBoolean("pref_wide_ball_legal_ball-101", true).apply();
    }

    /** Ball 3.2 of match 101: Player 201 bowling to Player 101, Player 102 at the other end. */
    static OverBall ball(int extraTypeId, int run, int extraRun) {
        OverBall ball = new OverBall();
        ball.setBall("3.2");
        ball.setBowlerName("Player 201");
        ball.setBatsmanName("Player 101");
        ball.setBowlerPlayerID(201);
        ball.setSbPlayerID(101);
        ball.setNsbPlayerID(102);
        ball.setOppositeTeamId(2);
        ball.setExtraTypeId(extraTypeId);
        ball.setRun(run);
        ball.setExtraRun(extraRun);
        return ball;
    }

    private static EditBallActivity open(OverBall ball) {
        // Position 4 is expected back unchanged in the result, which done() checks on every
        // finished edit.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditBallActivity.class)
                .putExtra("match_id", 101).putExtra("position", 4).putExtra("extra_parent_position", 1).putExtra("extra_ball_statistics", ball);
        return Robolectric.buildActivity(EditBallActivity.class, intent).setup().get();
    }

    /**
     * Presses Done, requires the screen to finish and returns the edited ball. A test that expects
     * Done to be refused presses the button itself instead.
     */
    private static OverBall done(Activity activity) {
        activity.findViewById(R.id.btnDone).performClick();
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(4, result.getIntExtra("position", 0));
        return result.getParcelableExtra("extra_ball_statistics");
    }

    private static void runs(Activity activity, String runs) {
        ((EditText) activity.findViewById(R.id.edtRuns)).setText(runs);
    }

    @Test
    public void aWideBecomesANoBallOffTheBatWithTheMatchNoBallRuns() {
        // Starts from a wide (type 1) with 1 extra run, for which the bye button is hidden and the
        // wide button shows as selected.
        EditBallActivity activity = open(ball(1, 0, 1));
        assertEquals("Player 201 to Player 101", ((TextView) activity.findViewById(R.id.tvBallDetail)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btnBye).getVisibility());
        assertTrue(activity.findViewById(R.id.btnWideBall).isSelected());
        runs(activity, "4");
        // Choosing no ball after typing 4 runs checks the off-the-bat option, so the 4 stay as
        // batter runs and the extra runs drop to 0.
        activity.findViewById(R.id.btnNoBall).performClick();
        assertTrue(((RadioButton) activity.findViewById(R.id.rbNoBallBat)).isChecked());
        OverBall ball = done(activity);
        // Type 10 with code NB-L and 1 extra type run, the no ball runs stored for match 101. The
        // edit flag is expected to be set on the returned ball.
        assertEquals(10, ball.getExtraTypeId());
        assertEquals("NB-L", ball.getExtraTypeCode());
        assertEquals(1, ball.getExtraTypeRun());
        assertEquals(4, ball.getRun());
        assertEquals(0, ball.getExtraRun());
        assertTrue(ball.getEdit());
    }

    @Test
    public void aWideTakesItsLegalCodeAndRunsFromTheMatchSettings() {
        // A no ball (type 2) with 1 batter run is turned into a wide. The run moves to extra runs
        // (1), and the wide takes id 9, code WD-L and the 2 wide runs from the preferences.
        EditBallActivity activity = open(ball(2, 1, 0));
        activity.findViewById(R.id.btnWideBall).performClick();
        OverBall ball = done(activity);
        assertEquals("WD-L", ball.getExtraTypeCode());
        assertEquals(9, ball.getExtraTypeId());
        assertEquals(2, ball.getExtraTypeRun());
        assertEquals(1, ball.getExtraRun());
    }

    @Test
    public void aByeNeedsRuns() {
        // For a ball with extra type 0 the wide button is hidden and a bye can be chosen. Done
        // with no runs typed is refused, so the screen stays open.
        EditBallActivity activity = open(ball(0, 0, 0));
        assertEquals(View.GONE, activity.findViewById(R.id.btnWideBall).getVisibility());
        activity.findViewById(R.id.btnBye).performClick();
        activity.findViewById(R.id.btnDone).performClick();
        assertFalse(activity.isFinishing());
        runs(activity, "2");
        // With 2 runs typed, the bye comes back as type 4 with code B, the 2 runs as extra runs
        // and none for the batter.
        OverBall ball = done(activity);
        assertEquals(4, ball.getExtraTypeId());
        assertEquals("B", ball.getExtraTypeCode());
        assertEquals(2, ball.getExtraRun());
        assertEquals(0, ball.getRun());
    }

    @Test
    public void theBatterPickedLastIsOnStrike() {
        // The last batter view tapped sets the striker. Tapping 2 then 1 leaves 101 on strike and
        // 102 at the other end, while tapping 2 alone puts 102 on strike and changes the batter
        // name to match.
        EditBallActivity activity = open(ball(0, 1, 0));
        activity.findViewById(R.id.viewBatsman2).performClick();
        activity.findViewById(R.id.viewBatsman1).performClick();
        OverBall ball = done(activity);
        assertEquals(101, (int) ball.getSbPlayerID());
        assertEquals(102, (int) ball.getNsbPlayerID());

        activity = open(ball(0, 1, 0));
        activity.findViewById(R.id.viewBatsman2).performClick();
        ball = done(activity);
        assertEquals(102, (int) ball.getSbPlayerID());
        assertEquals("Player 102", ball.getBatsmanName());
    }

    @Test
    public void theNewBowlerAndTheWagonWheelShotAreKept() {
        EditBallActivity activity = open(ball(0, 2, 0));
        activity.findViewById(R.id.cardBowler).performClick();
        // The squad of the other side (team 2): Player 201, Player 202.
        Scoring.pick(activity, ChangesPlayerActivityKt.class, 1);
        assertEquals("Player 202", ((TextView) activity.findViewById(R.id.tvBowlerName)).getText().toString());

        // The wagon wheel screen is started with the ball's 2 runs as a string. Its answer of
        // angle 100.0 and 57.9 percent is expected back as part 3, 100 degrees and 57 percent, the
        // percentage cut down rather than rounded. Player 201 is returned as getDcPlayerId.
        activity.findViewById(R.id.ivWagonWheel).performClick();
        Intent wheel = shadowOf(activity).getNextStartedActivity();
        assertEquals(WagonWheelActivityKt.class.getName(), wheel.getComponent().getClassName());
        assertEquals("2", wheel.getStringExtra("extra_wagon_run"));
        shadowOf(activity).receiveResult(wheel, Activity.RESULT_OK, new Intent()
                .putExtra("extra_wagon_angle", 100.0).putExtra("extra_wagon_percentage", 57.9).putExtra("playerId", 201));
        OverBall ball = done(activity);
        assertEquals(202, (int) ball.getBowlerPlayerID());
        assertEquals(3, ball.getWagonPart());
        assertEquals(100, ball.getWagonDegrees());
        assertEquals(57, ball.getWagonPercentage());
        assertEquals(201, (int) ball.getDcPlayerId());
    }

    @Test
    public void aByeKeepsItsRunsAfterTheBowlerIsChanged() {
        // A ball of 3 batter runs made into a bye moves the 3 to extra runs, and changing the
        // bowler afterwards is expected to keep them there.
        EditBallActivity activity = open(ball(0, 3, 0));
        activity.findViewById(R.id.btnBye).performClick();
        activity.findViewById(R.id.cardBowler).performClick();
        Scoring.pick(activity, ChangesPlayerActivityKt.class, 1);
        OverBall ball = done(activity);
        assertEquals(4, ball.getExtraTypeId());
        assertEquals(3, ball.getExtraRun());
        assertEquals(0, ball.getRun());
    }
}
