/*
 * Binds verify_pin: back and resend controls, a welcome text, a PinView, a nested OTP error part
 * and a verify control. inflate builds the tree and calls the private constructor directly, since
 * this binding has no bind method.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chaos.view.PinView;
import com.norvirex.gpl.R;

/** Holds references to the views of the verify_pin layout. */
public final class VerifyPinBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final View backButton;
  @NonNull
  public final TextView welcomeText;
  @NonNull
  public final PinView pinView;
  @NonNull
  public final LayoutOtpErrorBinding otpError;
  @NonNull
  public final View verifyButton;
  @NonNull
  public final View resendButton;

  /**
   * backButton, verifyButton and resendButton are typed as plain View, so any widget can back
   * those ids. welcomeText and pinView are cast to their declared types when they are assigned.
   */
  private VerifyPinBinding(@NonNull View rootView) {
    this.rootView = rootView;
    backButton = rootView.findViewById(R.id.backButton);
    welcomeText = rootView.findViewById(R.id.welcomeText);
    pinView = rootView.findViewById(R.id.pinView);
    // The nested error part is given only the otpError child, so its own views are looked up under
    // that subtree.
    otpError = LayoutOtpErrorBinding.bind(rootView.findViewById(R.id.otpError));
    verifyButton = rootView.findViewById(R.id.verifyButton);
    resendButton = rootView.findViewById(R.id.resendButton);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attach false, so the root takes the parent's layout params without being
    // added. The addView below then attaches it and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.verify_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new VerifyPinBinding(root);
  }
}
