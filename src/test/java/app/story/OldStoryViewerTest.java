/*
 * Checks that the older story viewer activity loads a story's detail from the mock server and
 * builds one pager page per item it gets back. Each test queues one JSON answer and launches the
 * activity with a single StoryHome extra. It then steps the main looper until the pager adapter
 * exists and settles the delayed starts before reading page views. The second test reuses
 * OtherStoriesTest.ITEM to reach type-specific pages.
 */
package app.story;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.StoryHome;
import com.norvirex.norvirex.story.StoryCommonActivityKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OldStoryViewerTest extends StoryTestBase {
    @Test
    public void theOldViewerOpensWithAStoryAndShowsItsPages() throws Exception {
        answer("{\"status\": true, \"data\": [{\"title\": \"First\", \"image_url\": \"\"}, {\"title\": \"Second\", \"image_url\": \"\"}]}");
        // The Parcelable cast picks that putExtra overload, so this viewer gets one StoryHome
        // rather than the list that openStories sends.
        Intent intent = new Intent().putExtra("extra_story", (android.os.Parcelable) new StoryHome(5, 1));
        StoryCommonActivityKt activity = Robolectric.buildActivity(StoryCommonActivityKt.class, intent).setup().get();
        // The answer reaches the activity through the main looper, so the adapter only appears
        // once waitFor has stepped it.
        waitFor(() -> activity.getPagerAdapter() != null);
        settle();
        // The path puts StoryHome's second argument first: StoryHome(5, 1) requests .../1/5.
        assertEquals("/story/get-story-detail/1/5", request().getPath());
        // One page for each of the two items in the answer.
        assertEquals(2, activity.getPagerAdapter().getCount());
        StoryImageFragment first = (StoryImageFragment) activity.getPagerAdapter().getFragment(0);
        assertEquals("First", ((TextView) first.requireView().findViewById(R.id.storyTitle)).getText().toString());
    }

    @Test
    public void theOldViewerHostsTopPerformerAndQuizPages() throws Exception {
        // Each pair is a type code and the view holding that page's title: 6 reads tvTitle, 3
        // reads tvQuizTitle.
        for (int[] type : new int[][] {{6, R.id.tvTitle}, {3, R.id.tvQuizTitle}}) {
            // Each launch takes one queued answer, so every pass queues its own.
            answer("{\"status\": true, \"data\": [" + OtherStoriesTest.ITEM + "]}");
            Intent intent = new Intent().putExtra("extra_story", (android.os.Parcelable) new StoryHome(5, type[0]));
            StoryCommonActivityKt activity = Robolectric.buildActivity(StoryCommonActivityKt.class, intent).setup().get();
            waitFor(() -> activity.getPagerAdapter() != null);
            settle();
            View page = activity.getPagerAdapter().getFragment(0).requireView();
            assertEquals("Top of the day", ((TextView) page.findViewById(type[1])).getText().toString());
        }
    }
}
