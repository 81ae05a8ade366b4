package database;

/** The extra type table; its name is also the key of its rows in the metadata sync. */
public final class ExtraTypeTable {
    public static final String TABLE = "extra_type";
    public static final String CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE + " (pk_extra_type_id INTEGER PRIMARY KEY, code TEXT, name TEXT)";

    private ExtraTypeTable() {
    }
}
