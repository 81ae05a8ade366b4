/*
 * Binds the views of the fragment_story_quiz_card layout, with a LinearLayout root: two image
 * views, two LinearLayout containers, two text views and a nested FooterViewBinding. inflate
 * builds the tree from that layout and passes its root to bind. bind looks up each child by id,
 * throws on the first absent one, and otherwise passes all of them to the constructor, so the
 * binding it returns has every field filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.norvirex.android.view.TextView;
import com.norvirex.gpl.R;

public final class StoryQuizCardBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivQuizBgImage;

  @NonNull
  public final LinearLayout layCenter;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final TextView tvQuizDesc;

  @NonNull
  public final TextView tvQuizTitle;

  /**
   * Filled from the child with id viewFooter and holds the wrapper built from it.
   */
  @NonNull
  public final FooterViewBinding layFooter;

  public StoryQuizCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBanner,
      @NonNull ImageView ivQuizBgImage, @NonNull LinearLayout layCenter,
      @NonNull LinearLayout layMain, @NonNull TextView tvQuizDesc,
      @NonNull TextView tvQuizTitle, @NonNull FooterViewBinding layFooter) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.ivQuizBgImage = ivQuizBgImage;
    this.layCenter = layCenter;
    this.layMain = layMain;
    this.tvQuizDesc = tvQuizDesc;
    this.tvQuizTitle = tvQuizTitle;
    this.layFooter = layFooter;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here. When attachToParent is true, parent must be
   * non-null for addView.
   */
  @NonNull
  public static StoryQuizCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name differs from the class name. attachToRoot is false so that inflate returns
    // the layout root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_story_quiz_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryQuizCardBinding bind(@NonNull View rootView) {
    // The block is left with the id of the first view that could not be found.
    int id;
    // Order is ivBanner, ivQuizBgImage, layCenter, layMain, tvQuizDesc, tvQuizTitle, viewFooter.
    // For example, if only layMain is absent, three lookups succeed and the message names layMain.
    missingId: {
      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivQuizBgImage;
      ImageView ivQuizBgImage = ViewBindings.findChildViewById(rootView, id);
      if (ivQuizBgImage == null) {
        break missingId;
      }

      id = R.id.layCenter;
      LinearLayout layCenter = ViewBindings.findChildViewById(rootView, id);
      if (layCenter == null) {
        break missingId;
      }

      id = R.id.layMain;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.tvQuizDesc;
      TextView tvQuizDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizDesc == null) {
        break missingId;
      }

      id = R.id.tvQuizTitle;
      TextView tvQuizTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizTitle == null) {
        break missingId;
      }

      // The view with id viewFooter fills the field named layFooter, which holds a FooterViewBinding
      // wrapper rather than the View itself.
      id = R.id.viewFooter;
      View viewFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewFooter == null) {
        break missingId;
      }
      // FooterViewBinding.bind runs only after the null check, so it never receives null.
      FooterViewBinding binding_viewFooter = FooterViewBinding.bind(viewFooter);

      // The cast requires rootView itself to be a LinearLayout.
      return new StoryQuizCardBinding((LinearLayout) rootView, ivBanner, ivQuizBgImage, layCenter,
          layMain, tvQuizDesc, tvQuizTitle, binding_viewFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
