/*
 * Binds raw_error_state: an error text and a loading spinner under a LinearLayout root. inflate
 * builds the tree and then delegates to bind, which runs the private constructor that looks up
 * both views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvirex.norvirex.R;

/** View binding of layout raw_error_state (hand-written in the form the view-binding generator gives). */
public final class RawErrorStateBinding {
  private final android.widget.LinearLayout rootView;

  public final android.widget.TextView tvErrorText;

  public final android.widget.ProgressBar pbLoader;

  private RawErrorStateBinding(View rootView) {
    this.rootView = (android.widget.LinearLayout) rootView;
    tvErrorText = rootView.findViewById(R.id.tvErrorText);
    pbLoader = rootView.findViewById(R.id.pbLoader);
  }

  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static RawErrorStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always given attach false, and the add happens here instead. If attachToParent
   * is true and parent is null, calling addView on the null parent throws a NullPointerException.
   */
  public static RawErrorStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.raw_error_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RawErrorStateBinding bind(View rootView) {
    return new RawErrorStateBinding(rootView);
  }
}
