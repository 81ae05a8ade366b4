package logging;

/** How much Logger writes: FULL writes everything, NONE nothing. */
public enum LogLevel {
    FULL,
    NONE
}
