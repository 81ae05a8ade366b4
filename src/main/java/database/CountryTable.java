package database;

/** The country table; its name is also the key of its rows in the metadata sync. */
public final class CountryTable {
    public static final String TABLE = "country";
    public static final String CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE + " (pk_country_id INTEGER PRIMARY KEY, country_name TEXT, country_short_name TEXT, country_code TEXT, is_otpless_enabled INTEGER, is_email_login_enabled INTEGER, is_mobile_login_enabled INTEGER, mobile_min_length INTEGER, mobile_max_length INTEGER)";

    private CountryTable() {
    }
}
