// Stand-in for Firebase App Check (not served here): the backends it would attest requests to are the in-memory
// stand-ins of this process, which need no token; the installed provider factory is kept for the app.
package com.google.firebase.appcheck;

import androidx.annotation.NonNull;
import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;

public class FirebaseAppCheck {
    private static final Map<String, FirebaseAppCheck> INSTANCES = new HashMap<>();

    private AppCheckProviderFactory factory;

    private FirebaseAppCheck() {}

    /** The App Check instance of the default FirebaseApp. */
    @NonNull
    public static FirebaseAppCheck getInstance() {
        String name;
        try {
            name = FirebaseApp.getInstance().getName();
        } catch (IllegalStateException noDefaultApp) {
            name = FirebaseApp.DEFAULT_APP_NAME;
        }
        synchronized (INSTANCES) {
            FirebaseAppCheck instance = INSTANCES.get(name);
            if (instance == null) {
                instance = new FirebaseAppCheck();
                INSTANCES.put(name, instance);
            }
            return instance;
        }
    }

    public void installAppCheckProviderFactory(@NonNull AppCheckProviderFactory factory) {
        this.factory = factory;
    }
}
