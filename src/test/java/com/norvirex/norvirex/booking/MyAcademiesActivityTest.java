/*
 * Drives the screen that lists a user's own academies, grounds, shops, live stream providers or
 * other service providers against the mock server from ScreenTestSupport. The "ecosystemType"
 * extra picks which kind the screen lists. Each test registers the list answer for that kind's
 * path before opening the screen, because the request goes out while the screen starts. It then
 * runs the main thread until the rows or the empty state appear. Row buttons are pressed through
 * tap and rowView, so the list's touch listeners see real down and up events, and started screens
 * are read back from the Robolectric shadow.
 */
package com.norvirex.norvirex.booking;

import static com.norvirex.norvirex.booking.ScreenTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.EcoSystemModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyAcademiesActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // start creates the server only when none exists yet; later classes just set the URL
        // property again and clear the answers.
        start();
    }

    @Before
    public void setUp() {
        // Clears answers and recorded requests, so a path answered in one test does not answer
        // requests in the next.
        reset();
    }

    private static MyAcademiesActivityKt open(String type) {
        // Every kind gets the same umpire model. Only the other-service-provider kind uses it in
        // its request path, as the "/UMPIRE" suffix in the table below expects.
        EcoSystemModel umpire = new EcoSystemModel();
        umpire.typeText = "UMPIRE";
        Intent intent = new Intent().putExtra("ecosystemType", type).putExtra("ecosystemData", umpire);
        return Robolectric.buildActivity(MyAcademiesActivityKt.class, intent).setup().get();
    }

    private static RecyclerView listWithRows(MyAcademiesActivityKt activity, int rows) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waiting for the child count, not just the adapter, makes sure the row holders exist
        // before rowView looks them up by adapter position.
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() == rows);
        return list;
    }

    @Test
    public void eachKindListsItsEntriesAndEditOpensItsRegisterScreen() {
        // Each row holds the ecosystem type, the path part of its list request, the JSON of its
        // one entry, the screen that edit must open and an extra that screen must receive. No path
        // part contains another, so answers left from earlier rounds never capture a later round's
        // request.
        String[][] kinds = {
                {"ACADEMY", "booking/get-my-academy", "{\"center_id\":5,\"center_name\":\"Stars\"}", RegisterAcademyActivityKt.class.getName(), "extra_academy_id"},
                {"GROUND", "booking/get-my-ground-detail", "{\"ground_id\":6,\"name\":\"Oval\"}", RegisterGroundActivityKt.class.getName(), "extra_ground_id"},
                {"SHOP", "booking/get-my-cricket-shop-detail", "{\"shop_id\":7,\"shop_name\":\"Bats\"}", RegisterShopActivityKt.class.getName(), "extra_shop_id"},
                {"LIVE_STREAM_PROVIDER", "booking/get-my-live-stream-provider-detail", "{\"live_stream_provider_id\":8,\"name\":\"Cam\"}",
                        AddLiveStreamProviderActivityKt.class.getName(), "ecosystemId"},
                {"OTHER_SERVICE_PROVIDER", "booking/get-my-other-service-provider-detail/UMPIRE", "{\"service_provider_id\":9,\"name\":\"Ump\"}",
                        AddUpdateOtherServiceProviderActivityKt.class.getName(), "ecosystemId"}};
        for (String[] kind : kinds) {
            // Wraps the single entry as {"data":[entry]}, so every round waits for exactly one
            // row.
            answer(kind[1], "{\"data\":[" + kind[2] + "]}");
            MyAcademiesActivityKt activity = open(kind[0]);
            RecyclerView list = listWithRows(activity, 1);
            // The kind is the assertion message, so a failure names the round that broke.
            assertEquals(kind[0], View.VISIBLE, rowView(list, 0, R.id.btnPromote).getVisibility());
            tap(rowView(list, 0, R.id.ivEdit));
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(kind[0], kind[3], started.getComponent().getClassName());
            // Only presence is checked, since the extra's key and type differ from screen to
            // screen.
            assertTrue(kind[0], started.getExtras().get(kind[4]) != null);
        }
    }

    @Test
    public void deleteAfterConfirmRemovesTheRowAndTheLastOneLeavesTheEmptyState() {
        answer("booking/get-my-academy", "{\"data\":[{\"center_id\":5,\"center_name\":\"Stars\"}]}");
        // Registered up front because the delete request goes out only after the confirm click; a
        // path with no answer would get the server's default body instead.
        answer("booking/remove-coaching-center/5", "{\"data\":{}}");
        MyAcademiesActivityKt activity = open("ACADEMY");
        RecyclerView list = listWithRows(activity, 1);
        tap(rowView(list, 0, R.id.ivDelete));
        // The confirm dialog uses a custom layout, so its action button is found by id rather than
        // as an AlertDialog button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAction).performClick();
        assertEquals("DELETE", awaitRequest("booking/remove-coaching-center/5").getMethod());
        View empty = activity.findViewById(R.id.layoutEmpty);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        // Removing the only row must empty the adapter and show the empty state with the academy
        // message.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.no_academy_message), ((TextView) empty.findViewById(R.id.tvMessage)).getText().toString());
    }

    @Test
    public void emptyShopsOfferRegistrationAndGroundsTheStorePage() {
        answer("booking/get-my-cricket-shop-detail", "{\"data\":[]}");
        MyAcademiesActivityKt shops = open("SHOP");
        View empty = shops.findViewById(R.id.layoutEmpty);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        empty.findViewById(R.id.btnAdd).performClick();
        assertEquals(RegisterShopActivityKt.class.getName(), shadowOf(shops).getNextStartedActivity().getComponent().getClassName());

        answer("booking/get-my-ground-detail", "{\"data\":[]}");
        MyAcademiesActivityKt grounds = open("GROUND");
        // The bottom button is clicked straight after setup, without waiting for the empty list to
        // load.
        grounds.findViewById(R.id.btnBottom).performClick();
        Intent store = shadowOf(grounds).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link comes from a string resource and opens through ACTION_VIEW rather than
        // through an explicit component.
        assertEquals(grounds.getString(R.string.playstore_booking_app_url), store.getDataString());
        MyAcademiesActivityKt again = open("GROUND");
        // A second ground screen checks the add action of the options menu separately from the
        // bottom button.
        shadowOf(again).clickMenuItem(R.id.action_add_ground);
        assertEquals(RegisterGroundActivityKt.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBottomButtonOfAnUnknownKindOpensNothing() {
        // Built with no intent extras, so the screen has no ecosystem type; its bottom button must
        // then start no activity.
        MyAcademiesActivityKt activity = Robolectric.buildActivity(MyAcademiesActivityKt.class).setup().get();
        activity.findViewById(R.id.btnBottom).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
