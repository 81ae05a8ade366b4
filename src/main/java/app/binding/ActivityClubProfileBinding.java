/*
 * Wraps activity_club_profile, a FrameLayout holding a coordinator with a collapsing app bar, the
 * club's cover, logo and text views, a toolbar, and tabs over a pager. inflate creates the tree,
 * attaching it to a parent only when asked, and bind resolves every view once by id. The three
 * included layouts are handed to their own binding classes, so callers reach their children
 * through nested bindings.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvirex.norvirex.R;

/** View binding of layout activity_club_profile (hand-written in the form the view-binding generator gives). */
public final class ActivityClubProfileBinding {
  private final android.widget.FrameLayout rootView;

  public final androidx.coordinatorlayout.widget.CoordinatorLayout container;

  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;

  public final android.widget.LinearLayout shareView;

  public final android.widget.ImageView coverImage;

  public final com.norvirex.android.view.CircleImageView logoImage;

  public final android.widget.TextView clubNameText;

  public final android.widget.TextView cityText;

  public final android.widget.TextView sinceText;

  public final androidx.appcompat.widget.Toolbar toolbar;

  public final com.google.android.material.tabs.TabLayout tabLayout;

  public final androidx.viewpager.widget.ViewPager viewPager;

  public final RawNoInternetBinding noInternetLayout;

  public final RawAdLayoutBinding adLayout;

  public final RawNoInternetBinding layoutNoInternet;

  /**
   * The root must be a FrameLayout, or this cast throws ClassCastException.
   */
  private ActivityClubProfileBinding(View rootView) {
    this.rootView = (android.widget.FrameLayout) rootView;
    container = rootView.findViewById(R.id.container);
    appBarLayout = rootView.findViewById(R.id.appBarLayout);
    collapsingToolbar = rootView.findViewById(R.id.collapsingToolbar);
    shareView = rootView.findViewById(R.id.shareView);
    coverImage = rootView.findViewById(R.id.coverImage);
    logoImage = rootView.findViewById(R.id.logoImage);
    clubNameText = rootView.findViewById(R.id.clubNameText);
    cityText = rootView.findViewById(R.id.cityText);
    sinceText = rootView.findViewById(R.id.sinceText);
    toolbar = rootView.findViewById(R.id.toolbar);
    tabLayout = rootView.findViewById(R.id.tabLayout);
    viewPager = rootView.findViewById(R.id.viewPager);
    // Each include is wrapped by passing its root to the included layout's bind. noInternetLayout
    // and layoutNoInternet use the same binding class but different ids, so they wrap two separate
    // views.
    noInternetLayout = RawNoInternetBinding.bind(rootView.findViewById(R.id.noInternetLayout));
    adLayout = RawAdLayoutBinding.bind(rootView.findViewById(R.id.adLayout));
    layoutNoInternet = RawNoInternetBinding.bind(rootView.findViewById(R.id.layoutNoInternet));
  }

  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityClubProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityClubProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only resolves layout params here; attaching happens in the next step, and only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.activity_club_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityClubProfileBinding bind(View rootView) {
    // Usable on a tree inflated elsewhere; ids missing from it leave their fields null.
    return new ActivityClubProfileBinding(rootView);
  }
}
