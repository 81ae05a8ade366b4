/*
 * Holds the views of the global search screen, each found once with findViewById so callers can
 * reach it as a field. inflate builds the layout, adds it to a parent when asked, and passes the
 * root to bind, which runs the constructor. The included search bar gets its own nested binding,
 * and its lookups run inside that include. The lookups are not checked, so an id missing from the
 * layout leaves its field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvirex.norvirex.R;

import chips.ChipsLayout;

/** View binding of layout activity_global_search (hand-written in the form the view-binding generator gives). */
public final class ActivityGlobalSearchBinding {
  /**
   * Cast to LinearLayout in the constructor, so the layout's root must be one.
   */
  private final LinearLayout rootView;

  public final SearchBarBinding layoutSearchBar;

  public final TextView tvScanQr;

  public final TextView tvSearchError;

  public final TextView tvClearRecent;

  public final TextView tvViewAll;

  public final TextView tvTrendingTitle;

  public final RecyclerView rvRecentSearch;

  public final RecyclerView rvTrendingSearch;

  public final RecyclerView rvSearchList;

  public final ViewPager viewPager;

  public final TabLayout tabLayout;

  public final ChipsLayout chipShortcuts;

  public final View layoutSearchResults;

  public final View layoutSuggestions;

  public final View layoutRecentSearch;

  public final View layoutTrendingSearch;

  public final View layoutShortcuts;

  public final ImageView imgBanner;

  private ActivityGlobalSearchBinding(View rootView) {
    this.rootView = (LinearLayout) rootView;
    // The include with id layoutSearchBar is found first, and its own children are looked up only
    // under it.
    layoutSearchBar = new SearchBarBinding(rootView.findViewById(R.id.layoutSearchBar));
    tvScanQr = rootView.findViewById(R.id.tvScanQr);
    tvSearchError = rootView.findViewById(R.id.tvSearchError);
    tvClearRecent = rootView.findViewById(R.id.tvClearRecent);
    tvViewAll = rootView.findViewById(R.id.tvViewAll);
    tvTrendingTitle = rootView.findViewById(R.id.tvTrendingTitle);
    rvRecentSearch = rootView.findViewById(R.id.rvRecentSearch);
    rvTrendingSearch = rootView.findViewById(R.id.rvTrendingSearch);
    rvSearchList = rootView.findViewById(R.id.rvSearchList);
    viewPager = rootView.findViewById(R.id.viewPager);
    tabLayout = rootView.findViewById(R.id.tabLayout);
    chipShortcuts = rootView.findViewById(R.id.chipShortcuts);
    layoutSearchResults = rootView.findViewById(R.id.layoutSearchResults);
    layoutSuggestions = rootView.findViewById(R.id.layoutSuggestions);
    layoutRecentSearch = rootView.findViewById(R.id.layoutRecentSearch);
    layoutTrendingSearch = rootView.findViewById(R.id.layoutTrendingSearch);
    layoutShortcuts = rootView.findViewById(R.id.layoutShortcuts);
    imgBanner = rootView.findViewById(R.id.imgBanner);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityGlobalSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGlobalSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root that parent's layout params, while false keeps it
    // detached; it is added only when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_global_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a view that is already inflated, without inflating again.
   */
  public static ActivityGlobalSearchBinding bind(View rootView) {
    return new ActivityGlobalSearchBinding(rootView);
  }

  /** The included search bar (layout raw_global_search_bar). */
  public static final class SearchBarBinding {
    private final View rootView;

    public final EditText edtSearch;

    public final TextSwitcher hintSwitcher;

    public final ImageView imgSearch;

    public final ImageView imgBack;

    /**
     * Package-private, so only the outer binding creates it, from the included view.
     */
    SearchBarBinding(View rootView) {
      this.rootView = rootView;
      edtSearch = rootView.findViewById(R.id.edtSearch);
      hintSwitcher = rootView.findViewById(R.id.hintSwitcher);
      imgSearch = rootView.findViewById(R.id.imgSearch);
      imgBack = rootView.findViewById(R.id.imgBack);
    }

    public View getRoot() {
      return rootView;
    }
  }
}
