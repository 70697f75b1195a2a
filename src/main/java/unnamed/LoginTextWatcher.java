/*
 * Responds to text edits on the login screen, with kind choosing the behaviour. Kind 0 enables the
 * OTP submit button once the code has four or more characters. Any other kind normalises the
 * email, clears login.otpRequested when the address changes, and checks the address only when
 * login.otpRequired is set. It then either shows a required or invalid error, or clears the error
 * and calls sendOtp unless otpRequested is already set.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textfield.TextInputEditText;
import kotlin.text.StringsKt;
import com.valdera.zero.view.Login;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class LoginTextWatcher implements TextWatcher {
   public final byte kind;
   public final Login login;
   /**
    * Normalised address from the previous edit. It starts null and email is never null, so the
    * first edit always counts as a change.
    */
   private String lastEmail;

   public LoginTextWatcher(Login login, byte kind) {
      this.kind = kind;
      this.login = login;
   }

   private final void onStartEvent(int start, int count, int after, CharSequence sequence) {
   }

   private final void onCountEvent(int start, int count, int after, CharSequence sequence) {
   }

   private final void onBeforeEvent(int start, int count, int after, CharSequence sequence) {
   }

   private final void onChangeEvent(int start, int count, int after, CharSequence sequence) {
   }

   public final void afterTextChanged(Editable editable) {
      byte kind = this.kind;
      boolean enabled = true;
      Login login = this.login;
      switch (kind) {
         case 0:
            // The OTP can be submitted once at least four characters are entered.
            TextInputEditText editText = login.textInputEditTextOtp;
            if (editText == null) {
               // The helper throws, so the throw null after it is never reached.
               Intrinsics.throwUninitializedPropertyAccessException("textInputEditTextOtp");
               throw null;
            }

            String text = String.valueOf(editText.getText());
            View submitButton = login.buttonSubmitOtpCode;
            if (submitButton == null) {
               Intrinsics.throwUninitializedPropertyAccessException("buttonSubmitOtpCode");
               throw null;
            }

            // Example: "123" has length 3 and disables the button, while "1234" enables it.
            if (text.length() < 4) {
               enabled = false;
            }

            submitButton.setEnabled(enabled);
            return;
         default:
            String email;
            String raw;
            String trimmed;
            if (editable != null && (raw = editable.toString()) != null && (trimmed = StringsKt.trim(raw).toString()) != null) {
               email = trimmed.toLowerCase(Locale.ROOT);
               email.getClass();
            } else {
               email = "";
            }

            // The flag is cleared only when the address changes, so an edit that leaves the same
            // address (a trailing space, another case) does not call sendOtp again.
            if (!email.equals(this.lastEmail)) {
               login.otpRequested = false;
            }
            this.lastEmail = email;
            // When otpRequired is false, only the change tracking above runs: no error is shown
            // and no OTP is sent.
            if (login.otpRequired) {
               if (email.length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                  TextInputLayout layout = login.textInputLayoutEmail;
                  if (layout == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("textInputLayoutEmail");
                     throw null;
                  }

                  // Empty input shows "Email is required". Input that fails the pattern, such as
                  // "foo@", shows "Invalid email address".
                  layout.setError(email.length() == 0 ? "Email is required" : "Invalid email address");
               } else {
                  TextInputLayout layout = login.textInputLayoutEmail;
                  if (layout == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("textInputLayoutEmail");
                     throw null;
                  }

                  layout.setError(null);
                  if (!login.otpRequested) {
                     login.sendOtp();
                     // The flag is set only after sendOtp returns. If sendOtp throws, it stays
                     // false and the next edit of the same address tries again.
                     login.otpRequested = true;
                  }
               }
            }
            return;
      }
   }

   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
      // Nothing happens before or during an edit; only afterTextChanged acts.
      byte kind = this.kind;
   }

   public final void onTextChanged(CharSequence s, int start, int before, int count) {
      byte kind = this.kind;
   }
}
