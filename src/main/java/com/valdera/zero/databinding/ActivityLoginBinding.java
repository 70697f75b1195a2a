/*
 * Gives typed access to the views of the activity_login layout, including the email, password and
 * OTP inputs, two buttons, status texts and link rows. Either inflate overload inflates
 * R.layout.activity_login and passes the root to bind. bind looks up sixteen ids under that root
 * in field order, then either constructs the holder or throws naming the first absent id. The
 * outer LinearLayout is both the private root returned by getRoot and the public main field.
 */
package com.valdera.zero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valdera.zero.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Private root, the same LinearLayout object as main, returned by getRoot typed as LinearLayout
   * rather than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonLogin;

  @NonNull
  public final MaterialButton buttonSendOtp;

  @NonNull
  public final TextView loginAccountStatusMessages;

  @NonNull
  public final TextView loginAccountStatusTimer;

  @NonNull
  public final CardView loginCardView;

  @NonNull
  public final LinearLayout loginForgotPasswordLink;

  @NonNull
  public final ImageView loginLockImage;

  @NonNull
  public final ScrollView loginScrollView;

  @NonNull
  public final LinearLayout loginSignupLink;

  @NonNull
  public final TextView loginTermsAndConditions;

  /**
   * Not looked up by id: bind assigns the cast root here, so it is identical to rootView.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextInputEditText textInputEditTextEmail;

  @NonNull
  public final TextInputEditText textInputEditTextOtp;

  @NonNull
  public final TextInputEditText textInputEditTextPassword;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  @NonNull
  public final TextInputLayout textInputLayoutOtp;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  /**
   * Private so every instance comes from bind, where each lookup was null-checked before reaching
   * here.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonLogin, @NonNull MaterialButton buttonSendOtp,
      @NonNull TextView loginAccountStatusMessages, @NonNull TextView loginAccountStatusTimer,
      @NonNull CardView loginCardView, @NonNull LinearLayout loginForgotPasswordLink,
      @NonNull ImageView loginLockImage, @NonNull ScrollView loginScrollView,
      @NonNull LinearLayout loginSignupLink, @NonNull TextView loginTermsAndConditions,
      @NonNull LinearLayout main, @NonNull TextInputEditText textInputEditTextEmail,
      @NonNull TextInputEditText textInputEditTextOtp,
      @NonNull TextInputEditText textInputEditTextPassword,
      @NonNull TextInputLayout textInputLayoutEmail, @NonNull TextInputLayout textInputLayoutOtp,
      @NonNull TextInputLayout textInputLayoutPassword) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.buttonSendOtp = buttonSendOtp;
    this.loginAccountStatusMessages = loginAccountStatusMessages;
    this.loginAccountStatusTimer = loginAccountStatusTimer;
    this.loginCardView = loginCardView;
    this.loginForgotPasswordLink = loginForgotPasswordLink;
    this.loginLockImage = loginLockImage;
    this.loginScrollView = loginScrollView;
    this.loginSignupLink = loginSignupLink;
    this.loginTermsAndConditions = loginTermsAndConditions;
    this.main = main;
    this.textInputEditTextEmail = textInputEditTextEmail;
    this.textInputEditTextOtp = textInputEditTextOtp;
    this.textInputEditTextPassword = textInputEditTextPassword;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.textInputLayoutOtp = textInputLayoutOtp;
    this.textInputLayoutPassword = textInputLayoutPassword;
  }

  /**
   * Returns the root narrowed to LinearLayout, while the ViewBinding contract only requires a
   * View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attaching, so the root has no container layout
   * params until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false in every case so that inflate returns the layout's own root, which
    // bind needs. Attaching is done afterwards by addView, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Order matters here. If both button_send_otp and text_input_layout_otp were missing, the
    // second lookup fails first, so the message names button_send_otp.
    missingId: {
      id = R.id.button_login;
      // findChildViewById searches rootView's descendants, so a match nested anywhere below the
      // root satisfies the check, while the root itself is never matched.
      MaterialButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.button_send_otp;
      MaterialButton buttonSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendOtp == null) {
        break missingId;
      }

      id = R.id.login_account_status_messages;
      TextView loginAccountStatusMessages = ViewBindings.findChildViewById(rootView, id);
      if (loginAccountStatusMessages == null) {
        break missingId;
      }

      id = R.id.login_account_status_timer;
      TextView loginAccountStatusTimer = ViewBindings.findChildViewById(rootView, id);
      if (loginAccountStatusTimer == null) {
        break missingId;
      }

      id = R.id.login_card_view;
      CardView loginCardView = ViewBindings.findChildViewById(rootView, id);
      if (loginCardView == null) {
        break missingId;
      }

      id = R.id.login_forgot_password_link;
      LinearLayout loginForgotPasswordLink = ViewBindings.findChildViewById(rootView, id);
      if (loginForgotPasswordLink == null) {
        break missingId;
      }

      id = R.id.login_lock_image;
      ImageView loginLockImage = ViewBindings.findChildViewById(rootView, id);
      if (loginLockImage == null) {
        break missingId;
      }

      id = R.id.login_scroll_view;
      ScrollView loginScrollView = ViewBindings.findChildViewById(rootView, id);
      if (loginScrollView == null) {
        break missingId;
      }

      id = R.id.login_signup_link;
      LinearLayout loginSignupLink = ViewBindings.findChildViewById(rootView, id);
      if (loginSignupLink == null) {
        break missingId;
      }

      id = R.id.login_terms_and_conditions;
      TextView loginTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (loginTermsAndConditions == null) {
        break missingId;
      }

      // main needs no lookup. The cast throws ClassCastException if the inflated root is not a
      // LinearLayout, before the remaining six ids are checked.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.text_input_edit_text_email;
      TextInputEditText textInputEditTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextEmail == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_otp;
      TextInputEditText textInputEditTextOtp = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextOtp == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_password;
      TextInputEditText textInputEditTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextPassword == null) {
        break missingId;
      }

      id = R.id.text_input_layout_email;
      TextInputLayout textInputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.text_input_layout_otp;
      TextInputLayout textInputLayoutOtp = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutOtp == null) {
        break missingId;
      }

      id = R.id.text_input_layout_password;
      TextInputLayout textInputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPassword == null) {
        break missingId;
      }

      // Reached only if all sixteen lookups succeeded, so every constructor argument is non-null.
      // rootView is passed twice, once as the root and once as main.
      return new ActivityLoginBinding((LinearLayout) rootView, buttonLogin, buttonSendOtp,
          loginAccountStatusMessages, loginAccountStatusTimer, loginCardView,
          loginForgotPasswordLink, loginLockImage, loginScrollView, loginSignupLink,
          loginTermsAndConditions, main, textInputEditTextEmail, textInputEditTextOtp,
          textInputEditTextPassword, textInputLayoutEmail, textInputLayoutOtp,
          textInputLayoutPassword);
    }
    // getResourceName maps the numeric id to its full package:type/entry name, and the
    // NullPointerException reports that the layout lacks a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
