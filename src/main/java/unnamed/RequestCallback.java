package unnamed;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Fire-and-forget HTTP calls (kind 9: Feeds' FCM token upload; 4: the like notification). The
 * answer is closed unread and a failure is only logged.
 */
public final class RequestCallback implements Callback {
    public final int kind;

    public RequestCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Log.w("RequestCallback", "Request failed: " + e.getMessage());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        response.close();
    }
}
