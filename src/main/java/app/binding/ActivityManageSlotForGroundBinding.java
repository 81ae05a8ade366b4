/*
 * Wraps activity_manage_slot_for_ground: a LinearLayout with a toolbar, start and end date fields,
 * a time-filter list, a slot section with an amount list, a blank-state include, a progress bar
 * and a footer with select and book buttons. inflate creates the tree, attaching it to a parent
 * only when asked, and bind resolves every view once by id. Nothing here reacts to input; callers
 * wire the date fields, lists and buttons.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvirex.norvirex.R;

/** View binding of layout activity_manage_slot_for_ground (hand-written in the form the view-binding generator gives). */
public final class ActivityManageSlotForGroundBinding {
  private final android.widget.LinearLayout rootView;

  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Both date fields use the app's own EditText class from com.norvirex.android.view, not
   * android.widget.EditText, so their API is that class's own.
   */
  public final com.norvirex.android.view.EditText tvStartDate;

  public final com.norvirex.android.view.EditText tvEndDate;

  public final androidx.recyclerview.widget.RecyclerView rvTimeFilter;

  public final android.widget.TextView tvSelectSlots;

  public final android.widget.LinearLayout lnrData;

  public final androidx.recyclerview.widget.RecyclerView rvAmount;

  /**
   * The blank-state include is wrapped from its root view through RawBlankStateBinding.bind.
   */
  public final RawBlankStateBinding incBlankState;

  public final android.widget.ProgressBar progressBar;

  public final android.widget.LinearLayout llFooter;

  public final android.widget.Button btSelect;

  public final android.widget.Button btBookNow;

  private ActivityManageSlotForGroundBinding(View rootView) {
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    this.rootView = (android.widget.LinearLayout) rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    tvStartDate = rootView.findViewById(R.id.tvStartDate);
    tvEndDate = rootView.findViewById(R.id.tvEndDate);
    rvTimeFilter = rootView.findViewById(R.id.rvTimeFilter);
    tvSelectSlots = rootView.findViewById(R.id.tvSelectSlots);
    lnrData = rootView.findViewById(R.id.lnrData);
    rvAmount = rootView.findViewById(R.id.rvAmount);
    incBlankState = RawBlankStateBinding.bind(rootView.findViewById(R.id.incBlankState));
    progressBar = rootView.findViewById(R.id.progressBar);
    llFooter = rootView.findViewById(R.id.llFooter);
    btSelect = rootView.findViewById(R.id.btSelect);
    btBookNow = rootView.findViewById(R.id.btBookNow);
  }

  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityManageSlotForGroundBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityManageSlotForGroundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the root joins parent afterwards only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_manage_slot_for_ground, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityManageSlotForGroundBinding bind(View rootView) {
    // Does no inflating itself, so it also binds a tree inflated elsewhere; any ids absent from it
    // leave their fields null.
    return new ActivityManageSlotForGroundBinding(rootView);
  }
}
