/*
 * Wraps one inflated brand-details screen and exposes its child views as final fields. inflate
 * builds the view tree with no parent, and the private constructor looks up each child once by id.
 * getRoot then hands back the root of that same tree. Because every field is final and set in the
 * constructor, a caller reads the views after inflate and cannot rebind them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norvirex.norvirex.marketplace.PagerDotsView;
import com.norvirex.norvirex.R;

/** Views of the activity_market_brand_details layout; its root is layoutMain. */
public final class ActivityMarketBrandDetailsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final ViewPager viewPagerMedia;

  @NonNull
  public final TextView layoutNoMedia;

  @NonNull
  public final PagerDotsView indicator;

  @NonNull
  public final ImageView ivBrandLogo;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvBrandDetail;

  @NonNull
  public final TextView tvBrandDescription;

  @NonNull
  public final RecyclerView rvFeeds;

  private ActivityMarketBrandDetailsBinding(@NonNull View root) {
    // The root must be a LinearLayout, or this cast throws ClassCastException. The lookups below
    // use findViewById, which gives null for an id it cannot find, and nothing here checks the
    // result.
    rootView = (LinearLayout) root;
    viewPagerMedia = root.findViewById(R.id.viewPagerMedia);
    layoutNoMedia = root.findViewById(R.id.layoutNoMedia);
    indicator = root.findViewById(R.id.indicator);
    ivBrandLogo = root.findViewById(R.id.ivBrandLogo);
    tvBrandName = root.findViewById(R.id.tvBrandName);
    tvBrandDetail = root.findViewById(R.id.tvBrandDetail);
    tvBrandDescription = root.findViewById(R.id.tvBrandDescription);
    rvFeeds = root.findViewById(R.id.rvFeeds);
    // layoutMain is not looked up; it is the same object as rootView, so changes through either
    // field act on the root view.
    layoutMain = rootView;
  }

  @NonNull
  public static ActivityMarketBrandDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no layout params for the root, so layout_
    // attributes on the layout's root element are not applied here.
    return new ActivityMarketBrandDetailsBinding(inflater.inflate(R.layout.activity_market_brand_details, null, false));
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }
}
