/*
 * Inflates the score-ticker help screen and resolves its buttons, texts and URL field into final
 * fields in one pass. inflate builds a detached ScrollView root, and the private constructor then
 * calls find for each child in field order. The first absent id throws NullPointerException, so no
 * binding is returned. find is package-visible, so other classes in this package can call it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/**
 * Views of activity_how_to_use_score_ticker, the score-ticker help screen.
 */
public final class HowToUseScoreTickerBinding {
  @NonNull public final ScrollView rootView;
  @NonNull public final Button btnDone;
  @NonNull public final Button btnCopyEmbedLink;
  @NonNull public final Button btnShareEmbedLink;
  @NonNull public final Button btnSubmitYoutubeLink;
  @NonNull public final TextView tvNote;
  @NonNull public final TextView tvEmbedTitle;
  @NonNull public final TextView tvEmbedUrl;
  @NonNull public final TextView tvAdminTitle;
  @NonNull public final TextView tvAdminUrl;
  @NonNull public final TextView tvYoutubeDescription;
  @NonNull public final EditText edtYoutubeUrl;

  /**
   * Example: if btnDone and btnCopyEmbedLink exist but btnShareEmbedLink does not, the third call
   * throws and the later fields are never looked up.
   */
  private HowToUseScoreTickerBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
    btnDone = find(rootView, com.norvirex.norvirex.R.id.btnDone);
    btnCopyEmbedLink = find(rootView, com.norvirex.norvirex.R.id.btnCopyEmbedLink);
    btnShareEmbedLink = find(rootView, com.norvirex.norvirex.R.id.btnShareEmbedLink);
    btnSubmitYoutubeLink = find(rootView, com.norvirex.norvirex.R.id.btnSubmitYoutubeLink);
    tvNote = find(rootView, com.norvirex.norvirex.R.id.tvNote);
    tvEmbedTitle = find(rootView, com.norvirex.norvirex.R.id.tvEmbedTitle);
    tvEmbedUrl = find(rootView, com.norvirex.norvirex.R.id.tvEmbedUrl);
    tvAdminTitle = find(rootView, com.norvirex.norvirex.R.id.tvAdminTitle);
    tvAdminUrl = find(rootView, com.norvirex.norvirex.R.id.tvAdminUrl);
    tvYoutubeDescription = find(rootView, com.norvirex.norvirex.R.id.tvYoutubeDescription);
    edtYoutubeUrl = find(rootView, com.norvirex.norvirex.R.id.edtYoutubeUrl);
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HowToUseScoreTickerBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root gets no layout params from a container and is not attached,
    // so the caller must place getRoot() in its own hierarchy.
    return new HowToUseScoreTickerBinding((ScrollView) inflater.inflate(com.norvirex.norvirex.R.layout.activity_how_to_use_score_ticker, null, false));
  }

  /** A required child: a layout without it fails here, naming the id. */
  static <T extends View> T find(View root, int id) {
    // T is inferred from the field being assigned, so a view of another class passes this null
    // check and instead fails with ClassCastException at the assignment.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
