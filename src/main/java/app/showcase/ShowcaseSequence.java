package app.showcase;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvirex.norvirex.R;

/**
 * A one-step tutorial over the screen: the screen is dimmed, the target view stays tappable, and
 * a card below it holds a title, a text and a button (R.id.tvShowCaseLanguage). A tap on the button
 * goes to the listener of setTarget, a tap on the target to the listener of setSkipTarget.
 */
public class ShowcaseSequence {
    private final Activity activity;
    private final View target;
    private String title;
    private String content;
    private String buttonText;
    private int buttonId;
    private ShowcaseListener buttonListener;
    private int skipId;
    private ShowcaseListener skipListener;
    private int marginPx;
    private View overlay;

    public ShowcaseSequence(Activity activity, View target) {
        this.activity = activity;
        this.target = target;
    }

    /** Only one look is offered. */
    public ShowcaseSequence setStyle(int style) {
        return this;
    }

    public ShowcaseSequence setTitleText(String title) {
        this.title = title;
        return this;
    }

    public ShowcaseSequence setContentText(String content) {
        this.content = content;
        return this;
    }

    public ShowcaseSequence setNextButtonText(String text) {
        buttonText = text;
        return this;
    }

    public ShowcaseSequence setTarget(int viewId, ShowcaseListener listener) {
        buttonId = viewId;
        buttonListener = listener;
        return this;
    }

    public ShowcaseSequence setSkipTarget(int viewId, ShowcaseListener listener) {
        skipId = viewId;
        skipListener = listener;
        return this;
    }

    public ShowcaseSequence setMarginPx(int marginPx) {
        this.marginPx = marginPx;
        return this;
    }

    public void start() {
        dismiss();
        Rect rect = new Rect();
        target.getGlobalVisibleRect(rect);
        FrameLayout layer = new FrameLayout(activity);
        layer.setBackgroundColor(Color.argb(160, 0, 0, 0));
        layer.setClickable(true);
        View hole = new View(activity);
        hole.setOnClickListener(v -> {
            if (skipListener != null) skipListener.onShowcaseAction(skipId, target);
        });
        FrameLayout.LayoutParams holeParams = new FrameLayout.LayoutParams(rect.width(), rect.height());
        holeParams.leftMargin = rect.left;
        holeParams.topMargin = rect.top;
        layer.addView(hole, holeParams);
        View card = LayoutInflater.from(activity).inflate(R.layout.raw_showcase_step, layer, false);
        ((TextView) card.findViewById(R.id.tvShowCaseTitle)).setText(title);
        ((TextView) card.findViewById(R.id.tvShowCaseText)).setText(content);
        TextView button = card.findViewById(R.id.tvShowCaseLanguage);
        button.setText(buttonText);
        button.setOnClickListener(v -> {
            if (buttonListener != null) buttonListener.onShowcaseAction(buttonId, target);
        });
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cardParams.topMargin = rect.bottom + marginPx;
        layer.addView(card, cardParams);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(layer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        overlay = layer;
    }

    public void dismiss() {
        if (overlay != null && overlay.getParent() instanceof ViewGroup) ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
    }
}
