/*
 * Builds a one-step help bubble from the raw_showcase layout and shows it as a PopupWindow under
 * an anchor view. The chained setters fill the bubble's three text views and attach click
 * handlers, either to a child view by id or to the whole bubble; each handler reports its id to a
 * ShowcaseListener, closing the bubble first when autoHide is on. show() posts start() on the
 * anchor after the stored delay, and start() builds the popup only while the activity runs and the
 * anchor is attached. offset and outsideTouchDismiss are read in start(), so they must be set
 * before it runs; autoHide is read at tap time.
 */
package showcase;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvirex.norvirex.R;

/**
 * A one-step help bubble shown under an anchor view: title, description and a language button.
 * Tapping the language button or the bubble reports that target's id to its listener.
 */
public class ShowcaseSequence {
    private final Activity activity;
    private final View anchor;
    private final View content;
    /**
     * Null until start() gets past its checks, which is why dismiss() tests it before use.
     */
    private PopupWindow popup;
    /**
     * Pixels below the anchor. setOffset, setMarginPx and setPositionOffset all write it, and the
     * last one called wins.
     */
    private int offset;
    /**
     * Stays 0 unless setDelay is called, so show() still posts start() rather than running it at
     * once.
     */
    private long delay;
    private boolean autoHide;
    /**
     * Used in start() both as the popup's focusable flag and as its outside-touchable flag.
     */
    private boolean outsideTouchDismiss;

    public ShowcaseSequence(Activity activity, View anchor) {
        this.activity = activity;
        this.anchor = anchor;
        // Inflated without a parent, so the popup's width and height set the bubble's size.
        this.content = LayoutInflater.from(activity).inflate(R.layout.raw_showcase, null);
    }

    /** Only one style exists: the bubble below its anchor. */
    public ShowcaseSequence setStyle(int style) {
        return this;
    }

    public ShowcaseSequence setTitle(String title) {
        ((TextView) content.findViewById(R.id.tvShowCaseTitle)).setText(title);
        return this;
    }

    public ShowcaseSequence setDescription(String description) {
        ((TextView) content.findViewById(R.id.tvShowCaseDescription)).setText(description);
        return this;
    }

    public ShowcaseSequence setDismissText(String text) {
        ((TextView) content.findViewById(R.id.tvShowCaseLanguage)).setText(text);
        return this;
    }

    public ShowcaseSequence setLanguageTarget(final int id, final ShowcaseListener listener) {
        // If id is not in the inflated layout, findViewById returns null and this throws. A later
        // setter naming the same id replaces this listener.
        content.findViewById(id).setOnClickListener(v -> {
            // Runs before the listener, so the bubble is already closed when the listener acts.
            if (autoHide) dismiss();
            listener.onShowcaseAction(id, v);
        });
        return this;
    }

    public ShowcaseSequence setCloseTarget(final int id, final ShowcaseListener listener) {
        // The listener goes on the bubble's root view, and id is only passed back, never looked
        // up. A child with its own click listener, such as a language target, keeps its taps.
        content.setOnClickListener(v -> {
            if (autoHide) dismiss();
            listener.onShowcaseAction(id, v);
        });
        return this;
    }

    public ShowcaseSequence setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public void start() {
        // A popup needs the anchor's window token. Because show() may run this after a delay, the
        // activity can be finishing or the anchor detached by then, and nothing is shown.
        if (activity.isFinishing() || anchor.getWindowToken() == null) {
            return;
        }
        // Before layout the anchor's width is 0, so the popup falls back to -2 (WRAP_CONTENT). Its
        // height always wraps.
        popup = new PopupWindow(content, anchor.getWidth() > 0 ? anchor.getWidth() : -2, -2, outsideTouchDismiss);
        popup.setOutsideTouchable(outsideTouchDismiss);
        // Places the bubble at the anchor's left edge, offset pixels below it.
        popup.showAsDropDown(anchor, 0, offset);
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    // the same steps under the names the academy and slot screens use
    public ShowcaseSequence setMode(int mode) {
        return setStyle(mode);
    }

    public ShowcaseSequence setContentText(String text) {
        return setDescription(text);
    }

    public ShowcaseSequence setLanguageText(String text) {
        return setDismissText(text);
    }

    /**
     * setDismissText, setLanguageText, setNextLabel and setNextButtonText all write the same text
     * view, so the last call sets its text.
     */
    public ShowcaseSequence setNextLabel(String text) {
        return setDismissText(text);
    }

    public ShowcaseSequence addButtonClickListener(int id, ShowcaseListener listener) {
        return setLanguageTarget(id, listener);
    }

    public ShowcaseSequence addSkipTarget(int id, ShowcaseListener listener) {
        return setLanguageTarget(id, listener);
    }

    public ShowcaseSequence setTargetClickListener(int id, ShowcaseListener listener) {
        // Same as setCloseTarget: the whole bubble becomes the target and id is only reported.
        return setCloseTarget(id, listener);
    }

    public ShowcaseSequence addTarget(int id, ShowcaseListener listener) {
        return setCloseTarget(id, listener);
    }

    // the same steps under the names the shortcuts screen uses
    public ShowcaseSequence setTitleText(String title) {
        return setTitle(title);
    }

    public ShowcaseSequence setNextButtonText(String text) {
        return setDismissText(text);
    }

    public ShowcaseSequence setTarget(int id, ShowcaseListener listener) {
        return setLanguageTarget(id, listener);
    }

    public ShowcaseSequence setSkipTarget(int id, ShowcaseListener listener) {
        return setCloseTarget(id, listener);
    }

    public ShowcaseSequence setMarginPx(int margin) {
        return setOffset(margin);
    }

    /** The bubble has no highlight to pad. */
    public ShowcaseSequence setHighlightPadding(int padding) {
        return this;
    }

    public ShowcaseSequence setPositionOffset(int offset) {
        return setOffset(offset);
    }

    public ShowcaseSequence setDelay(int delayMillis) {
        // The int is widened into the long delay field that show() passes to postDelayed.
        delay = delayMillis;
        return this;
    }

    /** Closes the bubble once one of its targets is tapped. */
    public ShowcaseSequence setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
        return this;
    }

    /** A tap outside the bubble closes it. */
    public ShowcaseSequence setOutsideTouchDismiss(boolean dismiss) {
        outsideTouchDismiss = dismiss;
        return this;
    }

    /** Starts it after the delay. */
    public void show() {
        // Runs start() on the anchor's main-thread queue after delay milliseconds.
        anchor.postDelayed(this::start, delay);
    }
}
