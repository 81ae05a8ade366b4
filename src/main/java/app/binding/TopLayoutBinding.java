/*
 * Wraps a LinearLayout root and its one required child found by id lnr_top. bind throws a
 * NullPointerException naming that id when the child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.norvirex.gpl.R;

public final class TopLayoutBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout lnrTop;

  public TopLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lnrTop) {
    this.rootView = rootView;
    this.lnrTop = lnrTop;
  }

  @NonNull
  public static TopLayoutBinding bind(@NonNull View rootView) {
    // With a single required view, no labelled block is needed, and the id is used directly in
    // both the lookup and the message.
    LinearLayout lnrTop = ViewBindings.findChildViewById(rootView, R.id.lnr_top);
    if (lnrTop == null) {
      String missingId = rootView.getResources().getResourceName(R.id.lnr_top);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must itself be a LinearLayout, or this cast throws.
    return new TopLayoutBinding((LinearLayout) rootView, lnrTop);
  }
}
