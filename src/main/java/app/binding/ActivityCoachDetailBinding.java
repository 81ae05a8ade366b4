/*
 * Wraps activity_coach_detail, a FrameLayout holding a coordinator with a collapsing app bar, the
 * coach's detail text views, share controls, a toolbar, tabs, a data area with a second pager, a
 * progress bar and two included state layouts. inflate creates the tree, attaching it to a parent
 * only when asked, and bind resolves every view once by id. No view is shown, hidden or linked
 * here, so callers decide which of the data, progress, error and no-internet views are visible.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvirex.norvirex.R;

/** View binding of layout activity_coach_detail (hand-written in the form the view-binding generator gives). */
public final class ActivityCoachDetailBinding {
  private final android.widget.FrameLayout rootView;

  public final androidx.coordinatorlayout.widget.CoordinatorLayout layCoordinate;

  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * pager1 and pager are two different ViewPagers found by different ids. This binding links
   * neither to pageIndicatorView nor to tabLayout; callers make that pairing.
   */
  public final androidx.viewpager.widget.ViewPager pager1;

  public final ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator pageIndicatorView;

  public final android.widget.TextView tvActivityTitle;

  public final android.widget.TextView tvViews;

  public final android.widget.TextView tvRating;

  /**
   * A plain View, so only visibility or generic properties are set on it.
   */
  public final android.view.View viewRatingDivider;

  public final android.widget.TextView tvTotalRating;

  public final android.widget.TextView tvAddress;

  public final android.widget.TextView tvFees;

  public final android.widget.TextView tvDistance;

  public final android.widget.TextView tvContact;

  public final android.widget.TextView tvLocation;

  public final android.widget.TextView tvShare;

  public final android.widget.ImageView ivShare;

  public final androidx.cardview.widget.CardView cardPartner;

  public final androidx.appcompat.widget.Toolbar toolbar;

  public final android.widget.TextView tvTitle;

  public final com.google.android.material.tabs.TabLayout tabLayout;

  public final android.widget.LinearLayout llData;

  public final androidx.viewpager.widget.ViewPager pager;

  public final android.widget.ProgressBar pb;

  /**
   * Error and no-internet states are separate includes, each wrapped by its own binding class from
   * the include's root view.
   */
  public final RawErrorStateBinding layoutError;

  public final RawNoInternetBinding layoutNoInternet;

  private ActivityCoachDetailBinding(View rootView) {
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    this.rootView = (android.widget.FrameLayout) rootView;
    layCoordinate = rootView.findViewById(R.id.layCoordinate);
    appBarLayout = rootView.findViewById(R.id.appBarLayout);
    collapsingToolbarLayout = rootView.findViewById(R.id.collapsingToolbarLayout);
    pager1 = rootView.findViewById(R.id.pager1);
    pageIndicatorView = rootView.findViewById(R.id.pageIndicatorView);
    tvActivityTitle = rootView.findViewById(R.id.tvActivityTitle);
    tvViews = rootView.findViewById(R.id.tvViews);
    tvRating = rootView.findViewById(R.id.tvRating);
    viewRatingDivider = rootView.findViewById(R.id.viewRatingDivider);
    tvTotalRating = rootView.findViewById(R.id.tvTotalRating);
    tvAddress = rootView.findViewById(R.id.tvAddress);
    tvFees = rootView.findViewById(R.id.tvFees);
    tvDistance = rootView.findViewById(R.id.tvDistance);
    tvContact = rootView.findViewById(R.id.tvContact);
    tvLocation = rootView.findViewById(R.id.tvLocation);
    tvShare = rootView.findViewById(R.id.tvShare);
    ivShare = rootView.findViewById(R.id.ivShare);
    cardPartner = rootView.findViewById(R.id.cardPartner);
    toolbar = rootView.findViewById(R.id.toolbar);
    tvTitle = rootView.findViewById(R.id.tvTitle);
    tabLayout = rootView.findViewById(R.id.tabLayout);
    llData = rootView.findViewById(R.id.llData);
    pager = rootView.findViewById(R.id.pager);
    pb = rootView.findViewById(R.id.pb);
    layoutError = RawErrorStateBinding.bind(rootView.findViewById(R.id.layoutError));
    layoutNoInternet = RawNoInternetBinding.bind(rootView.findViewById(R.id.layoutNoInternet));
  }

  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityCoachDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCoachDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only resolves layout params; it is attached afterwards only when attachToParent is
    // set, and then it must not be null.
    View root = inflater.inflate(R.layout.activity_coach_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCoachDetailBinding bind(View rootView) {
    // Does no inflating, so a tree lacking some ids leaves those fields null.
    return new ActivityCoachDetailBinding(rootView);
  }
}
