package com.norvirex.norvirex;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norvirex.norvirex.tournament.AssociationMainActivity;

import app.login.LoginLandingFragment;

/**
 * The launcher and the host of the sign-in screens: a signed-out user gets the landing screen in
 * layContainer (it reads this activity's intent, with its optional "waid" extra); a signed-in user
 * goes home and the splash finishes.
 */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!NorviRex.getInstance().isLoggedOut()) {
            startActivity(new Intent(this, AssociationMainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layContainer, new LoginLandingFragment())
                    .commit();
        }
    }
}
