package com.norvirex.norvirex.quiz;

import com.norvirex.norvirex.BaseActivity;

/** The screen of a quiz, opened from its story; its own screen is not part of this project yet. */
public class QuizActivity extends BaseActivity {
}
