/*
 * Wraps an included empty-state LinearLayout by casting the given root and reading its image,
 * title and button with findViewById from that root. The constructor stores whatever each lookup
 * returns, null included, and a root of another class throws ClassCastException.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.norvirex.norvirex.R;

/** Views of an included layout_empty_view (empty state or no-internet view). */
public final class LayoutEmptyViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Button btnAction;

  public LayoutEmptyViewBinding(@NonNull View root) {
    rootView = (LinearLayout) root;
    ivImage = root.findViewById(R.id.ivImage);
    tvTitle = root.findViewById(R.id.tvTitle);
    btnAction = root.findViewById(R.id.btnAction);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }
}
