/*
 * Wraps an included search toolbar by casting the root to LinearLayout and reading imgToolBack,
 * imgToolCross and edtSearch with findViewById from that root. Each lookup's result is stored as
 * returned, so an absent id leaves its field null.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;

import com.norvirex.norvirex.R;

/** Views of an included layout_search_toolbar. */
public final class LayoutSearchToolbarBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgToolBack;

  @NonNull
  public final ImageView imgToolCross;

  @NonNull
  public final EditText edtSearch;

  public LayoutSearchToolbarBinding(@NonNull View root) {
    rootView = (LinearLayout) root;
    imgToolBack = root.findViewById(R.id.imgToolBack);
    imgToolCross = root.findViewById(R.id.imgToolCross);
    edtSearch = root.findViewById(R.id.edtSearch);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }
}
