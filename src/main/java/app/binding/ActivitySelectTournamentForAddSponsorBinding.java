/*
 * Binds the sponsor tournament picker and fails fast. Every child, including those of the nested
 * error view, is fetched through find, which throws NullPointerException naming the missing id, so
 * a finished binding holds no null field. inflate casts the inflated root to FrameLayout before
 * the constructor sees it. The constructor fills the top-level fields, then builds
 * ErrorViewBinding from the view under R.id.errorView; that constructor looks up the error image,
 * message and two buttons beneath that view only.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * Views of activity_select_tournament_for_add_sponsor, the sponsor tournament picker.
 */
public final class ActivitySelectTournamentForAddSponsorBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final LinearLayout selectionBar;
  @NonNull public final LinearLayout bottomBar;
  @NonNull public final LinearLayout contentView;
  @NonNull public final Button cancelButton;
  @NonNull public final Button addSponsorButton;
  @NonNull public final ErrorViewBinding errorView;

  private ActivitySelectTournamentForAddSponsorBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // find infers its type parameter from the field being assigned. If the view has another class,
    // ClassCastException is thrown at this assignment, not inside find.
    recyclerView = find(rootView, com.norvirex.norvirex.R.id.recyclerView);
    progressBar = find(rootView, com.norvirex.norvirex.R.id.progressBar);
    selectionBar = find(rootView, com.norvirex.norvirex.R.id.selectionBar);
    bottomBar = find(rootView, com.norvirex.norvirex.R.id.bottomBar);
    contentView = find(rootView, com.norvirex.norvirex.R.id.contentView);
    cancelButton = find(rootView, com.norvirex.norvirex.R.id.cancelButton);
    addSponsorButton = find(rootView, com.norvirex.norvirex.R.id.addSponsorButton);
    // errorView is looked up last, and any failure above stops construction before it. Its
    // children are then searched only within the error view's subtree, so matching ids elsewhere
    // on the screen are not picked up.
    errorView = new ErrorViewBinding(find(rootView, com.norvirex.norvirex.R.id.errorView));
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTournamentForAddSponsorBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast runs before construction, so a layout whose root is not a FrameLayout throws
    // ClassCastException here. The null parent means no layout params are created for the root.
    return new ActivitySelectTournamentForAddSponsorBinding((FrameLayout) inflater.inflate(com.norvirex.norvirex.R.layout.activity_select_tournament_for_add_sponsor, null, false));
  }

  /** A required child: a layout without it fails here, naming the id. */
  static <T extends View> T find(View root, int id) {
    // ViewBindings.findChildViewById searches beneath root and gives null when nothing matches.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // getResourceName turns the int id into its full resource name, so the message names the
      // missing view instead of a bare number.
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  /** The errorView part of the screen. */
  public static final class ErrorViewBinding {
    @NonNull public final View rootView;
    @NonNull public final ImageView errorImage;
    @NonNull public final TextView errorMessage;
    @NonNull public final Button errorAction;
    @NonNull public final Button errorRetry;

    ErrorViewBinding(@NonNull View rootView) {
      this.rootView = rootView;
      // These ids are searched under the error view's root, not the whole screen.
      errorImage = find(rootView, com.norvirex.norvirex.R.id.errorImage);
      errorMessage = find(rootView, com.norvirex.norvirex.R.id.errorMessage);
      errorAction = find(rootView, com.norvirex.norvirex.R.id.errorAction);
      errorRetry = find(rootView, com.norvirex.norvirex.R.id.errorRetry);
    }

    @NonNull
    public View getRoot() {
      return rootView;
    }
  }
}
