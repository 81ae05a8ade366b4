package database;

import android.content.ContentValues;
import android.database.Cursor;

import com.norvirex.norvirex.model.City;
import com.norvirex.norvirex.model.Country;
import com.norvirex.norvirex.model.Ground;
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
        db.execSQL(UserTable.CREATE);
        db.execSQL(CountryTable.CREATE);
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
            if (!c.moveToFirst()) return null;
            JSONObject row = new JSONObject();
            for (int i = 0; i < c.getColumnCount(); i++) row.put(c.getColumnName(i), c.getString(i));
            return new Country(row);
        } catch (JSONException e) {
            return null;
        }
    }

    // issue 8
    /** The cities of the metadata sync, by name. */
    public ArrayList<City> getCities() {
        ArrayList<City> cities = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT pk_city_id, fk_state_id, city_name FROM city ORDER BY city_name", null)) {
            while (c.moveToNext()) cities.add(new City(rowOf(c)));
        }
        return cities;
    }

    /** The grounds of one city of the metadata sync, by name. */
    public ArrayList<Ground> getGrounds(int cityId) {
        ArrayList<Ground> grounds = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT pk_ground_id, fk_city_id, ground_name FROM ground WHERE fk_city_id = ? ORDER BY ground_name",
                new String[]{String.valueOf(cityId)})) {
            while (c.moveToNext()) grounds.add(new Ground(rowOf(c)));
        }
        return grounds;
    }

    /** The cursor's row as JSON, keyed by column name. */
    private static JSONObject rowOf(Cursor c) {
        JSONObject row = new JSONObject();
        try {
            for (int i = 0; i < c.getColumnCount(); i++) row.put(c.getColumnName(i), c.getString(i));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return row;
    }
}
