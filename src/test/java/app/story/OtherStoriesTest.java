/*
 * Tests the story detail viewer hosted in StoryDetailActivityKt: which page fragment each type
 * code yields, how an error answer closes it, per-page saving, and where swiping up on a page
 * leads. open queues one answer and launches the activity through openStories with StoryHome(3,
 * typeCode). It then waits until the viewer has a pager adapter or the activity is finishing.
 * firstPage feeds it ITEM and returns page 0, or null when the pager is empty. The mock server
 * hands requests back in arrival order, so a test reads the detail request before the save
 * request.
 */
package app.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.android.view.OnSwipeTouchListener;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.leaderboard.CenturyFiftyFiferLeaderBoardActivityKt;
import com.norvirex.norvirex.leaderboard.DailyTopPerformersActivityKt;
import com.norvirex.norvirex.leaderboard.GlobalLeaderBoardActivityKt;
import com.norvirex.norvirex.model.StoryHome;
import com.norvirex.norvirex.quiz.QuizActivity;
import com.norvirex.norvirex.story.StoryDetailActivityKt;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherStoriesTest extends StoryTestBase {
    /**
     * One story item that carries fields for every page kind, so one answer serves each type;
     * tests make variants with String.replace, for example "d1" to "d2" or another colour.
     */
    static final String ITEM = "{\"_id\": \"d1\", \"title\": \"Top of the day\", \"share_text\": \"See\", \"hash_code\": \"#Top\","
            + " \"is_story_save_enable\": 1, \"is_story_save\": 0, \"total_views\": \"9\", \"date\": \"01 Mar 2024\", \"over\": \"20 Overs\","
            + " \"ball_type\": \"TENNIS\", \"color\": \"#224466\", \"rank\": \"1\", \"rank_text\": \"Most runs\", \"year\": \"2024\","
            + " \"dtp_list\": [{\"player_id\": \"5\", \"name\": \"Asha\"}, {\"player_id\": \"6\", \"name\": \"Ravi\"}],"
            + " \"list\": [{\"player_id\": \"5\", \"name\": \"Asha\", \"value\": \"104\"}], \"quiz_id\": 12, \"description\": \"Play now\"}";

    static StoryDetailFragment open(int typeCode, String answer) {
        answer(answer);
        StoryDetailActivityKt activity = openStories(false, new StoryHome(3, typeCode)).get();
        // The viewer is the first fragment in the activity's fragment manager.
        StoryDetailFragment viewer = (StoryDetailFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Either condition ends the wait, because an error answer finishes the activity without
        // ever setting an adapter.
        waitFor(() -> viewer.getPagerAdapter() != null || activity.isFinishing());
        settle();
        return viewer;
    }

    /**
     * Returns null rather than failing when the answer produced no pages, as for the unknown type
     * 31.
     */
    static Fragment firstPage(int typeCode) {
        StoryDetailFragment viewer = open(typeCode, "{\"status\": true, \"data\": [" + ITEM + "]}");
        return viewer.getPagerAdapter().getCount() == 0 ? null : viewer.getPagerAdapter().getFragment(0);
    }

    @Test
    public void eachTypeCodeGetsItsPageAndAnUnknownOneNone() throws Exception {
        // The insertion order of LinkedHashMap keeps the types in the order written.
        Map<Integer, Class<?>> pages = new LinkedHashMap<>();
        pages.put(1, StoryImageFragment.class);
        pages.put(2, StoryVideoFragment.class);
        pages.put(3, StoryQuizCardFragment.class);
        pages.put(6, StoryDailyTopPerformerFragment.class);
        pages.put(8, StoryTextFragment.class);
        pages.put(22, StoryLastWeekPerformanceFragmentKt.class);
        pages.put(23, StoryTypeFragment.class);
        pages.put(26, StoryTableTopperAndGlobalLeaderboardFragment.class);
        pages.put(28, StoryPollFragment.class);
        pages.put(30, StoryAwardFragment.class);
        for (Map.Entry<Integer, Class<?>> type : pages.entrySet()) {
            Fragment page = firstPage(type.getKey());
            assertEquals("type " + type.getKey(), type.getValue(), page.getClass());
            // For example type 22 requests /story/get-story-detail/22/3.
            assertEquals("/story/get-story-detail/" + type.getKey() + "/3", request().getPath());
        }
        // Type 31 has no page class, so the pager has no page 0.
        assertNull(firstPage(31));
    }

    @Test
    public void anErrorClosesTheStoryAndASlotStoryAnswersCancelled() throws Exception {
        // A false status finishes the activity and toasts the server's message.
        StoryDetailFragment viewer = open(6, "{\"status\": false, \"message\": \"No story\"}");
        assertTrue(viewer.requireActivity().isFinishing());
        assertEquals("No story", ShadowToast.getTextOfLatestToast());

        // For type 30 the same kind of error also leaves a cancelled result on the activity.
        Activity slots = open(30, "{\"status\": false, \"message\": \"No story yet\"}").requireActivity();
        assertTrue(slots.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(slots).getResultCode());
    }

    @Test
    public void topPerformersShowTheGridSaveAndOpenTheTennisTab() throws Exception {
        Fragment page = firstPage(6);
        View view = page.requireView();
        // Two rows, one per entry of ITEM's dtp_list.
        assertEquals(2, ((RecyclerView) view.findViewById(R.id.rvTopPerformers)).getAdapter().getItemCount());
        // Date and over are joined by " | ", and the middle segment is empty for this item.
        assertEquals("01 Mar 2024 |  | 20 Overs", ((TextView) view.findViewById(R.id.tvDetails)).getText().toString());

        // The save answer is queued before the click that will use it.
        answer("{\"status\": true}");
        view.findViewById(R.id.barSave).performClick();
        // The detail request from loading the page is still first in the server's queue.
        assertEquals("/story/get-story-detail/6/3", request().getPath());
        // d1 is ITEM's _id, and is_story_save 0 makes the action "save".
        assertEquals("/story/save-story/d1/save", request().getPath());

        // Calls the storyBar's swipe-top handler directly, with no synthesised gesture.
        swipeUp(view);
        Intent intent = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(DailyTopPerformersActivityKt.class.getName(), intent.getComponent().getClassName());
        // The date "01 Mar 2024" arrives reformatted as 2024-03-01, and "20 Overs" arrives as
        // "20"; ITEM's ball_type is TENNIS and the expected position is 1.
        assertEquals("2024-03-01", intent.getStringExtra("extra_init_date"));
        assertEquals("20", intent.getStringExtra("overs"));
        assertEquals(1, intent.getIntExtra("position", -1));
    }

    @Test
    public void eachPageSavesItsOwnStoryAndShowsItsOwnHeart() throws Exception {
        // Page 0 is d1 already saved, and page 1 is d2 unsaved, so each heart has to follow its
        // own item.
        StoryDetailFragment viewer = open(6, "{\"status\": true, \"data\": [" + ITEM.replace("\"is_story_save\": 0", "\"is_story_save\": 1")
                + ", " + ITEM.replace("d1", "d2") + "]}");
        ImageView heart = viewer.getPagerAdapter().getFragment(0).requireView().findViewById(R.id.barSave);
        // A saved item starts with the filled heart.
        assertEquals(R.drawable.ic_filled_hart_white, shadowOf(heart.getDrawable()).getCreatedFromResId());
        answer("{\"status\": true}");
        heart.performClick();
        assertEquals("/story/get-story-detail/6/3", request().getPath());
        // Tapping page 0's heart unsaves d1, not d2.
        assertEquals("/story/save-story/d1/unsave", request().getPath());
        // The heart turns hollow only after the answer is handled, hence the wait.
        waitFor(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.ic_hart_white);
    }

    @Test
    public void aCenturyPageHeartFillsAfterTheSave() throws Exception {
        // Type 24 with ITEM starts unsaved, so the tap saves and the heart should fill.
        ImageView heart = firstPage(24).requireView().findViewById(R.id.barSave);
        answer("{\"status\": true}");
        heart.performClick();
        waitFor(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.ic_filled_hart_white);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theUnsavedHeartStaysHollowUnderThePageTint() throws Exception {
        // NATIVE graphics mode lets drawing produce real pixels that can be read back.
        ImageView heart = firstPage(24).requireView().findViewById(R.id.barSave);
        Bitmap drawn = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        heart.getDrawable().setBounds(0, 0, 48, 48);
        heart.getDrawable().draw(new Canvas(drawn));
        // Near the top edge the outline is drawn, while the centre at (24, 24) must stay fully
        // transparent.
        assertTrue(Color.alpha(drawn.getPixel(24, 1)) > 0);
        assertEquals(0, Color.alpha(drawn.getPixel(24, 24)));
    }

    @Test
    public void leaderboardCenturyAndQuizPagesShowTheirDataAndOpenTheirScreens() throws Exception {
        Fragment topperPage = firstPage(27);
        View topper = topperPage.requireView();
        // The topper page shows ITEM's rank_text.
        assertEquals("Most runs", ((TextView) topper.findViewById(R.id.tvRankText)).getText().toString());
        swipeUp(topper);
        Intent global = shadowOf(topperPage.requireActivity()).getNextStartedActivity();
        assertEquals(GlobalLeaderBoardActivityKt.class.getName(), global.getComponent().getClassName());
        // The same rank text is handed to the leaderboard screen as extra_rank_of.
        assertEquals("Most runs", global.getStringExtra("extra_rank_of"));

        Fragment centuryPage = firstPage(24);
        View century = centuryPage.requireView();
        // One row, from the single entry in ITEM's list.
        assertEquals(1, ((RecyclerView) century.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        swipeUp(century);
        Intent board = shadowOf(centuryPage.requireActivity()).getNextStartedActivity();
        assertEquals(CenturyFiftyFiferLeaderBoardActivityKt.class.getName(), board.getComponent().getClassName());
        assertEquals(1, board.getIntExtra("position", -1));

        Fragment quizPage = firstPage(3);
        View quiz = quizPage.requireView();
        assertEquals("Top of the day", ((TextView) quiz.findViewById(R.id.tvQuizTitle)).getText().toString());
        ((OnSwipeTouchListener) shadowOf((View) quiz.findViewById(R.id.viewFooter)).getOnTouchListener()).onSwipeTop();
        // The quiz page's swipe lives on viewFooter rather than on storyBar.
        Intent play = shadowOf(quizPage.requireActivity()).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), play.getComponent().getClassName());
        // 12 is ITEM's quiz_id.
        assertEquals(12, play.getIntExtra("extra_quiz_id", 0));
    }

    @Test
    public void aTopperPageWhoseColourDoesNotParseStillShowsItsRank() throws Exception {
        // An empty colour and a three-digit one; the page must still fill in its rank text.
        for (String colour : new String[] {"", "#FFF"}) {
            StoryDetailFragment viewer = open(27, "{\"status\": true, \"data\": [" + ITEM.replace("#224466", colour) + "]}");
            View topper = viewer.getPagerAdapter().getFragment(0).requireView();
            assertEquals("Most runs", ((TextView) topper.findViewById(R.id.tvRankText)).getText().toString());
        }
    }

    /**
     * Reaches the listener through the Robolectric shadow and fires onSwipeTop, so no touch
     * sequence has to pass the gesture detector.
     */
    static void swipeUp(View page) {
        ((OnSwipeTouchListener) shadowOf((View) page.findViewById(R.id.storyBar)).getOnTouchListener()).onSwipeTop();
    }
}
