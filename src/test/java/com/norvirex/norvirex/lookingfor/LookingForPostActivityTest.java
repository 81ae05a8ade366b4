/*
 * Drives LookingForPostActivity under Robolectric against one AreaServer. Before each test it
 * registers answers for the post types, the user's teams, the grounds of city 5, edit post p9 and
 * the add and edit calls, and signs a user in. The screen first shows a grid of post types;
 * tapping one shows the form, which loads teams and grounds and fills in defaults. Posting
 * validates the form, asks for confirmation, sends add-looking-for and finishes with RESULT_OK,
 * while edit mode loads a post by id and sends edit-looking-for instead. Further tests cover the
 * metadata service started when no cities are stored offline, back from the form, and an edit
 * answer that holds no post.
 */
package com.norvirex.norvirex.lookingfor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.norvirex.norvirex.MetaDataIntentService;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.leaderboard.AreaServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.binding.LookingForPostBinding;

@RunWith(RobolectricTestRunner.class)
public class LookingForPostActivityTest {
    /**
     * A single post type, player with type_id 3, whose When field uses a DATE input. CALL, the
     * first how option, is what the form shows by default.
     */
    static final String TYPES = "{\"list\":[{\"type_id\":3,\"type\":\"player\",\"name\":\"Player\",\"type_text\":\"PLAYER\","
            + "\"what_label\":\"Role\",\"what_options\":[\"Batter\",\"Bowler\"],\"which_label\":\"Team\",\"when_label\":\"When\","
            + "\"when_input_type\":\"DATE\",\"where_label\":\"Where\",\"ground_label\":\"Ground\",\"how_label\":\"How\","
            + "\"how_options\":[\"CALL\",\"CHAT\"],\"comment_hint\":\"Anything else\",\"ball_type_label\":\"Ball\","
            + "\"ball_type_options\":[\"TENNIS\",\"LEATHER\"],\"is_notify_visible\":1}]}";
    /**
     * Edit answer for p9, in which city ids come as strings while the sent update carries them as
     * numbers.
     */
    static final String EDIT = "{\"type_id\":5,\"type\":\"umpire\",\"name\":\"Umpire\",\"what_label\":\"Level\","
            + "\"what_options\":[\"Club\",\"State\"],\"what_value\":\"State\",\"where_label\":\"Where\",\"city_id\":[\"6\"],"
            + "\"how_label\":\"How\",\"how_options\":[\"CALL\",\"CHAT\"],\"how_value\":\"CHAT\",\"comment_hint\":\"Note\","
            + "\"comment_html_value\":\"Weekends only\",\"is_notify_visible\":1,\"is_notify_relevant_post\":1}";

    private static AreaServer server;

