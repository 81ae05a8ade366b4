/*
 * Checks the standalone ground list screen against the mock server. setUp answers the ground list
 * with two grounds, one active and one not, and open waits until both rows are laid out. Tests tap
 * a row's edit or delete view, confirm through the stock AlertDialog, and then read back the
 * request or the started intent. One test replaces the list answer with an empty one before
 * opening the screen.
 */
package com.norvirex.norvirex.booking;

import static com.norvirex.norvirex.booking.ScreenTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.norvirex.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyGroundsActivityTest {
    /**
     * Ground 11 is active and ground 12 is not, so editing the second row can prove that the
     * inactive flag is passed on.
     */
    private static final String GROUNDS = "{\"data\":[{\"ground_id\":11,\"name\":\"Oval\",\"is_active\":1},{\"ground_id\":12,\"name\":\"Park\",\"is_active\":0}]}";

    @BeforeClass
    public static void startServer() throws Exception {
        start();
    }

    @Before
    public void setUp() throws Exception {
        reset();
        // Registered after reset for every test; a later answer call with the same path part
        // replaces this queue, as the empty-state test does.
        answer("booking/get-my-ground-detail", GROUNDS);
    }

    private MyGroundsActivityKt open() {
        MyGroundsActivityKt activity = Robolectric.buildActivity(MyGroundsActivityKt.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Two children means both grounds are bound, so rowView can read positions 0 and 1.
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() == 2);
        return activity;
    }

    @Test
    public void listsTheGroundsAndEditOpensGroundRegistration() {
        MyGroundsActivityKt activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        tap(rowView(list, 1, R.id.ivEdit));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterGroundActivityKt.class.getName(), started.getComponent().getClassName());
        // The defaults differ from the values checked (0 against 12, -1 against 0), so each
        // assertion fails if its extra is missing.
        assertEquals(12, started.getIntExtra("extra_ground_id", 0));
        assertEquals(0, started.getIntExtra("extra_is_active", -1));
    }

    @Test
    public void deleteAfterConfirmRemovesTheRow() {
        // Only the removal of ground 11 is answered, and the first row holds that ground.
        answer("booking/remove-ground/11", "{\"data\":{}}");
        MyGroundsActivityKt activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        tap(rowView(list, 0, R.id.ivDelete));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.alert_msg_confirmed_delete_ground), ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // This screen confirms with a stock AlertDialog, so the positive button is pressed, unlike
        // the custom dialog of the academy list.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("DELETE", awaitRequest("booking/remove-ground/11").getMethod());
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // After the removal, the remaining ground moves up to position 0.
        assertEquals("Park", ((android.widget.TextView) rowView(list, 0, R.id.tvName)).getText().toString());
    }

    @Test
    public void noGroundsShowsTheEmptyStateThatRegistersAGround() {
        answer("booking/get-my-ground-detail", "{\"data\":[]}");
        MyGroundsActivityKt activity = Robolectric.buildActivity(MyGroundsActivityKt.class).setup().get();
        View empty = activity.findViewById(R.id.viewEmpty);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        // The empty view's action must both start ground registration and finish this screen.
        empty.findViewById(R.id.btnAction).performClick();
        assertEquals(RegisterGroundActivityKt.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
