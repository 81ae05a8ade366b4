package database;

/** The city table; its name is also the key of its rows in the metadata sync. */
public final class CityTable {
    public static final String TABLE = "city";
    public static final String CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE + " (pk_city_id INTEGER PRIMARY KEY, fk_state_id INTEGER, city_name TEXT)";

    private CityTable() {
    }
}
