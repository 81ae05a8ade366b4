package database;

/** The key of the skills list in the metadata sync (kept in preferences, not in a table). */
public final class SkillTable {
    public static final String TABLE = "skill";

    private SkillTable() {
    }
}
