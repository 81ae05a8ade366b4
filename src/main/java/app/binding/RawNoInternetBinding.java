/*
 * Binds raw_no_internet, which exposes only its LinearLayout root and no child views. It has the
 * same inflate and bind entry points as the other raw state bindings in this package.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvirex.norvirex.R;

/** View binding of layout raw_no_internet (hand-written in the form the view-binding generator gives). */
public final class RawNoInternetBinding {
  private final android.widget.LinearLayout rootView;

  private RawNoInternetBinding(View rootView) {
    // The cast is the only check made: a root that is not a LinearLayout throws a
    // ClassCastException here.
    this.rootView = (android.widget.LinearLayout) rootView;
  }

  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static RawNoInternetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws.
   */
  public static RawNoInternetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.raw_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RawNoInternetBinding bind(View rootView) {
    return new RawNoInternetBinding(rootView);
  }
}
