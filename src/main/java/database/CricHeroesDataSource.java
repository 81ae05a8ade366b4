package database;

import android.content.ContentValues;
import android.database.Cursor;

import com.norvirex.norvirex.model.Country;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

/** The app's offline SQLite store; the screens that use its tables create them. */
public class CricHeroesDataSource extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "norvirex.db";
    public static final int DATABASE_VERSION = 1;

    public CricHeroesDataSource(Context context) throws IOException, JSONException {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createSignInTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // issue 7
    /** Adds the row, or replaces the row with the same key. */
    public long insertOrUpdate(String table, ContentValues values) {
        return getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The country with this id from CountryTable, or null. */
    public Country getCountryById(int countryId) {
        try (Cursor c = getReadableDatabase().query(CountryTable.TABLE, null, "pk_country_id = ?",
                new String[]{String.valueOf(countryId)}, null, null, null)) {
            return c.moveToFirst() ? countryOf(c) : null;
        } catch (JSONException e) {
            return null;
        }
    }

    // issue 4: sign-in: the user table and the metadata tables the sync fills.
    private static final String[][] METADATA_TABLES = {
            {CountryTable.TABLE, CountryTable.CREATE}, {StateTable.TABLE, StateTable.CREATE}, {CityTable.TABLE, CityTable.CREATE},
            {GroundTable.TABLE, GroundTable.CREATE}, {ExtraTypeTable.TABLE, ExtraTypeTable.CREATE},
            {BowlingTypeTable.TABLE, BowlingTypeTable.CREATE}, {PlayingRoleTable.TABLE, PlayingRoleTable.CREATE},
            {DismissTypeTable.TABLE, DismissTypeTable.CREATE}, {MatchNoteTypeTable.TABLE, MatchNoteTypeTable.CREATE},
            {ShotTypeTable.TABLE, ShotTypeTable.CREATE}};

    private static void createSignInTables(SQLiteDatabase db) {
        db.execSQL(UserTable.CREATE);
        for (String[] table : METADATA_TABLES) {
            db.execSQL(table[1]);
        }
    }

    /** The stored countries, in the order they were stored. */
    public ArrayList<Country> getCountries() {
        ArrayList<Country> countries = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(CountryTable.TABLE, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                countries.add(countryOf(cursor));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return countries;
    }

    /** Inserts the rows in one transaction; a row whose key is already stored is left out. */
    public void bulkInsert(String table, ContentValues[] values) {
        insertAll(table, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** Inserts the rows in one transaction; a row whose key is already stored replaces it. */
    public void insertOrReplace(String table, ContentValues[] values) {
        insertAll(table, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Empties the metadata tables before a full sync (the user table stays). */
    public void resetTables() {
        SQLiteDatabase db = getWritableDatabase();
        for (String[] table : METADATA_TABLES) {
            db.delete(table[0], null, null);
        }
    }

    private void insertAll(String table, ContentValues[] values, int conflict) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues row : values) {
                if (row != null) {
                    db.insertWithOnConflict(table, null, row, conflict);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The country of the cursor's row; the columns are its JSON keys. */
    private static Country countryOf(Cursor cursor) throws JSONException {
        JSONObject row = new JSONObject();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            row.put(cursor.getColumnName(i), cursor.getString(i));
        }
        return new Country(row);
    }
}
