package unnamed;

import android.util.Log;

import com.valdera.zero.view.Login;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The answer to the FCM token that the Login screen saves on the server after a sign-in. Like the
 * Feeds screen's token request (RequestCallback), a failure is only logged and a response only
 * closed: the sign-in goes on either way.
 */
public final class FlowCollector2 implements Callback {
    public final Login login;

    public FlowCollector2(Login login) {
        this.login = login;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Log.w("Login", "Saving the FCM token failed: " + e.getMessage());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        response.close();
    }
}
