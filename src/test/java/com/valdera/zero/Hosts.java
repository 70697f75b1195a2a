package com.valdera.zero;

import com.google.firebase.FirebaseApp;
import com.google.firebase.standin.FirebaseStandIns;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.valdera.zero.utils.MusicService;
import com.valdera.zero.utils.VideoService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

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

    /** Robolectric hands a bound connection no binder of its own: the playback services bind as on a device. */
    public static void bindPlaybackServices() {
        bind(MusicService.class);
        bind(VideoService.class);
    }

    private static void bind(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        Service service = Robolectric.setupService(type);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, type), service.onBind(intent));
    }
}
