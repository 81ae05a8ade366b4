package com.norvirex.android.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Collections;
import java.util.List;

/**
 * A formatted-text box: shows its HTML as styled text. With input off, a tap counts as a wish to
 * change the formatting, which the screens answer by opening their full-screen editor; the text
 * listeners hear every new HTML and its plain text.
 */
public class RichEditor extends AppCompatTextView {

    public interface OnDecorationStateListener {
        void onStateChangeListener(String text, List<?> types);
    }

    /** Screens override the pair of names they use. */
    public interface OnTextChangeListener {
        default void onTextChange(String plainText) {
        }

        default void onHtmlChange(String html) {
        }

        default void onHtmlChanged(String html) {
        }

        default void onPlainTextChanged(String plainText) {
        }
    }

    private String html = "";
    private boolean inputEnabled = true;
    private OnDecorationStateListener decorationListener;
    private OnTextChangeListener textChangeListener;

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (!inputEnabled && decorationListener != null) decorationListener.onStateChangeListener(html, Collections.emptyList());
        });
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html == null ? "" : html;
        reload();
        if (textChangeListener != null) {
            String plain = getPlainContents();
            textChangeListener.onHtmlChange(this.html);
            textChangeListener.onHtmlChanged(this.html);
            textChangeListener.onTextChange(plain);
            textChangeListener.onPlainTextChanged(plain);
        }
    }

    /** The text without its markup. */
    public String getPlainContents() {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    /** Shows the current HTML again. */
    public void reload() {
        setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }

    public void setPlaceholder(String placeholder) {
        setHint(placeholder);
    }

    public void setInputEnabled(Boolean enabled) {
        inputEnabled = enabled;
    }

    /** The least height, in dp. */
    public void setEditorHeight(int height) {
        setMinHeight(Math.round(height * getResources().getDisplayMetrics().density));
    }

    public void focusEditor() {
        requestFocus();
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        decorationListener = listener;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textChangeListener = listener;
    }
}
