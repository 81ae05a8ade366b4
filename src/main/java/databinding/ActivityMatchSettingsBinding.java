/*
 * Wraps the inflated activity_match_settings tree and keeps a direct, typed reference to each view
 * the match settings screen works with. inflate builds the tree without a parent and passes its
 * root to the private constructor. The constructor casts the root and looks up every other field
 * by id through Bindings.required, once. The caller then shows getRoot() and reads or wires the
 * public fields. Nothing here sets listeners, text or visibility, so all behaviour lives in the
 * code that holds the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import app.binding.Bindings;

import com.norvirex.norvirex.R;

/** Holds the views of activity_match_settings. */
public final class ActivityMatchSettingsBinding {
  /**
   * This is the layout's root, stored as a ScrollView, so the layout must keep a ScrollView at its
   * top or the constructor's cast fails.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnConnectBluetooth;

  /**
   * Buttons come in minus/plus pairs that share a name with a text view, such as tvWideRuns. This
   * class links none of them, so any connection between a pair and its text is made by the code
   * holding the binding.
   */
  @NonNull
  public final Button btnWideRunsMinus;

  @NonNull
  public final Button btnWideRunsPlus;

  @NonNull
  public final Button btnNoBallRunsMinus;

  @NonNull
  public final Button btnNoBallRunsPlus;

  @NonNull
  public final Button btnRunsGainedMinus;

  @NonNull
  public final Button btnRunsGainedPlus;

  @NonNull
  public final Button btnRunsLostMinus;

  @NonNull
  public final Button btnRunsLostPlus;

  @NonNull
  public final Button btnPenalisedWicketsMinus;

  @NonNull
  public final Button btnPenalisedWicketsPlus;

  @NonNull
  public final TextView tvIgnoreOvers;

  @NonNull
  public final TextView tvWideRuns;

  @NonNull
  public final TextView tvNoBallRuns;

  @NonNull
  public final TextView tvRunsGained;

  @NonNull
  public final TextView tvRunsLost;

  @NonNull
  public final TextView tvPenalisedWickets;

  @NonNull
  public final TextView tvBluetoothStatus;

  /**
   * The switch fields are typed SwitchCompat, the AppCompat switch, so the layout views behind
   * these ids have to be of that type.
   */
  @NonNull
  public final SwitchCompat switchWagonWheelDotBall;

  @NonNull
  public final SwitchCompat switchWagonWheelSmallRuns;

  @NonNull
  public final SwitchCompat switchWideLegalDelivery;

  @NonNull
  public final SwitchCompat switchNoBallLegalDelivery;

  @NonNull
  public final SwitchCompat switchDisableShotSelection;

  @NonNull
  public final SwitchCompat switchImpactPlayerRule;

  @NonNull
  public final SwitchCompat switchSamePairAllowed;

  @NonNull
  public final SwitchCompat switchBonusRuns;

  @NonNull
  public final CheckBox cbIgnoreWideLegalDelivery;

  @NonNull
  public final CheckBox cbIgnoreWideRuns;

  @NonNull
  public final CheckBox cbIgnoreNoBallLegalDelivery;

  @NonNull
  public final CheckBox cbIgnoreNoBallRuns;

  /**
   * This is the only EditText in the binding, and so the only view here whose content the user
   * types freely.
   */
  @NonNull
  public final EditText edtInningsStartScore;

  /**
   * The LinearLayout fields are containers. Holding them lets the holder act on a whole group of
   * child views through one reference.
   */
  @NonNull
  public final LinearLayout layPairCricketSettings;

  @NonNull
  public final LinearLayout layImpactPlayerTitle;

  @NonNull
  public final LinearLayout layImpactPlayerRule;

  @NonNull
  public final LinearLayout layTypeSpecificSettings;

  @NonNull
  public final LinearLayout layWideSettings;

  @NonNull
  public final LinearLayout layNoBallSettings;

