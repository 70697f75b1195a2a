/*
 * Handles clicks on the User screen, chosen by kind: 0 starts textPickerLauncher with the MIME
 * type text/plain, 1 hides the media scroll view, its close button and the audio recorder, and any
 * other value calls openLink with linkLabel and a fixed terms page address.
 */
package unnamed;

import android.view.View;

import com.valdera.zero.view.User;
import kotlin.jvm.internal.Intrinsics;

public final class UserClickListener implements View.OnClickListener {
    public final byte kind;
    public final User user;

    public UserClickListener(User user, byte kind) {
        this.kind = kind;
        this.user = user;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                User user = this.user;
                user.textPickerLauncher.launch("text/plain");
                return;
            case 1:
                User user2 = this.user;
                View mediaScrollView = user2.mediaScrollView;
                if (mediaScrollView != null) {
                    // 8 is View.GONE, so the views also stop taking layout space; they are hidden
                    // in order, and a missing one throws after the earlier ones are already gone.
                    mediaScrollView.setVisibility(8);
                    View keyboardCloseButton = user2.keyboardCloseMediaImageViewButton;
                    if (keyboardCloseButton != null) {
                        keyboardCloseButton.setVisibility(8);
                        View audioMediaRecorder = user2.audioMediaRecorder;
                        if (audioMediaRecorder != null) {
                            audioMediaRecorder.setVisibility(8);
                            return;
                        } else {
                            // The reported property name is mediaViewsAudioForm, not the field
                            // name audioMediaRecorder.
                            Intrinsics.throwUninitializedPropertyAccessException("mediaViewsAudioForm");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("keyboardCloseMediaImageViewButton");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutMediaScrollView");
                    throw null;
                }
            default:
                User user3 = this.user;
                // linkLabel is read from the User on each click, so its current value goes to
                // openLink.
                user3.openLink(user3.linkLabel, "https://app.example/audio-terms.html");
                return;
        }
    }
}
