/*
 * Binds activity_relevant_looking_for under a FrameLayout root. The views are a progress bar, a
 * list, header and filter views typed as plain View, a container, and an empty view wrapped in
 * LayoutEmptyViewBinding. inflate builds the tree with no parent and passes it straight to the
 * private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.norvirex.R;

/** Views of the activity_relevant_looking_for layout. */
public final class ActivityRelevantLookingForBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View layoutHeader;

  @NonNull
  public final View layoutFilter;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final LayoutEmptyViewBinding emptyView;

  private ActivityRelevantLookingForBinding(@NonNull View root) {
    // A root of any class other than FrameLayout makes this cast throw ClassCastException.
    rootView = (FrameLayout) root;
    progressBar = root.findViewById(R.id.progressBar);
    recyclerView = root.findViewById(R.id.recyclerView);
    layoutHeader = root.findViewById(R.id.layoutHeader);
    layoutFilter = root.findViewById(R.id.layoutFilter);
    layoutContainer = root.findViewById(R.id.layoutContainer);
    // The empty view is handed whole to LayoutEmptyViewBinding. If R.id.emptyView is absent, that
    // constructor receives null.
    emptyView = new LayoutEmptyViewBinding(root.findViewById(R.id.emptyView));
  }

  @NonNull
  public static ActivityRelevantLookingForBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are created for the root.
    return new ActivityRelevantLookingForBinding(inflater.inflate(R.layout.activity_relevant_looking_for, null, false));
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }
}
