/*
 * Binds the daily top performers screen under a LinearLayout root. The views are a toolbar, a
 * content layout, a tab layout and pager, a banner image and a main content frame. Two included
 * parts, the empty state and the ad banner, are wrapped in their own binding classes. inflate
 * builds the tree with no parent and hands it to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvirex.norvirex.R;

/** Views of the activity_top_performers layout (daily top performers). */
public final class ActivityTopPerformersBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LayoutEmptyViewBinding layoutEmpty;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final LayoutAdBannerBinding adBannerLayout;

  private ActivityTopPerformersBinding(@NonNull View root) {
    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    rootView = (LinearLayout) root;
    toolbar = root.findViewById(R.id.toolbar);
    contentLayout = root.findViewById(R.id.contentLayout);
    // The view under R.id.layoutEmpty is passed whole to LayoutEmptyViewBinding. An absent id
    // passes null to that constructor.
    layoutEmpty = new LayoutEmptyViewBinding(root.findViewById(R.id.layoutEmpty));
    tabLayout = root.findViewById(R.id.tabLayout);
    viewPager = root.findViewById(R.id.viewPager);
    bannerImage = root.findViewById(R.id.bannerImage);
    mainContent = root.findViewById(R.id.mainContent);
    // The ad banner is wrapped the same way, from the view under R.id.adBannerLayout.
    adBannerLayout = new LayoutAdBannerBinding(root.findViewById(R.id.adBannerLayout));
  }

  @NonNull
  public static ActivityTopPerformersBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root without layout params until something adds it.
    return new ActivityTopPerformersBinding(inflater.inflate(R.layout.activity_top_performers, null, false));
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }
}
