/*
 * Gives typed fields for raw_ad_layout: inflate builds the tree and bind wraps its root, casting
 * it to LinearLayout. The four child lookups are unchecked, so an absent id leaves its field null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvirex.norvirex.R;

/** View binding of layout raw_ad_layout (hand-written in the form the view-binding generator gives). */
public final class RawAdLayoutBinding {
  private final android.widget.LinearLayout rootView;

  public final android.widget.TextView adTitle;

  public final android.widget.LinearLayout adContainer;

  public final android.widget.FrameLayout adBannerContainer;

  public final android.view.View adView;

  private RawAdLayoutBinding(View rootView) {
    this.rootView = (android.widget.LinearLayout) rootView;
    adTitle = rootView.findViewById(R.id.adTitle);
    adContainer = rootView.findViewById(R.id.adContainer);
    adBannerContainer = rootView.findViewById(R.id.adBannerContainer);
    adView = rootView.findViewById(R.id.adView);
  }

  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static RawAdLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the view is added after inflation, so a null parent then throws
   * NullPointerException. The one-argument form passes null and false and never attaches.
   */
  public static RawAdLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.raw_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RawAdLayoutBinding bind(View rootView) {
    return new RawAdLayoutBinding(rootView);
  }
}
