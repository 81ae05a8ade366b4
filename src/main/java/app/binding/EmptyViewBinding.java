package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvirex.norvirex.R;

/**
 * Holds the root of the empty_view layout, included by other layouts as their empty state.
 */
public final class EmptyViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // the picture, texts and button of the empty state
  public final ImageView ivImage;

  public final TextView tvTitle;

  public final TextView tvDetail;

  public final Button btnAction;

  public EmptyViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    ivImage = rootView.findViewById(R.id.ivImage);
    tvTitle = rootView.findViewById(R.id.tvTitle);
    tvDetail = rootView.findViewById(R.id.tvDetail);
    btnAction = rootView.findViewById(R.id.btnAction);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout.
   */
  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    return new EmptyViewBinding((LinearLayout) rootView);
  }
}
