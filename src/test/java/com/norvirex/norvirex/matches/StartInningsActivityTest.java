/*
 * Drives StartInningsActivity under Robolectric, using the shared Scoring fixtures. These are a
 * MockWebServer that answers API paths, an offline SQLite store seeded with match 101 along with
 * its squads and innings rows, and intents built like the ones that open the screen. Each test
 * starts the screen either fresh from match set-up or as an innings change. It then works the
 * screen through player pickers, menu items, dialogs, sync broadcasts and MQTT messages. Finally
 * it checks which activity starts next, what requests the server recorded, and which rows were
 * written to the store. Server answers and recorded requests are cleared before every test, and
 * click debouncing is switched back on.
 */
package com.norvirex.norvirex.matches;

import static com.norvirex.norvirex.matches.Scoring.ANSWERS;
import static com.norvirex.norvirex.matches.Scoring.await;
import static com.norvirex.norvirex.matches.Scoring.count;
import static com.norvirex.norvirex.matches.Scoring.match;
import static com.norvirex.norvirex.matches.Scoring.request;
import static com.norvirex.norvirex.matches.Scoring.score;
import static com.norvirex.norvirex.matches.Scoring.squad;
import static com.norvirex.norvirex.matches.Scoring.team;
import static com.norvirex.norvirex.matches.Scoring.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.TestBroker;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.norvirex.norvirex.scorecard.PenaltyRunActivityKt;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.norvirex.tournament.AssociationMainActivity;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import api.ApiUrls;
import app.helpers.AppConstants;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class StartInningsActivityTest {

    @BeforeClass
    public static void server() {
        // useServer sets the API URL system property. It must run before the app starts, so it is
        // called once here; the per-test call below mainly clears the shared answers, requests and
        // failing paths again.
        Scoring.useServer();
    }

    @Before
    public void clear() {
        Scoring.useServer();
        // Without this, the first tap of a test could be swallowed by debouncing that an earlier
        // test left disabled.
        Scoring.enableClicks();
    }

    /** A first start from the match set-up: Tigers (2) bat first. */
    private static StartInningsActivity firstStart() {
        // This uses format 1 with current innings 0. The batting-detail row passed in is team 1
        // and the bowling-detail row is team 2, both for innings 1. Yet the first test expects
        // Tigers (team 2) as the batting side, a team 2 striker and a team 2 batting row passed on
        // to scoring.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartInningsActivity.class)
                .putExtra("FromStartMatch", true)
                .putExtra("match", match(1, 0))
                .putExtra("bat_match_detail", score(1, 1, 0, 0))
                .putExtra("bowl_match_detail", score(2, 1, 0, 0))
                .putExtra("team_A", team(1, "Lions"))
                .putExtra("team_B", team(2, "Tigers"));
        return Robolectric.buildActivity(StartInningsActivity.class, intent).setup().get();
    }

    /** An innings change of the given match, with the rows of the batting and bowling sides. */
    private static StartInningsActivity inningChange(Match match, MatchScore batting, MatchScore bowling) {
        // Every innings change runs as a signed-in non-pro scorer.
        Scoring.signIn(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartInningsActivity.class)
                .putExtra("FromStartMatch", true)
                .putExtra("extra_change_inning", true)
                .putExtra("match", match)
                .putExtra("bat_match_detail", batting)
                .putExtra("bowl_match_detail", bowling)
                .putExtra("team_A", team(batting.getFkTeamId(), batting.getFkTeamId() == 1 ? "Lions" : "Tigers"))
                .putExtra("team_B", team(bowling.getFkTeamId(), bowling.getFkTeamId() == 1 ? "Lions" : "Tigers"));
        return Robolectric.buildActivity(StartInningsActivity.class, intent).setup().get();
    }

    /** Taps a player card and picks the row of the squad list. */
    private static void pick(StartInningsActivity activity, View card, int row) {
        // The tap is expected to start TeamPlayerActivity. Scoring.pick opens that picker with the
        // same intent, taps the given row and hands its result back, and idle then lets the screen
        // react to that result.
        card.performClick();
        Scoring.pick(activity, TeamPlayerActivity.class, row);
        Scoring.idle();
    }

    private static void menu(Activity activity, int id) {
        // A RoboMenuItem carrying only the id is enough to route the tap through
        // onOptionsItemSelected.
        activity.onOptionsItemSelected(new RoboMenuItem(id));
        Scoring.idle();
    }

    /** The end-of-match dialog, once shown. */
    private static DialogFragment endDialog(StartInningsActivity activity) {
        // The end dialog is added through the fragment manager some time after the tap, so the
        // lookup polls by tag instead of reading it once.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("Dialog Fragment") != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Dialog Fragment");
    }

    private static String shown(DialogFragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    private static void clickInLatestDialog(int id) {
        // This clicks inside whichever dialog was shown last, so it has to be called right after
        // the dialog of interest appears.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void firstStartShowsTheSidesStoresTheSettingsAndOpensScoringOnceAllArePicked() {
        // The settings answer gives 2 runs for a wide, 1 for a no-ball, and counts a wide as a
        // legal delivery. The screen is expected to store these in shared preferences under keys
        // that end in the match id 101.
        ANSWERS.put("match/get-match-scoring-settings/101", "{\"wides_runs\":2,\"no_balls_runs\":1,\"wides_legal_delivery\":1}");
        // This seeds Lions with players 101 to 105 and Tigers with players 201 and 202.
        squad(1, 5);
        squad(2, 2);
        StartInningsActivity activity = firstStart();
        assertEquals("Batting: Tigers", activity.tvBatingTeam.getText().toString());
        assertEquals("Bowling: Lions", activity.tvBowlingTeam.getText().toString());

        Context app = RuntimeEnvironment.getApplication();
        // The settings request is answered off the main thread, so the wait polls the stored
        // preference until the value 2 appears.
        await(() -> app.getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE).getInt("pref_wide_ball_runs-101", 0) == 2);
        assertTrue(app.getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE).getBoolean("pref_wide_ball_legal_ball-101", false));

        // Start with a pick missing is refused.
        pick(activity, activity.viewBatsman1, 0);
        // The striker is left out of the non-striker's list.
        pick(activity, activity.viewBatsman2, 0);
        // With both batters picked but no bowler, starting must neither open another activity nor
        // finish the screen.
        activity.btnStartInnings.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // Row 4 of the Lions list is player 105, as the next line expects.
        pick(activity, activity.viewFielder1, 4);
        assertEquals("Player 105", activity.fielderNameView.getText().toString());
        activity.btnStartInnings.performClick();
        // Once the bowler is picked, starting opens the scoring screen. It is expected to pass
        // Tigers' first player 201 as striker and the Tigers batting row, and to finish this
        // screen.
        Intent scoring = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchScoreCardActivity.class.getName(), scoring.getComponent().getClassName());
        assertEquals(201, ((Player) scoring.getParcelableExtra("striker")).getPkPlayerId());
        assertEquals(2, ((MatchScore) scoring.getParcelableExtra("bat_match_detail")).getFkTeamId());
        assertTrue(activity.isFinishing());
        // The store is expected to hold two Tigers batting rows for innings 1, with 201 as "SB"
        // and 202 as "NSB". It should also hold one bowling row for 105 on team 1, and the match's
        // current innings should now be 1.
        assertEquals(2, count("SELECT COUNT(*) FROM batting_info WHERE fk_match_id = 101 AND fk_team_id = 2 AND inning = 1"));
        assertEquals("SB", text("SELECT status FROM batting_info WHERE fk_player_id = 201"));
        assertEquals("NSB", text("SELECT status FROM batting_info WHERE fk_player_id = 202"));
        assertEquals(1, count("SELECT COUNT(*) FROM bowling_info WHERE fk_player_id = 105 AND fk_team_id = 1"));
        assertEquals(1, count("SELECT current_inning FROM scoring_match WHERE pk_match_id = 101"));
    }

    @Test
    public void endMatchByRunsInASingleInningsMatchSavesTheResult() {
        // Lions are 150/7 in innings 2, chasing the Tigers' 165/4 from innings 1. The title target
        // is expected to be 165 + 1 = 166.
        MatchScore batting = score(1, 2, 150, 7);
        MatchScore bowling = score(2, 1, 165, 4);
        StartInningsActivity activity = inningChange(match(1, 2), batting, bowling);
        assertEquals("Start innings (Target: 166)", activity.getSupportActionBar().getTitle().toString());

        menu(activity, R.id.navEndMatch);
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking viewBatsman2 in the result dialog makes Tigers the winner. The margin is
        // expected to be 165 − 150 = 15 runs, and the batting side's row is marked all out.
        result.findViewById(R.id.viewBatsman2).performClick();
        result.findViewById(R.id.btnPositive).performClick();
        DialogFragment end = endDialog(activity);
        assertEquals("Resulted", shown(end, R.id.tvTitle));
        assertEquals("Tigers won by 15 runs", shown(end, R.id.tvDesc));
        assertEquals(1, count("SELECT is_all_out FROM match_detail WHERE pk_match_det_id = " + batting.getPkMatchDetId()));

        // Confirming the end dialog is expected to write the result, the win text and winner id 2
        // into scoring_match, and to set isMatchResulted.
        end.getView().findViewById(R.id.btnPositive).performClick();
        assertEquals("Resulted", text("SELECT match_result FROM scoring_match WHERE pk_match_id = 101"));
        assertEquals("Tigers won by 15 runs", text("SELECT win_by FROM scoring_match WHERE pk_match_id = 101"));
        assertEquals(2, count("SELECT fk_won_team_id FROM scoring_match WHERE pk_match_id = 101"));
        assertTrue(activity.isMatchResulted);
    }

    @Test
    public void endMatchByWicketsCountsTheSquadAndAbandonNeedsNoWinner() {
        // This gives Lions an 11-player squad, which the wicket margin is counted from.
        squad(1, 11);
        StartInningsActivity activity = inningChange(match(1, 2), score(1, 2, 170, 4), score(2, 1, 165, 8));
        menu(activity, R.id.navEndMatch);
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        // Lions pass 165 at 170/4, and picking viewBatsman1 makes them the winner. The margin is
        // expected to be 11 players − 1 − 4 wickets = 6 wickets.
        result.findViewById(R.id.viewBatsman1).performClick();
        result.findViewById(R.id.btnPositive).performClick();
        DialogFragment end = endDialog(activity);
        assertEquals("Lions won by 6 wickets", shown(end, R.id.tvDesc));
        end.dismiss();
        // Idling after the dismiss lets the fragment removal go through, so the next endDialog
        // wait does not find the old fragment.
        Scoring.idle();

        menu(activity, R.id.navEndMatch);
        result = (AlertDialog) ShadowDialog.getLatestDialog();
        // With no winner picked, the positive button is expected to leave the dialog open. Ticking
        // cbMatchDrawn then lets it through, and the end dialog shows "Abandoned" / "Abandon".
        result.findViewById(R.id.btnPositive).performClick();
        assertTrue(result.isShowing());
        result.findViewById(R.id.cbMatchDrawn).performClick();
        result.findViewById(R.id.btnPositive).performClick();
        end = endDialog(activity);
        assertEquals("Abandoned", shown(end, R.id.tvTitle));
        assertEquals("Abandon", shown(end, R.id.tvDesc));
    }

    @Test
    public void twoInningsMarginComesFromTheTotalsOfAllInnings() {
        // These stored rows plus the ones passed in give Tigers 300 + 150 + 0 = 450 and Lions 200
        // + 180 = 380. That is the 70-run margin expected below, summed over all of each side's
        // innings rather than only the last two.
        score(2, 1, 300, 10);
        score(1, 2, 200, 10);
        score(2, 3, 150, 10);
        StartInningsActivity activity = inningChange(match(2, 4), score(1, 4, 180, 10), score(2, 3, 0, 0));
        menu(activity, R.id.navEndMatch);
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        result.findViewById(R.id.viewBatsman2).performClick();
        result.findViewById(R.id.btnPositive).performClick();
        DialogFragment end = endDialog(activity);
        assertEquals("Tigers won by 70 runs", shown(end, R.id.tvDesc));
        end.dismiss();
        Scoring.idle();

        menu(activity, R.id.navEndMatch);
        result = (AlertDialog) ShadowDialog.getLatestDialog();
        // In this two-innings format, rbMatchDrawn is expected to end the match with "Drawn" as
        // both title and text.
        result.findViewById(R.id.rbMatchDrawn).performClick();
        result.findViewById(R.id.btnPositive).performClick();
        end = endDialog(activity);
        assertEquals("Drawn", shown(end, R.id.tvTitle));
        assertEquals("Drawn", shown(end, R.id.tvDesc));
    }

    @Test
    public void aResultedFourthInningsEndsTheInningsOnTheServerAndOpensTheSummary() {
        score(1, 2, 200, 10);
        MatchScore batting = score(1, 4, 180, 10);
        MatchScore bowling = score(2, 3, 150, 10);
        StartInningsActivity activity = inningChange(match(2, 4), batting, bowling);
        // This saves the result straight against the bowling side's row, without going through the
        // dialogs.
        activity.saveMatchResult("Resulted", "Tigers won by 70 runs", bowling.getPkMatchDetId());

        // A sync broadcast flagged as an innings end is expected to send a PUT to
        // set-match-end-inning with is_end "1". After that, endInningFlagValue becomes 1, the
        // stored current innings 3, and an "End of Day" match note is written.
        Intent synced = new Intent("intent_sync_event_broadcast").putExtra("sync_status", true).putExtra("is_inning_end", true);
        activity.sendBroadcast(synced.setPackage(activity.getPackageName()));
        RecordedRequest end = request("match/set-match-end-inning");
        assertEquals("PUT", end.getMethod());
        assertTrue(end.getBody().readUtf8().contains("\"is_end\":\"1\""));
        await(() -> activity.endInningFlagValue == 1);
        assertEquals(3, count("SELECT current_inning FROM scoring_match WHERE pk_match_id = 101"));
        assertEquals("End of Day", text("SELECT reason FROM match_note WHERE fk_match_id = 101"));

        // A second sync without the innings-end flag is expected to finish the screen and open
        // ScoreBoardActivity, with Tigers (2) as team A and Lions (1) as team B.
        activity.sendBroadcast(new Intent("intent_sync_event_broadcast").putExtra("sync_status", true).setPackage(activity.getPackageName()));
        await(() -> activity.isFinishing());
        Intent summary = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScoreBoardActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(2, summary.getIntExtra("teamId_A", 0));
        assertEquals(1, summary.getIntExtra("teamId_B", 0));
    }

    @Test
    public void forfeitStartsAndEndsTheInningsOnTheServerThenOpensTheNextInnings() {
        // Tigers are batting in innings 2 at 210/3, leading by 40 over the Lions' 170 all out.
        MatchScore batting = score(2, 2, 210, 3);
        batting.setLeadBy(40);
        StartInningsActivity activity = inningChange(match(2, 2), batting, score(1, 1, 170, 10));
        assertEquals("Forfeit", activity.btnForfeit.getText().toString());
        // Confirming the forfeit is expected to PUT set-match-start-inning and then
        // set-match-end-inning with is_end "0". It then finishes into a new innings-change start
        // for innings 3, with Lions batting and trailing by 40. The forfeited row is flagged, and
        // one Lions innings 3 row is stored.
        activity.btnForfeit.performClick();
        clickInLatestDialog(R.id.btnPositive);

        assertEquals("PUT", request("match/set-match-start-inning").getMethod());
        RecordedRequest end = request("match/set-match-end-inning");
        assertTrue(end.getBody().readUtf8().contains("\"is_end\":\"0\""));
        await(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("extra_change_inning", false));
        MatchScore nextBatting = next.getParcelableExtra("bat_match_detail");
        assertEquals(1, nextBatting.getFkTeamId());
        assertEquals(3, nextBatting.getInning());
        assertEquals(40, nextBatting.getTrailBy());
        assertEquals(1, count("SELECT is_forfeited FROM match_detail WHERE pk_match_det_id = " + batting.getPkMatchDetId()));
        assertEquals(1, count("SELECT COUNT(*) FROM match_detail WHERE fk_team_id = 1 AND inning = 3"));
    }

    @Test
    public void penaltyRunsGoToTheChosenSideAndMoveTheLead() {
        // Lions lead Tigers 120 to 90 at the start, so the lead is 30.
        MatchScore batting = score(1, 2, 120, 2);
        batting.setLeadBy(30);
        MatchScore bowling = score(2, 1, 90, 10);
        StartInningsActivity activity = inningChange(match(2, 2), batting, bowling);
        menu(activity, R.id.action_give_penalty);
        Intent penalty = shadowOf(activity).getNextStartedActivity();
        assertEquals(PenaltyRunActivityKt.class.getName(), penalty.getComponent().getClassName());
        // Giving 50 penalty runs to Tigers is expected to raise their total from 90 to 140. Lions'
        // lead of 30 then turns into a trail of 140 − 120 = 20, with lead_by reset to 0, and a
        // match event records the 50 runs.
        shadowOf(activity).receiveResult(penalty, Activity.RESULT_OK,
                new Intent().putExtra("run", 50).putExtra("teamId", 2).putExtra("extra_end_reason", "Penalty"));

        assertEquals(140, count("SELECT total_run FROM match_detail WHERE pk_match_det_id = " + bowling.getPkMatchDetId()));
        assertEquals(0, count("SELECT lead_by FROM match_detail WHERE pk_match_det_id = " + batting.getPkMatchDetId()));
        assertEquals(20, count("SELECT trail_by FROM match_detail WHERE pk_match_det_id = " + batting.getPkMatchDetId()));
        assertTrue(text("SELECT detail FROM match_event WHERE fk_match_id = 101").contains("\"runs\":50"));
    }

    /** Picks an event in the match-event dialog of the menu. */
    private static void matchEvent(StartInningsActivity activity, int index) {
        menu(activity, R.id.navEvent);
        AlertDialog events = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = events.getListView();
        // The event list is tapped by position and confirmed with the positive button; the tests
        // rely on index 0 and index 6 of that list.
        list.performItemClick(list.getChildAt(index), index, index);
        events.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Scoring.idle();
    }

    @Test
    public void aBreakEventPausesTheMatchOnTheServerAndOffersToLeave() {
        StartInningsActivity activity = inningChange(match(1, 2), score(1, 2, 40, 1), score(2, 1, 150, 6));
        // Event 0 is expected to send a match-pause request titled "Lunch", followed by a dialog
        // offering "LEAVE SCORING".
        matchEvent(activity, 0);
        RecordedRequest pause = request("match/match-pause");
        assertTrue(pause.getBody().readUtf8().contains("\"event_title\":\"Lunch\""));
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive)).getText().toString().equals("LEAVE SCORING"));
    }

    @Test
    public void aTestingMatchIsDeletedAfterConfirming() {
        StartInningsActivity activity = inningChange(match(1, 2), score(1, 2, 40, 1), score(2, 1, 150, 6));
        // Event 6 opens a dialog whose btnAction confirms a delete-match request for match 101.
        // After that, AssociationMainActivity is expected to start.
        matchEvent(activity, 6);
        clickInLatestDialog(R.id.btnAction);
        assertTrue(request("match/delete-match").getBody().readUtf8().contains("\"match_id\":\"101\""));
        await(() -> {
            // peekNextStartedActivity leaves the intent in the queue, so polling it repeatedly
            // does not consume it.
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(AssociationMainActivity.class.getName());
        });
    }

    @Test
    public void scoringTakenOverOnAnotherDeviceClosesTheScreen() throws Exception {
        TestBroker.start();
        List<String> heard = new CopyOnWriteArrayList<>();
        // This records the topic of each local broadcast that carries MQTT data, which shows which
        // messages reached the app.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getStringExtra("extra_topic"));
            }
        }, new IntentFilter("intent_filter_mqtt_data"));
        StartInningsActivity activity = inningChange(match(1, 2), score(1, 2, 40, 1), score(2, 1, 150, 6));
        // Changing scorer is expected to announce on changeScorer-101. When that message comes
        // back to this same device, the screen stays open.
        menu(activity, R.id.action_change_scorer);
        // This device's own announcement on the topic comes back and leaves the screen open.
        await(() -> heard.contains("changeScorer-101"));
        assertFalse(activity.isFinishing());

        // A second client with a fresh client id publishes on the same topic as another device.
        // The screen is then expected to finish with RESULT_OK and isFinishActivity set.
        MqttClient otherDevice = new MqttClient(ApiUrls.MQTT_SERVER, "other-" + System.nanoTime(), new MemoryPersistence());
        otherDevice.connect();
        otherDevice.publish("changeScorer-101", "{\"device\":\"another-phone\"}".getBytes(), 0, false);
        otherDevice.disconnect();
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isFinishActivity", false));
        // This disconnects the app's MQTT client, so the connection does not carry over into later
        // tests.
        NorviRex.getInstance().disconnectMqtt(false);
    }

    @Test
    public void anOfficialPickedInTheChangeScorerSheetTakesOverScoringAfterTheSync() {
        squad(1, 1);
        // The officials answer lists Uma with id 7, who should appear in the change-scorer sheet
        // next to the one seeded Lions player.
        ANSWERS.put("match/get-match-official/101", "[{\"match_official_id\":7,\"name\":\"Uma\"}]");
        StartInningsActivity activity = inningChange(match(1, 2), score(1, 2, 40, 1), score(2, 1, 150, 6));
        menu(activity, R.id.action_change_scorer);
        ListView scorers = ShadowDialog.getLatestDialog().findViewById(R.id.lvItems);
        await(() -> scorers.getCount() == 2);
        // Picking row 1 is expected to store a type 30 match event saying that scoring was handed
        // to Uma.
        scorers.performItemClick(null, 1, 1);
        assertTrue(text("SELECT detail FROM match_event WHERE type = 30").contains("handed scoring to Uma"));

        // A sync flagged leave_scoring is expected to request a scoring token for official 7 and
        // then finish the screen.
        activity.sendBroadcast(new Intent("intent_sync_event_broadcast").putExtra("sync_status", true).putExtra("leave_scoring", true).setPackage(activity.getPackageName()));
        assertTrue(request("scoring/generate-scoring-token").getBody().readUtf8().contains("\"to_match_official_id\":7"));
        await(activity::isFinishing);
    }
}
