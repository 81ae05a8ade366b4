package com.norvirex.norvirex;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import androidx.appcompat.app.AppCompatActivity;

import app.helpers.AppUtils;

/** A base screen of the app: an AppCompat activity. */
public class BaseActivity extends AppCompatActivity {

    /** Opens the page in the browser; title is the page's name. */
    public void makeActWebView(String title, String url, boolean isShare, boolean isHideToolbar) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra(Intent.EXTRA_TITLE, title));
        } catch (ActivityNotFoundException e) {
            android.util.Log.w("BaseActivity", "no browser for " + url);
        }
    }

    /** See AppUtils.showNoInternetView. */
    public void showNoInternetView(int noInternetLayoutId, int mainLayoutId, android.view.View.OnClickListener retry) {
        AppUtils.showNoInternetView(this, noInternetLayoutId, mainLayoutId, retry);
    }

    public void showNoInternetLayout(int noInternetLayoutId, int mainLayoutId, Runnable retry) {
        AppUtils.showNoInternetView(this, noInternetLayoutId, mainLayoutId, v -> retry.run());
    }
}
