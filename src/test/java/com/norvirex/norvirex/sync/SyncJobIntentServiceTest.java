/*
 * Checks under Robolectric that SyncJobIntentService sends a match's scored rows to the scoring
 * sync path and reports the outcome as a broadcast. The sync helper registers a receiver for the
 * result action, runs onHandleWork directly with a bundle for match 101, and then waits on
 * Scoring.await until a broadcast has arrived. Each test reads the first result and, where needed,
 * the request that Scoring recorded for the sync path. Scoring.useServer runs before the class and
 * again before each test.
 */
package com.norvirex.norvirex.sync;

import static com.norvirex.norvirex.matches.Scoring.FAILING;
import static com.norvirex.norvirex.matches.Scoring.request;
import static com.norvirex.norvirex.matches.Scoring.score;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvirex.norvirex.matches.Scoring;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SyncJobIntentServiceTest {

    @BeforeClass
    public static void server() {
        Scoring.useServer();
    }

    @Before
    public void clear() {
        Scoring.useServer();
    }

    /** Runs one sync of match 101 and returns the result broadcasts. */
    private static List<Intent> sync(boolean leave) {
        Context app = RuntimeEnvironment.getApplication();
        List<Intent> results = new ArrayList<>();
        // The receiver is registered before the work runs, so a broadcast sent while onHandleWork
        // is still running is collected. RECEIVER_NOT_EXPORTED limits it to broadcasts from the
        // app itself.
        ContextCompat.registerReceiver(app, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent);
            }
        }, new IntentFilter("intent_sync_event_broadcast"), ContextCompat.RECEIVER_NOT_EXPORTED);
        Bundle bundle = new Bundle();
        bundle.putInt("match_id", 101);
        bundle.putInt("current_inning", 2);
        bundle.putInt("is_match_end", 1);
        bundle.putBoolean("leave_scoring", leave);
        bundle.putString("access_token", "tok-1");
        // onHandleWork is called on the built service itself, so the work starts on the test
        // thread. The service reads the settings from the extra named bundle.
        Robolectric.buildService(SyncJobIntentService.class).create().get().onHandleWork(new Intent().putExtra("bundle", bundle));
        // The condition is that at least one broadcast was collected, so callers can take get(0)
        // from the returned list.
        Scoring.await(() -> !results.isEmpty());
        return results;
    }

    @Test
    public void sendsTheMatchRowsAndReportsSuccess() {
        // Two score calls come before the sync. The test expects them to become two match_detail
        // entries, and the first entry must carry total_run 150.
        score(1, 1, 150, 6);
        score(2, 2, 90, 3);
        Intent result = sync(true).get(0);
        assertTrue(result.getBooleanExtra("sync_status", false));
        // leave_scoring was passed in as true and must come back unchanged in the result
        // broadcast.
        assertTrue(result.getBooleanExtra("leave_scoring", false));
        JsonObject sent = JsonParser.parseString(request("scoring/sync-scoring").getBody().readUtf8()).getAsJsonObject();
        assertEquals(2, sent.getAsJsonArray("match_detail").size());
        assertEquals(150, sent.getAsJsonArray("match_detail").get(0).getAsJsonObject().get("total_run").getAsInt());
        assertEquals(1, sent.get("is_match_end").getAsInt());
        // The bundle's access_token must reach the Authorization header exactly as given, with no
        // prefix added.
        assertEquals("tok-1", request("scoring/sync-scoring").getHeader("Authorization"));
    }

    @Test
    public void aRefusedSyncIsReportedAsFailed() {
        // With the sync path listed in Scoring.FAILING, the result must carry sync_status false.
        // The default of true makes a missing extra fail the check.
        FAILING.add("scoring/sync-scoring");
        assertFalse(sync(false).get(0).getBooleanExtra("sync_status", true));
    }
}
