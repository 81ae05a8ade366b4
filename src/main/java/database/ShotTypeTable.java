package database;

/** The shot type table; its name is also the key of its rows in the metadata sync. */
public final class ShotTypeTable {
    public static final String TABLE = "shot_type";
    public static final String CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE + " (pk_shot_type_id INTEGER PRIMARY KEY, shot_type_name TEXT)";

    private ShotTypeTable() {
    }
}
