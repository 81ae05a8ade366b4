package database;

/** The state table; its name is also the key of its rows in the metadata sync. */
public final class StateTable {
    public static final String TABLE = "state";
    public static final String CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE + " (pk_state_id INTEGER PRIMARY KEY, fk_country_id INTEGER, state_name TEXT)";

    private StateTable() {
    }
}
