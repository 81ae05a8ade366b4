package logging;

import android.util.Log;

/** The app's log, written to Android's log under the tag given to init. */
public final class Logger {
    private static String tag = "NorviRex";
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
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void logFormat(String format, Object... args) {
        log(String.format(format, args));
    }

    public static void d(String message) {
        log(message);
    }

    public static void d(String tag, String message) {
        log(tag + ": " + message);
    }

    public static void i(String message) {
        log(message);
    }

    public static void info(String message) {
        log(message);
    }

    /** The message followed by each argument, space-separated. */
    public static void debug(String message, Object... args) {
        StringBuilder text = new StringBuilder(String.valueOf(message));
        for (Object arg : args) text.append(' ').append(arg);
        log(text.toString());
    }

    public static void logMessage(String message) {
        log(message);
    }

    public static void logObject(Object object) {
        log(String.valueOf(object));
    }

    public static void logJson(Object json) {
        log(String.valueOf(json));
    }

    public static final class Settings {
        public Settings setLogLevel(LogLevel level) {
            logLevel = level;
            return this;
        }
    }
}
