/*
 * Inflates activity_global_leaderboard without a parent and resolves its toolbar, header with
 * banner image, tabs, pager and fixed header once by id. It wraps the empty-view and ad-banner
 * includes in their own binding objects. Callers pair the tabs with the pager themselves; nothing
 * here links them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvirex.norvirex.R;

/** Views of the activity_global_leaderboard layout. */
public final class ActivityGlobalLeaderboardBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final LinearLayout rlHeader;

  @NonNull
  public final ImageView bannerImgHeader;

  @NonNull
  public final LayoutEmptyViewBinding includeMainLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout rlFixedHeader;

  @NonNull
  public final LayoutAdBannerBinding headerAdContainer;

  private ActivityGlobalLeaderboardBinding(@NonNull View root) {
    rootView = (LinearLayout) root;
    toolBar = root.findViewById(R.id.toolBar);
    rlHeader = root.findViewById(R.id.rlHeader);
    bannerImgHeader = root.findViewById(R.id.bannerImgHeader);
    // Included layouts are wrapped by constructing their bindings directly on the include's root
    // view, not through a bind method.
    includeMainLayout = new LayoutEmptyViewBinding(root.findViewById(R.id.includeMainLayout));
    tabs = root.findViewById(R.id.tabs);
    viewPager = root.findViewById(R.id.viewPager);
    rlFixedHeader = root.findViewById(R.id.rlFixedHeader);
    headerAdContainer = new LayoutAdBannerBinding(root.findViewById(R.id.headerAdContainer));
  }

  @NonNull
  public static ActivityGlobalLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // The root must be a LinearLayout, and with no parent its layout_ attributes stay unresolved
    // until it is placed.
    return new ActivityGlobalLeaderboardBinding(inflater.inflate(R.layout.activity_global_leaderboard, null, false));
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }
}
