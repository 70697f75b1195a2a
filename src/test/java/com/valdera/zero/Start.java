package com.valdera.zero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import zero.server.ZeroServer;

/**
 * README's start command: runs the app in its host, Robolectric. Brings up the server stand-in, launches an activity
 * (the launcher Feeds, or -Dzero.start=CLASS with -Dzero.extra=KEY=VALUE), and leaves the screen's view tree in
 * target/start/view-tree.txt and a screenshot in target/start/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        ZeroServer server = Hosts.start();
        // Bound before the activity is set up, so a bind made while it starts reaches a real
        // service.
        Hosts.bindPlaybackServices();
        try {
            // Without the property the launcher Feeds is used; a name with no such class throws
            // ClassNotFoundException.
            Class<?> screen = Class.forName(System.getProperty("zero.start", "com.valdera.zero.view.Feeds"));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
            String extra = System.getProperty("zero.extra", "");
            // Only the first '=' splits, so "a=b=c" gives key "a" and String value "b=c"; a value
            // with no '=' adds no extra.
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen, intent).setup().get();
            // Runs tasks the activity posted during setup, so the dump and screenshot show their
            // effect.
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            File out = new File(System.getProperty("zero.start.out", "target/start"));
            out.mkdirs();
            try (PrintWriter tree = new PrintWriter(new File(out, "view-tree.txt"), "UTF-8")) {
                dump(root, "", tree);
            }
            // Bitmap.createBitmap rejects a zero width or height, so an unmeasured 0×0 root gives
            // a 1×1 image instead.
            Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(shot));
            try (FileOutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            System.out.println("Started " + screen.getName() + ": " + new File(out, "view-tree.txt").getAbsolutePath()
                    + ", " + new File(out, "screen.png").getAbsolutePath());
        } finally {
            // Stopped here even when lookup, launch or writing fails.
            server.stop();
        }
    }

    private static void dump(View view, String indent, PrintWriter out) {
        // Views without an id print no "#" part.
        String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
        String visibility = view.getVisibility() == View.VISIBLE ? ""
                : view.getVisibility() == View.GONE ? " (gone)" : " (invisible)";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        out.println(indent + view.getClass().getSimpleName() + id + visibility + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException unnamed) {
            return Integer.toString(view.getId());
        }
    }
}
