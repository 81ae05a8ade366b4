/*
 * Inflates the captain-selection layout and binds its view fields through ButterKnife, which has
 * to run after setContentView so that the views exist. The Done handler sets RESULT_OK without any
 * data extras and then finishes.
 */
package com.norvirex.norvirex.matches;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.norvirex.android.view.Button;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.R;

/**
 * Captain, wicket-keeper and substitutes of the playing squad; its views are bound by
 * CaptainSelectionActivity_ViewBinding. Done closes the screen with RESULT_OK.
 */
public class CaptainSelectionActivity extends BaseActivity {
    /**
     * The fields are package-private, not private, so the binding class in this package can assign
     * them.
     */
    RecyclerView recyclerCaptain;
    RecyclerView recyclerWicketKeeper;
    RecyclerView recyclerSubstitute;
    LinearLayout laySubstitute;
    Button btnDonePlayingSquad;
    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_captain_selection);
        ButterKnife.bind(this);
    }

    public void btnDonePlayingSquad(View view) {
        setResult(RESULT_OK);
        finish();
    }
}
