/*
 * Binds the expense settlement user picker under a FrameLayout root: a data layout with a list and
 * a next button, a progress bar and an empty state. Both inflate overloads go through bind to the
 * private constructor. The empty state is wrapped by EmptyViewBinding.bind rather than stored as a
 * plain view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.norvirex.R;

/** View binding of layout activity_settle_expense_user_selection (hand-written in the form the view-binding generator gives). */
public final class ActivitySettleExpenseUserSelectionBinding {
  private final FrameLayout rootView;

  public final FrameLayout layoutContainer;

  public final LinearLayout layoutData;

  public final RecyclerView recyclerView;

  public final Button btnNext;

  public final ProgressBar progressBar;

  public final EmptyViewBinding viewEmpty;

  private ActivitySettleExpenseUserSelectionBinding(View rootView) {
    this.rootView = (FrameLayout) rootView;
    // layoutContainer is the root itself, so it and getRoot return the same FrameLayout.
    layoutContainer = (FrameLayout) rootView;
    layoutData = rootView.findViewById(R.id.layoutData);
    recyclerView = rootView.findViewById(R.id.recyclerView);
    btnNext = rootView.findViewById(R.id.btnNext);
    progressBar = rootView.findViewById(R.id.progressBar);
    // EmptyViewBinding.bind casts the found view to LinearLayout, so R.id.viewEmpty must be a
    // LinearLayout. Its constructor then calls findViewById on it, so a null result here ends in
    // NullPointerException.
    viewEmpty = EmptyViewBinding.bind(rootView.findViewById(R.id.viewEmpty));
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivitySettleExpenseUserSelectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySettleExpenseUserSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the view is attached by hand below, so that bind
    // gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_settle_expense_user_selection, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySettleExpenseUserSelectionBinding bind(View rootView) {
    return new ActivitySettleExpenseUserSelectionBinding(rootView);
  }
}
