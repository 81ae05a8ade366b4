/* Stand-in for a tooltip library that the code reaches under the renamed package and names
 * "tooltip.ApiRequest" (the builder API of android-target-tooltip), which no registry here serves:
 * a small working tooltip (a PopupWindow with the text under its anchor) with only the members the
 * project calls. ApiResponse is the tooltip itself. */
package tooltip;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class ApiRequest {
    private ApiRequest() {
    }

    public enum Gravity { LEFT, RIGHT, TOP, BOTTOM, CENTER }

    /** Whether a touch outside or inside the tooltip closes it (its timer, if any, closes it too). */
    public static final class ClosePolicy {
        public static final ClosePolicy TOUCH_OUTSIDE = new ClosePolicy(true, false);
        public static final ClosePolicy DEFAULT = new ClosePolicy(true, true);
        public static final ClosePolicy AUTO_HIDE = new ClosePolicy(true, true);

        final boolean outside;
        final boolean inside;

        private ClosePolicy(boolean outside, boolean inside) {
            this.outside = outside;
            this.inside = inside;
        }
    }

    /** The tooltip's callbacks; every one may be left out. */
    public interface ClickActionListener {
        default void onShown(ApiResponse response) {
        }

        default void onHidden(ApiResponse response) {
        }

        default void onFailed(ApiResponse response) {
        }

        default void onClosed(ApiResponse response, boolean fromUser, boolean containsTouch) {
        }
    }

    public static final class Builder {
        final int id;
        int styleId;
        View anchor;
        Gravity gravity = Gravity.BOTTOM;
        ClosePolicy closePolicy = ClosePolicy.DEFAULT;
        long showDuration;
        CharSequence text;
        ClickActionListener callback;
        Typeface typeface;

        public Builder(int id) {
            this.id = id;
        }

        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder anchor(View view, Gravity gravity) {
            this.anchor = view;
            this.gravity = gravity;
            return this;
        }

        /** With a duration above 0 the tooltip also closes by itself after that many ms. */
        public Builder closePolicy(ClosePolicy policy, long durationMillis) {
            this.closePolicy = policy;
            this.showDuration = durationMillis;
            return this;
        }

        /**
         * The arrow flag is ignored and no arrow is drawn, unlike android-target-tooltip, which
         * draws an arrow pointing at the anchor when this is set.
         */
        public Builder withArrow(boolean arrow) {
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        /**
         * The overlay flag is ignored, so no overlay is ever shown, while android-target-tooltip
         * can show one over the anchor.
         */
        public Builder withOverlay(boolean overlay) {
            return this;
        }

        public Builder withCallback(ClickActionListener callback) {
            this.callback = callback;
            return this;
        }

        /**
         * This flag is ignored, whereas android-target-tooltip keeps the tooltip within the screen
         * when it is set.
         */
        public Builder fitToScreen(boolean fit) {
            return this;
        }

        public Builder typeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    public static ApiResponse make(Context context, Builder builder) {
        return new ApiResponse(context, builder);
    }

    /** One tooltip. show() puts it under its anchor; it closes by its policy or hide(). */
    public static final class ApiResponse {
        private final Builder builder;
        private final PopupWindow popup;
        private final TextView textView;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean closedByCode;

        ApiResponse(Context context, Builder builder) {
            this.builder = builder;
            textView = new TextView(context);
            if (builder.styleId != 0) textView.setTextAppearance(builder.styleId);
            textView.setBackgroundColor(0xEE2A373F);
            textView.setTextColor(0xFFFFFFFF);
            textView.setPadding(24, 16, 24, 16);
            textView.setText(builder.text);
            if (builder.typeface != null) textView.setTypeface(builder.typeface);
            popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setOutsideTouchable(builder.closePolicy.outside);
            popup.setFocusable(builder.closePolicy.outside);
            popup.setOnDismissListener(() -> {
                if (builder.callback != null) {
                    builder.callback.onClosed(this, !closedByCode, false);
                    builder.callback.onHidden(this);
                }
            });
            if (builder.closePolicy.inside) textView.setOnClickListener(v -> popup.dismiss());
        }

        public void show() {
            if (builder.anchor == null || builder.anchor.getWindowToken() == null) {
                if (builder.callback != null) builder.callback.onFailed(this);
                return;
            }
            // The gravity given to anchor is never read: the popup always drops below the anchor,
            // while android-target-tooltip places the tooltip on the side that gravity names.
            popup.showAsDropDown(builder.anchor);
            if (builder.callback != null) builder.callback.onShown(this);
            if (builder.showDuration > 0) handler.postDelayed(this::hide, builder.showDuration);
        }

        public void hide() {
            if (!popup.isShowing()) return;
            closedByCode = true;
            popup.dismiss();
        }

        public boolean isShown() {
            return popup.isShowing();
        }

        public CharSequence getText() {
            return textView.getText();
        }
    }
}
