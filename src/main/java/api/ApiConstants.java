package api;

/** Web pages the app opens; their base is the setting norvirex.web.url, by default the REST server. */
public final class ApiConstants {
    public static final String CRICKET_TIPS_URL = System.getProperty("norvirex.web.url", ApiUrls.BASE_URL) + "cricket-tips";

    private ApiConstants() {
    }
}
