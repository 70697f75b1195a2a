package unnamed;

import android.os.Handler;
import android.view.View;

import com.valdera.zero.R;
import com.valdera.zero.view.Password;

import java.nio.charset.Charset;
import java.security.SecureRandom;

public final class PasswordClickListener implements View.OnClickListener {
    public final byte clickType;
    public final Password password;

    public PasswordClickListener(Password password, byte clickType) {
        this.clickType = clickType;
        this.password = password;
    }

    /**
     * clickType 0 closes the screen, 1 requests an OTP, 2 submits the OTP, and any other value
     * sets a new password.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Password password = this.password;
        switch (this.clickType) {
            case 0:
                password.finish();
                return;
            case 1: {
                String email = EditTextUtils.textOf(password.textViewEmail);
                // Only non-emptiness of the email is checked here, not its format.
                if (email.length() > 0) {
                    // The email field and OTP request button are locked, and the OTP field and
                    // submit button are enabled.
                    password.otpRequested = true;
                    password.textViewEmail.setEnabled(false);
                    password.buttonGetOtpCode.setEnabled(false);
                    password.buttonSubmitOtpCode.setBackgroundColor(ColorCompat.getColor(password, R.color.grey));
                    password.textViewVerifyOtpCode.setEnabled(true);
                    password.buttonSubmitOtpCode.setEnabled(true);
                    password.buttonSubmitOtpCode.setBackgroundColor(ColorCompat.getColor(password, R.color.red));
                    password.showMessage("Sending OTP...", "success");
                    CoroutineLauncher.launch(LifecycleScopes.scopeOf(password), null, new OtpRequestTask(password, email, null, (byte) 0), 3);
                } else {
                    password.showMessage("Please enter your email", "error");
                }
                return;
            }
            case 2: {
                String otpCode = EditTextUtils.textOf(password.textViewVerifyOtpCode);
                String email = EditTextUtils.textOf(password.textViewEmail);
                // An empty OTP code is rejected before anything is disabled.
                if (otpCode.length() > 0) {
                    // Both controls stay disabled here; nothing in this listener enables them
                    // again.
                    password.textViewVerifyOtpCode.setEnabled(false);
                    password.buttonSubmitOtpCode.setEnabled(false);
                    CoroutineLauncher.launch(LifecycleScopes.scopeOf(password), null, new AccountRequestTask(password, email, otpCode, null, (byte) 1), 3);
                } else {
                    password.showMessage("Please enter your OTP code", "error");
                }
                return;
            }
            default: {
                Handler handler = password.handler;
                String newPassword = EditTextUtils.textOf(password.textViewPasswordOriginal);
                String confirmation = EditTextUtils.textOf(password.textViewPasswordConfirmation);
                String email = EditTextUtils.textOf(password.textViewEmail);
                // Both entries must pass the strength check before emptiness and equality are
                // tested. Each failure shows an error and posts a PasswordRunnable variant (0, 1
                // or 2) after 3000 ms.
                if (Password.isPasswordValid(newPassword, password.textViewPasswordOriginalLayout)
                        && Password.isPasswordValid(confirmation, password.textViewPasswordConfirmationLayout)) {
                    if (newPassword.length() == 0 || confirmation.length() == 0) {
                        password.showMessage("Passwords cannot be empty", "error");
                        handler.postDelayed(new PasswordRunnable(password, (byte) 1), 3000L);
                        return;
                    }
                    // Compared as plain text before hashing. Each hash gets its own random salt,
                    // so two hashes of the same password would not match.
                    if (!newPassword.equals(confirmation)) {
                        password.showMessage("Passwords do not match", "error");
                        handler.postDelayed(new PasswordRunnable(password, (byte) 2), 3000L);
                        return;
                    }
                    // Inputs are locked before hashing so the values cannot change while the
                    // request is prepared.
                    password.textViewPasswordOriginal.setEnabled(false);
                    password.textViewPasswordConfirmation.setEnabled(false);
                    password.buttonSubmitNewPassword.setEnabled(false);
                    Charset charset = BcryptDefaults.charset;
                    BcryptVersion version = BcryptVersion.defaultVersion;
                    // A fresh SecureRandom is created for each submission. The length strategy is
                    // bounded by the version's maximum password length.
                    SecureRandom random = new SecureRandom();
                    // Hash the new password with bcrypt before it is sent
                    PasswordHasher hasher = new PasswordHasher(version, random, new StrictLengthStrategy(version.maxPasswordLength));
                    String passwordHash = hasher.hash(newPassword.toCharArray());
                    // Only the hash is passed to the request task, never the plain password.
                    CoroutineLauncher.launch(LifecycleScopes.scopeOf(password), null, new AccountRequestTask(password, email, passwordHash, null, (byte) 0), 3);
                    return;
                }
                password.showMessage("Your password is not strong enough", "error");
                handler.postDelayed(new PasswordRunnable(password, (byte) 0), 3000L);
                return;
            }
        }
    }
}
