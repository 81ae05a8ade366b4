/*
 * bind wraps any view, without a cast, as the root of an OTP error block and reads its title and
 * message text views with findViewById from it. rootView stays private and is reached through
 * getRoot; an absent id leaves that field holding null.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvirex.gpl.R;

/** Holds references to the views of the included layout_otp_error layout. */
public final class LayoutOtpErrorBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView messageText;

  private LayoutOtpErrorBinding(@NonNull View rootView) {
    this.rootView = rootView;
    titleText = rootView.findViewById(R.id.titleText);
    messageText = rootView.findViewById(R.id.messageText);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtpErrorBinding bind(@NonNull View rootView) {
    return new LayoutOtpErrorBinding(rootView);
  }
}
