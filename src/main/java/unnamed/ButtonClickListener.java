package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Patterns;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.valdera.zero.view.Login;
import com.valdera.zero.view.Password;
import com.valdera.zero.view.Signup;

import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Clicks of the login screen: kind 0 the forgot-password link, 1 the terms text, 2 the OTP submit
 * button, 3 the login button and any other kind the sign-up link.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final byte kind;
    public final Login login;

    public ButtonClickListener(Login login, byte kind) {
        this.kind = kind;
        this.login = login;
    }

    /**
     * The email as the screen keys it: trimmed and lower-cased with Locale.ROOT, "" when empty.
     */
    private String emailOf(Login login) {
        CharSequence text = login.textInputEditTextEmail.getText();
        return text == null ? "" : StringsKt.trim(text.toString()).toString().toLowerCase(Locale.ROOT);
    }

    /**
     * Sets the screen's message on an empty or malformed email and returns false.
     */
    private boolean checkEmail(Login login, String email) {
        if (email.length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            login.textInputLayoutEmail.setError(email.length() == 0 ? "Email is required" : "Invalid email address");
            return false;
        }
        login.textInputLayoutEmail.setError(null);
        return true;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Login login = this.login;
        switch (this.kind) {
            case 0:
                login.startActivity(new Intent(login, Password.class));
                return;
            case 1:
                // The link is read from the database; until it arrives the text does nothing.
                if (login.pendingText.length() > 0) {
                    try {
                        login.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(login.pendingText)));
                    } catch (ActivityNotFoundException e) {
                        // No app handles the URL; the link is ignored.
                    }
                }
                return;
            case 2: {
                String email = emailOf(login);
                CharSequence text = login.textInputEditTextOtp.getText();
                String code = text == null ? "" : StringsKt.trim(text.toString()).toString();
                if (!checkEmail(login, email)) {
                    return;
                }
                if (code.length() == 0) {
                    login.textInputLayoutOtp.setError("Enter the OTP code sent to your email!");
                    return;
                }
                // The check runs on the model; its Boolean goes to the OTP result branch, which
                // logs in on success.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(login), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (Function2) new SuspendActionLambda(login, email, code, new LambdaWrapper(login, email, code, (byte) 11), (byte) 8));
                return;
            }
            case 3: {
                String email = emailOf(login);
                CharSequence text = login.textInputEditTextPassword.getText();
                String password = text == null ? "" : text.toString();
                if (!checkEmail(login, email)) {
                    return;
                }
                if (password.length() == 0) {
                    login.textInputLayoutPassword.setError("Password is required");
                    return;
                }
                login.textInputLayoutPassword.setError(null);
                // A block stored for this email still in force restarts the countdown with what
                // is left, and nothing is sent.
                SharedPreferences prefs = login.prefs;
                long remaining = prefs.getLong(login.UNBLOCK_KEY_PREFIX + email, 0L) - System.currentTimeMillis();
                if (remaining > 0) {
                    login.startBlockTimer(email, remaining);
                    return;
                }
                // When an OTP is required the login goes through the OTP button instead.
                if (login.otpRequired) {
                    login.statusMsgTv.setVisibility(View.VISIBLE);
                    login.statusMsgTv.setText("Enter the OTP code sent to your email!");
                    if (!login.otpRequested) {
                        login.sendOtp();
                        login.otpRequested = true;
                    }
                    return;
                }
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(login), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (Function2) new ShareCoroutine(login, email, password));
                return;
            }
            default:
                login.startActivity(new Intent(login, Signup.class));
                return;
        }
    }
}
