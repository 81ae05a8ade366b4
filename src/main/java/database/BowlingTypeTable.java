package database;

/** The bowling type table; its name is also the key of its rows in the metadata sync. */
public final class BowlingTypeTable {
    public static final String TABLE = "bowling_type";
    public static final String CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE + " (pk_bowling_type_id INTEGER PRIMARY KEY, bowling_type_name TEXT)";

    private BowlingTypeTable() {
    }
}
