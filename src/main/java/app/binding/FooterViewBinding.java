/*
 * Turns an inflated footer LinearLayout into typed references to its children. bind searches for
 * the five children in a fixed order, layContent first and tvTitle last, and throws a
 * NullPointerException naming the first one it cannot find. Only when all five resolve does it
 * call the constructor, which stores what it is given and checks nothing. getRoot returns the same
 * view bind received.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.norvirex.android.view.TextView;
import com.norvirex.gpl.R;

/**
 * Holds references to the views of the footer_view layout, the footer included by the story
 * cards.
 */
public final class FooterViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final LinearLayout layShare;

  @NonNull
  public final LottieAnimationView lottieSwipe;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  public FooterViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layContent,
      @NonNull LinearLayout layShare, @NonNull LottieAnimationView lottieSwipe,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layContent = layContent;
    this.layShare = layShare;
    this.lottieSwipe = lottieSwipe;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterViewBinding bind(@NonNull View rootView) {
    // The block is left with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.layContent;
      LinearLayout layContent = ViewBindings.findChildViewById(rootView, id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.layShare;
      LinearLayout layShare = ViewBindings.findChildViewById(rootView, id);
      if (layShare == null) {
        break missingId;
      }

      id = R.id.lottieSwipe;
      LottieAnimationView lottieSwipe = ViewBindings.findChildViewById(rootView, id);
      if (lottieSwipe == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a LinearLayout
      // reaches this line and fails with ClassCastException instead of the missing-view message.
      return new FooterViewBinding((LinearLayout) rootView, layContent, layShare, lottieSwipe,
          tvSubtitle, tvTitle);
    }
    // Example: if layContent and layShare resolve but lottieSwipe does not, id still holds
    // R.id.lottieSwipe here, and tvSubtitle and tvTitle are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
