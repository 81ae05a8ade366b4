package com.norvirex.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/** The app's switch, as declared in layouts. */
public class Switch extends SwitchCompat {
    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
