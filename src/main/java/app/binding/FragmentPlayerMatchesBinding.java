/*
 * Binds the views of the fragment_player_matches layout to typed fields, with a LinearLayout root.
 * Besides buttons, cards, spinners, image and text views, it holds a ViewPager, a RecyclerView,
 * two Lottie animation views and a nested EmptyViewBinding. Both inflate forms build the tree from
 * that layout and pass its root to bind. bind resolves all 27 required children by id in a fixed
 * order, throws a NullPointerException naming the first missing one, and otherwise builds the
 * binding through the constructor. A returned binding therefore has every field filled, and
 * getRoot gives the LinearLayout to show.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.gpl.R;

public final class FragmentPlayerMatchesBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnAddTeam;

  @NonNull
  public final Button btnCancel;

  /**
   * Filled from the child with id btnCheckInsights, so field name and layout id differ. The lookup
   * expects a TextView of the imported library type, and a view of an unrelated type under that id
   * fails with a ClassCastException.
   */
  @NonNull
  public final TextView tvCheckInsights;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final CardView cardCuratedInsights;

  /**
   * Filled from the child with id card_top.
   */
  @NonNull
  public final CardView cardTop;

  @NonNull
  public final EditText edtToolSearch;

  @NonNull
  public final AppCompatImageView imgToolBack;

  @NonNull
  public final AppCompatImageView imgToolCross;

  @NonNull
  public final LinearLayout layBottom;

  @NonNull
  public final ViewPager leaderPager;

  @NonNull
  public final LinearLayout lnrUnlockPro;

  @NonNull
  public final LottieAnimationView lottieInsights;

  @NonNull
  public final LottieAnimationView lottieUnlockTap;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvMatches;

  @NonNull
  public final Spinner spinnerFilter;

  @NonNull
  public final Spinner spinnerFilterTeam;

  @NonNull
  public final TextView tvChangeLocation;

  @NonNull
  public final TextView tvInsightsMessage;

  @NonNull
  public final TextView tvPostLocation;

  @NonNull
  public final TextView txtError;

  /**
   * txtFielder1 and txtFielder2 come from ids txt_fielder1 and txt_fielder2.
   */
  @NonNull
  public final TextView txtFielder1;

  @NonNull
  public final TextView txtFielder2;

  /**
   * Holds an EmptyViewBinding built around the child with id viewEmpty, not that View itself, so
   * callers reach the empty-state view through this wrapper.
   */
  @NonNull
  public final EmptyViewBinding viewEmpty;

  @NonNull
  public final LinearLayout viewLocation;

  @NonNull
  public final CardView viewSearch;

  /**
   * Arguments are stored as given, with no checks. bind passes them in this same order, so
   * reordering parameters means updating that call, and two adjacent parameters of the same type,
   * such as the Button pairs, would swap silently.
   */
  public FragmentPlayerMatchesBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddTeam,
      @NonNull Button btnCancel, @NonNull TextView tvCheckInsights, @NonNull Button btnDone,
      @NonNull CardView cardCuratedInsights, @NonNull CardView cardTop,
      @NonNull EditText edtToolSearch, @NonNull AppCompatImageView imgToolBack,
      @NonNull AppCompatImageView imgToolCross, @NonNull LinearLayout layBottom,
      @NonNull ViewPager leaderPager, @NonNull LinearLayout lnrUnlockPro,
      @NonNull LottieAnimationView lottieInsights, @NonNull LottieAnimationView lottieUnlockTap,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvMatches,
      @NonNull Spinner spinnerFilter, @NonNull Spinner spinnerFilterTeam,
      @NonNull TextView tvChangeLocation, @NonNull TextView tvInsightsMessage,
      @NonNull TextView tvPostLocation, @NonNull TextView txtError, @NonNull TextView txtFielder1,
      @NonNull TextView txtFielder2, @NonNull EmptyViewBinding viewEmpty,
      @NonNull LinearLayout viewLocation, @NonNull CardView viewSearch) {
    this.rootView = rootView;
    this.btnAddTeam = btnAddTeam;
    this.btnCancel = btnCancel;
    this.tvCheckInsights = tvCheckInsights;
    this.btnDone = btnDone;
    this.cardCuratedInsights = cardCuratedInsights;
    this.cardTop = cardTop;
    this.edtToolSearch = edtToolSearch;
    this.imgToolBack = imgToolBack;
    this.imgToolCross = imgToolCross;
    this.layBottom = layBottom;
    this.leaderPager = leaderPager;
    this.lnrUnlockPro = lnrUnlockPro;
    this.lottieInsights = lottieInsights;
    this.lottieUnlockTap = lottieUnlockTap;
    this.progressBar = progressBar;
    this.rvMatches = rvMatches;
    this.spinnerFilter = spinnerFilter;
    this.spinnerFilterTeam = spinnerFilterTeam;
    this.tvChangeLocation = tvChangeLocation;
    this.tvInsightsMessage = tvInsightsMessage;
    this.tvPostLocation = tvPostLocation;
    this.txtError = txtError;
    this.txtFielder1 = txtFielder1;
    this.txtFielder2 = txtFielder2;
    this.viewEmpty = viewEmpty;
    this.viewLocation = viewLocation;
    this.viewSearch = viewSearch;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static FragmentPlayerMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentPlayerMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind casts to
    // LinearLayout. Passing parent still lets that root take matching layout params before it is
    // attached below.
    View root = inflater.inflate(R.layout.fragment_player_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, and id is reassigned before each one, so on a break it names the
   * failing view. Example: if only lottieUnlockTap is absent, the first thirteen lookups succeed
   * and the message names lottieUnlockTap.
   */
  @NonNull
  public static FragmentPlayerMatchesBinding bind(@NonNull View rootView) {
    // The block is left with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btnAddTeam;
      Button btnAddTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTeam == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // This id does not match the field name tvCheckInsights, and the view found is stored as a
      // TextView.
      id = R.id.btnCheckInsights;
      TextView tvCheckInsights = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInsights == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.cardCuratedInsights;
      CardView cardCuratedInsights = ViewBindings.findChildViewById(rootView, id);
      if (cardCuratedInsights == null) {
        break missingId;
      }

      // The layout id uses an underscore, card_top, while the field is cardTop.
      id = R.id.card_top;
      CardView cardTop = ViewBindings.findChildViewById(rootView, id);
      if (cardTop == null) {
        break missingId;
      }

      id = R.id.edtToolSearch;
      EditText edtToolSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtToolSearch == null) {
        break missingId;
      }

      id = R.id.imgToolBack;
      AppCompatImageView imgToolBack = ViewBindings.findChildViewById(rootView, id);
      if (imgToolBack == null) {
        break missingId;
      }

      id = R.id.imgToolCross;
      AppCompatImageView imgToolCross = ViewBindings.findChildViewById(rootView, id);
      if (imgToolCross == null) {
        break missingId;
      }

      id = R.id.layBottom;
      LinearLayout layBottom = ViewBindings.findChildViewById(rootView, id);
      if (layBottom == null) {
        break missingId;
      }

      id = R.id.leaderPager;
      ViewPager leaderPager = ViewBindings.findChildViewById(rootView, id);
      if (leaderPager == null) {
        break missingId;
      }

      id = R.id.lnrUnlockPro;
      LinearLayout lnrUnlockPro = ViewBindings.findChildViewById(rootView, id);
      if (lnrUnlockPro == null) {
        break missingId;
      }

      id = R.id.lottieInsights;
      LottieAnimationView lottieInsights = ViewBindings.findChildViewById(rootView, id);
      if (lottieInsights == null) {
        break missingId;
      }

      id = R.id.lottieUnlockTap;
      LottieAnimationView lottieUnlockTap = ViewBindings.findChildViewById(rootView, id);
      if (lottieUnlockTap == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvMatches;
      RecyclerView rvMatches = ViewBindings.findChildViewById(rootView, id);
      if (rvMatches == null) {
        break missingId;
      }

      id = R.id.spinnerFilter;
      Spinner spinnerFilter = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFilter == null) {
        break missingId;
      }

      id = R.id.spinnerFilterTeam;
      Spinner spinnerFilterTeam = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFilterTeam == null) {
        break missingId;
      }

      id = R.id.tvChangeLocation;
      TextView tvChangeLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLocation == null) {
        break missingId;
      }

      id = R.id.tvInsightsMessage;
      TextView tvInsightsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvInsightsMessage == null) {
        break missingId;
      }

      id = R.id.tvPostLocation;
      TextView tvPostLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvPostLocation == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txt_fielder1;
      TextView txtFielder1 = ViewBindings.findChildViewById(rootView, id);
      if (txtFielder1 == null) {
        break missingId;
      }

      id = R.id.txt_fielder2;
      TextView txtFielder2 = ViewBindings.findChildViewById(rootView, id);
      if (txtFielder2 == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }
      // The EmptyViewBinding is created here, before viewLocation and viewSearch are checked, so
      // it is built even when one of those two is absent and then dropped when the exception is
      // thrown.
      EmptyViewBinding binding_viewEmpty = EmptyViewBinding.bind(viewEmpty);

      id = R.id.viewLocation;
      LinearLayout viewLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewLocation == null) {
        break missingId;
      }

      id = R.id.viewSearch;
      CardView viewSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewSearch == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout, and the wrapped binding_viewEmpty
      // goes into the viewEmpty slot.
      return new FragmentPlayerMatchesBinding((LinearLayout) rootView, btnAddTeam, btnCancel,
          tvCheckInsights, btnDone, cardCuratedInsights, cardTop, edtToolSearch, imgToolBack,
          imgToolCross, layBottom, leaderPager, lnrUnlockPro, lottieInsights, lottieUnlockTap,
          progressBar, rvMatches, spinnerFilter, spinnerFilterTeam, tvChangeLocation,
          tvInsightsMessage, tvPostLocation, txtError, txtFielder1, txtFielder2, binding_viewEmpty,
          viewLocation, viewSearch);
    }
    // Reached only through a break. getResourceName gives the readable name of the id that was
    // left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
