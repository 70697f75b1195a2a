/*
 * Wraps the signup layout so callers can reach its views through typed final fields instead of
 * looking each view up by id. A caller either inflates the layout with one of the two inflate
 * methods, or passes an already inflated root to bind. Both paths end in bind, which looks up each
 * required id in a fixed order and builds the object through the private constructor. If any
 * lookup fails, bind throws instead of returning a partly filled object, so every field of a
 * returned instance refers to a view. No state is shared between instances.
 */
package com.valdera.zero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valdera.zero.R;

/**
 * Implements ViewBinding, so getRoot gives the single view a host can install as its content. The
 * constructor is private and only bind calls it, after each lookup has succeeded.
 */
public final class ActivitySignupBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, typed as LinearLayout because bind casts the root to that type.
   * It is returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView accountTypeTag;

  @NonNull
  public final MaterialButton buttonSignup;

  @NonNull
  public final SwitchCompat followSwitch;

  @NonNull
  public final LinearLayout layoutInitialsNames;

  @NonNull
  public final CardView layoutInitialsWrapper;

  /**
   * The same object as rootView, not a separate child. bind fills it by casting the root rather
   * than by an id lookup, so it has no null check of its own.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView profileAccountHandlerPreview;

  @NonNull
  public final TextView profileFullNamePreview;

  @NonNull
  public final CardView signupCardView;

  @NonNull
  public final CheckBox signupConfirmPrivacyPolicyCheckbox;

  @NonNull
  public final ShapeableImageView signupPreviousActivityButton;

  @NonNull
  public final TextView signupPrivacyPolicy;

  @NonNull
  public final TextView signupPrivacyPolicyLabel;

  @NonNull
  public final ShapeableImageView signupProfileImage;

  @NonNull
  public final ScrollView signupScrollView;

  /**
   * The TextInputEditText fields below are the editable inputs of the form. Read entered values
   * from these fields.
   */
  @NonNull
  public final TextInputEditText textInputEditTextAge;

  @NonNull
  public final TextInputEditText textInputEditTextCountry;

  @NonNull
  public final TextInputEditText textInputEditTextEmailSignup;

  @NonNull
  public final TextInputEditText textInputEditTextFirstName;

  @NonNull
  public final TextInputEditText textInputEditTextLastName;

  @NonNull
  public final TextInputEditText textInputEditTextMobileNumber;

  @NonNull
  public final TextInputEditText textInputEditTextOtpSignup;

  @NonNull
  public final TextInputEditText textInputEditTextPasswordConfirmation;

  @NonNull
  public final TextInputEditText textInputEditTextPasswordOriginal;

  @NonNull
  public final TextInputEditText textInputEditTextPreferredLanguage;

  @NonNull
  public final TextInputEditText textInputEditTextSex;

  /**
   * The TextInputLayout fields below are the material containers around the inputs. They are kept
   * separately from the edit texts above so callers can reach them directly.
   */
  @NonNull
  public final TextInputLayout textInputLayoutAge;

  @NonNull
  public final TextInputLayout textInputLayoutCountry;

  @NonNull
  public final TextInputLayout textInputLayoutEmailSignup;

  @NonNull
  public final TextInputLayout textInputLayoutFirstName;

  @NonNull
  public final TextInputLayout textInputLayoutLastName;

  @NonNull
  public final TextInputLayout textInputLayoutMobileNumber;

  @NonNull
  public final TextInputLayout textInputLayoutOtpSignup;

  @NonNull
  public final TextInputLayout textInputLayoutPasswordConfirmation;

  @NonNull
  public final TextInputLayout textInputLayoutPasswordOriginal;

  @NonNull
  public final TextInputLayout textInputLayoutPreferredLanguage;

  @NonNull
  public final TextInputLayout textInputLayoutSex;

  private ActivitySignupBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView accountTypeTag, @NonNull MaterialButton buttonSignup,
      @NonNull SwitchCompat followSwitch, @NonNull LinearLayout layoutInitialsNames,
      @NonNull CardView layoutInitialsWrapper, @NonNull LinearLayout main,
      @NonNull TextView profileAccountHandlerPreview, @NonNull TextView profileFullNamePreview,
      @NonNull CardView signupCardView, @NonNull CheckBox signupConfirmPrivacyPolicyCheckbox,
      @NonNull ShapeableImageView signupPreviousActivityButton,
      @NonNull TextView signupPrivacyPolicy, @NonNull TextView signupPrivacyPolicyLabel,
      @NonNull ShapeableImageView signupProfileImage, @NonNull ScrollView signupScrollView,
      @NonNull TextInputEditText textInputEditTextAge,
      @NonNull TextInputEditText textInputEditTextCountry,
      @NonNull TextInputEditText textInputEditTextEmailSignup,
      @NonNull TextInputEditText textInputEditTextFirstName,
      @NonNull TextInputEditText textInputEditTextLastName,
      @NonNull TextInputEditText textInputEditTextMobileNumber,
      @NonNull TextInputEditText textInputEditTextOtpSignup,
      @NonNull TextInputEditText textInputEditTextPasswordConfirmation,
      @NonNull TextInputEditText textInputEditTextPasswordOriginal,
      @NonNull TextInputEditText textInputEditTextPreferredLanguage,
      @NonNull TextInputEditText textInputEditTextSex, @NonNull TextInputLayout textInputLayoutAge,
      @NonNull TextInputLayout textInputLayoutCountry,
      @NonNull TextInputLayout textInputLayoutEmailSignup,
      @NonNull TextInputLayout textInputLayoutFirstName,
      @NonNull TextInputLayout textInputLayoutLastName,
      @NonNull TextInputLayout textInputLayoutMobileNumber,
      @NonNull TextInputLayout textInputLayoutOtpSignup,
      @NonNull TextInputLayout textInputLayoutPasswordConfirmation,
      @NonNull TextInputLayout textInputLayoutPasswordOriginal,
      @NonNull TextInputLayout textInputLayoutPreferredLanguage,
      @NonNull TextInputLayout textInputLayoutSex) {
    this.rootView = rootView;
    this.accountTypeTag = accountTypeTag;
    this.buttonSignup = buttonSignup;
    this.followSwitch = followSwitch;
    this.layoutInitialsNames = layoutInitialsNames;
    this.layoutInitialsWrapper = layoutInitialsWrapper;
    this.main = main;
    this.profileAccountHandlerPreview = profileAccountHandlerPreview;
    this.profileFullNamePreview = profileFullNamePreview;
    this.signupCardView = signupCardView;
    this.signupConfirmPrivacyPolicyCheckbox = signupConfirmPrivacyPolicyCheckbox;
    this.signupPreviousActivityButton = signupPreviousActivityButton;
    this.signupPrivacyPolicy = signupPrivacyPolicy;
    this.signupPrivacyPolicyLabel = signupPrivacyPolicyLabel;
    this.signupProfileImage = signupProfileImage;
    this.signupScrollView = signupScrollView;
    this.textInputEditTextAge = textInputEditTextAge;
    this.textInputEditTextCountry = textInputEditTextCountry;
    this.textInputEditTextEmailSignup = textInputEditTextEmailSignup;
    this.textInputEditTextFirstName = textInputEditTextFirstName;
    this.textInputEditTextLastName = textInputEditTextLastName;
    this.textInputEditTextMobileNumber = textInputEditTextMobileNumber;
    this.textInputEditTextOtpSignup = textInputEditTextOtpSignup;
    this.textInputEditTextPasswordConfirmation = textInputEditTextPasswordConfirmation;
    this.textInputEditTextPasswordOriginal = textInputEditTextPasswordOriginal;
    this.textInputEditTextPreferredLanguage = textInputEditTextPreferredLanguage;
    this.textInputEditTextSex = textInputEditTextSex;
    this.textInputLayoutAge = textInputLayoutAge;
    this.textInputLayoutCountry = textInputLayoutCountry;
    this.textInputLayoutEmailSignup = textInputLayoutEmailSignup;
    this.textInputLayoutFirstName = textInputLayoutFirstName;
    this.textInputLayoutLastName = textInputLayoutLastName;
    this.textInputLayoutMobileNumber = textInputLayoutMobileNumber;
    this.textInputLayoutOtpSignup = textInputLayoutOtpSignup;
    this.textInputLayoutPasswordConfirmation = textInputLayoutPasswordConfirmation;
    this.textInputLayoutPasswordOriginal = textInputLayoutPasswordOriginal;
    this.textInputLayoutPreferredLanguage = textInputLayoutPreferredLanguage;
    this.textInputLayoutSex = textInputLayoutSex;
  }

  /**
   * Satisfies the ViewBinding contract by returning the stored root. It returns the same instance
   * on every call, so code that adds this view to a hierarchy should do so once.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a view that will become a screen's whole content. It passes no parent and
   * no attachment, so the result is a detached tree with no layout params from a container.
   */
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and then binds it. When attachToParent is true, parent must be non-null,
   * because the method calls addView on it directly.
   */
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the view itself. A non-null parent is
    // still used to build the root's layout params, and attachment, if requested, happens
    // separately below.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    // Attachment goes through addView so that root, rather than the parent, stays the view handed
    // to bind. That matters because bind casts its argument to LinearLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child of an already inflated tree and fails fast on the first one that
   * is missing. The argument must be a LinearLayout, since it is cast twice. A root of another
   * type ends in a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed. The error path after the block depends on that.
    int id;
    // Each break leaves the whole block at once and skips the return. The only way out without a
    // break is the return at its end, so control reaches the throw below only when a lookup came
    // back null.
    missingId: {
      // The lookups run in this fixed order, and the assignment to id always comes before the
      // lookup that uses it. Because of that, when several views are missing, only the first one
      // in this sequence is named in the error.
      id = R.id.account_type_tag;
      ShapeableImageView accountTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeTag == null) {
        break missingId;
      }

      id = R.id.button_signup;
      MaterialButton buttonSignup = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignup == null) {
        break missingId;
      }

      id = R.id.follow_switch;
      SwitchCompat followSwitch = ViewBindings.findChildViewById(rootView, id);
      if (followSwitch == null) {
        break missingId;
      }

      id = R.id.layout_initials_names;
      LinearLayout layoutInitialsNames = ViewBindings.findChildViewById(rootView, id);
      if (layoutInitialsNames == null) {
        break missingId;
      }

      id = R.id.layout_initials_wrapper;
      CardView layoutInitialsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutInitialsWrapper == null) {
        break missingId;
      }

      // No lookup is needed because this is the root itself. The cast sits between lookups, so a
      // non-LinearLayout root fails here only after the five earlier ids have been found.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.profile_account_handler_preview;
      TextView profileAccountHandlerPreview = ViewBindings.findChildViewById(rootView, id);
      if (profileAccountHandlerPreview == null) {
        break missingId;
      }

      id = R.id.profile_full_name_preview;
      TextView profileFullNamePreview = ViewBindings.findChildViewById(rootView, id);
      if (profileFullNamePreview == null) {
        break missingId;
      }

      // If, for example, the first eight lookups succeed but this one returns null, id still
      // equals R.id.signup_card_view when the break runs. The message then names signup_card_view.
      id = R.id.signup_card_view;
      CardView signupCardView = ViewBindings.findChildViewById(rootView, id);
      if (signupCardView == null) {
        break missingId;
      }

      id = R.id.signup_confirm_privacy_policy_checkbox;
      CheckBox signupConfirmPrivacyPolicyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (signupConfirmPrivacyPolicyCheckbox == null) {
        break missingId;
      }

      id = R.id.signup_previous_activity_button;
      ShapeableImageView signupPreviousActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (signupPreviousActivityButton == null) {
        break missingId;
      }

      id = R.id.signup_privacy_policy;
      TextView signupPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (signupPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.signup_privacy_policy_label;
      TextView signupPrivacyPolicyLabel = ViewBindings.findChildViewById(rootView, id);
      if (signupPrivacyPolicyLabel == null) {
        break missingId;
      }

      id = R.id.signup_profile_image;
      ShapeableImageView signupProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (signupProfileImage == null) {
        break missingId;
      }

      id = R.id.signup_scroll_view;
      ScrollView signupScrollView = ViewBindings.findChildViewById(rootView, id);
      if (signupScrollView == null) {
        break missingId;
      }

      // From here the edit text ids are resolved one by one. Each is checked independently, so a
      // missing input is caught even when the container that should wrap it is present.
      id = R.id.text_input_edit_text_age;
      TextInputEditText textInputEditTextAge = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextAge == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_country;
      TextInputEditText textInputEditTextCountry = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextCountry == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_email_signup;
      TextInputEditText textInputEditTextEmailSignup = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextEmailSignup == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_first_name;
      TextInputEditText textInputEditTextFirstName = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextFirstName == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_last_name;
      TextInputEditText textInputEditTextLastName = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextLastName == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_mobile_number;
      TextInputEditText textInputEditTextMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextMobileNumber == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_otp_signup;
      TextInputEditText textInputEditTextOtpSignup = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextOtpSignup == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_password_confirmation;
      TextInputEditText textInputEditTextPasswordConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextPasswordConfirmation == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_password_original;
      TextInputEditText textInputEditTextPasswordOriginal = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextPasswordOriginal == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_preferred_language;
      TextInputEditText textInputEditTextPreferredLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextPreferredLanguage == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_sex;
      TextInputEditText textInputEditTextSex = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextSex == null) {
        break missingId;
      }

      // The container ids come last. A layout that has all its inputs but lacks one container
      // still fails here, after every edit text lookup has passed.
      id = R.id.text_input_layout_age;
      TextInputLayout textInputLayoutAge = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutAge == null) {
        break missingId;
      }

      id = R.id.text_input_layout_country;
      TextInputLayout textInputLayoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCountry == null) {
        break missingId;
      }

      id = R.id.text_input_layout_email_signup;
      TextInputLayout textInputLayoutEmailSignup = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmailSignup == null) {
        break missingId;
      }

      id = R.id.text_input_layout_first_name;
      TextInputLayout textInputLayoutFirstName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutFirstName == null) {
        break missingId;
      }

      id = R.id.text_input_layout_last_name;
      TextInputLayout textInputLayoutLastName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutLastName == null) {
        break missingId;
      }

      id = R.id.text_input_layout_mobile_number;
      TextInputLayout textInputLayoutMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutMobileNumber == null) {
        break missingId;
      }

      id = R.id.text_input_layout_otp_signup;
      TextInputLayout textInputLayoutOtpSignup = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutOtpSignup == null) {
        break missingId;
      }

      id = R.id.text_input_layout_password_confirmation;
      TextInputLayout textInputLayoutPasswordConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPasswordConfirmation == null) {
        break missingId;
      }

      id = R.id.text_input_layout_password_original;
      TextInputLayout textInputLayoutPasswordOriginal = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPasswordOriginal == null) {
        break missingId;
      }

      id = R.id.text_input_layout_preferred_language;
      TextInputLayout textInputLayoutPreferredLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPreferredLanguage == null) {
        break missingId;
      }

      // Last required lookup. Passing this check means all thirty-six looked-up views were found,
      // and only then is an instance created.
      id = R.id.text_input_layout_sex;
      TextInputLayout textInputLayoutSex = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutSex == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, and the earlier cast produced main. The
      // instance therefore holds two references to one view.
      return new ActivitySignupBinding((LinearLayout) rootView, accountTypeTag, buttonSignup,
          followSwitch, layoutInitialsNames, layoutInitialsWrapper, main,
          profileAccountHandlerPreview, profileFullNamePreview, signupCardView,
          signupConfirmPrivacyPolicyCheckbox, signupPreviousActivityButton, signupPrivacyPolicy,
          signupPrivacyPolicyLabel, signupProfileImage, signupScrollView, textInputEditTextAge,
          textInputEditTextCountry, textInputEditTextEmailSignup, textInputEditTextFirstName,
          textInputEditTextLastName, textInputEditTextMobileNumber, textInputEditTextOtpSignup,
          textInputEditTextPasswordConfirmation, textInputEditTextPasswordOriginal,
          textInputEditTextPreferredLanguage, textInputEditTextSex, textInputLayoutAge,
          textInputLayoutCountry, textInputLayoutEmailSignup, textInputLayoutFirstName,
          textInputLayoutLastName, textInputLayoutMobileNumber, textInputLayoutOtpSignup,
          textInputLayoutPasswordConfirmation, textInputLayoutPasswordOriginal,
          textInputLayoutPreferredLanguage, textInputLayoutSex);
    }
    // Reached only through a break, so id is the first id that failed. getResourceName turns that
    // int into its full resource name in package:type/entry form, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with the resource name appended.
    // Callers see it as soon as they bind, not later when they first use a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
