/*
 * Binds the change_scorer layout from the com.norvirex.gpl resources: two teams' names, summaries
 * and logos, plus close and change buttons. Unlike the other bindings here, the constructor is
 * public and takes every view ready-made. bind finds all of them, checks each for null, and only
 * then calls the constructor, so a binding from bind never holds a null view. inflate comes only
 * in the three-argument form and ends in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.norvirex.android.view.Button;
import com.norvirex.gpl.R;

/** Holds references to the views of the change_scorer layout. */
public final class ChangeScorerBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button changeButton;

  @NonNull
  public final TextView tvTeamAName;

  @NonNull
  public final TextView tvTeamBName;

  @NonNull
  public final TextView tvTeamASummary;

  @NonNull
  public final TextView tvTeamBSummary;

  @NonNull
  public final ImageView ivTeamALogo;

  @NonNull
  public final ImageView ivTeamBLogo;

  /**
   * A caller using this constructor directly gets no null or type checks; the views are stored
   * exactly as given.
   */
  public ChangeScorerBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull Button changeButton, @NonNull TextView tvTeamAName, @NonNull TextView tvTeamBName,
      @NonNull TextView tvTeamASummary, @NonNull TextView tvTeamBSummary,
      @NonNull ImageView ivTeamALogo, @NonNull ImageView ivTeamBLogo) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.changeButton = changeButton;
    this.tvTeamAName = tvTeamAName;
    this.tvTeamBName = tvTeamBName;
    this.tvTeamASummary = tvTeamASummary;
    this.tvTeamBSummary = tvTeamBSummary;
    this.ivTeamALogo = ivTeamALogo;
    this.ivTeamBLogo = ivTeamBLogo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeScorerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below so that bind receives the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.change_scorer, parent, false);
    if (attachToParent) {
      // parent is nullable, but with attachToParent true a null parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeScorerBinding bind(@NonNull View rootView) {
    // The order of this array fixes the casts below. Index 0 is closeButton, 1 changeButton, 2 and
    // 3 the team names, 4 and 5 the summaries, 6 and 7 the logos. Adding a view means adding its
    // id here and its cast at the same index.
    int[] ids = {R.id.closeButton, R.id.changeButton, R.id.tvTeamAName, R.id.tvTeamBName,
        R.id.tvTeamASummary, R.id.tvTeamBSummary, R.id.ivTeamALogo, R.id.ivTeamBLogo};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Lookups run in array order, and the first missing id throws. For example, a layout lacking
      // both tvTeamBName and ivTeamALogo reports only tvTeamBName, at index 3.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Types are checked only here, after every lookup has succeeded, and a view of the wrong class
    // throws ClassCastException. changeButton must be the app's own Button class,
    // com.norvirex.android.view.Button.
    return new ChangeScorerBinding((LinearLayout) rootView, (ImageView) views[0],
        (Button) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4],
        (TextView) views[5], (ImageView) views[6], (ImageView) views[7]);
  }
}
