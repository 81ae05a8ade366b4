/*
 * Opens the match story viewer on a stored JSON answer and checks what it shows and how it reacts
 * to the user. Each test queues the answer, opens the story activity through the inherited helpers
 * and waits until the viewer has its page adapter. It then inspects pages by index or moves
 * between them with taps on the right and left touch areas. It covers page order, tap navigation
 * and closing at the end, saving and unsaving, each page's content, the ball-based format, a story
 * without a summary, sharing and swipe-up. Variants are made by editing the JSON text or object
 * before it is queued.
 */
package app.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.android.view.OnSwipeTouchListener;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.StoryHome;
import com.norvirex.norvirex.story.StoryDetailActivityKt;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchStoryTest extends StoryTestBase {
    /**
     * Reads a JSON file from the test classpath under /stories/ and returns its text as UTF-8.
     */
    static String json(String name) throws Exception {
        try (InputStream in = MatchStoryTest.class.getResourceAsStream("/stories/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The answer has to be queued before the activity opens, because opening fetches the story.
     * The viewer is taken as the activity's first fragment, and the helper waits until its adapter
     * exists and the view has settled.
     */
    static StoryFragment openMatchStory(boolean saved, StoryHome home) throws Exception {
        answer(json("match_story.json"));
        StoryDetailActivityKt activity = openStories(saved, home).get();
        StoryFragment viewer = (StoryFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> viewer.getAdapter() != null);
        settle();
        return viewer;
    }

    /**
     * Takes the page from the adapter by index, which the tests use to reach pages not yet
     * scrolled to.
     */
    static Fragment page(StoryFragment viewer, int index) {
        return viewer.getAdapter().getFragment(index);
    }

    /** Moves the viewer on to page index, as a tap on the right does. */
    static Fragment showPage(StoryFragment viewer, int index) {
        // Taps the right area until the pager reaches the index, so no tap happens when the pager
        // is already there or beyond.
        ViewPager pager = viewer.requireView().findViewById(R.id.viewPager);
        while (pager.getCurrentItem() < index) tap(viewer.requireView().findViewById(R.id.rightTouchArea));
        settle();
        return page(viewer, index);
    }

    @Test
    public void matchStoryShowsItsPagesInOrderTapsMoveAndTheEndCloses() throws Exception {
        StoryFragment viewer = openMatchStory(false, new StoryHome(77, 4));
        // StoryHome(77, 4) puts the 4 first and the 77 last in the detail path,
        // "/story/get-story-detail/4/77".
        assertEquals("/story/get-story-detail/4/77", request().getPath());

        List<Class<?>> pages = new ArrayList<>();
        for (int i = 0; i < viewer.getAdapter().getCount(); i++) pages.add(viewer.getAdapter().getFragment(i).getClass());
        // The story yields seven pages, and the highlights and quick insights page types each
        // appear twice.
        assertEquals(Arrays.asList(StoryMatchSummaryFragment.class, StoryBestPerformerFragment.class, StoryMatchHighlightsFragment.class,
                StoryMatchAwardFragment.class, QuickInsightsFragment.class, StoryMatchHighlightsFragment.class, QuickInsightsFragment.class), pages);

        ViewPager pager = viewer.requireView().findViewById(R.id.viewPager);
        View right = viewer.requireView().findViewById(R.id.rightTouchArea);
        tap(right);
        assertEquals(1, pager.getCurrentItem());
        tap(viewer.requireView().findViewById(R.id.leftTouchArea));
        assertEquals(0, pager.getCurrentItem());

        // Starting from page 0, seven right taps step through pages 1 to 6, and the seventh goes
        // past the last page and finishes the activity.
        for (int i = 0; i < pages.size(); i++) tap(right);
        assertTrue(viewer.requireActivity().isFinishing());
    }

    @Test
    public void savedStoryIsLoadedByItsIdAndTheHeartSavesThenUnsaves() throws Exception {
        StoryHome home = new StoryHome(77, 4);
        // With saved set, the viewer loads the story by this id ("s1") instead of by the match and
        // story numbers.
        home.setId("s1");
        StoryFragment viewer = openMatchStory(true, home);
        assertEquals("/story/get-save-story-detail/s1", request().getPath());
        ImageView heart = page(viewer, 0).requireView().findViewById(R.id.barSave);
        assertEquals(View.VISIBLE, heart.getVisibility());

        answer("{\"status\": true}");
        heart.performClick();
        // The first tap issues a PUT to save "m77", the match id 77 with an "m" prefix. The
        // waitFor then holds until the answer sets the save status to 1 and the heart turns
        // filled. The second tap mirrors this with unsave, status 0 and the outline heart.
        assertEquals("PUT /story/save-story/m77/save", requestLine());
        waitFor(() -> viewer.getSaveStatus() == 1);
        assertEquals(R.drawable.ic_filled_hart_white, shadowOf(heart.getDrawable()).getCreatedFromResId());

        answer("{\"status\": true}");
        heart.performClick();
        assertEquals("PUT /story/save-story/m77/unsave", requestLine());
        waitFor(() -> viewer.getSaveStatus() == 0);
        assertEquals(R.drawable.ic_hart_white, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    /**
     * Joins the HTTP method and path of the next request, such as "PUT
     * /story/save-story/m77/save", so one assertion checks both.
     */
    static String requestLine() throws Exception {
        okhttp3.mockwebserver.RecordedRequest r = request();
        return r.getMethod() + " " + r.getPath();
    }

    @Test
    public void eachPageShowsItsPartOfTheMatch() throws Exception {
        StoryFragment viewer = openMatchStory(false, new StoryHome(77, 4));
        View summary = page(viewer, 0).requireView();
        // The summary page shows team A's name, both scores, team B's all-out status and the
        // "Lions vs Tigers" result line from the JSON.
        assertEquals("Lions", text(summary, R.id.teamAName));
        assertEquals("154/6", text(summary, R.id.teamAScore));
        assertEquals("142/10", text(summary, R.id.teamBScore));
        assertTrue(text(summary, R.id.teamBStatus).startsWith("All out"));
        assertEquals("Lions vs Tigers", text(summary, R.id.resultText));

        View best = page(viewer, 1).requireView();
        // The best performer page lists one batter, marked "Asha*", and shows the first bowler's
        // overs as "4".
        assertEquals(1, ((ViewGroup) best.findViewById(R.id.lnrBatting)).getChildCount());
        assertEquals("Asha*", text(((ViewGroup) best.findViewById(R.id.lnrBatting)).getChildAt(0), R.id.txtName));
        assertEquals("4", text(((ViewGroup) best.findViewById(R.id.lnrBowling)).getChildAt(0), R.id.txover));

        // showPage moves the pager to each later page so it is built before its list or inner
        // pager is counted. The counts are 2 badges, 3 award pages, 2 insights with the pro lock
        // showing, 3 badges and 1 insight.
        assertEquals(2, list(showPage(viewer, 2), R.id.rvBadges));
        assertEquals(3, ((ViewPager) showPage(viewer, 3).requireView().findViewById(R.id.viewPager)).getAdapter().getCount());
        View insights = showPage(viewer, 4).requireView();
        assertEquals(2, list(page(viewer, 4), R.id.recyclerView));
        assertEquals(View.VISIBLE, insights.findViewById(R.id.proLock).getVisibility());
        assertEquals(3, list(showPage(viewer, 5), R.id.rvBadges));
        assertEquals(1, list(showPage(viewer, 6), R.id.recyclerView));
    }

    @Test
    public void aHundredBallMatchCountsBallsAndDots() throws Exception {
        // Swapping the "T20" format for "The Hundred" switches the bowling figures to balls. The
        // labels become "B" and "0s", the bowler shows 24 balls and 12 dots, economy is hidden,
        // and team A's status includes a "B)" count.
        answer(json("match_story.json").replace("\"T20\"", "\"The Hundred\""));
        StoryDetailActivityKt activity = openStories(false, new StoryHome(77, 4)).get();
        StoryFragment viewer = (StoryFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> viewer.getAdapter() != null);
        settle();
        View best = page(viewer, 1).requireView();
        assertEquals("B", text(best, R.id.tvOverLabel));
        assertEquals("0s", text(best, R.id.tvMaidenLabel));
        View bowler = ((ViewGroup) best.findViewById(R.id.lnrBowling)).getChildAt(0);
        assertEquals("24", text(bowler, R.id.txover));
        assertEquals("12", text(bowler, R.id.txtmadain));
        assertEquals(View.GONE, bowler.findViewById(R.id.txt_eco).getVisibility());
        assertTrue(text(page(viewer, 0).requireView(), R.id.teamAStatus).contains("B)"));
    }

    @Test
    public void aMatchStoryWithoutASummaryStillShowsItsOtherPages() throws Exception {
        JSONObject story = new JSONObject(json("match_story.json"));
        // With the summary removed, the story has 6 pages instead of 7, and the best performer
        // page moves to index 0.
        story.getJSONObject("data").remove("summary");
        answer(story.toString());
        StoryDetailActivityKt activity = openStories(false, new StoryHome(77, 4)).get();
        StoryFragment viewer = (StoryFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> viewer.getAdapter() != null);
        settle();
        assertEquals(6, viewer.getAdapter().getCount());
        View best = page(viewer, 0).requireView();
        assertEquals("Asha*", text(((ViewGroup) best.findViewById(R.id.lnrBatting)).getChildAt(0), R.id.txtName));
    }

    @Test
    public void shareSendsThePictureAndTextAndSwipeUpOpensTheScoreboard() throws Exception {
        StoryFragment viewer = openMatchStory(false, new StoryHome(77, 4));
        View summary = page(viewer, 0).requireView();
        summary.findViewById(R.id.barShare).performClick();
        Intent chooser = shadowOf(viewer.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing opens a chooser whose inner send intent carries the story text and an image
        // stream. The story bar stays visible afterwards.
        assertEquals("Great win ", send.getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(View.VISIBLE, summary.findViewById(R.id.storyBar).getVisibility());

        ((OnSwipeTouchListener) shadowOf((View) summary.findViewById(R.id.storyBar)).getOnTouchListener()).onSwipeTop();
        // Swiping up on the story bar opens the scoreboard for match 77.
        Intent scoreboard = shadowOf(viewer.requireActivity()).getNextStartedActivity();
        assertEquals(ScoreBoardActivity.class.getName(), scoreboard.getComponent().getClassName());
        assertEquals(77, scoreboard.getIntExtra("match_id", 0));
    }

    /**
     * Reads the text of a TextView found by id under the given root.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Counts the items in the adapter of a RecyclerView found by id in the page's view.
     */
    static int list(Fragment page, int id) {
        return ((RecyclerView) page.requireView().findViewById(id)).getAdapter().getItemCount();
    }
}
