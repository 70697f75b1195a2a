/*
 * Handles the result of an OTP check during signup. A false result puts an error on the OTP input
 * layout and stops. A true result clears that error, shows the loading view, builds a User, and
 * passes it with the profile image file and two completion callbacks to the signup view model's
 * registerUser. It then posts a task to the scroll view. The text values are fixed when the
 * callback is built, while country and gender are read from shared references at the moment it
 * runs.
 */
package unnamed;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.valdera.zero.domain.User;
import com.valdera.zero.model.SignupModel;
import com.valdera.zero.view.Signup;

import java.io.File;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class SignupOtpCallback implements Function1 {

    public final Signup signup;

    public final String firstName;

    public final String lastName;

    /**
     * This shared holder is read only when invoke runs, so a selection changed before that point
     * is picked up.
     */
    public final Ref.ObjectRef countryOption;

    /**
     * This value is boxed and invoke unboxes it, so a null age throws NullPointerException once
     * the OTP is accepted.
     */
    public final Integer age;

    public final String street;

    public final String town;

    public final String province;

    public final String postalCode;

    public final String phone;

    public final Ref.ObjectRef genderOption;

    public SignupOtpCallback(Signup signup, String firstName, String lastName, Ref.ObjectRef countryOption, Integer age, String street, String town, String province, String postalCode, String phone, Ref.ObjectRef genderOption) {
        this.signup = signup;
        this.firstName = firstName;
        this.lastName = lastName;
        this.countryOption = countryOption;
        this.age = age;
        this.street = street;
        this.town = town;
        this.province = province;
        this.postalCode = postalCode;
        this.phone = phone;
        this.genderOption = genderOption;
    }

    @Override
    public final Object invoke(Object verified) {
        // verified must be a Boolean: any other type throws ClassCastException, and null throws
        // NullPointerException.
        if (!((Boolean) verified).booleanValue()) {
            TextInputLayout textInputLayout = this.signup.getTextInputLayoutOTP();
            if (textInputLayout != null) {
                textInputLayout.setError("Incorrect or expired OTP.");
                return Unit.INSTANCE;
            }
            // The OTP layout was never assigned. This call throws
            // UninitializedPropertyAccessException, so the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("textInputLayoutOTP");
            throw null;
        }
        TextInputLayout textInputLayout2 = this.signup.getTextInputLayoutOTP();
        if (textInputLayout2 != null) {
            // Clears any error left by an earlier failed attempt before registration starts.
            textInputLayout2.setError(null);
            View view = this.signup.loadingIndicator;
            if (view != null) {
                // 0 is View.VISIBLE, so the loading view shows while registration runs.
                view.setVisibility(0);
                String country = (String) this.countryOption.element;
                int intValue = this.age;
                String gender = (String) this.genderOption.element;
                // Throws NullPointerException if the profile image URI or its path is null, so
                // registration is never attempted without an image file.
                File file = new File(Objects.requireNonNull(this.signup.getProfileImageUri().getPath()));
                // This version's User keeps no address (street, town, province, postal code); its
                // sub-domain, e-mail, language and password hash, which this form lacks, stay blank.
                User user = new User("", "", this.firstName, this.lastName, "", intValue, gender, "", country, this.phone, "", "", "basic", true, false, false, 0L);
                ((SignupModel) this.signup.getSignupViewModel()).registerUser(user, file, new SignupCallback(this.signup, (byte) 1), new MultiActionLambda(this.signup, (byte) 16));
                // The scroll view is checked only after registerUser has been called, so a missing
                // scroll view throws after the request has already been handed off.
                View view2 = this.signup.scrollView;
                if (view2 != null) {
                    view2.post(new SignupTask(this.signup, (byte) 5));
                    return Unit.INSTANCE;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("spinner");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("textInputLayoutOTP");
            throw null;
        }
    }
}
