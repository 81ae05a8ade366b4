/*
 * Exercises the marketplace step where a seller fills in a post's title, description, price and
 * tags. It covers the character counter and tag limit taken from the settings, validation on Next,
 * the description's round trip through the full-screen editor, and tag suggestions fetched from
 * the server. It also checks that the filled request and images are handed to the location step,
 * and that the cancel dialog saves a new post as a draft or updates an existing active one.
 * newPost() builds the launch intent, and binding() reaches the activity's private view binding so
 * the tests can drive its views directly.
 */
package com.norvirex.norvirex.marketplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.request.AddMarketPlaceDateRequestKt;
import com.norvirex.norvirex.leaderboard.AreaServer;
import com.norvirex.norvirex.marketplace.model.MarketPlaceDetailsData;
import com.norvirex.norvirex.marketplace.model.SettingData;
import com.norvirex.norvirex.model.Media;
import com.norvirex.norvirex.tournament.TextEditorActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.binding.ActivityAddPostDetailsBinding;

@RunWith(RobolectricTestRunner.class)
public class AddPostDetailsTest {
    /**
     * Kept as HTML: the editor view is expected to show it without tags, while the request sent on
     * is expected to keep the markup unchanged.
     */
    static final String DESCRIPTION = "<p>English willow bat, <b>hardly used</b>, with a cover and a new grip</p>";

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
        // The add call returns market_place_id 41, which the photo upload must then carry. The tag
        // search returns two tags, and both contain "bat".
        server.reset().answer("marketplace/add-market-place", "{\"market_place_id\":41}").answer("other/upload", "{\"media\":\"x.jpg\"}")
                .answer("marketplace/update-market-place", "{}")
                .answer("marketplace/search-marketplace-tag", "[{\"tag_id\":1,\"tag_name\":\"batting\"},{\"tag_id\":2,\"tag_name\":\"bat grip\"}]");
    }

    private static Intent newPost() throws Exception {
        // A real three-byte file in the cache directory gives the upload step a local photo to
        // send.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bat.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        ArrayList<Media> images = new ArrayList<>();
        // Two images are passed in: the local file and a remote URL. The draft test expects only
        // one upload, naming the local file.
        images.add(new Media(0, "image", photo.getPath(), "", "", ""));
        images.add(new Media(1, "image", "https://media.example/old.jpg", "", "", ""));
        // The settings are parsed from JSON with Gson so they use the serialized field names: a
        // 40-character title limit, a 20-character minimum description and at most 3 tags.
        SettingData settings = new Gson().fromJson("{\"title_char_limit\":40,\"desc_char_min_limit\":20,\"tag_selection_limit\":3}", SettingData.class);
        // The request starts empty and is filled by the screen before being passed on;
        // is_upgrade_plan is set to false.
        return new Intent().putExtra("market_place_setting_data", settings).putExtra("add_post_request", new AddMarketPlaceDateRequestKt())
                .putParcelableArrayListExtra("image_list", images).putExtra("is_upgrade_plan", false);
    }

    private static ActivityAddPostDetailsBinding binding(ActivityAddPostDetailsKt activity) throws Exception {
        // This depends on the activity's private field being named "binding"; renaming that field
        // breaks every test here with a NoSuchFieldException.
        java.lang.reflect.Field field = ActivityAddPostDetailsKt.class.getDeclaredField("binding");
        field.setAccessible(true);
        return (ActivityAddPostDetailsBinding) field.get(activity);
    }

    /** The description comes back from the full-screen editor the box opens. */
    private static void describe(ActivityAddPostDetailsKt activity, ActivityAddPostDetailsBinding b) {
        b.rEditorPostDescription.performClick();
        // Tapping the description box is expected to start the text editor for a result, in
        // MARKETPLACE mode.
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TextEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("MARKETPLACE", editor.getStringExtra("extra_type"));
        // Delivers the editor's result as if it had finished with RESULT_OK and returned the HTML
        // description.
        shadowOf(activity).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("extra_editor_text", DESCRIPTION));
        // Runs the main-looper work posted while the result is handled, so the description is in
        // the view before the caller asserts on it.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void detailsAreCheckedAndHandedToTheLocationStep() throws Exception {
        ActivityAddPostDetailsKt activity = Robolectric.buildActivity(ActivityAddPostDetailsKt.class, newPost()).setup().get();
        ActivityAddPostDetailsBinding b = binding(activity);
        // The counter starts at 0 out of the title_char_limit of 40, and the tag hint uses the
        // tag_selection_limit of 3.
        assertEquals("0/40", b.tvTitleCharCount.getText().toString());
        assertEquals("You can add up to 3 tags", b.tvTagLimit.getText().toString());

        // Next with an empty title is expected to stop at the title check and show a bottom
        // message.
        b.btnNext.performClick();
        assertTrue(AreaServer.bottomMessage(activity).contains("Please enter a title"));

        b.edtPostTitle.setText("Bat for sale");
        // "Bat for sale" is 12 characters, so the counter reads 12/40.
        assertEquals("12/40", b.tvTitleCharCount.getText().toString());
        describe(activity, b);
        assertEquals("English willow bat, hardly used, with a cover and a new grip", b.rEditorPostDescription.getPlainContents());
        b.edtPrice.setText("1500");
        b.edtTags.setText("bat");
        // Advances the main looper by 600 ms so that delayed work queued by typing runs before the
        // tag search request for "bat" is awaited.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("/marketplace/search-marketplace-tag/bat", server.await("marketplace/search-marketplace-tag/bat").getPath());
        // The suggestions show as the field filters them by the typed tag.
        android.widget.ArrayAdapter<?> suggestions = (android.widget.ArrayAdapter<?>) b.edtTags.getAdapter();
        // Filtering by "bat" matches both "batting" and "bat grip", so the adapter is expected to
        // hold 2 suggestions.
        suggestions.getFilter().filter("bat");
        // The platform Filter publishes its results asynchronously, so the test waits until the
        // count reaches 2 before asserting.
        app.api.TestServer.idleUntil(() -> suggestions.getCount() == 2);
        assertEquals(2, suggestions.getCount());
        // Two space-separated tags stay under the limit of 3, so Next can go on to the location
        // step.
        b.edtTags.setText("bat willow");
        b.btnNext.performClick();

        // The location step is started for a result, with the request passed as a Serializable
        // extra.
        Intent location = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ActivityChooseLocationKt.class.getName(), location.getComponent().getClassName());
        AddMarketPlaceDateRequestKt request = (AddMarketPlaceDateRequestKt) location.getSerializableExtra("add_post_request");
        assertEquals("Bat for sale", request.getTitle());
        assertEquals("1500", request.getPrice());
        // The tags are checked by containment, so the test does not depend on how they are joined.
        assertTrue(request.getTags(), request.getTags().contains("bat") && request.getTags().contains("willow"));
        assertEquals(DESCRIPTION, request.getDescription());
        // Both images are passed on, including the remote one that was never uploaded.
        assertEquals(2, location.getParcelableArrayListExtra("image_list").size());
    }

    @Test
    public void tooManyTagsAreRefused() throws Exception {
        ActivityAddPostDetailsKt activity = Robolectric.buildActivity(ActivityAddPostDetailsKt.class, newPost()).setup().get();
        ActivityAddPostDetailsBinding b = binding(activity);
        b.edtPostTitle.setText("Pads");
        describe(activity, b);
        // Four space-separated tags exceed the limit of 3, so Next shows a message and no activity
        // is started.
        b.edtTags.setText("one two three four");
        b.btnNext.performClick();
        assertTrue(AreaServer.bottomMessage(activity).contains("At most 3 tags are allowed"));
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void cancelThenSaveSendsTheDraftAndUploadsTheNewPhotos() throws Exception {
        ActivityAddPostDetailsKt activity = Robolectric.buildActivity(ActivityAddPostDetailsKt.class, newPost()).setup().get();
        ActivityAddPostDetailsBinding b = binding(activity);
        b.edtPostTitle.setText("Helmet");
        // Cancel opens a dialog, and its btnAction button is the save choice.
        b.btnCancel.performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        save.findViewById(R.id.btnAction).performClick();
        String body = AreaServer.body(server.await("marketplace/add-market-place"));
        // A new post saved from the cancel dialog goes to the add endpoint as a draft, with
        // is_draft 1 and is_publish 0.
        assertTrue(body, body.contains("\"title\":\"Helmet\"") && body.contains("\"is_draft\":1") && body.contains("\"is_publish\":0"));
        String upload = AreaServer.body(server.await("other/upload"));
        // The multipart upload is expected to carry the id 41 returned by the add call and the
        // local file's name.
        assertTrue(upload.contains("name=\"market_place_id\"") && upload.contains("41") && upload.contains("filename=\"bat.jpg\""));
        server.settle();
        // After settling, only one upload is expected: the local photo, and not the remote URL.
        assertEquals(1, server.count("other/upload"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The caller is told the post was saved as a draft through is_ad_draft, and the screen
        // finishes.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("is_ad_draft", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anActivePostEditedKeepsItsStateAndIsUpdated() throws Exception {
        // Id 77 is an active, published post, and its tags string ends with a space.
        MarketPlaceDetailsData post = new Gson().fromJson("{\"market_place_data\":{\"market_place_id\":77,\"title\":\"Gloves\","
                + "\"description\":\"<p>Keeping gloves</p>\",\"price\":\"800\",\"is_active\":1,\"is_publish\":1},\"tags\":\"gloves \"}", MarketPlaceDetailsData.class);
        // The edit flag and an empty image list replace the new-post extras, so no upload applies
        // to this test.
        Intent intent = newPost().putExtra("market_place_data", post).putExtra("is_tournament_edit", true)
                .putParcelableArrayListExtra("image_list", new ArrayList<Media>());
        ActivityAddPostDetailsKt activity = Robolectric.buildActivity(ActivityAddPostDetailsKt.class, intent).setup().get();
        ActivityAddPostDetailsBinding b = binding(activity);
        // The fields are prefilled from the existing post, with the description shown without its
        // HTML tags.
        assertEquals("Gloves", b.edtPostTitle.getText().toString());
        assertEquals("800", b.edtPrice.getText().toString());
        assertEquals("Keeping gloves", b.rEditorPostDescription.getPlainContents());

        b.btnCancel.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAction).performClick();
        String body = AreaServer.body(server.await("marketplace/update-market-place"));
        // Saving an existing active post goes to the update endpoint and keeps it published:
        // is_draft 0 and is_publish 1.
        assertTrue(body, body.contains("\"market_place_id\":77") && body.contains("\"is_draft\":0") && body.contains("\"is_publish\":1"));
        server.settle();
        // Runs the main-looper work that follows the update response before the result code is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
