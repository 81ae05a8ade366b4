package app.snackbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message bar shown over the bottom of a screen: a title and a message coloured by type
 * (1 info, 2 warning, 3 error), with up to two action buttons. One bar shows at a time.
 */
public class SnackBar extends LinearLayout {
    public enum SnackBarPosition { BOTTOM }

    /** What a bar's button does; it receives the bar. */
    public interface SnackBarAction {
        void onClick(SnackBar bar);
    }

    /** The same action under its other name. */
    public interface Action extends SnackBarAction {
        void onAction(SnackBar snackBar);

        @Override
        default void onClick(SnackBar bar) {
            onAction(bar);
        }
    }

    private static final int[] BACKGROUNDS = {0xFF323232, 0xFF323232, 0xFFF9A825, 0xFFC62828};
    private static final int[] TEXT_COLOURS = {Color.WHITE, Color.WHITE, 0xFF212121, Color.WHITE};

    private final int textColour;

    private SnackBar(Context context, int type) {
        super(context);
        setOrientation(VERTICAL);
        int t = type >= 1 && type <= 3 ? type : 1;
        setBackgroundColor(BACKGROUNDS[t]);
        textColour = TEXT_COLOURS[t];
        int pad = dp(16);
        setPadding(pad, pad / 2, pad, pad / 2);
    }

    /**
     * Shows a bar on the activity. A duration above 0 hides it after that many milliseconds; 0
     * keeps it until a button (or, when dismissOnTap, the bar) is tapped.
     */
    public static SnackBar show(Activity activity, SnackBarPosition position, long duration, String title, String message, int type,
                                boolean dismissOnTap, String positive, SnackBarAction positiveAction, String negative, SnackBarAction negativeAction) {
        if (activity == null || activity.isFinishing()) return null;
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (content.getChildAt(i) instanceof SnackBar) content.removeViewAt(i);
        }
        SnackBar bar = new SnackBar(activity, type);
        bar.addText(title, true);
        bar.addText(message, false);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        bar.addButton(buttons, negative, negativeAction);
        bar.addButton(buttons, positive, positiveAction);
        if (buttons.getChildCount() > 0) bar.addView(buttons);
        if (dismissOnTap) bar.setOnClickListener(v -> bar.dismiss());
        content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        if (duration > 0) bar.postDelayed(bar::dismiss, duration);
        return bar;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }

    private void addText(String text, boolean bold) {
        if (text == null || text.isEmpty()) return;
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(textColour);
        if (bold) view.setTypeface(Typeface.DEFAULT_BOLD);
        addView(view);
    }

    private void addButton(LinearLayout buttons, String text, SnackBarAction action) {
        if (text == null || text.isEmpty()) return;
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(textColour);
        button.setTypeface(Typeface.DEFAULT_BOLD);
        button.setPadding(dp(12), dp(8), 0, dp(4));
        button.setOnClickListener(v -> {
            if (action != null) action.onClick(this);
            else dismiss();
        });
        buttons.addView(button);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
