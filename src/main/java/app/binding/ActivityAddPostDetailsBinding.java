/*
 * Inflates activity_add_post_details without a parent and looks up each child view once by id.
 * Screens then reach the title, rich description, price, tag and button views through fields
 * instead of repeated lookups. The layout's root must be a LinearLayout, or the constructor's cast
 * throws ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;
import com.hootsuite.nachos.NachoTextView;
import com.norvirex.android.view.RichEditor;
import com.norvirex.norvirex.R;

/** Views of the activity_add_post_details layout. */
public final class ActivityAddPostDetailsBinding {
  /**
   * The same object that getRoot returns, also exposed as a typed field.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText edtPostTitle;

  @NonNull
  public final TextView tvTitleCharCount;

  @NonNull
  public final RichEditor rEditorPostDescription;

  @NonNull
  public final TextView tvDescCharCount;

  @NonNull
  public final TextInputLayout edtPriceOptional;

  @NonNull
  public final EditText edtPrice;

  @NonNull
  public final NachoTextView edtTags;

  @NonNull
  public final TextView tvTagLimit;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Each findViewById searches the whole inflated tree, so views nested inside the scroll view are
   * found as well.
   */
  private ActivityAddPostDetailsBinding(@NonNull View root) {
    rootView = (LinearLayout) root;
    edtPostTitle = root.findViewById(R.id.edtPostTitle);
    tvTitleCharCount = root.findViewById(R.id.tvTitleCharCount);
    rEditorPostDescription = root.findViewById(R.id.rEditorPostDescription);
    tvDescCharCount = root.findViewById(R.id.tvDescCharCount);
    edtPriceOptional = root.findViewById(R.id.edtPriceOptional);
    edtPrice = root.findViewById(R.id.edtPrice);
    edtTags = root.findViewById(R.id.edtTags);
    tvTagLimit = root.findViewById(R.id.tvTagLimit);
    btnCancel = root.findViewById(R.id.btnCancel);
    btnNext = root.findViewById(R.id.btnNext);
    scrollView = root.findViewById(R.id.scrollView);
  }

  @NonNull
  public static ActivityAddPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the root's layout_ attributes stay unresolved until the
    // caller places the view, for example through setContentView.
    return new ActivityAddPostDetailsBinding(inflater.inflate(R.layout.activity_add_post_details, null, false));
  }

  @NonNull
  public View getRoot() {
    // Returns rootView typed as a plain View for callers that need only a view.
    return rootView;
  }
}
