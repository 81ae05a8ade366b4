/*
 * Keeps the app's on-device SQLite database. One onCreate builds the sign-in user table, the
 * metadata tables the sync fills and the match scoring tables, and the other methods read and
 * write over them. Metadata arrives as arrays of ContentValues through bulkInsert or
 * insertOrReplace, each batch in one transaction, and resetTables empties those tables first for a
 * full sync. Scoring screens write innings rows, batters, bowlers, notes and events for a match,
 * and getMatchSyncData reads them back per table as JSON. Most reads turn cursor rows into
 * JSONObjects keyed by column name, and those objects are what the model constructors receive.
 */
package database;

import android.content.ContentValues;
import android.database.Cursor;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.Country;
import com.norvirex.norvirex.model.User;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvirex.norvirex.model.City;
import com.norvirex.norvirex.model.DismissType;
import com.norvirex.norvirex.model.Ground;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.OverBall;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.PlayerBattingInfo;
import com.norvirex.norvirex.model.PlayerBowlingInfo;
import com.norvirex.norvirex.model.ScoringRuleData;
import com.norvirex.norvirex.model.State;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Currency;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/** The app's offline SQLite store; the screens that use its tables create them. */
public class CricHeroesDataSource extends SQLiteOpenHelper {
    /**
     * File name of the database in the app's database directory; changing it opens a new, empty
     * store.
     */
    public static final String DATABASE_NAME = "norvirex.db";
    /**
     * Schema version handed to the helper; onCreate only runs when the file does not exist yet,
     * and a file at a lower version goes through onUpgrade when this is raised.
     */
    public static final int DATABASE_VERSION = 1;

