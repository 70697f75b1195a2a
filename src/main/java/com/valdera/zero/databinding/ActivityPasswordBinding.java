/*
 * Gives typed access to the views of the activity_password layout, whose root is a LinearLayout.
 * Both inflate overloads end in bind, which resolves each required child by id in a fixed order
 * and hands the results to the private constructor, which only stores them. Nothing is queried
 * again later, so the fields keep pointing at the views that were present when bind ran. If any
 * listed id is absent, bind throws NullPointerException and no instance is returned.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valdera.zero.R;

/**
 * Only bind constructs instances. The fields are final and public, so callers read views directly
 * instead of searching the tree themselves.
 */
public final class ActivityPasswordBinding implements ViewBinding {
  /**
   * The root LinearLayout. bind casts the given view to this type twice: once for main and once
   * for the constructor argument.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonForgotPasswordGetOtpCode;

  @NonNull
  public final MaterialButton buttonForgotPasswordSubmitNewPassword;

  @NonNull
  public final MaterialButton buttonForgotPasswordSubmitOtpCode;

  @NonNull
  public final CardView forgotPasswordCardView;

  @NonNull
  public final TextView forgotPasswordHintMessage;

  @NonNull
  public final ImageView forgotPasswordImage;

  @NonNull
  public final LinearLayout forgotPasswordLayout;

  @NonNull
  public final ScrollView forgotPasswordScrollView;

  /**
   * Each edit text and its surrounding TextInputLayout are bound as separate fields, each found by
   * its own id, so both ids must exist for bind to succeed.
   */
  @NonNull
  public final TextInputEditText forgotPasswordTextInputEditTextEmail;

  @NonNull
  public final TextInputLayout forgotPasswordTextInputLayoutEmail;

