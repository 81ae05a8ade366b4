package startup;

import android.app.Application;

/**
 * Start-up hook called from NorviRex.onCreate. Nothing in the app says what it set up; the
 * application's own start-up work is done in onCreate itself, so this does nothing.
 */
public final class AppStartup {
    private AppStartup() {
    }

    public static void init(Application application) {
    }
}
