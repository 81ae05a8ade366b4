/*
 * Wraps activity_ground_booking_list: a FrameLayout holding a main area with a filter spinner of
 * strings and a recycler list, plus a progress bar and the empty-state and no-internet includes.
 * inflate creates the tree, attaching it to a parent only when asked, and bind resolves every view
 * once by id. Which of the list, empty, progress and no-internet views is visible is left to
 * callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvirex.norvirex.R;

/** View binding of layout activity_ground_booking_list (hand-written in the form the view-binding generator gives). */
public final class ActivityGroundBookingListBinding {
  private final android.widget.FrameLayout rootView;

  public final android.widget.RelativeLayout layMain;

  /**
   * findViewById infers the generic type, so the spinner is typed for String items without a cast.
   */
  public final com.chivorn.smartmaterialspinner.SmartMaterialSpinner<String> spinnerFilter;

  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public final RawEmptyStateBinding viewEmpty;

  public final android.widget.ProgressBar progressBar;

  public final RawNoInternetBinding layoutNoInternet;

  private ActivityGroundBookingListBinding(View rootView) {
    this.rootView = (android.widget.FrameLayout) rootView;
    layMain = rootView.findViewById(R.id.layMain);
    spinnerFilter = rootView.findViewById(R.id.spinnerFilter);
    recyclerView = rootView.findViewById(R.id.recyclerView);
    // Includes are wrapped by passing their root views to the included layouts' bind methods.
    viewEmpty = RawEmptyStateBinding.bind(rootView.findViewById(R.id.viewEmpty));
    progressBar = rootView.findViewById(R.id.progressBar);
    layoutNoInternet = RawNoInternetBinding.bind(rootView.findViewById(R.id.layoutNoInternet));
  }

  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityGroundBookingListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGroundBookingListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only resolves layout params; addView runs afterwards only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_ground_booking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGroundBookingListBinding bind(View rootView) {
    return new ActivityGroundBookingListBinding(rootView);
  }
}
