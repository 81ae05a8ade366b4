package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/** Lookup shared by the hand-written view bindings: a missing view fails as generated bindings do. */
public final class Bindings {
  private Bindings() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static <T extends View> T required(@NonNull View rootView, int id) {
    View view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return (T) view;
  }
}
