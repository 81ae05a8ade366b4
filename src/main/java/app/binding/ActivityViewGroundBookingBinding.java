/*
 * Binds activity_view_ground_booking, whose root is a NestedScrollView. The children are a
 * container, a contact title, a bookings list and confirm and view-more buttons. Both inflate
 * overloads end in bind, which calls the private constructor; bind alone can wrap a tree made
 * elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvirex.norvirex.R;

/** View binding of layout activity_view_ground_booking (hand-written in the form the view-binding generator gives). */
public final class ActivityViewGroundBookingBinding {
  private final androidx.core.widget.NestedScrollView rootView;

  public final android.widget.LinearLayout container;

  public final android.widget.TextView contactTitleText;

  public final androidx.recyclerview.widget.RecyclerView bookingsList;

  public final android.widget.Button confirmButton;

  public final android.widget.Button viewMoreButton;

  private ActivityViewGroundBookingBinding(View rootView) {
    // If the root is not a NestedScrollView, this cast throws ClassCastException.
    this.rootView = (androidx.core.widget.NestedScrollView) rootView;
    // These lookups give null for any absent id, and the fields keep that null.
    container = rootView.findViewById(R.id.container);
    contactTitleText = rootView.findViewById(R.id.contactTitleText);
    bookingsList = rootView.findViewById(R.id.bookingsList);
    confirmButton = rootView.findViewById(R.id.confirmButton);
    viewMoreButton = rootView.findViewById(R.id.viewMoreButton);
  }

  public androidx.core.widget.NestedScrollView getRoot() {
    return rootView;
  }

  public static ActivityViewGroundBookingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityViewGroundBookingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done below so that bind gets the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_view_ground_booking, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityViewGroundBookingBinding bind(View rootView) {
    return new ActivityViewGroundBookingBinding(rootView);
  }
}
