/*
 * Wraps an already inflated raw_player_card view and keeps typed references to its name text,
 * player image, selection mark and selection background. bind is the only entry point, and it does
 * no inflation.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import app.binding.Bindings;

import com.norvirex.norvirex.R;

/** Holds the views of raw_player_card, the player card included by several layouts. */
public final class RawPlayerCardBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView tvPlayerName;

  @NonNull
  public final ImageView imgPlayer;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final View cvSelectedBackground;

  private RawPlayerCardBinding(@NonNull View root) {
    // The view given to bind must be the card's root CardView, not a parent that contains it; any
    // other type fails this cast.
    rootView = (CardView) root;
    tvPlayerName = Bindings.required(root, R.id.tvPlayerName);
    imgPlayer = Bindings.required(root, R.id.imgPlayer);
    imgSelected = Bindings.required(root, R.id.imgSelected);
    cvSelectedBackground = Bindings.required(root, R.id.cvSelectedBackground);
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RawPlayerCardBinding bind(@NonNull View rootView) {
    return new RawPlayerCardBinding(rootView);
  }
}
