/*
 * Holds typed references to the four child views of a layout whose root is a RelativeLayout: two
 * image views and two text views. The static bind method looks each child up by id under a given
 * root, throws as soon as one is absent, and otherwise hands all four plus the cast root to the
 * constructor, so an instance made by bind has every field filled.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.norvirex.android.view.TextView;
import com.norvirex.gpl.R;

public final class ActionItemBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivAction;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTitle;

  public ActionItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivAction,
      @NonNull AppCompatImageView ivImage, @NonNull TextView tvDetail, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.ivImage = ivImage;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order ivAction, ivImage, tvDetail, tvTitle, and id is reassigned before
   * each one. For example, if ivAction is found but ivImage is not, id still holds R.id.ivImage
   * when the block is left, so that view's resource name appears in the exception message.
   */
  @NonNull
  public static ActionItemBinding bind(@NonNull View rootView) {
    // The block is left with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.ivAction;
      AppCompatImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a RelativeLayout, and it runs only after all four
      // children were found.
      return new ActionItemBinding((RelativeLayout) rootView, ivAction, ivImage, tvDetail, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