    @BeforeClass
    public static void startServer() {
        server = new AreaServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    @Before
    public void setUp() {
        server.reset().answer("looking/get-looking-for-type-list", TYPES)
                .answer("team/get-my-teams", "[{\"pk_teamID\":4,\"name\":\"Tigers\"}]")
                .answer("metadata/get-all-grounds/5", "[{\"pk_ground_id\":12,\"fk_city_id\":5,\"name\":\"Shivaji Park\"}]")
                .answer("looking/get-edit-looking-for/p9", EDIT)
                .answer("looking/add-looking-for", "{\"title\":\"Posted\"}")
                .answer("looking/edit-looking-for", "{}");
        AreaServer.signIn();
    }

    /**
     * The binding field is private, so it is read by reflection, and a missing or inaccessible
     * field fails the test as an AssertionError.
     */
    private static LookingForPostBinding binding(LookingForPostActivity activity) {
        try {
            java.lang.reflect.Field field = LookingForPostActivity.class.getDeclaredField("binding");
            field.setAccessible(true);
            return (LookingForPostBinding) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private LookingForPostActivity openTypeGrid() {
        LookingForPostActivity activity = Robolectric.buildActivity(LookingForPostActivity.class).setup().get();
        String path = server.await("looking/get-looking-for-type-list").getPath();
        // The type list request carries the device language as lang.
        assertTrue(path, path.endsWith("?lang=" + java.util.Locale.getDefault().getLanguage()));
        return activity;
    }

    @Test
    public void aPostTypeShowsItsFormAndAFilledFormIsSent() {
        AreaServer.seedPlaces();
        LookingForPostActivity activity = openTypeGrid();
        LookingForPostBinding b = binding(activity);
        assertEquals(1, b.rvPostTypes.getAdapter().getItemCount());

        AreaServer.tap(b.rvPostTypes, 0, 0);
        server.await("team/get-my-teams");
        // Both requests follow the tap: teams for Which, and grounds for city 5, the seeded Pune
        // that fills Where.
        server.await("metadata/get-all-grounds/5");
        assertEquals("Looking for Player", activity.getTitle().toString());
        assertEquals(View.VISIBLE, b.layForm.getVisibility());
        assertEquals("Pune", b.atvWhere.getText().toString());
        assertEquals("Tigers", b.atvWhich.getAdapter().getItem(0).toString());
        assertEquals(View.VISIBLE, b.ilGround.getVisibility());
        // There are two ground entries with Shivaji Park at index 1; the test does not check index
        // 0.
        assertEquals(2, b.atvGround.getAdapter().getCount());
        assertEquals("Shivaji Park", b.atvGround.getAdapter().getItem(1));
        assertEquals("CALL", b.atvHow.getText().toString());

        b.btnPost.performClick();
        // Validation runs before anything is sent, so an empty Role stops the post and shows a
        // message naming the what_label.
        assertTrue(AreaServer.bottomMessage(activity).contains("Please select Role"));
        assertEquals(0, server.count("looking/add-looking-for"));

        b.atvWhat.setText("Batter");
        // Setting the text is not enough, so the item click listener is called to mark index 0 as
        // chosen.
        b.atvWhat.getOnItemClickListener().onItemClick(null, null, 0, 0);
        b.edtWhen.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        java.time.LocalDate day = java.time.LocalDate.now().plusDays(3);
        // DatePickerDialog counts months from 0, hence the minus one; the picked day is three days
        // ahead.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(day.toString(), b.edtWhen.getText().toString());
        b.cbTennis.setChecked(true);
        b.atvGround.setText("Shivaji Park");

        b.btnPost.performClick();
        // The first valid post opens a confirmation dialog, and the request is sent only through
        // its positive button.
        AlertDialog note = (AlertDialog) ShadowDialog.getLatestDialog();
        note.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String body = AreaServer.body(server.await("looking/add-looking-for"));
        // Expected body values: Batter, the picked date, city 5 as a list, CALL, ground 12 for
        // Shivaji Park, and ball type 1 for the checked tennis box.
        for (String part : new String[]{"\"type\":\"player\"", "\"type_id\":3", "\"what_value\":\"Batter\"", "\"when_value\":\"" + day + "\"",
                "\"city_id\":[5]", "\"how_value\":\"CALL\"", "\"ground_id\":12", "\"ball_type_id\":[1]"}) {
            assertTrue(body, body.contains(part));
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editModeLoadsThePostAndSendsTheUpdate() {
        AreaServer.seedPlaces();
        Intent intent = new Intent().putExtra("is_tournament_edit", true).putExtra("extra_post_feed_id", "p9");
        LookingForPostActivity activity = Robolectric.buildActivity(LookingForPostActivity.class, intent).setup().get();
        server.await("looking/get-edit-looking-for/p9");
        LookingForPostBinding b = binding(activity);
        assertEquals("Update Post", b.btnPost.getText().toString());
        assertEquals("State", b.atvWhat.getText().toString());
        assertEquals("Mumbai", b.atvWhere.getText().toString());
        assertEquals("Weekends only", b.edtComment.getText().toString());
        assertTrue(b.switchNotify.isChecked());

        b.btnPost.performClick();
        String body = AreaServer.body(server.await("looking/edit-looking-for"));
        // The update carries the post id as _id and the city as the number 6.
        assertTrue(body, body.contains("\"_id\":\"p9\"") && body.contains("\"city_id\":[6]") && body.contains("\"what_value\":\"State\""));
        // Edit mode does not call the add endpoint.
        assertEquals(0, server.count("looking/add-looking-for"));
    }

    @Test
    public void withoutOfflineCitiesTheMetadataSyncRunsAndFillsThePlaces() {
        LookingForPostActivity activity = openTypeGrid();
        LookingForPostBinding b = binding(activity);
        AreaServer.tap(b.rvPostTypes, 0, 0);
        // With no seeded places the tap starts MetaDataIntentService, and Where stays empty.
        Intent sync = shadowOf(activity).getNextStartedService();
        assertEquals(MetaDataIntentService.class.getName(), sync.getComponent().getClassName());
        assertEquals("", b.atvWhere.getText().toString());

        server.answer("metadata/get-metadata", "{\"city\":[{\"pk_city_id\":5,\"fk_state_id\":2,\"city_name\":\"Pune\"}]}");
        // The service is run directly with the captured intent; once it stores Pune, the form
        // fills Where and requests Pune's grounds.
        Robolectric.buildService(MetaDataIntentService.class, sync).create().startCommand(0, 1);
        server.await("metadata/get-metadata");
        server.await("metadata/get-all-grounds/5");
        assertEquals("Pune", NorviRex.getInstance().getOfflineStore().getCities().get(0).getCityName());
        assertEquals("Pune", b.atvWhere.getText().toString());
    }

    @Test
    public void backFromTheFormReturnsToTheTypeGrid() {
        AreaServer.seedPlaces();
        LookingForPostActivity activity = openTypeGrid();
        LookingForPostBinding b = binding(activity);
        AreaServer.tap(b.rvPostTypes, 0, 0);
        server.settle();
        // Back from the form returns to the type grid without finishing the activity or starting
        // another one.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, b.rvPostTypes.getVisibility());
        assertEquals(View.GONE, b.layForm.getVisibility());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anEditAnswerWithoutAPostLeavesTheScreenOpen() {
        // An empty array comes back instead of a post object, and the screen neither finishes nor
        // leaves edit mode.
        server.answer("looking/get-edit-looking-for/p9", "[]");
        Intent intent = new Intent().putExtra("is_tournament_edit", true).putExtra("extra_post_feed_id", "p9");
        LookingForPostActivity activity = Robolectric.buildActivity(LookingForPostActivity.class, intent).setup().get();
        server.await("looking/get-edit-looking-for/p9");
        assertFalse(activity.isFinishing());
        assertEquals("Update Post", binding(activity).btnPost.getText().toString());
    }
}
