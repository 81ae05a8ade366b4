package database;

/** The match note type table; its name is also the key of its rows in the metadata sync. */
public final class MatchNoteTypeTable {
    public static final String TABLE = "match_note_type";
    public static final String CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE + " (pk_match_note_type_id INTEGER PRIMARY KEY, match_note_type_name TEXT)";

    private MatchNoteTypeTable() {
    }
}
