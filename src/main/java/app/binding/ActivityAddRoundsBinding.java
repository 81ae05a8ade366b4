/*
 * Binds the views of the activity_add_rounds layout to typed fields: a button, three LinearLayout
 * sections, two RecyclerViews, a switch, a progress bar, several text views and a nested
 * EmptyViewBinding. inflate builds the view tree from that layout and passes its root to bind.
 * bind resolves every required child by id in a fixed order and throws on the first absent one, so
 * a binding it returns has no null field. getRoot returns the RelativeLayout root that all
 * children were found under, which is the view a caller places on screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.Switch;
import com.norvirex.android.view.TextView;
import com.norvirex.gpl.R;

public final class ActivityAddRoundsBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final LinearLayout layBonus;

  @NonNull
  public final LinearLayout layKnockOut;

  @NonNull
  public final LinearLayout layRoundRobin;

  @NonNull
  public final RelativeLayout layoutTeamData;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvKnockOut;

  @NonNull
  public final RecyclerView rvRoundRobin;

  @NonNull
  public final Switch switchBonusPoint;

  @NonNull
  public final TextView tvBonusDetail;

  @NonNull
  public final TextView tvBonusHeader;

  @NonNull
  public final TextView tvBonusTitle;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvKnockOut;

  @NonNull
  public final TextView tvRoundRobin;

  /**
   * Filled from the child with id viewEmpty, not from a view named emptyView, and it holds a
   * binding wrapped around that child rather than the View itself.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  public ActivityAddRoundsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDone,
      @NonNull LinearLayout layBonus, @NonNull LinearLayout layKnockOut,
      @NonNull LinearLayout layRoundRobin, @NonNull RelativeLayout layoutTeamData,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvKnockOut,
      @NonNull RecyclerView rvRoundRobin, @NonNull Switch switchBonusPoint,
      @NonNull TextView tvBonusDetail, @NonNull TextView tvBonusHeader,
      @NonNull TextView tvBonusTitle, @NonNull TextView tvError, @NonNull TextView tvKnockOut,
      @NonNull TextView tvRoundRobin, @NonNull EmptyViewBinding emptyView) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.layBonus = layBonus;
    this.layKnockOut = layKnockOut;
    this.layRoundRobin = layRoundRobin;
    this.layoutTeamData = layoutTeamData;
    this.progressBar = progressBar;
    this.rvKnockOut = rvKnockOut;
    this.rvRoundRobin = rvRoundRobin;
    this.switchBonusPoint = switchBonusPoint;
    this.tvBonusDetail = tvBonusDetail;
    this.tvBonusHeader = tvBonusHeader;
    this.tvBonusTitle = tvBonusTitle;
    this.tvError = tvError;
    this.tvKnockOut = tvKnockOut;
    this.tvRoundRobin = tvRoundRobin;
    this.emptyView = emptyView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the inflated root gets no
   * layout params from a parent.
   */
  @NonNull
  public static ActivityAddRoundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static ActivityAddRoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, which bind needs because it casts that root to RelativeLayout. Parent is still
    // passed so the root's layout params suit it, and attaching is done separately just below.
    View root = inflater.inflate(R.layout.activity_add_rounds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in field order from btnDone to viewEmpty, and id is set before each lookup
   * so it names the failing view when the block breaks. Example: if only tvError is absent, the
   * first twelve lookups succeed and the message names tvError. No partial binding is ever
   * returned.
   */
  @NonNull
  public static ActivityAddRoundsBinding bind(@NonNull View rootView) {
    // The block is left with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.layBonus;
      LinearLayout layBonus = ViewBindings.findChildViewById(rootView, id);
      if (layBonus == null) {
        break missingId;
      }

      id = R.id.layKnockOut;
      LinearLayout layKnockOut = ViewBindings.findChildViewById(rootView, id);
      if (layKnockOut == null) {
        break missingId;
      }

      id = R.id.layRoundRobin;
      LinearLayout layRoundRobin = ViewBindings.findChildViewById(rootView, id);
      if (layRoundRobin == null) {
        break missingId;
      }

      id = R.id.layoutTeamData;
      RelativeLayout layoutTeamData = ViewBindings.findChildViewById(rootView, id);
      if (layoutTeamData == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvKnockOut;
      RecyclerView rvKnockOut = ViewBindings.findChildViewById(rootView, id);
      if (rvKnockOut == null) {
        break missingId;
      }

      id = R.id.rvRoundRobin;
      RecyclerView rvRoundRobin = ViewBindings.findChildViewById(rootView, id);
      if (rvRoundRobin == null) {
        break missingId;
      }

      id = R.id.switchBonusPoint;
      Switch switchBonusPoint = ViewBindings.findChildViewById(rootView, id);
      if (switchBonusPoint == null) {
        break missingId;
      }

      id = R.id.tvBonusDetail;
      TextView tvBonusDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusDetail == null) {
        break missingId;
      }

      id = R.id.tvBonusHeader;
      TextView tvBonusHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusHeader == null) {
        break missingId;
      }

      id = R.id.tvBonusTitle;
      TextView tvBonusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusTitle == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvKnockOut;
      TextView tvKnockOut = ViewBindings.findChildViewById(rootView, id);
      if (tvKnockOut == null) {
        break missingId;
      }

      id = R.id.tvRoundRobin;
      TextView tvRoundRobin = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundRobin == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      // The empty-state child is fetched as a plain View and wrapped by EmptyViewBinding.bind only
      // after this null check, so that call never receives null.
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }
      EmptyViewBinding binding_viewEmpty = EmptyViewBinding.bind(viewEmpty);

      // The cast requires rootView to be a RelativeLayout. Arguments follow the constructor's
      // parameter order, so reordering its parameters means changing this call too.
      return new ActivityAddRoundsBinding((RelativeLayout) rootView, btnDone, layBonus,
          layKnockOut, layRoundRobin, layoutTeamData, progressBar, rvKnockOut, rvRoundRobin,
          switchBonusPoint, tvBonusDetail, tvBonusHeader, tvBonusTitle, tvError, tvKnockOut,
          tvRoundRobin, binding_viewEmpty);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
