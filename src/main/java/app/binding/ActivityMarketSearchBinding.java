/*
 * Binds the marketplace search screen. inflate builds the tree without a parent, and the
 * constructor collects the progress bar, the error text, the results views, the recent-search and
 * category lists and their containers. The included toolbar is not stored as a plain view; it is
 * wrapped in its own LayoutSearchToolbarBinding. getRoot returns the LinearLayout root that the
 * lookups were made against.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.norvirex.R;

/** Views of the activity_market_search layout. */
public final class ActivityMarketSearchBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutSearchToolbarBinding layToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvSearchError;

  @NonNull
  public final LinearLayout layResults;

  @NonNull
  public final TextView tvResultsFor;

  @NonNull
  public final RecyclerView rvFeeds;

  @NonNull
  public final ScrollView laySuggestions;

  @NonNull
  public final LinearLayout layRecentSearch;

  @NonNull
  public final RecyclerView rvRecentSearch;

  @NonNull
  public final LinearLayout layCategories;

  @NonNull
  public final RecyclerView rvCategories;

  private ActivityMarketSearchBinding(@NonNull View root) {
    // If the inflated root is not a LinearLayout, this cast throws ClassCastException before any
    // child is looked up.
    rootView = (LinearLayout) root;
    // The view found under R.id.layToolbar is handed to LayoutSearchToolbarBinding rather than
    // kept directly. If that id is absent, findViewById gives null and that constructor receives
    // null.
    layToolbar = new LayoutSearchToolbarBinding(root.findViewById(R.id.layToolbar));
    // The plain lookups below return null for an absent id. Their order does not matter, since
    // each one reads the same finished tree.
    progressBar = root.findViewById(R.id.progressBar);
    tvSearchError = root.findViewById(R.id.tvSearchError);
    layResults = root.findViewById(R.id.layResults);
    tvResultsFor = root.findViewById(R.id.tvResultsFor);
    rvFeeds = root.findViewById(R.id.rvFeeds);
    laySuggestions = root.findViewById(R.id.laySuggestions);
    layRecentSearch = root.findViewById(R.id.layRecentSearch);
    rvRecentSearch = root.findViewById(R.id.rvRecentSearch);
    layCategories = root.findViewById(R.id.layCategories);
    rvCategories = root.findViewById(R.id.rvCategories);
  }

  @NonNull
  public static ActivityMarketSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no layout params are made for the root, so its layout_ attributes wait
    // for whatever container later adds it.
    return new ActivityMarketSearchBinding(inflater.inflate(R.layout.activity_market_search, null, false));
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }
}
