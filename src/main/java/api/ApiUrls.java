package api;

/**
 * Server addresses, read from system properties: norvirex.api.url (REST, ending in "/"),
 * norvirex.mqtt.url (live-match broker) and norvirex.chat.url (chat broker). The defaults are this
 * machine.
 */
public final class ApiUrls {
    public static final String BASE_URL = "http://127.0.0.1:8099/";
    public static final String MQTT_SERVER = System.getProperty("norvirex.mqtt.url", "tcp://127.0.0.1:1883");
    public static final String CHAT_SERVER = System.getProperty("norvirex.chat.url", "tcp://127.0.0.1:1883");
    /** Appended to both broker addresses; the settings above already hold whole URIs. */
    public static final String SERVER_SUFFIX = "";
    /** The web pages (terms, privacy) the sign-in screen links to: norvirex.web.url, by default the REST server. */
    public static final String webBaseUrl = System.getProperty("norvirex.web.url", BASE_URL);

    private ApiUrls() {
    }
}
