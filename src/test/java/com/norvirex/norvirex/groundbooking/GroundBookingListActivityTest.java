/*
 * Robolectric tests for the ground owner's booking list screen, each driven by canned replies
 * registered for request paths. setUp clears earlier replies and recorded requests, then registers
 * the filter options reply, so each launch first fills the spinner and then asks for bookings.
 * Tests read back the requests the screen sent to check query parameters and paging. They then
 * wait on the main looper until the views reflect the replies.
 */
package com.norvirex.norvirex.groundbooking;

import static com.norvirex.norvirex.booking.ScreenTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.login.PlayerProfileActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class GroundBookingListActivityTest {
    /**
     * Two filter options, so the spinner's adapter count is 2 and position 1 selects the UPCOMING
     * id.
     */
    private static final String FILTERS = "{\"data\":{\"booking_type\":[{\"id\":\"ALL\",\"text\":\"All\"},{\"id\":\"UPCOMING\",\"text\":\"Upcoming\"}]}}";
    private static final String BOOKINGS = "booking/get-my-booking-detail-for-ground-owner-data";
    /**
     * The first page holds two rows and points at page 2 with a datetime of 1234, which the
     * follow-up request must echo. PAGE_2 returns nextPage 0 and one row, giving 3 rows in all.
     */
    private static final String PAGE_1 = "{\"data\":[{\"slot_book_user_id\":71,\"booking_user_id\":5,\"team_id\":9,\"ground_name\":\"Oval\"},"
            + "{\"slot_book_user_id\":72,\"ground_name\":\"Park\"}],\"page\":{\"nextPage\":2,\"datetime\":1234}}";
    private static final String PAGE_2 = "{\"data\":[{\"slot_book_user_id\":73,\"ground_name\":\"Lords\"}],\"page\":{\"nextPage\":0}}";

    @BeforeClass
    public static void startServer() throws Exception {
        start();
    }

    @Before
    public void setUp() {
        reset();
        answer("booking/get-my-booking-for-ground-owner-filter-data", FILTERS);
    }

    @Test
    public void theFiltersComeFromTheServerAndTheListPagesOn() {
        // Both pages are registered for the same path; the test expects the first booking call to
        // get PAGE_1 and the next to get PAGE_2.
        answer(BOOKINGS, PAGE_1, PAGE_2);
        GroundBookingListActivityKt activity = Robolectric.buildActivity(GroundBookingListActivityKt.class).setup().get();
        SmartMaterialSpinner<?> spinner = activity.findViewById(R.id.spinnerFilter);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        awaitRequest(BOOKINGS);
        RecordedRequest first = requests(BOOKINGS).get(0);
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals("ALL", first.getRequestUrl().queryParameter("bookingStatus"));
        // The first request carries the ALL filter and no pageno; only the follow-up asks for page
        // 2.
        assertEquals(null, first.getRequestUrl().queryParameter("pageno"));
        RecordedRequest next = awaitRequest("pageno=2", 1);
        assertEquals("1234", next.getRequestUrl().queryParameter("datetime"));
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void pickingAFilterReloadsAndRowsOpenTheBookingThePlayerAndTheTeam() {
        answer(BOOKINGS, "{\"data\":[{\"slot_book_user_id\":71,\"booking_user_id\":5,\"team_id\":9,\"ground_name\":\"Oval\"}]}");
        GroundBookingListActivityKt activity = Robolectric.buildActivity(GroundBookingListActivityKt.class).setup().get();
        SmartMaterialSpinner<?> spinner = activity.findViewById(R.id.spinnerFilter);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        awaitRequest(BOOKINGS);
        // Selecting position 1 must send a new booking request with the UPCOMING id rather than
        // keep showing the loaded rows.
        spinner.setSelection(1);
        assertEquals("UPCOMING", awaitRequest("bookingStatus=UPCOMING").getRequestUrl().queryParameter("bookingStatus"));
        idleUntil(() -> list.getChildCount() == 1);

        // Each tap target in the row opens a different screen. The name opens the booking review
        // with slot_book_user_id 71, the booked-by area opens the player profile, and the team
        // area passes team_id 9 as the string "9".
        tap(rowView(list, 0, R.id.tvName));
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReviewBookGroundDetailsActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(71, review.getIntExtra("extra_slot_booking_id", 0));
        tap(rowView(list, 0, R.id.rtlBookedBy));
        assertEquals(PlayerProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(rowView(list, 0, R.id.rtlTeam));
        assertEquals("9", shadowOf(activity).getNextStartedActivity().getStringExtra("teamId"));
    }

    @Test
    public void aFailedLoadShowsItsMessageInTheBlankState() {
        // A 500 reply whose body carries a message; the screen must put that message into the
        // blank state's title.
        answer(BOOKINGS, 500, "{\"message\":\"Bookings are not available\"}");
        GroundBookingListActivityKt activity = Robolectric.buildActivity(GroundBookingListActivityKt.class).setup().get();
        View empty = activity.findViewById(R.id.viewEmpty);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(((TextView) empty.findViewById(R.id.tvTitle)).getText().toString().contains("Bookings are not available"));
    }

    @Test
    public void offlineTheNoticeShowsAndRetryLoads() {
        ConnectivityManager connectivity = (ConnectivityManager) NorviRex.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Removing the active network before the activity is built makes the screen start in its
        // offline state.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        GroundBookingListActivityKt activity = Robolectric.buildActivity(GroundBookingListActivityKt.class).setup().get();
        View notice = activity.findViewById(R.id.layoutNoInternet);
        assertEquals(View.VISIBLE, notice.getVisibility());
        // Connectivity returns before layMain is checked, so the assertion shows the main layout
        // stays hidden until the notice is tapped.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        assertEquals(View.GONE, activity.findViewById(R.id.layMain).getVisibility());
        notice.performClick();
        // The retry starts again from the filter options call, after which the notice is hidden.
        awaitRequest("get-my-booking-for-ground-owner-filter-data");
        assertEquals(View.GONE, notice.getVisibility());
    }

    @Test
    public void aFilterWithNoBookingsEmptiesTheListAndShowsTheBlankState() {
        // The first booking reply holds one row and the second an empty data array, so the reload
        // after picking a filter must clear the old row.
        answer(BOOKINGS, "{\"data\":[{\"slot_book_user_id\":71,\"ground_name\":\"Oval\"}]}", "{\"data\":[]}");
        GroundBookingListActivityKt activity = Robolectric.buildActivity(GroundBookingListActivityKt.class).setup().get();
        SmartMaterialSpinner<?> spinner = activity.findViewById(R.id.spinnerFilter);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getChildCount() == 1);
        spinner.setSelection(1);
        awaitRequest("bookingStatus=UPCOMING");
        View empty = activity.findViewById(R.id.viewEmpty);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
