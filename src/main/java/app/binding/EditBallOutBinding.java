/*
 * Binds edit_ball_out, a scrolling form with several parts. It has out-type texts, bowler and two
 * fielder cards with names and images, a wagon-wheel image, a boundary layout, and a runs field
 * with runs, bye and leg-bye radio buttons in a radio group. A done button completes the form.
 * Every child is fetched through Bindings.required, so construction stops with
 * NullPointerException at the first id the layout lacks, and the message names that id. The only
 * entry point is inflate, which builds the tree without a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.norvirex.norvirex.R;

/** Holds the views of edit_ball_out. */
public final class EditBallOutBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView tvChangeOutType;

  @NonNull
  public final CardView cardFielder1;

  @NonNull
  public final CardView cardFielder2;

  @NonNull
  public final CardView cardBowler;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ImageView ivWagonWheel;

  @NonNull
  public final EditText edtRuns;

  @NonNull
  public final RadioButton rbRuns;

  @NonNull
  public final RadioButton rbBye;

  @NonNull
  public final RadioButton rbLegBye;

  @NonNull
  public final RadioGroup layExtraType;

  @NonNull
  public final LinearLayout layBoundary;

  @NonNull
  public final LinearLayout layFielder;

  @NonNull
  public final LinearLayout layFielder2;

  @NonNull
  public final LinearLayout layRuns;

  @NonNull
  public final TextView tvBall;

  @NonNull
  public final TextView tvBallDetail;

  @NonNull
  public final TextView tvOutType;

  @NonNull
  public final TextView tvOutTypeTitle;

  @NonNull
  public final TextView tvBowlerName;

  @NonNull
  public final TextView tvFielder1Name;

  @NonNull
  public final TextView tvFielder2Name;

  @NonNull
  public final ImageView imgBowler;

  @NonNull
  public final ImageView imgFielder1;

  @NonNull
  public final ImageView imgFielder2;

  private EditBallOutBinding(@NonNull View root) {
    // The root cast runs first, so a root that is not a ScrollView fails with ClassCastException
    // before any child lookup.
    rootView = (ScrollView) root;
    // Bindings.required returns an unchecked T, so the class check happens at each assignment. A
    // view of another class throws ClassCastException here, not inside required.
    tvChangeOutType = Bindings.required(root, R.id.tvChangeOutType);
    cardFielder1 = Bindings.required(root, R.id.cardFielder1);
    cardFielder2 = Bindings.required(root, R.id.cardFielder2);
    cardBowler = Bindings.required(root, R.id.cardBowler);
    btnDone = Bindings.required(root, R.id.btnDone);
    ivWagonWheel = Bindings.required(root, R.id.ivWagonWheel);
    edtRuns = Bindings.required(root, R.id.edtRuns);
    // The three radio buttons are looked up from the root rather than from layExtraType, so this
    // binding does not check that they sit inside the group.
    rbRuns = Bindings.required(root, R.id.rbRuns);
    rbBye = Bindings.required(root, R.id.rbBye);
    rbLegBye = Bindings.required(root, R.id.rbLegBye);
    layExtraType = Bindings.required(root, R.id.layExtraType);
    layBoundary = Bindings.required(root, R.id.layBoundary);
    layFielder = Bindings.required(root, R.id.layFielder);
    layFielder2 = Bindings.required(root, R.id.layFielder2);
    layRuns = Bindings.required(root, R.id.layRuns);
    // Lookups run top to bottom, so with two ids missing, only the one listed earlier is named in
    // the exception.
    tvBall = Bindings.required(root, R.id.tvBall);
    tvBallDetail = Bindings.required(root, R.id.tvBallDetail);
    tvOutType = Bindings.required(root, R.id.tvOutType);
    tvOutTypeTitle = Bindings.required(root, R.id.tvOutTypeTitle);
    tvBowlerName = Bindings.required(root, R.id.tvBowlerName);
    tvFielder1Name = Bindings.required(root, R.id.tvFielder1Name);
    tvFielder2Name = Bindings.required(root, R.id.tvFielder2Name);
    imgBowler = Bindings.required(root, R.id.imgBowler);
    imgFielder1 = Bindings.required(root, R.id.imgFielder1);
    // A binding only exists once all twenty-five lookups have succeeded, so no field is ever null.
    imgFielder2 = Bindings.required(root, R.id.imgFielder2);
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditBallOutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater makes no layout params for the ScrollView root.
    return new EditBallOutBinding(inflater.inflate(R.layout.edit_ball_out, null, false));
  }
}
