/*
 * Holds typed references to the views of the looking_for_post layout, a post-type list above a
 * scrollable post form, so callers reach each widget as a field instead of searching by id. The
 * only way to get one is inflate, which builds the view tree and hands its root to the private
 * constructor. Every field is set once there and never changes. getRoot returns the top
 * FrameLayout for the caller to attach or set as content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.norvirex.android.view.AutoCompleteTextView;
import com.norvirex.android.view.RichEditor;
import com.norvirex.norvirex.R;

/** Views of the looking_for_post layout (post types grid and the post form). */
public final class LookingForPostBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvPostTypes;

  @NonNull
  public final ScrollView layForm;

  @NonNull
  public final Button btnPost;

  @NonNull
  public final TextInputLayout ilWhat;

  @NonNull
  public final TextInputLayout ilWhat2;

  @NonNull
  public final TextInputLayout ilWhat2Text;

  @NonNull
  public final TextInputLayout ilWhen;

  @NonNull
  public final TextInputLayout ilWhenTime;

  @NonNull
  public final TextInputLayout ilWhere;

  @NonNull
  public final TextInputLayout ilWhich;

  @NonNull
  public final TextInputLayout ilGround;

  @NonNull
  public final TextInputLayout ilHow;

  @NonNull
  public final AutoCompleteTextView atvWhat;

  @NonNull
  public final AutoCompleteTextView atvWhat2;

  @NonNull
  public final AutoCompleteTextView atvWhere;

  @NonNull
  public final AutoCompleteTextView atvWhich;

  @NonNull
  public final AutoCompleteTextView atvGround;

  @NonNull
  public final AutoCompleteTextView atvHow;

  @NonNull
  public final EditText edtWhat2;

  @NonNull
  public final EditText edtWhen;

  @NonNull
  public final EditText edtWhenTime;

  @NonNull
  public final EditText edtComment;

  @NonNull
  public final LinearLayout layWhere;

  @NonNull
  public final LinearLayout layWhich2;

  @NonNull
  public final LinearLayout layWho;

  @NonNull
  public final LinearLayout layBallType;

  @NonNull
  public final LinearLayout layRichEditor;

  @NonNull
  public final LinearLayout layNotify;

  @NonNull
  public final TextView tvLocationLimit;

  @NonNull
  public final TextView tvWhich2Label;

  @NonNull
  public final TextView tvWhoLabel;

  @NonNull
  public final TextView tvBallTypeLabel;

  @NonNull
  public final TextView tvCharCount;

  @NonNull
  public final RadioGroup radioGroupWhich2;

  @NonNull
  public final RadioButton radioLongTerm;

  @NonNull
  public final RadioButton radioShortTerm;

  @NonNull
  public final RadioButton radioTeam;

  @NonNull
  public final RadioButton radioPlayer;

  @NonNull
  public final CheckBox cbTennis;

  @NonNull
  public final CheckBox cbLeather;

  @NonNull
  public final CheckBox cbOther;

  @NonNull
  public final SwitchCompat switchNotify;

  @NonNull
  public final RichEditor richEditor;

  @NonNull
  public final RecyclerView rvLocations;

  /**
   * Looks up each field with findViewById on the root, which searches the root and its
   * descendants. These lookups are not checked, so an id absent from the layout leaves its field
   * null here rather than failing, unlike the find helper used by MakePaymentBinding.
   */
  private LookingForPostBinding(@NonNull View root) {
    // The cast requires the layout's top element to be a FrameLayout; any other root class throws
    // ClassCastException before any field is looked up.
    rootView = (FrameLayout) root;
    rvPostTypes = root.findViewById(R.id.rvPostTypes);
    layForm = root.findViewById(R.id.layForm);
    btnPost = root.findViewById(R.id.btnPost);
    ilWhat = root.findViewById(R.id.ilWhat);
    ilWhat2 = root.findViewById(R.id.ilWhat2);
    ilWhat2Text = root.findViewById(R.id.ilWhat2Text);
    ilWhen = root.findViewById(R.id.ilWhen);
    ilWhenTime = root.findViewById(R.id.ilWhenTime);
    ilWhere = root.findViewById(R.id.ilWhere);
    ilWhich = root.findViewById(R.id.ilWhich);
    ilGround = root.findViewById(R.id.ilGround);
    ilHow = root.findViewById(R.id.ilHow);
    atvWhat = root.findViewById(R.id.atvWhat);
    atvWhat2 = root.findViewById(R.id.atvWhat2);
    atvWhere = root.findViewById(R.id.atvWhere);
    atvWhich = root.findViewById(R.id.atvWhich);
    atvGround = root.findViewById(R.id.atvGround);
    atvHow = root.findViewById(R.id.atvHow);
    edtWhat2 = root.findViewById(R.id.edtWhat2);
    edtWhen = root.findViewById(R.id.edtWhen);
    edtWhenTime = root.findViewById(R.id.edtWhenTime);
    edtComment = root.findViewById(R.id.edtComment);
    layWhere = root.findViewById(R.id.layWhere);
    layWhich2 = root.findViewById(R.id.layWhich2);
    layWho = root.findViewById(R.id.layWho);
    layBallType = root.findViewById(R.id.layBallType);
    layRichEditor = root.findViewById(R.id.layRichEditor);
    layNotify = root.findViewById(R.id.layNotify);
    tvLocationLimit = root.findViewById(R.id.tvLocationLimit);
    tvWhich2Label = root.findViewById(R.id.tvWhich2Label);
    tvWhoLabel = root.findViewById(R.id.tvWhoLabel);
    tvBallTypeLabel = root.findViewById(R.id.tvBallTypeLabel);
    tvCharCount = root.findViewById(R.id.tvCharCount);
    // The four radio buttons are looked up separately from radioGroupWhich2, so each is a direct
    // handle; which of them belong to that group is decided by the layout file, not by this class.
    radioGroupWhich2 = root.findViewById(R.id.radioGroupWhich2);
    radioLongTerm = root.findViewById(R.id.radioLongTerm);
    radioShortTerm = root.findViewById(R.id.radioShortTerm);
    radioTeam = root.findViewById(R.id.radioTeam);
    radioPlayer = root.findViewById(R.id.radioPlayer);
    // The three check boxes are independent views, so any combination of them, including none, can
    // be checked at once; the binding keeps no selection state of its own.
    cbTennis = root.findViewById(R.id.cbTennis);
    cbLeather = root.findViewById(R.id.cbLeather);
    cbOther = root.findViewById(R.id.cbOther);
    switchNotify = root.findViewById(R.id.switchNotify);
    richEditor = root.findViewById(R.id.richEditor);
    rvLocations = root.findViewById(R.id.rvLocations);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned tree is detached and the
   * root's layout_ attributes do not become layout params until a caller adds the root to a
   * parent.
   */
  @NonNull
  public static LookingForPostBinding inflate(@NonNull LayoutInflater inflater) {
    return new LookingForPostBinding(inflater.inflate(R.layout.looking_for_post, null, false));
  }

  /**
   * Returns the same FrameLayout held in rootView, typed as View.
   */
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
