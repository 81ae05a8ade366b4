package multidex;

import android.content.Context;

import androidx.multidex.MultiDex;

/** Loads the app's secondary dex files (AndroidX MultiDex). */
public final class MultiDexInstaller {
    private MultiDexInstaller() {
    }

    public static void install(Context context) {
        MultiDex.install(context);
    }
}
