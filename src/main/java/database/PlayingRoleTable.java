package database;

/** The playing role table; its name is also the key of its rows in the metadata sync. */
public final class PlayingRoleTable {
    public static final String TABLE = "playing_role";
    public static final String CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE + " (pk_playing_role_id INTEGER PRIMARY KEY, playing_role_name TEXT)";

    private PlayingRoleTable() {
    }
}
