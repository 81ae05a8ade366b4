/*
 * Inflates activity_coin_flip without a parent and resolves the coin image, result text, share
 * button, divider and result row through Bindings.required. The screen then works with these views
 * through fields. The layout's root has to be a LinearLayout for the constructor's cast to
 * succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvirex.norvirex.R;

/** Holds the views of activity_coin_flip. */
public final class ActivityCoinFlipBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final LinearLayout layResult;

  private ActivityCoinFlipBinding(@NonNull View root) {
    rootView = (LinearLayout) root;
    // Lookups go through Bindings.required with the root and each id, instead of calling
    // findViewById directly.
    ivCoin = Bindings.required(root, R.id.ivCoin);
    tvResult = Bindings.required(root, R.id.tvResult);
    btnShare = Bindings.required(root, R.id.btnShare);
    viewDivider = Bindings.required(root, R.id.viewDivider);
    layResult = Bindings.required(root, R.id.layResult);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinFlipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes wait until the caller places the view.
    return new ActivityCoinFlipBinding(inflater.inflate(R.layout.activity_coin_flip, null, false));
  }
}
