package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.gpl.R;

/**
 * Binding of insights_pro_lock, the lock laid over a pro card's data: the server's lock text, its
 * button text and the unlock button.
 */
public final class ChartRenderer {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvLockText;

  @NonNull
  public final TextView tvLockButton;

  @NonNull
  public final Button btnUnlock;

  private ChartRenderer(@NonNull View rootView) {
    this.rootView = rootView;
    tvLockText = LiveMatchInsightsBinding.find(rootView, R.id.tvLockText);
    tvLockButton = LiveMatchInsightsBinding.find(rootView, R.id.tvLockButton);
    btnUnlock = LiveMatchInsightsBinding.find(rootView, R.id.btnUnlock);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartRenderer bind(@NonNull View rootView) {
    return new ChartRenderer(rootView);
  }
}
