/*
 * Keeps typed references to the views of the login_landing layout so that login screen code can
 * reach them without repeated lookups. inflate creates the tree, adds it to a parent only on
 * request, and hands the root to the private constructor. The constructor looks up each field once
 * with findViewById. The root itself stays private and is reached through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvirex.gpl.R;

/** Holds references to the views of the login_landing layout. */
public final class LoginLandingBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final View layHeader;
  @NonNull
  public final ImageView imgLogo;
  @NonNull
  public final View imgHidden;
  @NonNull
  public final View layCountry;
  @NonNull
  public final ImageView imgCountryFlag;
  @NonNull
  public final TextView tvCountryName;
  @NonNull
  public final View layBottom;
  @NonNull
  public final View layWhatsAppLogin;
  @NonNull
  public final View btnWhatsAppLogin;
  @NonNull
  public final View layMobileLogin;
  @NonNull
  public final View btnMobileLogin;
  @NonNull
  public final View layEmailLogin;
  @NonNull
  public final View btnEmailLogin;
  @NonNull
  public final View btnGuest;
  @NonNull
  public final TextView tvTerms;

  /**
   * Each lookup searches the subtree below rootView and takes the first view with that id, so ids
   * must be unique in the layout for a field to get the intended view.
   */
  private LoginLandingBinding(@NonNull View rootView) {
    this.rootView = rootView;
    layHeader = rootView.findViewById(R.id.layHeader);
    imgLogo = rootView.findViewById(R.id.imgLogo);
    imgHidden = rootView.findViewById(R.id.imgHidden);
    layCountry = rootView.findViewById(R.id.layCountry);
    imgCountryFlag = rootView.findViewById(R.id.imgCountryFlag);
    tvCountryName = rootView.findViewById(R.id.tvCountryName);
    layBottom = rootView.findViewById(R.id.layBottom);
    layWhatsAppLogin = rootView.findViewById(R.id.layWhatsAppLogin);
    btnWhatsAppLogin = rootView.findViewById(R.id.btnWhatsAppLogin);
    layMobileLogin = rootView.findViewById(R.id.layMobileLogin);
    btnMobileLogin = rootView.findViewById(R.id.btnMobileLogin);
    layEmailLogin = rootView.findViewById(R.id.layEmailLogin);
    btnEmailLogin = rootView.findViewById(R.id.btnEmailLogin);
    btnGuest = rootView.findViewById(R.id.btnGuest);
    tvTerms = rootView.findViewById(R.id.tvTerms);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached. Passing parent still lets the root's layout_
    // attributes become layout params suited to that parent's type.
    View root = inflater.inflate(R.layout.login_landing, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it. The
    // root then goes after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return new LoginLandingBinding(root);
  }
}
