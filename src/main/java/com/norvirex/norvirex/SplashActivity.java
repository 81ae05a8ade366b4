package com.norvirex.norvirex;

import androidx.appcompat.app.AppCompatActivity;

/** The launcher. */
public class SplashActivity extends AppCompatActivity {
}
