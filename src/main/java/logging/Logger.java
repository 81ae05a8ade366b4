/*
 * A static logging front end: every method ends in Android's Log under one shared tag, filtered by
 * one shared level. init replaces the tag and returns a Settings object whose setLogLevel changes
 * the level. Both values are therefore global state seen by all callers, and the most recent init
 * or setLogLevel wins.
 */
package logging;

import android.util.Log;

/** The app's log, written to Android's log under the tag given to init. */
public final class Logger {
    private static String tag = "NorviRex";
    /**
     * Because there are only FULL and NONE, the FULL check in log and the not-NONE checks in warn
     * and e let through exactly the same cases.
     */
    private static LogLevel logLevel = LogLevel.FULL;

    private Logger() {
    }

    /** Sets the tag; the returned settings set the level. */
    public static Settings init(String tag) {
        Logger.tag = tag;
        return new Settings();
    }

    public static void log(String message) {
        if (logLevel == LogLevel.FULL) {
            // String.valueOf turns a null message into the text null rather than throwing.
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void logFormat(String format, Object... args) {
        // Formatting uses the default locale, and a format that does not match args throws before
        // anything is logged.
        log(String.format(format, args));
    }

    public static void debug(String message) {
        log(message);
    }

    public static void info(String message) {
        log(message);
    }

    public static void info(String label, String message) {
        log(label + ": " + message);
    }

    public static void warn(String label, String message) {
        if (logLevel != LogLevel.NONE) {
            Log.w(tag, label + ": " + message);
        }
    }

    public static final class Settings {
        public Settings setLogLevel(LogLevel level) {
            logLevel = level;
            return this;
        }
    }

    /**
     * A call with only a message binds to debug(String), not to this overload. When arguments are
     * given, they are appended as a bracketed list: debug("x", 1, 2) logs "x [1, 2]".
     */
    public static void debug(String message, Object... args) {
        log(args.length == 0 ? message : message + " " + java.util.Arrays.toString(args));
    }

    public static void d(String message) {
        log(message);
    }

    public static void e(Throwable error) {
        if (logLevel != LogLevel.NONE) {
            Log.e(tag, String.valueOf(error), error);
        }
    }

    public static void logMessage(String message) {
        log(message);
    }

    public static void logResponse(Object response) {
        log(String.valueOf(response));
    }

    /**
     * The tag parameter here is only a prefix of the message; the Android log tag stays the one
     * set by init.
     */
    public static void d(String tag, String message) {
        log(tag + ": " + message);
    }

    public static void i(String message) {
        log(message);
    }

    public static void logObject(Object object) {
        log(String.valueOf(object));
    }

    public static void logJson(Object json) {
        log(String.valueOf(json));
    }
}
