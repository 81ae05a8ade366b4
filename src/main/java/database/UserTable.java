package database;

/** The signed-in users' table (one row per user, by user_id). */
public final class UserTable {
    public static final String TABLE = "user";
    public static final String CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE + " (user_id INTEGER PRIMARY KEY, name TEXT, email TEXT, "
            + "mobile TEXT, country_code TEXT, country_id INTEGER, city_id INTEGER, is_pro INTEGER, profile_photo TEXT)";

    private UserTable() {
    }
}
