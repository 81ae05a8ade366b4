package com.norvirex.norvirex;

import androidx.appcompat.app.AppCompatActivity;

/** A base screen of the app: an AppCompat activity. */
public class BaseActivity2 extends AppCompatActivity {
}
