package com.norvirex.norvirex;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import androidx.appcompat.app.AppCompatActivity;

/** A base screen of the app: an AppCompat activity. */
public class BaseActivity extends AppCompatActivity {

    // issue 7
    /** Opens the page in the browser; title is the page's name. */
    public void makeActWebView(String title, String url, boolean isShare, boolean isHideToolbar) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra(Intent.EXTRA_TITLE, title));
        } catch (ActivityNotFoundException e) {
            android.util.Log.w("BaseActivity", "no browser for " + url);
        }
    }

    // issue 8
    /**
     * Puts the no-internet notice, with its Retry button, over the container (as the view with
     * noticeId). Retry takes the notice away and then calls retry.
     */
    public void showNoInternetView(int noticeId, int containerId, android.view.View.OnClickListener retry) {
        android.view.ViewGroup container = findViewById(containerId);
        android.view.View notice = container.findViewById(noticeId);
        if (notice == null) {
            notice = getLayoutInflater().inflate(R.layout.raw_no_internet, container, false);
            notice.setId(noticeId);
            container.addView(notice);
        }
        android.view.View shown = notice;
        notice.findViewById(R.id.btnRetry).setOnClickListener(v -> {
            container.removeView(shown);
            retry.onClick(v);
        });
    }
}
