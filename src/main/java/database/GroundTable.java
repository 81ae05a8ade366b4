package database;

/** The ground table; its name is also the key of its rows in the metadata sync. */
public final class GroundTable {
    public static final String TABLE = "ground";
    public static final String CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE + " (pk_ground_id INTEGER PRIMARY KEY, fk_city_id INTEGER, name TEXT)";

    /** The table as a uri (the looking-for form's ground sync inserts through it). */
    public static final android.net.Uri URI = android.net.Uri.parse("content://com.norvirex.norvirex/" + TABLE);

    private GroundTable() {
    }
}
