/*
 * Subclasses AppCompatButton for use in layouts, adding nothing beyond the constructor that
 * inflation calls.
 */
package com.norvirex.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** The app's button view. */
public class Button extends AppCompatButton {
    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
