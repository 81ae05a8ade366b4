/*
 * Subclasses AppCompatAutoCompleteTextView so layouts can use it under the app's package; it adds
 * no behaviour of its own.
 */
package com.norvirex.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/** The app's auto-complete field. */
public class AutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public AutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
