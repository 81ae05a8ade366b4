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

    // live-stream plan types, as the server sends them
    public static final String PLAN_TYPE_STREAMING = "streaming";
    public static final String PLAN_TYPE_MATCH_PACK = "match_pack";
    public static final String PLAN_TYPE_SINGLE_MATCH = "single_match";
    public static final String PLAN_TYPE_TRIAL = "trial";
}
