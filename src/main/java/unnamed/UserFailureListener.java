package unnamed;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.valdera.zero.view.User;

/**
 * A failed Storage or Firestore step of the User screen, told to the user: kind 1 an uploaded
 * file's link, 2 the removal of the profile image, 3 pinning a message, 4 a chat media upload
 * (which also ends the screen's loading state).
 */
public final class UserFailureListener implements OnFailureListener {
    public final byte kind;
    public final User user;

    public UserFailureListener(User user, byte kind) {
        this.kind = kind;
        this.user = user;
    }

    @Override
    public final void onFailure(Exception e) {
        String what;
        switch (this.kind) {
            case 1:
                what = "Could not get the uploaded file's link";
                break;
            case 2:
                what = "Could not remove the profile image";
                break;
            case 3:
                what = "Could not pin the message";
                break;
            default:
                what = "Media upload failed";
                this.user.hideLoading();
                break;
        }
        Toast.makeText(this.user, what + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
