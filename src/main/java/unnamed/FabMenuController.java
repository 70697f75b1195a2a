package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valdera.zero.R;
import com.valdera.zero.model.ActivityData;
import com.valdera.zero.model.LoginData;
import com.valdera.zero.view.BaseActivity;

import java.util.Map;
import java.util.Set;

/**
 * Serves two roles through shared fields. It is either a floating action menu, or a connection
 * callback in which fab holds the ApiManager and intentMap holds the client key.
 */
/*
public final class FabMenuController
implements ConnectionCallback {
*/
public final class FabMenuController {
    public final Object activity;
    public Object activityData;
    public final Object fab;
    public final Object intentMap;
    public Object loginData;
    public boolean menuOpen;

    // The names ClickHandler and FabClickListener read the open/close button and the
    // button-to-intent map under.
    public final Object mainButton;
    public final Object menuButtons;

    public FabMenuController(BaseActivity baseActivity, Map map, ActivityData activityData, LoginData loginData) {
        // The map must be non-null. Each key button gets a click handler bound to its intent.
        map.getClass();
        this.activity = baseActivity;
        this.intentMap = map;
        this.activityData = activityData;
        this.loginData = loginData;
        View view = baseActivity.findViewById(R.id.floating_action_button_open_close_menu);
        // Fails at once if the layout has no open/close button.
        view.getClass();
        this.fab = (FloatingActionButton) view;
        this.mainButton = this.fab;
        this.menuButtons = map;
        ((View) this.fab).setOnClickListener(new FabClickListener(this, (byte) 13));
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            View key = (FloatingActionButton) entry.getKey();
            Intent value = (Intent) entry.getValue();
            key.setOnClickListener(new ClickHandler(this, value, (byte) 10));
        }
    }

    /*
    public FabMenuController(ApiManager apiManager, ApiClient apiClient, ClientKey apiKey) {
        this.fab = apiManager;
        this.activityData = null;
        this.loginData = null;
        this.menuOpen = false;
        this.activity = apiClient;
        this.intentMap = apiKey;
    }
    */

    /**
     * Results are posted to the manager's handler, so delivery runs on that handler's thread, not
     * the caller's.
     */
    /*
    @Override
    public void onResult(ConnectionOutcome connectionResult) {
        ((ApiManager)this.fab).handler.post(new ConnectionTask(this, connectionResult, (byte) 20));
    }
    */

    /*
    public void dispatchEvent(ConnectionOutcome connectionResult) {
        ClientEntry entry = (ClientEntry)((ApiManager)this.fab).clients.get((ClientKey)this.intentMap);
        // With no client registered for the key, the result is dropped.
        if (entry != null) {
            entry.deliver(connectionResult);
        }
    }
    */
}
