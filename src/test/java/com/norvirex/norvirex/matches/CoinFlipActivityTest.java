/*
 * Checks a single coin tap on the coin-flip screen. The result text stays empty until the main
 * looper has run for a second. It then names the face that matches flipResult (0 is head), shows
 * the share button and sets currentFace to the heads or tails drawable.
 */
package com.norvirex.norvirex.matches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CoinFlipActivityTest {

    @Test
    public void tappingTheCoinGivesHeadOrTailAndOffersShare() {
        // Any MediaPlayer the screen prepares gets a 300 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(300, 0));
        CoinFlipActivityKt activity = Robolectric.setupActivity(CoinFlipActivityKt.class);
        assertEquals(View.GONE, activity.binding.btnShare.getVisibility());
        activity.binding.ivCoin.performClick();
        // Right after the tap the result is not yet written, so filling it in depends on work
        // posted to the main looper.
        assertEquals("", activity.binding.tvResult.getText().toString());
        // Advancing the paused main looper by one second runs that posted work before the result
        // and the share button are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String result = activity.binding.tvResult.getText().toString();
        assertEquals(activity.flipResult == 0 ? "It's Head" : "It's Tail", result);
        assertEquals(View.VISIBLE, activity.binding.btnShare.getVisibility());
        assertTrue(activity.currentFace == (activity.flipResult == 0 ? com.norvirex.norvirex.R.drawable.heads : com.norvirex.norvirex.R.drawable.tails));
    }
}
