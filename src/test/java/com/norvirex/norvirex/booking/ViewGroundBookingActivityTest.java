/*
 * Covers the screen that shows the booking requests for one ground, loaded from a path holding the
 * ground's booking app id. setUp builds the ground model from JSON with id 44 and name Oval,
 * answers that id's booking path with two bookings, and waits for both rows. Tests then read the
 * header texts, cancel a row through the custom confirm dialog, or press the dial and view-more
 * buttons.
 */
package com.norvirex.norvirex.booking;

import static com.norvirex.norvirex.booking.ScreenTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.BookGroundModel;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ViewGroundBookingActivityTest {
    /**
     * The number sits under the key "contact_numer", spelled as the response sends it; the dial
     * test expects that number behind "tel:".
     */
    private static final String BOOKINGS = "{\"data\":{\"contact_title_text\":\"Call the ground to confirm\",\"title_highlight_text\":\"confirm\","
            + "\"contact_numer\":\"9800011122\",\"bookings\":[{\"user_booking_id\":301,\"booked_by\":\"Asha\"},{\"user_booking_id\":302,\"booked_by\":\"Ravi\"}]}}";
    private ViewGroundBookingActivity activity;
    private RecyclerView list;

    @BeforeClass
    public static void startServer() throws Exception {
        start();
    }

    @Before
    public void setUp() throws Exception {
        reset();
        answer("booking/get-booking-detail-by-ground-user-id/44", BOOKINGS);
        // The id 44 here must match the path answered just above; otherwise the list would get the
        // server's default body and never show two rows.
        Intent intent = new Intent().putExtra("extra_ground_details", new BookGroundModel(new JSONObject("{\"name\":\"Oval\",\"booking_app_ground_id\":44}")));
        ActivityController<ViewGroundBookingActivity> controller = Robolectric.buildActivity(ViewGroundBookingActivity.class, intent);
        activity = controller.setup().get();
        list = activity.findViewById(R.id.bookingsList);
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() == 2);
    }

    @Test
    public void listsTheBookingRequestsOfTheGround() {
        assertEquals("Oval", activity.getTitle().toString());
        assertEquals("Call the ground to confirm", ((TextView) activity.findViewById(R.id.contactTitleText)).getText().toString());
        assertEquals("Ravi", ((TextView) rowView(list, 1, R.id.tvName)).getText().toString());
    }

    @Test
    public void cancelAfterConfirmRemovesTheBooking() {
        // Answered only in this test, before the tap, because the cancel request is sent after the
        // confirm click.
        answer("booking/cancel-booking/302", "{\"data\":{}}");
        tap(rowView(list, 1, R.id.tvCancel));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAction).performClick();
        assertEquals("DELETE", awaitRequest("booking/cancel-booking/302").getMethod());
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // Both the adapter and the activity's own bookings list must drop the cancelled entry.
        assertEquals(1, activity.getBookings().size());
    }

    @Test
    public void callToConfirmDialsAndViewMoreOpensTheSlotRanges() {
        activity.findViewById(R.id.confirmButton).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9800011122", dial.getDataString());

        activity.findViewById(R.id.viewMoreButton).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroundRangeListActivityKt.class.getName(), more.getComponent().getClassName());
        // The same ground model is handed on, checked by its name, and the booking screen closes
        // once the range list starts.
        assertEquals("Oval", ((BookGroundModel) more.getSerializableExtra("extra_ground_details")).name);
        assertTrue(activity.isFinishing());
    }
}
