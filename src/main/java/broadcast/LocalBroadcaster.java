package broadcast;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** In-app broadcasts, sent through AndroidX's LocalBroadcastManager where the screens register. */
public final class LocalBroadcaster {
    private LocalBroadcaster() {
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }
}
