/*
 * Gives typed access to the views of the ball-editing layout. inflate builds the layout with no
 * parent, and the private constructor fills one final field per view id under the root. The two
 * batter cards are included layouts, so each gets its own RawPlayerCardBinding bound to the
 * included view. Callers show getRoot and reach the controls through the fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import app.binding.Bindings;

import com.norvirex.norvirex.R;

/** Holds the views of activity_edit_ball. */
public final class ActivityEditBallBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final CardView cardBowler;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnWideBall;

  @NonNull
  public final Button btnNoBall;

  @NonNull
  public final Button btnBye;

  @NonNull
  public final Button btnLegBye;

  @NonNull
  public final ImageView ivWagonWheel;

  @NonNull
  public final CheckBox cbBoundary;

  @NonNull
  public final EditText edtRuns;

  @NonNull
  public final RadioGroup rgNoBallType;

  @NonNull
  public final RadioButton rbNoBallBye;

  @NonNull
  public final RadioButton rbNoBallLegBye;

  @NonNull
  public final RadioButton rbNoBallBat;

  @NonNull
  public final TextView tvBall;

  @NonNull
  public final TextView tvBallDetail;

  @NonNull
  public final TextView tvRuns;

  @NonNull
  public final TextView tvBowlerName;

  @NonNull
  public final ImageView imgBowler;

  @NonNull
  public final RawPlayerCardBinding viewBatsman1;

  @NonNull
  public final RawPlayerCardBinding viewBatsman2;

  private ActivityEditBallBinding(@NonNull View root) {
    // The layout's root must be a ScrollView, or this cast throws ClassCastException.
    rootView = (ScrollView) root;
    // Each field is filled through Bindings.required with its id, looked up under root.
    cardBowler = Bindings.required(root, R.id.cardBowler);
    btnDone = Bindings.required(root, R.id.btnDone);
    btnWideBall = Bindings.required(root, R.id.btnWideBall);
    btnNoBall = Bindings.required(root, R.id.btnNoBall);
    btnBye = Bindings.required(root, R.id.btnBye);
    btnLegBye = Bindings.required(root, R.id.btnLegBye);
    ivWagonWheel = Bindings.required(root, R.id.ivWagonWheel);
    cbBoundary = Bindings.required(root, R.id.cbBoundary);
    edtRuns = Bindings.required(root, R.id.edtRuns);
    rgNoBallType = Bindings.required(root, R.id.rgNoBallType);
    rbNoBallBye = Bindings.required(root, R.id.rbNoBallBye);
    rbNoBallLegBye = Bindings.required(root, R.id.rbNoBallLegBye);
    rbNoBallBat = Bindings.required(root, R.id.rbNoBallBat);
    tvBall = Bindings.required(root, R.id.tvBall);
    tvBallDetail = Bindings.required(root, R.id.tvBallDetail);
    tvRuns = Bindings.required(root, R.id.tvRuns);
    tvBowlerName = Bindings.required(root, R.id.tvBowlerName);
    imgBowler = Bindings.required(root, R.id.imgBowler);
    // The included card's view is found first, then RawPlayerCardBinding.bind is handed that view;
    // both cards share the same binding type.
    viewBatsman1 = RawPlayerCardBinding.bind(Bindings.required(root, R.id.viewBatsman1));
    viewBatsman2 = RawPlayerCardBinding.bind(Bindings.required(root, R.id.viewBatsman2));
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the root's layout_ attributes have no parent to
    // apply to until the view is added somewhere.
    return new ActivityEditBallBinding(inflater.inflate(R.layout.activity_edit_ball, null, false));
  }
}
