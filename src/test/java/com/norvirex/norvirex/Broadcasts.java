/*
 * Registers itself on LocalBroadcastManager for one action as soon as it is built and appends each
 * delivered intent to a list that tests read. await steps the main looper until a condition holds
 * and fails the test after 10 seconds.
 */
package com.norvirex.norvirex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Collects the app's local broadcasts of one action, where its screens register. */
final class Broadcasts extends BroadcastReceiver {
    /**
     * A copy-on-write list, so it can be read or iterated while deliveries append to it.
     */
    final List<Intent> received = new CopyOnWriteArrayList<>();

    Broadcasts(Context context, String action) {
        LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(action));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents are kept in arrival order and never removed.
        received.add(intent);
    }

    /** Runs the main looper until done holds; background work (MQTT, Bluetooth) posts to it. */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            // Checked before each pass, so a condition that never holds fails as an assertion.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idle runs everything already posted without moving the clock, and the sleep gives
            // other threads time to post.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