    public CricHeroesDataSource(Context context) throws IOException, JSONException {
        // Nothing is opened here; the helper creates or opens the file on the first
        // getReadableDatabase or getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Sign-in tables first, then the scoring tables; every statement uses IF NOT EXISTS, so a
        // table that already exists is left as it is.
        createSignInTables(db);
        for (String sql : SCORING_TABLES) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Adds the row, or replaces the row with the same key. */
    public long insertOrUpdate(String table, ContentValues values) {
        // With CONFLICT_REPLACE the clashing row is deleted and the new one inserted, so columns
        // absent from values do not keep their old contents; the result is the new row id, or -1
        // when the insert fails.
        return getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The country with this id from CountryTable, or null. */
    public Country getCountryById(int countryId) {
        // Matched on the primary key, so at most one row comes back.
        try (Cursor c = getReadableDatabase().query(CountryTable.TABLE, null, "pk_country_id = ?",
                new String[]{String.valueOf(countryId)}, null, null, null)) {
            // A stored row that the Country constructor rejects with a JSONException gives null
            // here, the same as a missing id.
            return c.moveToFirst() ? countryOf(c) : null;
        } catch (JSONException e) {
            return null;
        }
    }

    /** The currency symbol of the signed-in user's country (by its short name), or "" when unknown. */
    public String getCurrencySymbol() {
        // With no signed-in user, or a country id not in the table, country is null and the call
        // inside the try throws, so the method returns "".
        User user = NorviRex.getInstance().getCurrentUser();
        Country country = user == null ? null : getCountryById(user.getCountryId());
        try {
            // The short name is used as the region of a Locale with no language; an unknown region
            // makes getInstance throw, and a region with no currency gives null, which then throws
            // on getSymbol; both end in "".
            return Currency.getInstance(new Locale("", country.getCountryShortName())).getSymbol();
        } catch (RuntimeException e) {
            return "";
        }
    }

    // sign-in: the user table and the metadata tables the sync fills.
    private static final String[][] METADATA_TABLES = {
            {CountryTable.TABLE, CountryTable.CREATE}, {StateTable.TABLE, StateTable.CREATE}, {CityTable.TABLE, CityTable.CREATE},
            {GroundTable.TABLE, GroundTable.CREATE}, {ExtraTypeTable.TABLE, ExtraTypeTable.CREATE},
            {BowlingTypeTable.TABLE, BowlingTypeTable.CREATE}, {PlayingRoleTable.TABLE, PlayingRoleTable.CREATE},
            {DismissTypeTable.TABLE, DismissTypeTable.CREATE}, {MatchNoteTypeTable.TABLE, MatchNoteTypeTable.CREATE},
            {ShotTypeTable.TABLE, ShotTypeTable.CREATE}};

    /**
     * Runs the CREATE string held in the second slot of each pair; resetTables uses the first
     * slot, the table name.
     */
    private static void createSignInTables(SQLiteDatabase db) {
        db.execSQL(UserTable.CREATE);
        for (String[] table : METADATA_TABLES) {
            db.execSQL(table[1]);
        }
    }

    /** The stored countries, in the order they were stored. */
    public ArrayList<Country> getCountries() {
        ArrayList<Country> countries = new ArrayList<>();
        // No ORDER BY is given, so the order is whatever SQLite returns.
        try (Cursor cursor = getReadableDatabase().query(CountryTable.TABLE, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                countries.add(countryOf(cursor));
            }
        } catch (JSONException e) {
            // Unlike getCountryById, one row that the Country constructor rejects fails the whole
            // list with an unchecked exception.
            throw new IllegalStateException(e);
        }
        return countries;
    }

    /** Inserts the rows in one transaction; a row whose key is already stored is left out. */
    public void bulkInsert(String table, ContentValues[] values) {
        // CONFLICT_IGNORE keeps the stored row on a key clash, so a repeated sync does not
        // overwrite rows already here.
        insertAll(table, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** Inserts the rows in one transaction; a row whose key is already stored replaces it. */
    public void insertOrReplace(String table, ContentValues[] values) {
        // CONFLICT_REPLACE swaps a clashing row for the incoming one, with the same loss of
        // unlisted columns as insertOrUpdate.
        insertAll(table, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Empties the metadata tables before a full sync (the user table stays). */
    public void resetTables() {
        SQLiteDatabase db = getWritableDatabase();
        for (String[] table : METADATA_TABLES) {
            // One delete per table, each on its own with no shared transaction; the user table is
            // not in METADATA_TABLES, so the signed-in user survives.
            db.delete(table[0], null, null);
        }
    }

    private void insertAll(String table, ContentValues[] values, int conflict) {
        SQLiteDatabase db = getWritableDatabase();
        // The whole batch shares one transaction instead of an implicit one per row.
        db.beginTransaction();
        try {
            for (ContentValues row : values) {
                // Null entries in the array are skipped rather than failing the batch.
                if (row != null) {
                    // A key clash follows the conflict mode without throwing; other insert errors
                    // make this call return -1, and the loop carries on.
                    db.insertWithOnConflict(table, null, row, conflict);
                }
            }
            // Only reached when the loop finished without an exception; otherwise endTransaction
            // rolls back the whole batch.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The country of the cursor's row; the columns are its JSON keys. */
    private static Country countryOf(Cursor cursor) throws JSONException {
        JSONObject row = new JSONObject();
        // Every column is put as a string, so an integer key such as pk_country_id reaches Country
        // as text like "3"; a NULL column gives a null value, which JSONObject.put treats as
        // removing the key.
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            row.put(cursor.getColumnName(i), cursor.getString(i));
        }
        return new Country(row);
    }

    // the match scoring tables and the queries of the scoring screens

    /** Tables of a match being scored on this device; created by onCreate (ground, extra_type and dismiss_type by createSignInTables). */
    public static final String[] SCORING_TABLES = {
            "CREATE TABLE IF NOT EXISTS scoring_match (pk_match_id INTEGER PRIMARY KEY, fk_tournament_id INTEGER, team_a_name TEXT, team_b_name TEXT,"
                    + " fk_a_team_id INTEGER, fk_b_team_id INTEGER, fk_ground_id INTEGER, fk_bat_first_team_id INTEGER, overs TEXT, balls TEXT, match_type TEXT,"
                    + " inning INTEGER, current_inning INTEGER, is_super_over INTEGER, type INTEGER, match_result TEXT, win_by TEXT, fk_won_team_id INTEGER)",
            "CREATE TABLE IF NOT EXISTS match_detail (pk_match_det_id INTEGER PRIMARY KEY AUTOINCREMENT, fk_match_id INTEGER, fk_team_id INTEGER,"
                    + " inning INTEGER, overs_played TEXT, total_run INTEGER, total_extra INTEGER, total_wicket INTEGER, penalty_run INTEGER, revised_target INTEGER,"
                    + " trail_by INTEGER, lead_by INTEGER, is_declare INTEGER, is_forfeited INTEGER, is_follow_on INTEGER, is_all_out INTEGER,"
                    + " inning_start_time TEXT, inning_end_time TEXT)",
            "CREATE TABLE IF NOT EXISTS batting_info (pk_batting_id INTEGER PRIMARY KEY AUTOINCREMENT, fk_match_id INTEGER, fk_team_id INTEGER,"
                    + " fk_player_id INTEGER, inning INTEGER, status TEXT, out_other TEXT, position INTEGER, pair INTEGER)",
            "CREATE TABLE IF NOT EXISTS bowling_info (pk_bowling_id INTEGER PRIMARY KEY AUTOINCREMENT, fk_match_id INTEGER, fk_team_id INTEGER,"
                    + " fk_player_id INTEGER, inning INTEGER, overs TEXT, run INTEGER, created_date TEXT, modified_date TEXT)",
            "CREATE TABLE IF NOT EXISTS team_player (fk_match_id INTEGER, fk_team_id INTEGER, fk_player_id INTEGER)",
            "CREATE TABLE IF NOT EXISTS player (pk_player_id INTEGER PRIMARY KEY, name TEXT, photo TEXT)",
            "CREATE TABLE IF NOT EXISTS match_note (pk_note_id INTEGER PRIMARY KEY AUTOINCREMENT, fk_match_id INTEGER, fk_team_id INTEGER, inning INTEGER,"
                    + " reason TEXT, is_match_end INTEGER, total_run INTEGER, total_wicket INTEGER, overs_played TEXT, striker_id INTEGER, non_striker_id INTEGER,"
                    + " created_date TEXT)",
            "CREATE TABLE IF NOT EXISTS match_event (pk_event_id INTEGER PRIMARY KEY AUTOINCREMENT, fk_match_id INTEGER, fk_team_id INTEGER,"
                    + " inning INTEGER, type INTEGER, detail TEXT, created_date TEXT)"};

    /** match_event type of penalty and bonus runs (a scorer change is type 30, given by its caller). */
    public static final int EVENT_RUN_UPDATE = 31;

    /**
     * Local time in the device's zone with no offset written; Locale.US keeps the digits ASCII
     * whatever the device language is.
     */
    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * Reads the first column of the first row; an empty result gives 0, so callers cannot tell a
     * missing row from a real 0.
     */
    private int queryInt(String sql, String... args) {
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /**
     * Returns "" both when there is no row and when the value is NULL, and never null.
     */
    private String queryString(String sql, String... args) {
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            return c.moveToFirst() && !c.isNull(0) ? c.getString(0) : "";
        }
    }

    public int getTeamPlayerCount(int matchId, int teamId) {
        // Counts squad rows; team_player has no key, so a player stored twice for the same match
        // and team is counted twice.
        return queryInt("SELECT COUNT(*) FROM team_player WHERE fk_match_id = ? AND fk_team_id = ?", matchId + "", teamId + "");
    }

    public int getInningPlayerCount(int matchId, int teamId, int inning) {
        // DISTINCT counts each player once, even when a player has several batting_info rows in
        // the innings.
        return queryInt("SELECT COUNT(DISTINCT fk_player_id) FROM batting_info WHERE fk_match_id = ? AND fk_team_id = ? AND inning = ?",
                matchId + "", teamId + "", inning + "");
    }

    /** Runs of the team over every innings of the match. */
    public int getTotalRunsOfTeam(int teamId, int matchId) {
        // Adds total_run over all of the team's match_detail rows in the match, e.g. innings of
        // 180 and 95 give 275.
        return queryInt("SELECT SUM(total_run) FROM match_detail WHERE fk_team_id = ? AND fk_match_id = ?", teamId + "", matchId + "");
    }

    public MatchScore insertMatchScore(MatchScore matchScore) {
        // Puts the generated row id on the object so that later updateMatchDetail calls can
        // address this row; a failed insert stores -1.
        matchScore.setPkMatchDetId(getWritableDatabase().insert("match_detail", null, matchScore.getContentValues()));
        return matchScore;
    }

    public void updateMatchDetail(long pkMatchDetId, ContentValues values) {
        // Only the columns present in values change.
        getWritableDatabase().update("match_detail", values, "pk_match_det_id = ?", new String[]{pkMatchDetId + ""});
    }

    /** Updates the match row, or stores it when this device has none yet. */
    public void updateMatchInning(int matchId, ContentValues values) {
        // update returns how many rows it changed; 0 means this device has no row for the match
        // yet.
        if (getWritableDatabase().update("scoring_match", values, "pk_match_id = ?", new String[]{matchId + ""}) == 0) {
            // The values are copied so the caller's ContentValues does not gain the key; e.g. the
            // first call for match 12 inserts a row with pk_match_id 12, and later calls update
            // that row.
            ContentValues row = new ContentValues(values);
            row.put("pk_match_id", matchId);
            getWritableDatabase().insert("scoring_match", null, row);
        }
    }

    /** The row of the side that batted in the given innings, or null. */
    public MatchScore getBattingTeamMatchDetail(int matchId, int inning) {
        // Takes the earliest stored row of that innings by id; if two teams have rows for the same
        // innings, the one inserted first wins.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM match_detail WHERE fk_match_id = ? AND inning = ? ORDER BY pk_match_det_id LIMIT 1",
                new String[]{matchId + "", inning + ""})) {
            if (!c.moveToFirst()) {
                return null;
            }
            MatchScore score = new MatchScore();
            // Only these columns are read; every other field of the MatchScore stays at its
            // default.
            score.setPkMatchDetId(c.getLong(c.getColumnIndexOrThrow("pk_match_det_id")));
            score.setFkMatchId(c.getInt(c.getColumnIndexOrThrow("fk_match_id")));
            score.setFkTeamId(c.getInt(c.getColumnIndexOrThrow("fk_team_id")));
            score.setInning(c.getInt(c.getColumnIndexOrThrow("inning")));
            score.setOversPlayed(c.getString(c.getColumnIndexOrThrow("overs_played")));
            score.setTotalRun(c.getInt(c.getColumnIndexOrThrow("total_run")));
            score.setTotalWicket(c.getInt(c.getColumnIndexOrThrow("total_wicket")));
            score.setLeadBy(c.getInt(c.getColumnIndexOrThrow("lead_by")));
            score.setTrailBy(c.getInt(c.getColumnIndexOrThrow("trail_by")));
            return score;
        }
    }

    /** The batter of that innings with the given status ("SB" striker, "NSB" non-striker), or null. */
    public PlayerBattingInfo getBatsmanDetail(int matchId, int teamId, int inning, String status) {
        // The newest row with that status wins, so after a batter change the most recently
        // inserted batter is returned.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT fk_player_id, position FROM batting_info WHERE fk_match_id = ? AND fk_team_id = ?"
                + " AND inning = ? AND status = ? ORDER BY pk_batting_id DESC LIMIT 1", new String[]{matchId + "", teamId + "", inning + "", status})) {
            if (!c.moveToFirst()) {
                return null;
            }
            // Match, team, innings and status come from the arguments; only the player id and
            // position are read from the row.
            PlayerBattingInfo info = new PlayerBattingInfo();
            info.setFkMatchId(matchId);
            info.setFkTeamId(teamId);
            info.setInning(inning);
            info.setStatus(status);
            info.setFkPlayerId(c.getInt(0));
            info.setPosition(c.getInt(1));
            return info;
        }
    }

    /** Records an end-of-innings (or break) note with the batting side's score and batters. */
    public void saveEndOfInningData(ScoringRuleData data, String reason, int isMatchEnd) {
        // data.battingTeamMatchDetail must not be null, since its fields are read straight away.
        MatchScore score = data.battingTeamMatchDetail;
        ContentValues values = new ContentValues();
        values.put("fk_match_id", score.getFkMatchId());
        values.put("fk_team_id", score.getFkTeamId());
        values.put("inning", score.getInning());
        values.put("reason", reason);
        values.put("is_match_end", isMatchEnd);
        values.put("total_run", score.getTotalRun());
        values.put("total_wicket", score.getTotalWicket());
        values.put("overs_played", score.getOversPlayed());
        // batsmanA is stored as the striker and batsmanB as the non-striker; a missing batter is
        // stored as 0.
        values.put("striker_id", data.batsmanA != null ? data.batsmanA.getFkPlayerId() : 0);
        values.put("non_striker_id", data.batsmanB != null ? data.batsmanB.getFkPlayerId() : 0);
        values.put("created_date", now());
        getWritableDatabase().insert("match_note", null, values);
    }

    /**
     * Shared by scorer changes and run updates. The innings comes from the match; the team comes
     * from score, or is 0 when score is null.
     */
    private void saveMatchEvent(Match match, MatchScore score, int type, String detail) {
        ContentValues values = new ContentValues();
        values.put("fk_match_id", match.getPkMatchId());
        values.put("fk_team_id", score != null ? score.getFkTeamId() : 0);
        values.put("inning", match.getCurrentInning());
        values.put("type", type);
        values.put("detail", detail);
        values.put("created_date", now());
        getWritableDatabase().insert("match_event", null, values);
    }

    public void saveScorerChange(Match match, MatchScore score, String info, int type) {
        // The caller picks the event type, and info is stored unchanged as the detail text.
        saveMatchEvent(match, score, type, info);
    }

    /** Records penalty or bonus runs given to a team (ball is the delivery they came with, if any). */
    public void saveRunUpdate(Match match, MatchScore score, OverBall ball, int runs, int teamId, String teamName, String title) {
        // Detail is a JSON string such as title, team_id 4, team_name, runs 5 and, when a delivery
        // is given, its ball value.
        JsonObject detail = new JsonObject();
        detail.addProperty("title", title);
        detail.addProperty("team_id", teamId);
        detail.addProperty("team_name", teamName);
        detail.addProperty("runs", runs);
        // With no delivery the ball key is left out entirely, not written as null.
        if (ball != null) {
            detail.addProperty("ball", ball.getBall());
        }
        saveMatchEvent(match, score, EVENT_RUN_UPDATE, detail.toString());
    }

    public String getGroundName(int groundId) {
        // queryString turns an unknown id into "".
        return queryString("SELECT name FROM ground WHERE pk_ground_id = ?", groundId + "");
    }

    public PlayerBattingInfo saveBattingInfo(PlayerBattingInfo info) {
        // The generated row id is not read back, so the same object comes back with no new key
        // set.
        getWritableDatabase().insert("batting_info", null, info.getContentValue());
        return info;
    }

    public PlayerBowlingInfo saveBowlingInfo(PlayerBowlingInfo info) {
        getWritableDatabase().insert("bowling_info", null, info.getContentValue());
        return info;
    }

    /** The stored end time of that row's innings, "" when it has none. */
    public String getInningEndTime(MatchScore score) {
        // The lookup uses the row id on score, so score must have been inserted or read with that
        // id set.
        return queryString("SELECT inning_end_time FROM match_detail WHERE pk_match_det_id = ?", score.getPkMatchDetId() + "");
    }

    public int getExtraTypeIdByCode(String code) {
        // Gives 0 when no extra type has that code.
        return queryInt("SELECT pk_extra_type_id FROM extra_type WHERE code = ?", code);
    }

    public Player getPlayerFromId(int playerId) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT name, photo FROM player WHERE pk_player_id = ?", new String[]{playerId + ""})) {
            // A Player is returned even when no row matches; in that case only its id is set.
            Player player = new Player();
            player.setPkPlayerId(playerId);
            if (c.moveToFirst()) {
                player.setName(c.getString(0));
                player.setPhoto(c.getString(1));
            }
            return player;
        }
    }

    public Player getPlayerFromID(int playerId) {
        // Same lookup as getPlayerFromId.
        return getPlayerFromId(playerId);
    }

    public String getPlayerName(int playerId) {
        return getPlayerNameFromId(playerId);
    }

    public String getPlayerNameFromId(Integer playerId) {
        // The id is turned into text; a null id becomes "null", which matches no row and so gives
        // "".
        return queryString("SELECT name FROM player WHERE pk_player_id = ?", playerId + "");
    }

    /** The squad of the team in the match, by player id. */
    public ArrayList<Player> getTeamPlayers(int matchId, int teamId) {
        ArrayList<Player> players = new ArrayList<>();
        // The squad comes back in player id order, and each player then takes its own query
        // through getPlayerFromId, so a squad of 11 costs 12 queries.
        for (JSONObject row : rows("SELECT fk_player_id FROM team_player WHERE fk_match_id = ? AND fk_team_id = ? ORDER BY fk_player_id", matchId + "", teamId + "")) {
            // optInt reads the long that rows() stored; a squad entry with no player row still
            // gives a Player carrying just the id.
            players.add(getPlayerFromId(row.optInt("fk_player_id")));
        }
        return players;
    }

    public ArrayList<DismissType> getDismissTypes() {
        ArrayList<DismissType> types = new ArrayList<>();
        // In id order; each row reaches DismissType with integer columns as numbers and text as
        // strings.
        for (JSONObject row : rows("SELECT * FROM " + DismissTypeTable.TABLE + " ORDER BY pk_dismiss_type_id")) types.add(new DismissType(row));
        return types;
    }

    public DismissType getDismissTypeFromId(int dismissTypeId) {
        DismissType dismissType = new DismissType();
        dismissType.setDismissTypeId(dismissTypeId);
        // Only the id and type are set; an unknown id gives type "".
        dismissType.setType(queryString("SELECT type FROM dismiss_type WHERE pk_dismiss_type_id = ?", dismissTypeId + ""));
        return dismissType;
    }

    /** Everything stored for the match, table by table, as the sync request sends it. */
    public JsonObject getMatchSyncData(int matchId) {
        JsonObject data = new JsonObject();
        data.addProperty("match_id", matchId);
        // Each pair is a table and the column that holds the match id; scoring_match holds it in
        // its primary key.
        String[][] tables = {{"scoring_match", "pk_match_id"}, {"match_detail", "fk_match_id"}, {"batting_info", "fk_match_id"},
                {"bowling_info", "fk_match_id"}, {"match_note", "fk_match_id"}, {"match_event", "fk_match_id"}};
        for (String[] table : tables) {
            JsonArray rows = new JsonArray();
            try (Cursor c = getReadableDatabase().query(table[0], null, table[1] + " = ?", new String[]{matchId + ""}, null, null, null)) {
                while (c.moveToNext()) {
                    JsonObject row = new JsonObject();
                    for (int i = 0; i < c.getColumnCount(); i++) {
                        // Integer columns are sent as numbers and everything else as strings, so a
                        // REAL goes out as text; a NULL column becomes JSON null through
                        // addProperty.
                        if (c.getType(i) == Cursor.FIELD_TYPE_INTEGER) {
                            row.addProperty(c.getColumnName(i), c.getLong(i));
                        } else {
                            row.addProperty(c.getColumnName(i), c.getString(i));
                        }
                    }
                    rows.add(row);
                }
            }
            // A table with no rows for the match still appears, as an empty array.
            data.add(table[0], rows);
        }
        return data;
    }

    /** The table is the last segment of the uri. */
    public void bulkInsert(android.net.Uri uri, ContentValues[] values) {
        // e.g. GroundTable.URI ends in "ground", so its rows go to the ground table with
        // CONFLICT_IGNORE.
        bulkInsert(uri.getLastPathSegment(), values);
    }

    public ArrayList<City> getCities() {
        ArrayList<City> cities = new ArrayList<>();
        // Sorted by city_name.
        for (JSONObject row : rows("SELECT * FROM " + CityTable.TABLE + " ORDER BY city_name")) cities.add(new City(row));
        return cities;
    }

    public City getCityById(int cityId) {
        java.util.List<JSONObject> found = rows("SELECT * FROM " + CityTable.TABLE + " WHERE pk_city_id = ?", String.valueOf(cityId));
        // null when no city has that id.
        return found.isEmpty() ? null : new City(found.get(0));
    }

    public City getCityFromId(int cityId) {
        return getCityById(cityId);
    }

    public State getStateFromCity(City city) {
        if (city == null) return null;
        // Joins the city to its state through fk_state_id; a city whose state is not stored gives
        // null.
        java.util.List<JSONObject> found = rows("SELECT s.* FROM " + StateTable.TABLE + " s JOIN " + CityTable.TABLE
                + " c ON c.fk_state_id = s.pk_state_id WHERE c.pk_city_id = ?", String.valueOf(city.getPkCityId()));
        return found.isEmpty() ? null : new State(found.get(0));
    }

    public Country getCountryFromCity(City city) {
        if (city == null) return null;
        // Walks from city to state by fk_state_id and from state to country by fk_country_id; a
        // break anywhere in that chain gives null.
        java.util.List<JSONObject> found = rows("SELECT n.* FROM " + CountryTable.TABLE + " n JOIN " + StateTable.TABLE + " s ON s.fk_country_id = n.pk_country_id JOIN "
                + CityTable.TABLE + " c ON c.fk_state_id = s.pk_state_id WHERE c.pk_city_id = ?", String.valueOf(city.getPkCityId()));
        return found.isEmpty() ? null : new Country(found.get(0));
    }

    public ArrayList<Ground> getGroundsByCityId(int cityId) {
        ArrayList<Ground> grounds = new ArrayList<>();
        // The grounds of one city, sorted by name; an unknown city gives an empty list.
        for (JSONObject row : rows("SELECT * FROM " + GroundTable.TABLE + " WHERE fk_city_id = ? ORDER BY name", String.valueOf(cityId))) {
            grounds.add(new Ground(row));
        }
        return grounds;
    }

    /** The ground's name, or "" for an unknown id. */
    public String getGroundNameById(int groundId) {
        String name = getGroundName(groundId);
        return name == null ? "" : name;
    }

    /** The rows of a query, each as a JSON object keyed by column name. */
    private java.util.List<JSONObject> rows(String sql, String... args) {
        java.util.List<JSONObject> rows = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                JSONObject row = new JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    try {
                        // Integer columns are stored as Long and the rest through getString, so a
                        // REAL arrives as text; a NULL column puts null, which leaves that key out
                        // of the object.
                        row.put(cursor.getColumnName(i), cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER ? cursor.getLong(i) : cursor.getString(i));
                    } catch (JSONException e) {
                        // The checked exception is rethrown unchecked, so callers need no catch.
                        throw new IllegalStateException(e);
                    }
                }
                rows.add(row);
            }
        }
        return rows;
    }
}
