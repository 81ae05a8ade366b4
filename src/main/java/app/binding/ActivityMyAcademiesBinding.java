/*
 * Binds activity_my_academies through three entry points that meet in bind. inflate(inflater)
 * passes a null parent to the three-argument inflate, which builds the tree and can add it to a
 * parent. That inflate then calls bind, whose constructor looks up the promo, header, title,
 * button, list and empty-state views. bind can also be called alone to wrap a tree inflated
 * elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvirex.norvirex.R;

/** View binding of layout activity_my_academies (hand-written in the form the view-binding generator gives). */
public final class ActivityMyAcademiesBinding {
  private final android.widget.LinearLayout rootView;

  public final android.widget.TextView layoutPromo;

  public final android.widget.LinearLayout layoutHeader;

  public final android.widget.TextView tvTitle;

  public final android.widget.Button btnBottom;

  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public final RawMyEmptyStateBinding layoutEmpty;

  private ActivityMyAcademiesBinding(View rootView) {
    this.rootView = (android.widget.LinearLayout) rootView;
    layoutPromo = rootView.findViewById(R.id.layoutPromo);
    layoutHeader = rootView.findViewById(R.id.layoutHeader);
    tvTitle = rootView.findViewById(R.id.tvTitle);
    btnBottom = rootView.findViewById(R.id.btnBottom);
    recyclerView = rootView.findViewById(R.id.recyclerView);
    // The empty state is returned as a RawMyEmptyStateBinding built from the view under
    // R.id.layoutEmpty, not as a plain view.
    layoutEmpty = RawMyEmptyStateBinding.bind(rootView.findViewById(R.id.layoutEmpty));
  }

  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMyAcademiesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMyAcademiesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here, because inflating with attach true would return the parent, and bind
    // needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_my_academies, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMyAcademiesBinding bind(View rootView) {
    return new ActivityMyAcademiesBinding(rootView);
  }
}
