package api;

import android.content.Context;

/** Where the REST client points: the system property norvirex.api.url, read when it is built. */
public class ApiClientConfig {
    public final String baseUrl;

    public ApiClientConfig(Context context) {
        baseUrl = System.getProperty("norvirex.api.url", ApiUrls.BASE_URL);
    }
}
