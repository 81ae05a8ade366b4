/*
 * Wraps activity_coaches: a FrameLayout with a header text, a recycler list and an included
 * empty-state layout bound through RawEmptyStateBinding. inflate creates the tree, attaching it
 * only when asked, and bind resolves the views once by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvirex.norvirex.R;

/** View binding of layout activity_coaches (hand-written in the form the view-binding generator gives). */
public final class ActivityCoachesBinding {
  private final android.widget.FrameLayout rootView;

  public final android.widget.TextView layoutHeader;

  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public final RawEmptyStateBinding viewEmpty;

  private ActivityCoachesBinding(View rootView) {
    this.rootView = (android.widget.FrameLayout) rootView;
    layoutHeader = rootView.findViewById(R.id.layoutHeader);
    recyclerView = rootView.findViewById(R.id.recyclerView);
    // The include's root is passed to the empty-state binding, so its own children are reached
    // through viewEmpty.
    viewEmpty = RawEmptyStateBinding.bind(rootView.findViewById(R.id.viewEmpty));
  }

  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityCoachesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCoachesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the root is added to parent afterwards only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_coaches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCoachesBinding bind(View rootView) {
    return new ActivityCoachesBinding(rootView);
  }
}
