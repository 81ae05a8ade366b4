/*
 * Robolectric tests for the screen where a ground's creator manages slots day by day. setUp signs
 * in user 5, the same id as created_by in the ground and day data, and registers replies for the
 * slot filters and the day list. It also registers a 404 for the story detail, so by default no
 * story exists. open() launches with a ground parcel and a start date and waits for the single day
 * row; slot() reaches into that row's slot container. Tests then check the request paths and
 * bodies the screen sends and the activities it starts.
 */
package com.norvirex.norvirex.groundbooking;

import static com.norvirex.norvirex.booking.ScreenTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.SlotPerDayData;
import com.norvirex.norvirex.model.StoryHome;
import com.norvirex.norvirex.story.StoryDetailActivityKt;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ManageSlotForGroundActivityTest {
    /**
     * The ground's booking_app_ground_id, 44, is part of the slot path, and the dates and the
     * filter follow it.
     */
    private static final String SLOTS = "booking/get-slots-data-by-ground-and-date/44/";
    /**
     * One day with a free slot (config 10, is_slot_book 0) and a booked slot (config 11). The
     * booked slot's user_booking_id 99 is what the review screen must receive.
     */
    private static final String DAYS = "{\"data\":[{\"slot_date\":\"2024-05-01\",\"created_by\":5,\"slot_config_id\":3,\"slot_data\":["
            + "{\"slot_day_config_id\":10,\"slot_day_price_config_id\":20,\"slot_time\":\"6-8\",\"is_slot_book\":0},"
            + "{\"slot_day_config_id\":11,\"slot_day_price_config_id\":21,\"slot_time\":\"8-10\",\"is_slot_book\":1,"
            + "\"is_slot_booked_by_logged_in_user\":1,\"user_booking_id\":99}]}]}";
    private ManageSlotForGroundActivityKt activity;
    private RecyclerView days;

    @BeforeClass
    public static void startServer() throws Exception {
        start();
    }

    @Before
    public void setUp() {
        reset();
        signIn(5, null);
        answer("booking/get-slots-data-by-ground-filter-data", "{\"data\":{\"slot_type\":[{\"id\":\"1\",\"text\":\"Morning\"},{\"id\":\"2\",\"text\":\"Evening\"}]}}");
        answer(SLOTS, DAYS);
        // A 404 for the story detail leaves the screen in its unpublished state unless a test
        // registers a success reply.
        answer("story/get-story-detail/30/7", 404, "{\"message\":\"No story\"}");
    }

    private void open() {
        // ground_id 7 appears in the story paths, while booking_app_ground_id 44 appears in the
        // slot path and in the share body.
        SlotPerDayData ground = new Gson().fromJson("{\"name\":\"Oval\",\"ground_id\":7,\"booking_app_ground_id\":44,\"created_by\":5}", SlotPerDayData.class);
        Intent intent = new Intent().putExtra("extra_all_slot_data", ground).putExtra("extra_init_date", "2024-05-01");
        activity = Robolectric.buildActivity(ManageSlotForGroundActivityKt.class, intent).setup().get();
        days = activity.findViewById(R.id.rvAmount);
        // Waiting for exactly one child matches the single day in DAYS.
        idleUntil(() -> days.getChildCount() == 1);
    }

    private View slot(int index) {
        // The tests treat index 0 as the free slot and index 1 as the booked one, as listed in
        // DAYS.
        return ((ViewGroup) rowView(days, 0, R.id.lnrSlots)).getChildAt(index);
    }

    @Test
    public void filtersAndDaysLoadAndADateOrFilterChangeReloads() {
        open();
        assertTrue(awaitRequest(SLOTS).getPath().startsWith("/" + SLOTS + "2024-05-01/-1"));
        RecyclerView filters = activity.findViewById(R.id.rvTimeFilter);
        assertEquals(2, filters.getAdapter().getItemCount());

        // Tapping the second filter row sends its id "2" as slotType.
        tap(rowView(filters, 1, 0));
        assertEquals("2", awaitRequest("slotType=2").getRequestUrl().queryParameter("slotType"));

        activity.findViewById(R.id.tvEndDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month index 4 becomes the fifth month, which
        // matches the end date in the next request path.
        picker.updateDate(2024, 4, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The request after the date change still carries slotType=2, so changing the date keeps
        // the chosen filter.
        assertTrue(awaitRequest("2024-05-01/2024-05-10").getPath().contains("slotType=2"));
    }

    @Test
    public void aSlotOpensTheEditorWhenFreeAndTheReviewWhenBooked() {
        open();
        // The free slot opens the slot editor, while the booked one opens the booking review with
        // user_booking_id 99.
        slot(0).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdateSlotDetailsActivityKt.class.getName(), edit.getComponent().getClassName());
        slot(1).performClick();
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReviewBookGroundDetailsActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(99, review.getIntExtra("extra_slot_booking_id", 0));
        // Book-all-day starts an activity flagged with extra_is_all_day_book, and the edit icon
        // opens the edit-details screen.
        tap(rowView(days, 0, R.id.tvBookAllDay));
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("extra_is_all_day_book", false));
        tap(rowView(days, 0, R.id.ivEditSlot));
        assertEquals(EditSlotDetailsActivityKt.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareADaySendsItsDateAndSharesTheServersText() {
        answer("booking/booking-share-message", "{\"data\":{\"share_message\":\"Free slots at Oval\"}}");
        open();
        tap(rowView(days, 0, R.id.ivShareSlot));
        // The share request body lists the day's date under slot_dates and the ground's booking id
        // 44.
        JsonObject body = JsonParser.parseString(awaitRequest("booking/booking-share-message").getBody().readUtf8()).getAsJsonObject();
        assertEquals("2024-05-01", body.getAsJsonArray("slot_dates").get(0).getAsString());
        assertEquals(44, body.get("booking_app_ground_id").getAsInt());
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The screen starts a chooser, so the share intent itself is read from the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Free slots at Oval", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void severalSelectedSlotsAreBookedAtOnce() {
        answer("booking/book-multi-slot", "{\"data\":{}}");
        open();
        // With no slot selected, Book Now only shows an error in the bottom message.
        activity.findViewById(R.id.btBookNow).performClick();
        assertTrue(bottomMessage(activity).contains(activity.getString(R.string.multi_slot_full_book_err_msg)));

        // Entering selection mode shows the footer holding Book Now; the next slot tap selects
        // that slot for booking.
        activity.findViewById(R.id.tvSelectSlots).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llFooter).getVisibility());
        idleUntil(() -> slot(0) != null);
        slot(0).performClick();
        activity.findViewById(R.id.btBookNow).performClick();
        RecordedRequest booking = awaitRequest("booking/book-multi-slot");
        JsonObject slot = JsonParser.parseString(booking.getBody().readUtf8()).getAsJsonObject().getAsJsonArray("slots_data").get(0).getAsJsonObject();
        // slot_config_id 3 comes from the day and slot_day_config_id 10 from the first slot.
        assertEquals(3, slot.get("slot_config_id").getAsInt());
        assertEquals(10, slot.get("slot_day_config_id").getAsInt());
        assertEquals("-1", slot.get("slot_book_user_id").getAsString());
        // A second slot request shows the days reload after booking, and the footer is hidden
        // again.
        awaitRequest(SLOTS, 2);
        assertEquals(View.GONE, activity.findViewById(R.id.llFooter).getVisibility());
    }

    @Test
    public void withoutAStoryPublishAsksAndPublishesTheSlotsStory() {
        answer("story/save-story/7/30", "{\"data\":{}}");
        open();
        awaitRequest("story/get-story-detail/30/7");
        // With the 404 story reply, the publish item asks for confirmation in a dialog fragment
        // tagged fragment_alert.
        shadowOf(activity).clickMenuItem(R.id.action_publish_slot);
        settle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        assertNotNull(dialog);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming saves the story with a PUT, after which storyPublished turns true.
        assertEquals("PUT", awaitRequest("story/save-story/7/30").getMethod());
        idleUntil(() -> activity.getStoryPublished());
    }

    @Test
    public void aPublishedStoryOpensTheStoryViewer() {
        // A successful story detail reply, even one with an empty data array, marks the story as
        // published.
        answer("story/get-story-detail/30/7", "{\"data\":[]}");
        open();
        idleUntil(() -> activity.getStoryPublished());
        shadowOf(activity).clickMenuItem(R.id.action_publish_slot);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoryDetailActivityKt.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives a list of stories whose first entry carries ground id 7 as typeId
        // and 30 as typeCode.
        StoryHome story = ((java.util.ArrayList<StoryHome>) viewer.getSerializableExtra("extra_story")).get(0);
        assertEquals(7, story.getTypeId());
        assertEquals(30, story.getTypeCode());
    }
}