  /**
   * The constructor is private, so inflate is the only way to get an instance. Every field is set
   * here exactly once, before the object is returned, so later code reads fields without searching
   * the tree again.
   */
  private ActivityMatchSettingsBinding(@NonNull View root) {
    // The cast is checked only at run time: a root of another type throws ClassCastException here,
    // before any field lookup.
    rootView = (ScrollView) root;
    btnSave = Bindings.required(root, R.id.btnSave);
    btnReset = Bindings.required(root, R.id.btnReset);
    btnConnectBluetooth = Bindings.required(root, R.id.btnConnectBluetooth);
    btnWideRunsMinus = Bindings.required(root, R.id.btnWideRunsMinus);
    btnWideRunsPlus = Bindings.required(root, R.id.btnWideRunsPlus);
    btnNoBallRunsMinus = Bindings.required(root, R.id.btnNoBallRunsMinus);
    btnNoBallRunsPlus = Bindings.required(root, R.id.btnNoBallRunsPlus);
    btnRunsGainedMinus = Bindings.required(root, R.id.btnRunsGainedMinus);
    btnRunsGainedPlus = Bindings.required(root, R.id.btnRunsGainedPlus);
    btnRunsLostMinus = Bindings.required(root, R.id.btnRunsLostMinus);
    btnRunsLostPlus = Bindings.required(root, R.id.btnRunsLostPlus);
    btnPenalisedWicketsMinus = Bindings.required(root, R.id.btnPenalisedWicketsMinus);
    btnPenalisedWicketsPlus = Bindings.required(root, R.id.btnPenalisedWicketsPlus);
    tvIgnoreOvers = Bindings.required(root, R.id.tvIgnoreOvers);
    tvWideRuns = Bindings.required(root, R.id.tvWideRuns);
    tvNoBallRuns = Bindings.required(root, R.id.tvNoBallRuns);
    tvRunsGained = Bindings.required(root, R.id.tvRunsGained);
    tvRunsLost = Bindings.required(root, R.id.tvRunsLost);
    tvPenalisedWickets = Bindings.required(root, R.id.tvPenalisedWickets);
    tvBluetoothStatus = Bindings.required(root, R.id.tvBluetoothStatus);
    switchWagonWheelDotBall = Bindings.required(root, R.id.switchWagonWheelDotBall);
    switchWagonWheelSmallRuns = Bindings.required(root, R.id.switchWagonWheelSmallRuns);
    switchWideLegalDelivery = Bindings.required(root, R.id.switchWideLegalDelivery);
    switchNoBallLegalDelivery = Bindings.required(root, R.id.switchNoBallLegalDelivery);
    switchDisableShotSelection = Bindings.required(root, R.id.switchDisableShotSelection);
    switchImpactPlayerRule = Bindings.required(root, R.id.switchImpactPlayerRule);
    switchSamePairAllowed = Bindings.required(root, R.id.switchSamePairAllowed);
    switchBonusRuns = Bindings.required(root, R.id.switchBonusRuns);
    cbIgnoreWideLegalDelivery = Bindings.required(root, R.id.cbIgnoreWideLegalDelivery);
    cbIgnoreWideRuns = Bindings.required(root, R.id.cbIgnoreWideRuns);
    cbIgnoreNoBallLegalDelivery = Bindings.required(root, R.id.cbIgnoreNoBallLegalDelivery);
    cbIgnoreNoBallRuns = Bindings.required(root, R.id.cbIgnoreNoBallRuns);
    edtInningsStartScore = Bindings.required(root, R.id.edtInningsStartScore);
    layPairCricketSettings = Bindings.required(root, R.id.layPairCricketSettings);
    layImpactPlayerTitle = Bindings.required(root, R.id.layImpactPlayerTitle);
    layImpactPlayerRule = Bindings.required(root, R.id.layImpactPlayerRule);
    layTypeSpecificSettings = Bindings.required(root, R.id.layTypeSpecificSettings);
    layWideSettings = Bindings.required(root, R.id.layWideSettings);
    layNoBallSettings = Bindings.required(root, R.id.layNoBallSettings);
  }

  /**
   * Returns the same ScrollView that the public rootView field holds; it is the top of the tree,
   * for example for an activity's setContentView.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false leaves the root's layout_ attributes
    // unresolved against any container and attaches the tree nowhere. The caller must add
    // getRoot() to the screen itself.
    return new ActivityMatchSettingsBinding(inflater.inflate(R.layout.activity_match_settings, null, false));
  }
}
