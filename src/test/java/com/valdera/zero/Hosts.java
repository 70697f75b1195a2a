package com.valdera.zero;

import com.google.firebase.FirebaseApp;
import com.google.firebase.standin.FirebaseStandIns;

import org.robolectric.RuntimeEnvironment;

import zero.device.AndroidKeyStoreStandIn;
import zero.server.ZeroServer;

/** What a run of the app needs around it here: the stand-ins of stubs/ fresh, the app's server up, FirebaseApp set. */
public final class Hosts {
    private Hosts() {
    }

    public static ZeroServer start() throws Exception {
        FirebaseStandIns.reset();
        AndroidKeyStoreStandIn.install();
        ZeroServer server = new ZeroServer().start();
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
        return server;
    }
}
