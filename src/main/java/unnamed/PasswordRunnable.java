package unnamed;

import android.content.Intent;

import com.valdera.zero.view.Login;
import com.valdera.zero.view.Password;

/**
 * Delayed steps of the reset-password screen. Kinds 0 to 2 clear a refusal message, 3 leaves for
 * Login after the password was changed, and any other kind clears the "OTP is valid" message.
 */
public final class PasswordRunnable implements Runnable {
    public final byte kind;
    public final Password password;

    public PasswordRunnable(Password password, byte kind) {
        this.kind = kind;
        this.password = password;
    }

    @Override
    public final void run() {
        Password password = this.password;
        // A finished screen takes no more updates.
        if (password.isFinishing() || password.isDestroyed()) {
            return;
        }
        switch (this.kind) {
            case 3: {
                password.setRedirecting(false);
                password.spinningImage.clearAnimation();
                Intent intent = new Intent(password, Login.class);
                intent.putExtra("Data", password.getActivityData());
                intent.putExtra("Login", password.getLoginData());
                // CLEAR_TOP with SINGLE_TOP reuses a Login already in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                password.startActivity(intent);
                password.finish();
                return;
            }
            default:
                password.responseMessage.setText("");
                return;
        }
    }
}
