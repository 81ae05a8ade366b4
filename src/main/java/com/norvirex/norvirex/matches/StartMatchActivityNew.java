package com.norvirex.norvirex.matches;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.R;

/**
 * Match start: the two team names meet behind a "VS" badge, then the match data and the save or
 * next buttons come in (StartMatchAnimationEndListener). The rules link opens the format's rules
 * (ViewUrlClickListener). Extra "match_type" is the match format.
 */
public class StartMatchActivityNew extends BaseActivity {
    public View layTeamNameA1, layTeamNameB1, layTeamNameA2, layTeamNameB2, viewVS, viewVS2;
    public View layoutMatchData, layoutButtonSaveOrNext, ivBackground, tvNote;
    public String matchFormat;

    /** Listener base for the intro animation; subclasses override the callbacks they need. */
    public class AnimationListenerAdapter extends AnimatorListenerAdapter {
    }

    public static void showView(StartMatchActivityNew activity, View view) {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
    }

    public static String getMatchFormat(StartMatchActivityNew activity) {
        return activity.matchFormat;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_match_new);
        matchFormat = getIntent().getStringExtra("match_type");
        layTeamNameA1 = findViewById(R.id.layTeamNameA1);
        layTeamNameB1 = findViewById(R.id.layTeamNameB1);
        layTeamNameA2 = findViewById(R.id.layTeamNameA2);
        layTeamNameB2 = findViewById(R.id.layTeamNameB2);
        viewVS = findViewById(R.id.viewVS);
        viewVS2 = findViewById(R.id.viewVS2);
        layoutMatchData = findViewById(R.id.layoutMatchData);
        layoutButtonSaveOrNext = findViewById(R.id.layoutButtonSaveOrNext);
        ivBackground = findViewById(R.id.ivBackground);
        tvNote = findViewById(R.id.tvNote);
        findViewById(R.id.tvViewRules).setOnClickListener(new ViewUrlClickListener(this));
        ObjectAnimator intro = ObjectAnimator.ofFloat(viewVS2, View.SCALE_X, 0f, 1f).setDuration(600);
        intro.addListener(new StartMatchAnimationEndListener(this));
        intro.start();
    }
}
