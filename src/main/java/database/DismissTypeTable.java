package database;

/** The dismiss type table; its name is also the key of its rows in the metadata sync. */
public final class DismissTypeTable {
    public static final String TABLE = "dismiss_type";
    public static final String CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE + " (pk_dismiss_type_id INTEGER PRIMARY KEY, type TEXT)";

    private DismissTypeTable() {
    }
}
