/*
 * Adds nothing to SwitchCompat; the two-argument constructor is the one layout inflation calls.
 */
package com.norvirex.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/** The app's switch view. */
public class Switch extends SwitchCompat {
    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
