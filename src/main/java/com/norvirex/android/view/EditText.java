/*
 * Subclasses AppCompatEditText for use in layouts, adding nothing beyond the constructor that
 * inflation calls.
 */
package com.norvirex.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The app's text field view. */
public class EditText extends AppCompatEditText {
    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
