package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;

import com.norvirex.norvirex.R;

/**
 * Views of an included layout_ad_banner. adText, adLayout and footerNote are the global
 * leaderboard's names for the remove-ads text, the banner frame and its footer.
 */
public final class LayoutAdBannerBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final com.norvirex.android.view.TextView removeAdsText;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final View bannerFooter;

  @NonNull
  public final com.norvirex.android.view.TextView adText;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final View footerNote;

  public LayoutAdBannerBinding(@NonNull View root) {
    rootView = (LinearLayout) root;
    removeAdsText = root.findViewById(R.id.removeAdsText);
    adContainer = root.findViewById(R.id.adContainer);
    bannerContainer = root.findViewById(R.id.bannerContainer);
    bannerFooter = root.findViewById(R.id.bannerFooter);
    adText = removeAdsText;
    adLayout = bannerContainer;
    footerNote = bannerFooter;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }
}
