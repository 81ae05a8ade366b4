package app.api;

/** Help pages the app opens from its screens' help menu (AppUtils.openHelp). */
public enum HelpTopic {
    MATCH_SCORING("match-scoring");

    public final String path;

    HelpTopic(String path) {
        this.path = path;
    }
}
