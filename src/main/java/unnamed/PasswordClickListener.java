/*
 * Click handler for the password reset screen, where clickType picks the action. 0 closes the
 * screen, 1 requests an OTP for the entered email, 2 submits the entered OTP, and any other value
 * validates, bcrypt-hashes and submits a new password. Requests run as coroutines launched in the
 * screen's lifecycle scope, and the related fields and buttons are disabled first so a request
 * cannot be sent twice from them. Errors are shown through showResponse, and on the new-password
 * path each error also posts a PasswordRunnable three seconds later.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.valdera.zero.R;
import com.valdera.zero.view.Password;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import at.favre.lib.crypto.bcrypt.BCrypt;
import at.favre.lib.crypto.bcrypt.LongPasswordStrategies;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PasswordClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0, 1 and 2 have their own branches, and every other value takes
     * the new-password path.
     */
    public final byte clickType;
    public final Password password;

    public PasswordClickListener(Password password, byte clickType) {
        this.clickType = clickType;
        this.password = password;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Password password = this.password;
        switch (this.clickType) {
            case 0:
                password.finish();
                return;
            case 1: {
                String email = EditTextUtils.textString(password.textViewEmail);
                // An empty email only shows an error and leaves every control as it was.
                if (email.length() > 0) {
                    // The email field and the OTP request button are locked and greyed, and the
                    // OTP entry and its submit button are enabled and colored red, so the code can
                    // be entered only after a request.
                    password.setOtpRequested(true);
                    password.textViewEmail.setEnabled(false);
                    password.buttonGetOtpCode.setEnabled(false);
                    password.buttonGetOtpCode.setBackgroundColor(ContextCompat.getColor(password, R.color.grey));
                    password.textViewVerifyOtpCode.setEnabled(true);
                    password.buttonSubmitOtpCode.setEnabled(true);
                    password.buttonSubmitOtpCode.setBackgroundColor(ContextCompat.getColor(password, R.color.red));
                    password.showResponse("Sending OTP...", "success");
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(password), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OtpRequestTask(password, email, null, (byte) 0));
                } else {
                    password.showResponse("Please enter your email", "error");
                }
                return;
            }
            case 2: {
                String otpCode = EditTextUtils.textString(password.textViewVerifyOtpCode);
                String email = EditTextUtils.textString(password.textViewEmail);
                if (otpCode.length() > 0) {
                    // Both OTP controls are disabled before the launch to block repeat submits;
                    // the email is read again and sent with the code, using kind 1 of the same
                    // coroutine that kind 0 uses for the password update.
                    password.textViewVerifyOtpCode.setEnabled(false);
                    password.buttonSubmitOtpCode.setEnabled(false);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(password), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PasswordUpdateCoroutine(password, email, otpCode, (byte) 1));
                } else {
                    password.showResponse("Please enter your OTP code", "error");
                }
                return;
            }
            default: {
                // The handler is taken first because each new-password error branch posts a
                // delayed runnable on it.
                Handler handler = password.getHandler();
                String newPassword = EditTextUtils.textString(password.textViewPasswordOriginal);
                String confirmation = EditTextUtils.textString(password.textViewPasswordConfirmation);
                String email = EditTextUtils.textString(password.textViewEmail);
                // Each field must pass validatePassword against its own layout before the checks
                // for emptiness and a match run; each failure posts a PasswordRunnable of a
                // different kind (0, 1 or 2) after 3000 ms.
                if (Password.validatePassword(newPassword, password.originalPasswordLayout)
                        && Password.validatePassword(confirmation, password.confirmPasswordLayout)) {
                    if (newPassword.length() == 0 || confirmation.length() == 0) {
                        password.showResponse("Passwords cannot be empty", "error");
                        handler.postDelayed(new PasswordRunnable(password, (byte) 1), 3000L);
                        return;
                    }
                    if (!newPassword.equals(confirmation)) {
                        password.showResponse("Passwords do not match", "error");
                        handler.postDelayed(new PasswordRunnable(password, (byte) 2), 3000L);
                        return;
                    }
                    password.textViewPasswordOriginal.setEnabled(false);
                    password.textViewPasswordConfirmation.setEnabled(false);
                    password.buttonSubmitNewPassword.setEnabled(false);
                    Charset charset = StandardCharsets.UTF_8;
                    // Version 2a with a fresh SecureRandom for the salt; the strict strategy makes
                    // passwords longer than bcrypt's 72-byte limit throw instead of being cut
                    // short.
                    BCrypt.Version version = BCrypt.Version.VERSION_2A;
                    SecureRandom random = new SecureRandom();
                    // Hash the new password with bcrypt before it is sent
                    BCrypt.Hasher hasher = BCrypt.with(version, random, LongPasswordStrategies.strict(version));
                    // Cost 12 means 2^12 rounds of key setup; the coroutine receives this hash
                    // string, not the plain password, along with the email.
                    String passwordHash = hasher.hashToString(12, newPassword.toCharArray());
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(password), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PasswordUpdateCoroutine(password, email, passwordHash, (byte) 0));
                    return;
                }
                // Reached when either field fails validation; the runnable of kind 0 follows after
                // 3000 ms.
                password.showResponse("Your password is not strong enough", "error");
                handler.postDelayed(new PasswordRunnable(password, (byte) 0), 3000L);
                return;
            }
        }
    }
}
