/*
 * Validates signup form fields as the user types, with one watcher per field whose byte type picks
 * which Signup input afterTextChanged reads and which Signup check it runs. Only afterTextChanged
 * does any work; the other two TextWatcher callbacks are empty. Each branch reads its view from
 * Signup when the event fires, so those views must be assigned by then or an
 * uninitialized-property exception is thrown. The email branch differs: instead of validating
 * inline, it launches a coroutine on the Signup lifecycle scope.
 */
package unnamed;

import android.text.Editable;
import kotlin.jvm.functions.Function2;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valdera.zero.view.Signup;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import androidx.lifecycle.LifecycleOwnerKt;

public final class SignupTextWatcher implements TextWatcher {

    /**
     * Selects the branch: 0 language, 1 password, 2 password confirmation, 3 first name, 4 last
     * name, 5 age, 6 sex, 7 email, 8 country, and any other value the mobile number.
     */
    public final byte type;
    /**
     * Form owner whose views, validators and job slot every branch works through; this watcher
     * keeps no state besides these two fields.
     */
    public final Signup signup;

    public SignupTextWatcher(Signup signup, byte type) {
        this.type = type;
        this.signup = signup;
    }

    /**
     * Runs after each edit and reads the current text from the Signup view, not from the Editable
     * argument, so the value checked is whatever that field holds at that moment.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        byte type = this.type;
        Signup signup = this.signup;
        switch (type) {
            case 0:
                // Cases 0, 3 and 4 refresh the preview before validating; the other branches never
                // touch it.
                signup.updatePreview();
                TextInputEditText textInputField = signup.editPreferredLanguage;
                if (textInputField == null) {
                    // The Intrinsics call always throws with the property name; the throw null
                    // that follows only tells the compiler the path ends here.
                    Intrinsics.throwUninitializedPropertyAccessException("textEditInputPreferredLanguage");
                    throw null;
                }
                // The text is trimmed before validation, so "  abc  " is checked as "abc".
                signup.validateLanguage(StringsKt.trim(String.valueOf(textInputField.getText())).toString());
                return;

            case 1:
                TextInputEditText textInputField2 = signup.editPasswordOriginal;
                if (textInputField2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textEditInputPasswordOriginal");
                    throw null;
                }
                // Password text is passed untrimmed, so leading and trailing spaces count, unlike
                // in the name fields.
                String valueOf = String.valueOf(textInputField2.getText());
                TextInputLayout textInputLayout = signup.layoutPasswordOriginal;
                if (textInputLayout != null) {
                    // The same companion check serves both password fields, each with its own
                    // layout.
                    Signup.Companion.validatePassword(valueOf, textInputLayout);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("textInputLayoutPasswordOriginal");
                    throw null;
                }

            case 2:
                TextInputEditText textInputField3 = signup.editPasswordConfirmation;
                if (textInputField3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textEditInputPasswordConfirmation");
                    throw null;
                }
                String valueOf2 = String.valueOf(textInputField3.getText());
                TextInputLayout textInputLayout2 = signup.layoutPasswordConfirmation;
                // The confirmation is checked on its own text; this branch does not compare it
                // with the original password.
                if (textInputLayout2 != null) {
                    Signup.Companion.validatePassword(valueOf2, textInputLayout2);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("textInputLayoutPasswordConfirmation");
                    throw null;
                }

            case 3:
                signup.updatePreview();
                TextInputEditText textInputField4 = signup.editFirstName;
                if (textInputField4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textEditInputFirstName");
                    throw null;
                }
                signup.validateFirstName(StringsKt.trim(String.valueOf(textInputField4.getText())).toString());
                return;

            case 4:
                signup.updatePreview();
                TextInputEditText textInputField5 = signup.editLastName;
                if (textInputField5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textEditInputLastName");
                    throw null;
                }
                signup.validateLastName(StringsKt.trim(String.valueOf(textInputField5.getText())).toString());
                return;

            case 5:
                TextInputEditText textInputField6 = signup.editAge;
                if (textInputField6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textEditInputAge");
                    throw null;
                }
                // toIntOrNull neither trims nor accepts non-digits or values beyond int range, so
                // "", "abc", " 25" and "99999999999" all reach validateAge as 0, while "25" gives
                // 25.
                Integer age = StringsKt.toIntOrNull(String.valueOf(textInputField6.getText()));
                signup.validateAge(age != null ? age.intValue() : 0);
                return;

            case 6:
                TextInputEditText textInputField7 = signup.editSex;
                if (textInputField7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textEditInputSex");
                    throw null;
                }
                signup.validateSex(StringsKt.trim(String.valueOf(textInputField7.getText())).toString());
                return;

            case 7:
                // Once an OTP code has been requested, email edits are ignored and no new task
                // starts.
                if (!signup.getOtpCodeRequested()) {
                    // Retrieve email from the TextInputEditText
                    TextInputEditText textInputEditText = signup.editEmail;
                    if (textInputEditText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textEditInputEmail");
                        throw null;
                    }
                    String email = EditTextUtils.textString(textInputEditText);

                    // Cancel any previous job
                    Job job = signup.getJob();
                    if (job != null) {
                        job.cancel(null);
                    }

                    // The task is launched in the Signup lifecycle scope with default start, so it
                    // is scheduled at once and cancelled when that lifecycle ends; the stored
                    // handle is what the next edit cancels.
                    signup.setJob(BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(signup), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new CoroutineTask4(signup, email, (byte) 17)));
                }
                return;

            case 8:
                TextInputEditText textInputField8 = signup.editCountry;
                if (textInputField8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textEditInputCountry");
                    throw null;
                }
                signup.validateCountry(StringsKt.trim(String.valueOf(textInputField8.getText())).toString());
                return;

            // Reached for type 9 and for any value not handled above.
            default:
                TextInputEditText textInputField9 = signup.editMobileNumber;
                if (textInputField9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textEditInputMobileNumber");
                    throw null;
                }
                signup.validateMobileNumber(StringsKt.trim(String.valueOf(textInputField9.getText())).toString());
                return;
        }
    }

    /**
     * No-op; all checks wait until the edit is complete, in afterTextChanged.
     */
    @Override
    public final void beforeTextChanged(CharSequence seq, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence seq, int start, int before, int count) {
    }

