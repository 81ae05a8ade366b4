// Stand-in for Nachos' NachoTextView (com.hootsuite.android:nachos), which no registry here serves.
// A text field whose tokens become chips once a chip-terminator character follows them; the chips
// are read back with getChipValues(). Illegal characters are dropped as they are typed.
package com.hootsuite.nachos;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.MultiAutoCompleteTextView;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import com.hootsuite.nachos.chip.Chip;
import com.hootsuite.nachos.validator.IllegalCharacterIdentifier;
import com.hootsuite.nachos.validator.NachoValidator;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Chips stay plain text here and are never turned into chip spans as in the library, so taps and
 * removals are worked out by scanning the text for terminators.
 */
public class NachoTextView extends AppCompatMultiAutoCompleteTextView {

    public interface OnChipClickListener {
        void onChipClick(Chip chip, MotionEvent event);
    }

    public interface OnChipRemoveListener {
        void onChipRemove(Chip chip);
    }

    /** The characters that end a chip; every token they end becomes one chip, whatever the behaviour. */
    private final Set<Character> terminators = new LinkedHashSet<>();
    private IllegalCharacterIdentifier illegalCharacterIdentifier;
    private NachoValidator validator;
    private OnChipClickListener chipClickListener;
    private OnChipRemoveListener chipRemoveListener;
    private List<String> lastChips = new ArrayList<>();

    public NachoTextView(Context context) {
        this(context, null);
    }

    public NachoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTokenizer(new TerminatorTokenizer());
        setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            if (illegalCharacterIdentifier == null) {
                return null;
            }
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (terminators.contains(c) || !illegalCharacterIdentifier.isCharacterIllegal(c)) {
                    kept.append(c);
                }
            }
            return kept.length() == end - start ? null : kept;
        }});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                List<String> chips = getChipValues();
                if (chipRemoveListener != null) {
                    for (String old : lastChips) {
                        if (!chips.contains(old)) {
                            chipRemoveListener.onChipRemove(chipOf(old));
                        }
                    }
                }
                lastChips = chips;
            }
        });
        setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && validator != null && !terminators.isEmpty()) {
                setText(validator.fixText(getText(), terminators.iterator().next()));
            }
        });
    }

    public void setIllegalCharacterIdentifier(IllegalCharacterIdentifier identifier) {
        illegalCharacterIdentifier = identifier;
    }

    public void addChipTerminator(char character, int behavior) {
        // The behaviour argument is ignored here, while in the library it decides whether a
        // terminator turns all text into chips, only the current token, or the text up to it.
        terminators.add(character);
    }

    public void setNachoValidator(NachoValidator nachoValidator) {
        validator = nachoValidator;
    }

    /** Chips stay plain text here, so they can always be edited in place. */
    public void enableEditChipOnTouch(boolean moveChipToEnd, boolean chipifyUnterminatedTokens) {
    }

    public void setOnChipClickListener(OnChipClickListener listener) {
        chipClickListener = listener;
    }

    public void setOnChipRemoveListener(OnChipRemoveListener listener) {
        chipRemoveListener = listener;
    }

    /** The tokens that a terminator has ended, in the order typed. */
    public List<String> getChipValues() {
        List<String> chips = new ArrayList<>();
        StringBuilder token = new StringBuilder();
        CharSequence text = getText();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (terminators.contains(c)) {
                if (token.toString().trim().length() > 0) {
                    chips.add(token.toString().trim());
                }
                token.setLength(0);
            } else {
                token.append(c);
            }
        }
        return chips;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (chipClickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            int offset = getOffsetForPosition(event.getX(), event.getY());
            String chip = chipAt(offset);
            if (chip != null) {
                chipClickListener.onChipClick(chipOf(chip), event);
            }
        }
        return super.onTouchEvent(event);
    }

    private String chipAt(int offset) {
        CharSequence text = getText();
        if (offset < 0 || offset >= text.length() || terminators.contains(text.charAt(offset))) {
            return null;
        }
        int start = offset;
        while (start > 0 && !terminators.contains(text.charAt(start - 1))) {
            start--;
        }
        int end = offset;
        while (end < text.length() && !terminators.contains(text.charAt(end))) {
            end++;
        }
        return end < text.length() ? text.subSequence(start, end).toString().trim() : null;
    }

    private static Chip chipOf(String value) {
        return () -> value;
    }

    /** Suggestions replace only the token being typed, and end it with the first terminator. */
    private class TerminatorTokenizer implements MultiAutoCompleteTextView.Tokenizer {
        @Override
        public int findTokenStart(CharSequence text, int cursor) {
            int i = cursor;
            while (i > 0 && !terminators.contains(text.charAt(i - 1))) {
                i--;
            }
            return i;
        }

        @Override
        public int findTokenEnd(CharSequence text, int cursor) {
            int i = cursor;
            while (i < text.length() && !terminators.contains(text.charAt(i))) {
                i++;
            }
            return i;
        }

        @Override
        public CharSequence terminateToken(CharSequence text) {
            return terminators.isEmpty() ? text : text + String.valueOf(terminators.iterator().next());
        }
    }
}
