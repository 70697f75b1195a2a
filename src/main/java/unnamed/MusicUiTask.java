/*
 * Runnable that performs one UI action on a Music activity, chosen by kind. Because it touches
 * views, starts activities and shows toasts, it has to run on the activity's UI thread. Kind 0
 * loads an ad page, 2 refreshes the canvas and player controls, 3 reports a lyrics failure and 4
 * may redirect to login. Every other kind shows a fixed error toast.
 */
package unnamed;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.Login;
import com.valdera.zero.view.Music;
import kotlin.jvm.internal.Intrinsics;
import com.valdera.zero.model.ActivityData;

public final class MusicUiTask implements Runnable {
    public final byte kind;
    public final Music activity;

    public MusicUiTask(Music activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
         switch (this.kind) {
            // The ad page is loaded only while the activity is neither finishing nor destroyed,
            // since the task may run after the activity has begun closing.
            case 0:     if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
                    this.activity.loadAdWebView("https://media.example/sponsored.html");
                }
                break;
            case 1:     Toast.makeText(this.activity, "Failed to scan device music.", 1).show();
                break;
            case 2:     Music music = this.activity;
                music.refreshCanvas();
                music.updatePlayerControls();
                break;
            // songLyricsText is a late-initialized property: if it was never set, Kotlin's
            // uninitialized-property exception is thrown, and the throw null after it is never
            // reached and only ends the branch for the compiler.
            case 3:     TextView textView = this.activity.songLyricsText;
                if (textView != null) {
                    textView.setText("Could not load lyrics.");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("songLyricsText");
                    throw null;
                }
                break;
            case 4: Music music2 = this.activity;
                // The redirect happens only when the session is logged in and the network monitor
                // reports a connection. The session and an ActivityData for the Feeds page go to
                // Login as extras, then this activity finishes; an unset networkMonitor throws the
                // same way as in kind 3.
                if (music2.userSession.isLoggedIn()) {
                    NetworkMonitor monitor = music2.networkMonitor;
                    if (monitor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("networkMonitor");
                        throw null;
                    } else if (monitor.isNetworkAvailable()) {
                        Intent intent = new Intent(music2, Login.class);
                        intent.putExtra("Login", music2.userSession).putExtra("Data", new ActivityData(Feeds.class, "Feeds page."));
                        intent.setFlags(268468224);
                        music2.startActivity(intent);
                        music2.finish();
                    }
                } break;
            case 5:     Toast.makeText(this.activity, "Failed to write WAV header.", 1).show();
                break;
            case 6:     Toast.makeText(this.activity, "Failed to notify followers about live radio.", 1).show();
                break;
            case 7:     Toast.makeText(this.activity, "Failed to notify followers about published radio song.", 1).show();
                break;
            case 8:     Toast.makeText(this.activity, "AudioRecord not initialized", 1).show();
                break;
            case 9:     Toast.makeText(this.activity, "Error in broadcaster mic loop!", 1).show();
                break;
            default:     Toast.makeText(this.activity, "Failed to publish radio recording!", 1).show();
                break;
        }
    }
}
