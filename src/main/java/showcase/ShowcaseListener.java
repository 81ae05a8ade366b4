package showcase;

import android.view.View;

/** Taps inside a showcase: actionId is the id of the tapped target (language button or the anchor). */
public interface ShowcaseListener {
    void onShowcaseAction(int actionId, View v);
}
