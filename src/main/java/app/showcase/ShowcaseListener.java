package app.showcase;

import android.view.View;

/** Hears a tap in a showcase: the id of the tapped target or button, and the view that was highlighted. */
public interface ShowcaseListener {
    void onShowcaseAction(int actionId, View target);
}
