/*
 * Subclasses AppCompatRadioButton for use in layouts, adding nothing beyond the constructor that
 * inflation calls.
 */
package com.norvirex.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/** The app's radio button. */
public class RadioButton extends AppCompatRadioButton {
    public RadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
