package app.helpers;

/** Constants shared by the screens. */
public final class AppConstants {
    /** The one preferences file of the app; every name below is the same file. */
    public static final String PREFS_NAME = "norvirex_prefs";
    public static final String PREF_NAME = PREFS_NAME;
    public static final String PREFERENCE_NAME = PREFS_NAME;
    public static final String APP_PREF = PREFS_NAME;
    public static final String PREF_FILE = PREFS_NAME;
    public static final String PREFERENCE_FILE = PREFS_NAME;

    private AppConstants() {
    }
}