    private final void beforePreferredLanguageChanged(int start, int before, int after, CharSequence seq) {}

    private final void onPreferredLanguageChanged(int start, int before, int after, CharSequence seq) {}

    private final void beforePasswordOriginalChanged(int start, int before, int after, CharSequence seq) {}

    private final void onPasswordOriginalChanged(int start, int before, int after, CharSequence seq) {}

    private final void beforePasswordConfirmationChanged(int start, int before, int after, CharSequence seq) {}

    private final void onPasswordConfirmationChanged(int start, int before, int after, CharSequence seq) {}

    private final void beforeFirstNameChanged(int start, int before, int after, CharSequence seq) {}

    private final void onFirstNameChanged(int start, int before, int after, CharSequence seq) {}

    private final void beforeLastNameChanged(int start, int before, int after, CharSequence seq) {}

    private final void onLastNameChanged(int start, int before, int after, CharSequence seq) {}

    private final void beforeAgeChanged(int start, int before, int after, CharSequence seq) {}

    private final void onAgeChanged(int start, int before, int after, CharSequence seq) {}

    private final void beforeSexChanged(int start, int before, int after, CharSequence seq) {}

    private final void onSexChanged(int start, int before, int after, CharSequence seq) {}

    private final void beforeEmailChanged(int start, int before, int after, CharSequence seq) {}

    private final void onEmailChanged(int start, int before, int after, CharSequence seq) {}

    private final void beforeCountryChanged(int start, int before, int after, CharSequence seq) {}

    private final void onCountryChanged(int start, int before, int after, CharSequence seq) {}

    private final void beforeMobileNumberChanged(int start, int before, int after, CharSequence seq) {}

    private final void onMobileNumberChanged(int start, int before, int after, CharSequence seq) {}
}
