package com.norvirex.norvirex;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.helpers.AppUtils;

/** A base screen of the app: an AppCompat activity. */
public class BaseActivity2 extends AppCompatActivity {
    /** See AppUtils.showNoInternetView. */
    public void showNoInternetView(int noInternetLayoutId, int mainLayoutId, View.OnClickListener retry) {
        AppUtils.showNoInternetView(this, noInternetLayoutId, mainLayoutId, retry);
    }

    public void openUrl(String url) {
        AppUtils.openUrl(this, url);
    }
}
