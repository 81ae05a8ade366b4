package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;

import java.io.IOException;

/** The app's offline SQLite store; the screens that use its tables create them. */
public class CricHeroesDataSource extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "norvirex.db";
    public static final int DATABASE_VERSION = 1;

    public CricHeroesDataSource(Context context) throws IOException, JSONException {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
