package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.City;
import com.norvirex.norvirex.model.Country;
import com.norvirex.norvirex.model.Ground;
import com.norvirex.norvirex.model.State;
import com.norvirex.norvirex.model.User;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

/** The app's offline SQLite store; the screens that use its tables create them. */
public class CricHeroesDataSource extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "norvirex.db";
    public static final int DATABASE_VERSION = 1;

    public CricHeroesDataSource(Context context) throws IOException, JSONException {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CountryTable.CREATE);
        db.execSQL(StateTable.CREATE);
        db.execSQL(CityTable.CREATE);
        db.execSQL(GroundTable.CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Adds the rows to the table, replacing rows with the same key. */
    public void bulkInsert(String table, ContentValues[] values) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues row : values) {
                if (row != null) db.insertWithOnConflict(table, null, row, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The table is the last segment of the uri. */
    public void bulkInsert(Uri uri, ContentValues[] values) {
        bulkInsert(uri.getLastPathSegment(), values);
    }

    public ArrayList<City> getCities() {
        ArrayList<City> cities = new ArrayList<>();
        for (JSONObject row : rows("SELECT * FROM " + CityTable.TABLE + " ORDER BY city_name")) cities.add(new City(row));
        return cities;
    }

    public City getCityById(int cityId) {
        List<JSONObject> found = rows("SELECT * FROM " + CityTable.TABLE + " WHERE pk_city_id = ?", String.valueOf(cityId));
        return found.isEmpty() ? null : new City(found.get(0));
    }

    public City getCityFromId(int cityId) {
        return getCityById(cityId);
    }

    public State getStateFromCity(City city) {
        if (city == null) return null;
        List<JSONObject> found = rows("SELECT s.* FROM " + StateTable.TABLE + " s JOIN " + CityTable.TABLE
                + " c ON c.fk_state_id = s.pk_state_id WHERE c.pk_city_id = ?", String.valueOf(city.getPkCityId()));
        return found.isEmpty() ? null : new State(found.get(0));
    }

    public Country getCountryFromCity(City city) {
        if (city == null) return null;
        List<JSONObject> found = rows("SELECT n.* FROM " + CountryTable.TABLE + " n JOIN " + StateTable.TABLE + " s ON s.fk_country_id = n.pk_country_id JOIN "
                + CityTable.TABLE + " c ON c.fk_state_id = s.pk_state_id WHERE c.pk_city_id = ?", String.valueOf(city.getPkCityId()));
        return found.isEmpty() ? null : new Country(found.get(0));
    }

    public ArrayList<Ground> getGroundsByCityId(int cityId) {
        ArrayList<Ground> grounds = new ArrayList<>();
        for (JSONObject row : rows("SELECT * FROM " + GroundTable.TABLE + " WHERE fk_city_id = ? ORDER BY ground_name", String.valueOf(cityId))) {
            grounds.add(new Ground(row));
        }
        return grounds;
    }

    /** The ground's name, or "" for an unknown id. */
    public String getGroundNameById(int groundId) {
        List<JSONObject> found = rows("SELECT * FROM " + GroundTable.TABLE + " WHERE pk_ground_id = ?", String.valueOf(groundId));
        return found.isEmpty() ? "" : found.get(0).optString("ground_name");
    }

    /** The currency symbol of the signed-in user's country, or "" when it is not known. */
    public String getCurrencySymbol() {
        User user = NorviRex.getInstance().getCurrentUser();
        if (user == null) return "";
        List<JSONObject> found = rows("SELECT * FROM " + CountryTable.TABLE + " WHERE pk_country_id = ?", String.valueOf(user.getCountryId()));
        if (found.isEmpty()) return "";
        try {
            Locale locale = new Locale("en", found.get(0).optString("country_short_name"));
            return Currency.getInstance(locale).getSymbol(locale);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** The rows of a query, each as a JSON object keyed by column name. */
    private List<JSONObject> rows(String sql, String... args) {
        List<JSONObject> rows = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                JSONObject row = new JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    try {
                        row.put(cursor.getColumnName(i), cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER ? cursor.getLong(i) : cursor.getString(i));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
                rows.add(row);
            }
        }
        return rows;
    }
}
