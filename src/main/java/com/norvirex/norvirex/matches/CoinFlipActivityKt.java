/*
 * Runs a virtual coin toss: tapping the coin picks heads or tails at random, plays a flip sound
 * and spins the coin image. When the spin ends, the screen shows the result text along with a
 * divider and a share button. flipCoin drives each toss, and animateCoin picks the number of
 * half-turns from the face currently shown and returns the spin length used to time the result.
 * One Handler carries the delayed result and one MediaPlayer plays the sound; both are cleared
 * before each new toss and when the activity is destroyed.
 */
package com.norvirex.norvirex.matches;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.app.ActionBar;

import com.norvirex.android.view.FlipAnimation;
import com.norvirex.norvirex.AnalyticsTracker;
import com.norvirex.norvirex.BaseActivity2;
import com.norvirex.norvirex.R;

import java.util.ArrayList;
import java.util.Random;

import app.helpers.AppUtils;

import app.binding.ActivityCoinFlipBinding;

public final class CoinFlipActivityKt extends BaseActivity2 {
    public static final Companion companion = new Companion();
    public Random random;
    /**
     * 0 means heads and 1 means tails, as flipCoin reads it.
     */
    public int flipResult;
    public MediaPlayer mediaPlayer;
    public ActivityCoinFlipBinding binding;
    public String statusText = "";
    /**
     * Drawable id of the face the coin last landed on. flipCoin sets it as each toss starts, so a
     * tap during a spin bases the next direction on the face already chosen.
     */
    public int currentFace = R.drawable.heads;
    public final ArrayList<String> headResults = new ArrayList<>();
    public final ArrayList<String> tailResults = new ArrayList<>();
    /**
     * Holds the pending result callback; removeCallbacksAndMessages(null) clears everything posted
     * to it.
     */
    private final Handler handler = new Handler();

    /**
     * Called when the flipping animation is finished and the result is heads.
     */
    public static void showHeadsResult(CoinFlipActivityKt activity) {
        activity.binding.tvResult.setText(activity.getString(R.string.it_s_head));
        activity.setButtonsVisible(true);
    }

    /**
     * Called when the flipping animation is finished and the result is tails.
     */
    public static void showTailsResult(CoinFlipActivityKt activity) {
        activity.binding.tvResult.setText(activity.getString(R.string.it_s_tail));
        activity.setButtonsVisible(true);
    }

    public static void onCoinClicked(CoinFlipActivityKt activity, View view) {
        activity.flipCoin();
    }

    public static void onShareClicked(CoinFlipActivityKt activity, View view) {
        AppUtils.shareScreen(activity);
    }

    /**
     * Does nothing when no player exists. After release the field is nulled, so a later call never
     * touches a released player.
     */
    public final void stopSound() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCoinFlipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setElevation(0.0F);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.toss));
        // The result views stay hidden until the first toss finishes.
        setButtonsVisible(false);
        binding.ivCoin.setOnClickListener(view -> onCoinClicked(this, view));
        binding.btnShare.setOnClickListener(view -> onShareClicked(this, view));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Treats the toolbar up arrow as back, but still passes the item to super and returns its
        // answer.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Performs the coin flipping animation.
     * @return The total duration of the animation in milliseconds.
     */
    public final long animateCoin(boolean clockwise) {
        FlipAnimation animation;
        if (currentFace == R.drawable.heads) {
            animation = new FlipAnimation(binding.ivCoin, R.drawable.tails, R.drawable.heads, 0.0F, 180.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        } else {
            animation = new FlipAnimation(binding.ivCoin, R.drawable.heads, R.drawable.tails, 0.0F, 180.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        }
        // One turn fewer when the coin has to land on the other face
        if (clockwise) {
            animation.setRepeatCount(5);
        } else {
            animation.setRepeatCount(6);
        }
        animation.setDuration(110L);
        animation.setInterpolator(new LinearInterpolator());
        binding.ivCoin.startAnimation(animation);
        // The total is one pass plus each repeat: 110 ms with 5 repeats gives 110 × 6 = 660 ms,
        // and with 6 repeats it gives 770 ms.
        return animation.getDuration() * (animation.getRepeatCount() + 1);
    }

    public final void flipCoin() {
        try {
            // An analytics failure is caught and printed so that it does not stop the toss.
            AnalyticsTracker.getInstance(this).logEvent("virtual_coin_flip");
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.tvResult.setText("");
        setButtonsVisible(false);
        // Cancels a result still pending from an earlier toss; otherwise that text would appear
        // during the new spin.
        handler.removeCallbacksAndMessages(null);
        random = new Random();
        flipResult = random.nextInt(2);
        // Releases any earlier player before a new one is created, so quick repeated taps don't
        // leave players unreleased.
        stopSound();
        mediaPlayer = MediaPlayer.create(this, R.raw.coin_flip);
        // MediaPlayer.create returns null when it cannot prepare the sound, and the toss then goes
        // ahead silently.
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (flipResult == 0) {
            // The argument is true when the face must change. For example, going from tails to
            // heads gives 5 repeats, or 660 ms, and the result appears 100 ms later, at 760 ms.
            long duration = animateCoin(currentFace == R.drawable.tails);
            currentFace = R.drawable.heads;
            handler.postDelayed(() -> showHeadsResult(this), duration + 100);
        } else {
            long duration = animateCoin(currentFace == R.drawable.heads);
            currentFace = R.drawable.tails;
            handler.postDelayed(() -> showTailsResult(this), duration + 100);
        }
    }

    /**
     * Sets the visibility of the result views.
     *
     * @param isVisible The visibility state of the views.
     */
    public final void setButtonsVisible(boolean isVisible) {
        binding.viewDivider.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        binding.layResult.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        binding.btnShare.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending result so it cannot run against this destroyed activity's views, then
        // frees the player.
        handler.removeCallbacksAndMessages(null);
        stopSound();
        super.onDestroy();
    }

    public static final class Companion {

        public Companion() {
        }
    }
}