  /**
   * Holds the same object as rootView, taken from the cast root rather than found by id, so main
   * and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ShapeableImageView passwordPreviousActivityButton;

  @NonNull
  public final TextView responseMessage;

  @NonNull
  public final TextInputEditText textInputEditTextPasswordConfirmationResetPassword;

  @NonNull
  public final TextInputEditText textInputEditTextPasswordOriginalResetPassword;

  @NonNull
  public final TextInputEditText textInputEditTextVerifyOtpCode;

  @NonNull
  public final TextInputLayout textInputLayoutPasswordConfirmationResetPassword;

  @NonNull
  public final TextInputLayout textInputLayoutPasswordOriginalResetPassword;

  @NonNull
  public final TextInputLayout textInputLayoutVerifyOtpCode;

  /**
   * Only stores the references. Argument order must match the call in bind, and several parameters
   * share a type (three MaterialButtons, several TextInputEditTexts), so a swapped pair would
   * still compile.
   */
  private ActivityPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonForgotPasswordGetOtpCode,
      @NonNull MaterialButton buttonForgotPasswordSubmitNewPassword,
      @NonNull MaterialButton buttonForgotPasswordSubmitOtpCode,
      @NonNull CardView forgotPasswordCardView, @NonNull TextView forgotPasswordHintMessage,
      @NonNull ImageView forgotPasswordImage, @NonNull LinearLayout forgotPasswordLayout,
      @NonNull ScrollView forgotPasswordScrollView,
      @NonNull TextInputEditText forgotPasswordTextInputEditTextEmail,
      @NonNull TextInputLayout forgotPasswordTextInputLayoutEmail, @NonNull LinearLayout main,
      @NonNull ShapeableImageView passwordPreviousActivityButton,
      @NonNull TextView responseMessage,
      @NonNull TextInputEditText textInputEditTextPasswordConfirmationResetPassword,
      @NonNull TextInputEditText textInputEditTextPasswordOriginalResetPassword,
      @NonNull TextInputEditText textInputEditTextVerifyOtpCode,
      @NonNull TextInputLayout textInputLayoutPasswordConfirmationResetPassword,
      @NonNull TextInputLayout textInputLayoutPasswordOriginalResetPassword,
      @NonNull TextInputLayout textInputLayoutVerifyOtpCode) {
    this.rootView = rootView;
    this.buttonForgotPasswordGetOtpCode = buttonForgotPasswordGetOtpCode;
    this.buttonForgotPasswordSubmitNewPassword = buttonForgotPasswordSubmitNewPassword;
    this.buttonForgotPasswordSubmitOtpCode = buttonForgotPasswordSubmitOtpCode;
    this.forgotPasswordCardView = forgotPasswordCardView;
    this.forgotPasswordHintMessage = forgotPasswordHintMessage;
    this.forgotPasswordImage = forgotPasswordImage;
    this.forgotPasswordLayout = forgotPasswordLayout;
    this.forgotPasswordScrollView = forgotPasswordScrollView;
    this.forgotPasswordTextInputEditTextEmail = forgotPasswordTextInputEditTextEmail;
    this.forgotPasswordTextInputLayoutEmail = forgotPasswordTextInputLayoutEmail;
    this.main = main;
    this.passwordPreviousActivityButton = passwordPreviousActivityButton;
    this.responseMessage = responseMessage;
    this.textInputEditTextPasswordConfirmationResetPassword = textInputEditTextPasswordConfirmationResetPassword;
    this.textInputEditTextPasswordOriginalResetPassword = textInputEditTextPasswordOriginalResetPassword;
    this.textInputEditTextVerifyOtpCode = textInputEditTextVerifyOtpCode;
    this.textInputLayoutPasswordConfirmationResetPassword = textInputLayoutPasswordConfirmationResetPassword;
    this.textInputLayoutPasswordOriginalResetPassword = textInputLayoutPasswordOriginalResetPassword;
    this.textInputLayoutVerifyOtpCode = textInputLayoutVerifyOtpCode;
  }

  /**
   * Returns the root exactly as it was passed to bind, already cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Layout attributes on the root element are
   * therefore not turned into LayoutParams until the root is added somewhere.
   */
  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent; with a null parent, the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A non-null parent only supplies LayoutParams for the
    // root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_password, parent, false);
    // The root is added to parent before bind runs, so a missing-view failure leaves the root
    // already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout and must contain every id looked up below. A labeled block
   * collects all failures into the single throw at the end.
   */
  @NonNull
  public static ActivityPasswordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in the order below. For example, if forgot_password_layout is missing, the six
      // lookups before it have succeeded, id holds R.id.forgot_password_layout, and the remaining
      // lookups never run.
      id = R.id.button_forgot_password_get_otp_code;
      MaterialButton buttonForgotPasswordGetOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonForgotPasswordGetOtpCode == null) {
        break missingId;
      }

      id = R.id.button_forgot_password_submit_new_password;
      MaterialButton buttonForgotPasswordSubmitNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonForgotPasswordSubmitNewPassword == null) {
        break missingId;
      }

      id = R.id.button_forgot_password_submit_otp_code;
      MaterialButton buttonForgotPasswordSubmitOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonForgotPasswordSubmitOtpCode == null) {
        break missingId;
      }

      id = R.id.forgot_password_card_view;
      CardView forgotPasswordCardView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordCardView == null) {
        break missingId;
      }

      id = R.id.forgot_password_hint_message;
      TextView forgotPasswordHintMessage = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordHintMessage == null) {
        break missingId;
      }

      id = R.id.forgot_password_image;
      ImageView forgotPasswordImage = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordImage == null) {
        break missingId;
      }

      id = R.id.forgot_password_layout;
      LinearLayout forgotPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordLayout == null) {
        break missingId;
      }

      id = R.id.forgot_password_scroll_view;
      ScrollView forgotPasswordScrollView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordScrollView == null) {
        break missingId;
      }

      id = R.id.forgot_password_text_input_edit_text_email;
      TextInputEditText forgotPasswordTextInputEditTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTextInputEditTextEmail == null) {
        break missingId;
      }

      id = R.id.forgot_password_text_input_layout_email;
      TextInputLayout forgotPasswordTextInputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTextInputLayoutEmail == null) {
        break missingId;
      }

      // main is the root itself, with no lookup. This cast is reached only after the ten lookups
      // above succeed, so a root that is not a LinearLayout fails here with ClassCastException
      // instead of the missing-view message.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.password_previous_activity_button;
      ShapeableImageView passwordPreviousActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordPreviousActivityButton == null) {
        break missingId;
      }

      id = R.id.response_message;
      TextView responseMessage = ViewBindings.findChildViewById(rootView, id);
      if (responseMessage == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_password_confirmation_reset_password;
      TextInputEditText textInputEditTextPasswordConfirmationResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextPasswordConfirmationResetPassword == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_password_original_reset_password;
      TextInputEditText textInputEditTextPasswordOriginalResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextPasswordOriginalResetPassword == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_verify_otp_code;
      TextInputEditText textInputEditTextVerifyOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextVerifyOtpCode == null) {
        break missingId;
      }

      id = R.id.text_input_layout_password_confirmation_reset_password;
      TextInputLayout textInputLayoutPasswordConfirmationResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPasswordConfirmationResetPassword == null) {
        break missingId;
      }

      id = R.id.text_input_layout_password_original_reset_password;
      TextInputLayout textInputLayoutPasswordOriginalResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPasswordOriginalResetPassword == null) {
        break missingId;
      }

      id = R.id.text_input_layout_verify_otp_code;
      TextInputLayout textInputLayoutVerifyOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutVerifyOtpCode == null) {
        break missingId;
      }

      // Casts the same root a second time, so the rootView and main arguments refer to one object.
      return new ActivityPasswordBinding((LinearLayout) rootView, buttonForgotPasswordGetOtpCode,
          buttonForgotPasswordSubmitNewPassword, buttonForgotPasswordSubmitOtpCode,
          forgotPasswordCardView, forgotPasswordHintMessage, forgotPasswordImage,
          forgotPasswordLayout, forgotPasswordScrollView, forgotPasswordTextInputEditTextEmail,
          forgotPasswordTextInputLayoutEmail, main, passwordPreviousActivityButton, responseMessage,
          textInputEditTextPasswordConfirmationResetPassword,
          textInputEditTextPasswordOriginalResetPassword, textInputEditTextVerifyOtpCode,
          textInputLayoutPasswordConfirmationResetPassword,
          textInputLayoutPasswordOriginalResetPassword, textInputLayoutVerifyOtpCode);
    }
    // Reached only after a break. The message names the first absent view in lookup order, for
    // example "com.valdera.zero:id/response_message", even when later ones are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException although no null was dereferenced, so code
    // handling binding failures has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
