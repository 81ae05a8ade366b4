/*
 * Binds raw_empty_state: the constructor finds the image, title, detail text and action button
 * under a root that must be a LinearLayout, or the cast fails. Callers either inflate a new copy
 * or bind one already in a hierarchy, and both paths end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvirex.norvirex.R;

/** View binding of layout raw_empty_state (hand-written in the form the view-binding generator gives). */
public final class RawEmptyStateBinding {
  private final android.widget.LinearLayout rootView;

  public final android.widget.ImageView ivImage;

  public final android.widget.TextView tvTitle;

  public final android.widget.TextView tvDetail;

  public final android.widget.Button btnAction;

  /**
   * The fields are set once here, so later changes to the tree are not picked up. An id that is
   * not found gives a null field.
   */
  private RawEmptyStateBinding(View rootView) {
    this.rootView = (android.widget.LinearLayout) rootView;
    ivImage = rootView.findViewById(R.id.ivImage);
    tvTitle = rootView.findViewById(R.id.tvTitle);
    tvDetail = rootView.findViewById(R.id.tvDetail);
    btnAction = rootView.findViewById(R.id.btnAction);
  }

  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, nothing is attached and the root gets no parent layout params, so the caller
   * must add it to a hierarchy itself.
   */
  public static RawEmptyStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RawEmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.raw_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RawEmptyStateBinding bind(View rootView) {
    return new RawEmptyStateBinding(rootView);
  }
}
