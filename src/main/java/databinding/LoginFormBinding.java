/*
 * Holds typed references to the fifteen required children of the login form, under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind, which looks up each
 * child by ID in a fixed order and builds the holder only when all are found. LoginLayoutBinding
 * also calls bind on the form view it finds inside its own layout. Every field is final and set
 * once, so a binding always reflects the views that existed when bind ran.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.netflix.mediaclient.ui.auth.login.RecaptchaDisclaimer;
import com.netflix.mediaclient.ui.auth.login.phone.CountryFlagPicker;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

// View binding: the binding of layout login_form.
public final class LoginFormBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  public final ConstraintLayout rootView;

  public final CountryFlagPicker countryPicker;
  public final LinearLayout emailHolder;
  public final NetflixTextView emailInlineError;
  public final NetflixTextButton loginActionBtn;
  public final NetflixTextButton loginActionForgotPass;
  public final NetflixTextButton loginActionHelp;
  public final TextInputEditText loginEmail;
  public final TextInputEditText loginPassword;
  public final LinearLayout passwordHolder;
  public final NetflixTextView passwordInlineError;
  public final TextInputLayout passwordTextInputLayout;
  public final RecaptchaDisclaimer recaptchaDisclaimer;
  public final NetflixTextButton recaptchaDisclaimerCta;
  public final NetflixTextButton showPassword;
  public final TextInputLayout usernameTextInputLayout;

  /**
   * Takes views that bind has already found and checks nothing itself, so calling it directly with
   * nulls leaves null fields.
   */
  public LoginFormBinding(ConstraintLayout rootView, CountryFlagPicker countryPicker, LinearLayout emailHolder, NetflixTextView emailInlineError, NetflixTextButton loginActionBtn, NetflixTextButton loginActionForgotPass, NetflixTextButton loginActionHelp, TextInputEditText loginEmail, TextInputEditText loginPassword, LinearLayout passwordHolder, NetflixTextView passwordInlineError, TextInputLayout passwordTextInputLayout, RecaptchaDisclaimer recaptchaDisclaimer, NetflixTextButton recaptchaDisclaimerCta, NetflixTextButton showPassword, TextInputLayout usernameTextInputLayout) {
    this.rootView = rootView;
    this.countryPicker = countryPicker;
    this.emailHolder = emailHolder;
    this.emailInlineError = emailInlineError;
    this.loginActionBtn = loginActionBtn;
    this.loginActionForgotPass = loginActionForgotPass;
    this.loginActionHelp = loginActionHelp;
    this.loginEmail = loginEmail;
    this.loginPassword = loginPassword;
    this.passwordHolder = passwordHolder;
    this.passwordInlineError = passwordInlineError;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.recaptchaDisclaimer = recaptchaDisclaimer;
    this.recaptchaDisclaimerCta = recaptchaDisclaimerCta;
    this.showPassword = showPassword;
    this.usernameTextInputLayout = usernameTextInputLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached.
   */
  public static LoginFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the form's own root with layout params made by parent; attaching
    // happens only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.login_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginFormBinding bind(View rootView) {
    // id always holds the ID looked up last, so when a lookup breaks out of the block, the error
    // below names exactly that view.
    int id;
    // Each failed lookup breaks to the code after this block, so reaching the return means all
    // fifteen views exist.
    missingId: {
      id = R.id.country_picker;
      // findChildViewById searches below rootView and gives null when nothing matches. The result
      // is assigned to the declared type, so a view of another class with this ID throws
      // ClassCastException.
      CountryFlagPicker countryPicker = ViewBindings.findChildViewById(rootView, id);
      if (countryPicker == null) {
        break missingId;
      }
      // Lookups run in this order, so when several views are missing only the first in the order
      // is reported.
      id = R.id.email_holder;
      LinearLayout emailHolder = ViewBindings.findChildViewById(rootView, id);
      if (emailHolder == null) {
        break missingId;
      }
      id = R.id.email_inline_error;
      NetflixTextView emailInlineError = ViewBindings.findChildViewById(rootView, id);
      if (emailInlineError == null) {
        break missingId;
      }
      id = R.id.login_action_btn;
      NetflixTextButton loginActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginActionBtn == null) {
        break missingId;
      }
      id = R.id.login_action_forgot_pass;
      NetflixTextButton loginActionForgotPass = ViewBindings.findChildViewById(rootView, id);
      if (loginActionForgotPass == null) {
        break missingId;
      }
      id = R.id.login_action_help;
      NetflixTextButton loginActionHelp = ViewBindings.findChildViewById(rootView, id);
      if (loginActionHelp == null) {
        break missingId;
      }
      id = R.id.login_email;
      TextInputEditText loginEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginEmail == null) {
        break missingId;
      }
      id = R.id.login_password;
      TextInputEditText loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }
      id = R.id.password_holder;
      LinearLayout passwordHolder = ViewBindings.findChildViewById(rootView, id);
      if (passwordHolder == null) {
        break missingId;
      }
      id = R.id.password_inline_error;
      NetflixTextView passwordInlineError = ViewBindings.findChildViewById(rootView, id);
      if (passwordInlineError == null) {
        break missingId;
      }
      id = R.id.password_text_input_layout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }
      id = R.id.recaptcha_disclaimer;
      RecaptchaDisclaimer recaptchaDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (recaptchaDisclaimer == null) {
        break missingId;
      }
      id = R.id.recaptcha_disclaimer_cta;
      NetflixTextButton recaptchaDisclaimerCta = ViewBindings.findChildViewById(rootView, id);
      if (recaptchaDisclaimerCta == null) {
        break missingId;
      }
      id = R.id.show_password;
      NetflixTextButton showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }
      id = R.id.username_text_input_layout;
      TextInputLayout usernameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextInputLayout == null) {
        break missingId;
      }
      // The cast assumes the form layout's root is a ConstraintLayout; any other root throws
      // ClassCastException even after every child is found.
      return new LoginFormBinding((ConstraintLayout) rootView, countryPicker, emailHolder, emailInlineError, loginActionBtn, loginActionForgotPass, loginActionHelp, loginEmail, loginPassword, passwordHolder, passwordInlineError, passwordTextInputLayout, recaptchaDisclaimer, recaptchaDisclaimerCta, showPassword, usernameTextInputLayout);
    }
    // Example: if email_holder is absent, country_picker is found, the second lookup breaks out
    // and id still equals R.id.email_holder. The message then ends with that ID's full resource
    // name, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException for a layout that lacks a required child, since nothing
    // here catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
