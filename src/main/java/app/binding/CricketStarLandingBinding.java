/*
 * Binds cricket_star_landing under a LinearLayout root: an AdvancedWebView, a no-internet layout
 * with a retry button, a progress view and a start button. Both inflate overloads reach the
 * private constructor through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvirex.norvirex.R;

/** View binding of layout cricket_star_landing (hand-written in the form the view-binding generator gives). */
public final class CricketStarLandingBinding {
  private final android.widget.LinearLayout rootView;

  public final com.norvirex.android.view.AdvancedWebView webView;

  public final android.widget.LinearLayout noInternetLayout;

  public final android.widget.Button retryButton;

  public final android.widget.ProgressBar progressView;

  public final android.widget.Button startButton;

  private CricketStarLandingBinding(View rootView) {
    // If the root is not a LinearLayout, this cast throws ClassCastException.
    this.rootView = (android.widget.LinearLayout) rootView;
    // An absent id leaves its field null; none of these lookups is checked.
    webView = rootView.findViewById(R.id.webView);
    noInternetLayout = rootView.findViewById(R.id.noInternetLayout);
    retryButton = rootView.findViewById(R.id.retryButton);
    progressView = rootView.findViewById(R.id.progressView);
    startButton = rootView.findViewById(R.id.startButton);
  }

  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static CricketStarLandingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CricketStarLandingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, while attaching is done by hand so that bind
    // always wraps the layout root.
    View root = inflater.inflate(R.layout.cricket_star_landing, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static CricketStarLandingBinding bind(View rootView) {
    return new CricketStarLandingBinding(rootView);
  }
}
