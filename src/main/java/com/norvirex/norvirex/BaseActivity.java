package com.norvirex.norvirex;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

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

    /** Shows the picker: the title, one row per name (emptyText when there are none); a tap closes with RESULT_OK and that row's result. */
    protected void showPicker(int title, int emptyText, List<String> names, List<Intent> results) {
        setContentView(R.layout.activity_picker);
        setTitle(title);
        TextView empty = findViewById(R.id.tvEmpty);
        empty.setText(emptyText);
        ListView list = findViewById(R.id.lvItems);
        list.setEmptyView(empty);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, results.get(position));
            finish();
        });
    }
}
