/*
 * Binds raw_my_empty_state: a divider, an empty-state image, a message and an add button found
 * under a LinearLayout root. The binding is built only through bind, which inflate calls after it
 * builds the tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvirex.norvirex.R;

/** View binding of layout raw_my_empty_state (hand-written in the form the view-binding generator gives). */
public final class RawMyEmptyStateBinding {
  private final android.widget.LinearLayout rootView;

  public final android.view.View viewDivider;

  public final android.widget.ImageView imageEmpty;

  public final android.widget.TextView tvMessage;

  public final android.widget.Button btnAdd;

  /**
   * viewDivider is typed as a plain View, so any view class can back that id. The other three are
   * cast to their declared widget types on assignment and throw a ClassCastException if the layout
   * uses another class.
   */
  private RawMyEmptyStateBinding(View rootView) {
    this.rootView = (android.widget.LinearLayout) rootView;
    viewDivider = rootView.findViewById(R.id.viewDivider);
    imageEmpty = rootView.findViewById(R.id.imageEmpty);
    tvMessage = rootView.findViewById(R.id.tvMessage);
    btnAdd = rootView.findViewById(R.id.btnAdd);
  }

  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static RawMyEmptyStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attach false lets the root take layout params from the parent before
   * the optional addView.
   */
  public static RawMyEmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.raw_my_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RawMyEmptyStateBinding bind(View rootView) {
    return new RawMyEmptyStateBinding(rootView);
  }
}
