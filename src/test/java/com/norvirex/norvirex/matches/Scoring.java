package com.norvirex.norvirex.matches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Team;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Shared by the match scoring tests: one MockWebServer answering by path (any other path gets an
 * empty success), the requests it saw, a wait that runs the main looper, and seed data.
 */
public final class Scoring {
    public static final MockWebServer SERVER = new MockWebServer();
    /** Path (without the leading slash) to the "data" JSON it answers with. */
    public static final Map<String, String> ANSWERS = new ConcurrentHashMap<>();
    public static final List<RecordedRequest> REQUESTS = new CopyOnWriteArrayList<>();
    /** Paths the server refuses with HTTP 500. */
    public static final List<String> FAILING = new CopyOnWriteArrayList<>();

    static {
        SERVER.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                REQUESTS.add(request);
                String path = request.getPath().substring(1);
                if (FAILING.stream().anyMatch(path::startsWith)) {
                    return new MockResponse().setResponseCode(500).setBody("{\"status\":false,\"error\":{\"message\":\"down\"}}");
                }
                for (Map.Entry<String, String> answer : ANSWERS.entrySet()) {
                    if (path.startsWith(answer.getKey())) {
                        return new MockResponse().setBody("{\"status\":true,\"data\":" + answer.getValue() + "}");
                    }
                }
                return new MockResponse().setBody("{\"status\":true,\"data\":{\"message\":\"ok\"}}");
            }
        });
        try {
            SERVER.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Scoring() {
    }

    /** Points the app at the server (call it before the app starts, in @BeforeClass) and forgets what earlier tests sent. */
    public static void useServer() {
        System.setProperty("norvirex.api.url", SERVER.url("/").toString());
        ANSWERS.clear();
        REQUESTS.clear();
        FAILING.clear();
    }

    /** Runs the main looper (at least once) until done holds, for at most 10 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Switches ButterKnife's click debouncing back on: its re-enable runs on the main looper,
     * which ended with the earlier test.
     */
    public static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void idle() {
        await(() -> true);
    }

    /** Waits for a request whose path starts with the given one and returns it. */
    public static RecordedRequest request(String path) {
        RecordedRequest[] found = new RecordedRequest[1];
        await(() -> {
            for (RecordedRequest r : REQUESTS) {
                if (r.getPath().startsWith("/" + path)) {
                    found[0] = r;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    public static boolean requested(String path) {
        return REQUESTS.stream().anyMatch(r -> r.getPath().startsWith("/" + path));
    }

    /** Answers the caller's picker through the picker itself: opens it with the caller's intent, taps the row and hands its result back. */
    public static void pick(Activity caller, Class<? extends Activity> picker, int row) {
        Intent asked = shadowOf(caller).getNextStartedActivity();
        assertEquals(picker.getName(), asked.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(picker, asked).setup().get();
        ((ListView) opened.findViewById(R.id.lvItems)).performItemClick(null, row, row);
        shadowOf(caller).receiveResult(asked, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    /** Signs in user 5 ("Sam", the scorer), pro or not. */
    public static void signIn(boolean pro) {
        NorviRex.getInstance().saveCurrentUser(com.google.gson.JsonParser.parseString(
                "{\"user_id\":5,\"name\":\"Sam\",\"is_pro\":" + (pro ? 1 : 0) + ",\"access_token\":\"tok-5\"}").getAsJsonObject());
    }

    /** Match 101: Lions (team 1) against Tigers (team 2), 20 overs, Tigers bat first. */
    public static Match match(int format, int currentInning) {
        Match match = new Match();
        match.setPkMatchId(101);
        match.setInning(format);
        match.setCurrentInning(currentInning);
        match.setTeamAName("Lions");
        match.setTeamBName("Tigers");
        match.setFkATeamID(1);
        match.setFkBTeamID(2);
        match.setFkBatFirstTeamID(2);
        match.setOvers("20");
        match.setMatchType(format == 2 ? "Test" : "Limited Overs");
        return match;
    }

    public static Team team(int id, String name) {
        Team team = new Team();
        team.setPk_teamID(id);
        team.setName(name);
        return team;
    }

    /** A team's innings row, stored in match_detail; runs and wickets as given. */
    public static MatchScore score(int teamId, int inning, int runs, int wickets) {
        MatchScore score = new MatchScore();
        score.setFkMatchId(101);
        score.setFkTeamId(teamId);
        score.setInning(inning);
        score.setTotalRun(runs);
        score.setTotalWicket(wickets);
        return NorviRex.offlineStore.insertMatchScore(score);
    }

    /** Squad of the team in match 101: players teamId*100+1 .. +count, stored in team_player and player. */
    public static void squad(int teamId, int count) {
        SQLiteDatabase db = NorviRex.offlineStore.getWritableDatabase();
        for (int i = 1; i <= count; i++) {
            ContentValues row = new ContentValues();
            row.put("fk_match_id", 101);
            row.put("fk_team_id", teamId);
            row.put("fk_player_id", teamId * 100 + i);
            db.insert("team_player", null, row);
            ContentValues player = new ContentValues();
            player.put("pk_player_id", teamId * 100 + i);
            player.put("name", "Player " + (teamId * 100 + i));
            db.insert("player", null, player);
        }
    }

    public static int count(String sql, String... args) {
        try (android.database.Cursor c = NorviRex.offlineStore.getReadableDatabase().rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public static String text(String sql, String... args) {
        try (android.database.Cursor c = NorviRex.offlineStore.getReadableDatabase().rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
