package com.valdera.zero;

import com.google.firebase.FirebaseApp;
import com.google.firebase.standin.FirebaseStandIns;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.valdera.zero.utils.MusicService;
import com.valdera.zero.utils.VideoService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import zero.device.AndroidKeyStoreStandIn;
import zero.pay.PayServer;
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

    /** The payment gateway's stand-in, answering unpaid, named in the app's settings: its public key and ZAR initialise URL. */
    public static PayServer startPay(ZeroServer server) throws Exception {
        PayServer.answerPaid(false);
        PayServer pay = new PayServer().start();
        server.backend().putAppInfo("paystackPk", "pk_test_zero");
        server.backend().putAppInfo("paystackSkZar", pay.initializeUrl());
        return pay;
    }

    /** The device is on a validated Wi-Fi network (Robolectric's default network is not validated). */
    public static void onValidatedWifi() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        Shadows.shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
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
