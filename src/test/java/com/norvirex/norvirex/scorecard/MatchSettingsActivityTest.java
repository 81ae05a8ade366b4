/*
 * Drives the match scoring settings screen under Robolectric against canned server answers kept in
 * Scoring.ANSWERS. Each test primes an answer for loading match 101's settings and opens the
 * screen through open(), which waits until the served values are on screen. Tests change values
 * with the plus and minus buttons or the overs dialog and confirm through the dialog's action
 * button. They then check the JSON body of the recorded set request through saved() and the
 * preference keys, which end in the match id. A pre-match open adds a match extra, and the test
 * expects the screen to go on to the toss instead of only returning a result. The last test makes
 * the save fail and expects the screen to stay open with nothing stored.
 */
package com.norvirex.norvirex.scorecard;

import static com.norvirex.norvirex.matches.Scoring.ANSWERS;
import static com.norvirex.norvirex.matches.Scoring.await;
import static com.norvirex.norvirex.matches.Scoring.match;
import static com.norvirex.norvirex.matches.Scoring.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.ParcelUuid;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.matches.Scoring;
import com.norvirex.norvirex.matches.TossActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.helpers.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class MatchSettingsActivityTest {
    /**
     * Canned answer for loading match 101's settings, and the worked numbers in the tests start
     * from it: wide runs 2, no ball runs 1, the dot ball setting 1, over "1" ignored for wide
     * runs, and 5 runs lost per wicket pair.
     */
    private static final String SETTINGS = "{\"wides_runs\":2,\"no_balls_runs\":1,\"wagon_wheel_disable_dot_ball\":1,"
            + "\"wide_no_balls_ignore_for_these_overs\":\"1\",\"wide_no_balls_ignore_rules\":\"wides_runs\",\"runs_loos_per_wicket_pair\":5}";

    @BeforeClass
    public static void server() {
        Scoring.useServer();
    }

    @Before
    public void clear() {
        Scoring.useServer();
        // Putting the settings answer again before every test means each test loads the same
        // values from SETTINGS.
        ANSWERS.put("match/get-match-scoring-settings/101", SETTINGS);
    }

    /**
     * Builds the screen for match 101 with 6 overs of limited overs play, and preMatch adds a
     * match extra. Returning only once the wide runs read "2" makes sure the served settings, not
     * layout defaults, are showing before a test clicks anything.
     */
    private static MatchSettingsActivityKt open(boolean preMatch) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchSettingsActivityKt.class)
                .putExtra("match_id", 101).putExtra("match_overs", 6).putExtra("match_type", "Limited Overs");
        if (preMatch) intent.putExtra("match", match(1, 1));
        MatchSettingsActivityKt activity = Robolectric.buildActivity(MatchSettingsActivityKt.class, intent).setup().get();
        await(() -> text(activity, R.id.tvWideRuns).equals("2"));
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Scoring.idle() after each click lets the following assertions see what the click brought
        // about.
        Scoring.idle();
    }

    private static JsonObject saved() {
        // Gson's getAsString turns a JSON number into text, so the checks below pass whether a
        // field was sent as 3 or "3".
        return JsonParser.parseString(request("match/set-match-scoring-settings/101").getBody().readUtf8()).getAsJsonObject();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE);
    }

    @Test
    public void changedSettingsAreSavedOnTheServerAndForTheMatch() {
        MatchSettingsActivityKt activity = open(false);
        assertTrue(((CompoundButton) activity.findViewById(R.id.switchWagonWheelDotBall)).isChecked());
        // Both come from SETTINGS: a dot ball setting of 1 shows the switch on, and ignore rules
        // of "wides_runs" tick the ignore wide runs box.
        assertTrue(((CompoundButton) activity.findViewById(R.id.cbIgnoreWideRuns)).isChecked());
        click(activity, R.id.btnWideRunsPlus);
        click(activity, R.id.btnNoBallRunsMinus);
        // No ball runs go from 1 to 0 on the first minus, and the second minus leaves them at 0,
        // so the count is expected not to go below zero.
        click(activity, R.id.btnNoBallRunsMinus);
        assertEquals("3", text(activity, R.id.tvWideRuns));
        assertEquals("0", text(activity, R.id.tvNoBallRuns));

        click(activity, R.id.tvIgnoreOvers);
        AlertDialog overs = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = overs.getListView();
        // The dialog lists one item per over of the 6-over match. Item index 4 is over 5, which
        // joins the already ignored over 1 to give "1,5" once the positive button is pressed.
        assertEquals(6, list.getCount());
        list.performItemClick(list.getChildAt(4), 4, 4);
        overs.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Scoring.idle();
        assertEquals("1,5", text(activity, R.id.tvIgnoreOvers));

        click(activity, R.id.btnSave);
        // Save first shows a confirmation dialog, and the request checked below is sent after its
        // action button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAction).performClick();
        JsonObject sent = saved();
        assertEquals("3", sent.get("wides_runs").getAsString());
        assertEquals("1,5", sent.get("wide_no_balls_ignore_for_these_overs").getAsString());
        assertEquals("wides_runs", sent.get("wide_no_balls_ignore_rules").getAsString());
        // Waiting for the screen to finish after the save comes before its result code and the
        // stored preferences are read.
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The saved values are also kept in preferences under keys ending in 101. A -1 or empty
        // default here would mean the key was never written.
        assertEquals(3, prefs().getInt("pref_wide_ball_runs-101", -1));
        assertEquals(0, prefs().getInt("pref_no_ball_runs-101", -1));
        assertEquals("1,5", prefs().getString("key_wide_no_ball_ingnor_these_overs-101", ""));
        assertTrue(prefs().getBoolean("waagon_eneble_dot_ball-101", false));
    }

    @Test
    public void resetPutsTheDefaultsBackAndSaves() {
        MatchSettingsActivityKt activity = open(false);
        // Reset also goes through the confirmation dialog and sends without a separate save. It
        // sends defaults of 1 wide run, a dot ball setting of 0 and no ignored overs, whatever
        // SETTINGS held.
        click(activity, R.id.btnReset);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAction).performClick();
        JsonObject sent = saved();
        assertEquals("1", sent.get("wides_runs").getAsString());
        assertEquals(0, sent.get("wagon_wheel_disable_dot_ball").getAsInt());
        assertEquals("", sent.get("wide_no_balls_ignore_for_these_overs").getAsString());
    }

    @Test
    public void preMatchSettingsIncludeThePairRulesAndGoOnToTheToss() {
        MatchSettingsActivityKt activity = open(true);
        assertEquals(View.GONE, activity.findViewById(R.id.btnReset).getVisibility());
        assertEquals("Next: toss", text(activity, R.id.btnSave));
        // Runs lost per wicket pair start at 5 from SETTINGS, and one plus makes 6. The value is
        // both sent to the server and stored under kay_run_loose-101.
        click(activity, R.id.btnRunsLostPlus);
        click(activity, R.id.btnSave);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAction).performClick();
        assertEquals("6", saved().get("runs_loos_per_wicket_pair").getAsString());
        await(activity::isFinishing);
        // The pre-match screen starts the toss screen with the same match id as it finishes.
        Intent toss = shadowOf(activity).getNextStartedActivity();
        assertEquals(TossActivity.class.getName(), toss.getComponent().getClassName());
        assertEquals(101, toss.getIntExtra("match_id", 0));
        assertEquals(6, prefs().getInt("kay_run_loose-101", -1));
    }

    @Test
    public void theScoreDisplayIsPickedConnectedAndReported() {
        MatchSettingsActivityKt activity = open(false);
        click(activity, R.id.btnConnectBluetooth);
        // The connect button is pressed before permissions and a paired device exist. The grant is
        // then delivered by calling onRequestPermissionsResult directly with request code 1, as
        // the screen would receive it after asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // One paired device named Board with a single service UUID is set up, so the device
        // picker's first row is Board.
        BluetoothDevice board = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(board).setUuids(new ParcelUuid[]{ParcelUuid.fromString("00001101-0000-1000-8000-00805F9B34FB")});
        shadowOf(board).setName("Board");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(board));
        String[] asked = {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Picking row 0 gives the screen Board. The status reads Connecting first and Connected
        // once the link is made, and the name is kept in NorviRex.bluetoothDeviceName.
        Scoring.pick(activity, BluetoothDeviceSelectActivity.class, 0);
        assertEquals("Connecting to Board", text(activity, R.id.tvBluetoothStatus));
        assertEquals("Board", NorviRex.bluetoothDeviceName);
        await(() -> text(activity, R.id.tvBluetoothStatus).equals("Connected to Board"));
        // Disconnecting closes the connection held by the NorviRex instance so it does not stay
        // open once the test ends.
        NorviRex.getInstance().disconnectBluetooth();
    }

    @Test
    public void aFailedSaveKeepsTheScreenOpenAndStoresNothingForTheMatch() {
        // Adding the set-settings path to Scoring.FAILING makes this test's save fail after wide
        // runs go from 2 to 3.
        Scoring.FAILING.add("match/set-match-scoring-settings");
        MatchSettingsActivityKt activity = open(false);
        click(activity, R.id.btnWideRunsPlus);
        click(activity, R.id.btnSave);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAction).performClick();
        // The latest dialog after confirming is taken as the progress dialog shown while the save
        // runs.
        Dialog progress = ShadowDialog.getLatestDialog();
        // Reading the recorded save request before waiting makes sure the save was sent, so the
        // closed dialog reflects its failed answer.
        request("match/set-match-scoring-settings/101");
        await(() -> !progress.isShowing());
        assertFalse(activity.isFinishing());
        // After the failure the wide runs key for match 101 is still unset and reads back as the
        // -1 default.
        assertEquals(-1, prefs().getInt("pref_wide_ball_runs-101", -1));
    }
}
