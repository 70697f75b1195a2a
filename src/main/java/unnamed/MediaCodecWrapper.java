package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import android.view.View;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valdera.zero.R;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import androidx.core.content.ContextCompat;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.jvm.functions.Function1;

/**
 * Each constructor gives the three untyped slots a different meaning, and every method casts them
 * to its own types. A method called on an instance built by a constructor it was not meant for
 * throws ClassCastException.
 */
/*
public final class MediaCodecWrapper implements PlaybackHost, CodecProvider, CodecCallback, BundleWriter {
*/
public final class MediaCodecWrapper {
    public Object codec;
    public Object store;
    public Object extras;

    public MediaCodecWrapper() {
    }

    public MediaCodecWrapper(View view, RecyclerView recyclerView, NestedScrollView nestedScrollView, int i) {
        // Bit 2 of i drops the list and bit 32 drops the scroll view, and other bits are ignored.
        // For example, i = 34 clears both, so no scroll listener is attached.
        if ((i & 2) != 0) {
            recyclerView = null;
        }
        if ((i & 32) != 0) {
            nestedScrollView = null;
        }
        // This forces a NullPointerException here if the view is null, before any field is set.
        view.getClass();
        this.store = recyclerView;
        this.extras = nestedScrollView;
        this.codec = view;
        View findViewById = view.findViewById(R.id.floating_action_button_open_close_menu);
        // This fails fast if the layout lacks the open/close button.
        findViewById.getClass();
        FloatingActionButton floatingActionButton = (FloatingActionButton) findViewById;
        List menuButtons = CollectionsKt.listOf(new FloatingActionButton[]{(FloatingActionButton) view.findViewById(R.id.floating_action_button_messages), (FloatingActionButton) view.findViewById(R.id.floating_action_button_music), (FloatingActionButton) view.findViewById(R.id.floating_action_button_video), (FloatingActionButton) view.findViewById(R.id.floating_action_button_home), (FloatingActionButton) view.findViewById(R.id.floating_action_button_shopping), (FloatingActionButton) view.findViewById(R.id.floating_action_button_settings)});
        // The menu buttons are raised first and the main button last, so the main button ends up
        // drawn above them.
        Iterator it = menuButtons.iterator();
        while (it.hasNext()) {
            ((FloatingActionButton) it.next()).bringToFront();
        }
        floatingActionButton.bringToFront();
        RecyclerView recyclerView2 = (RecyclerView) this.store;
        if (recyclerView2 != null) {
            recyclerView2.addOnScrollListener(new ConversationScrollListener(this, floatingActionButton, menuButtons));
        }
        NestedScrollView nestedScrollView2 = (NestedScrollView) this.extras;
        if (nestedScrollView2 != null) {
            nestedScrollView2.setOnScrollChangeListener(new ScrollListener(this, floatingActionButton, menuButtons));
        }
    }

    // The name ConversationScrollListener calls this under.
    public static void updateFabVisibility(int i, FloatingActionButton floatingActionButton, List list) {
        updateMenuOnScroll(i, floatingActionButton, list);
    }

    // Updates the main button on scroll and collapses the menu if any of its buttons is visible.
    public static void updateMenuOnScroll(int i, FloatingActionButton floatingActionButton, List list) {
        // The sign of i picks the branch. A zero delta changes nothing here and only reaches the
        // collapse step below.
        if (i > 0) {
            if (floatingActionButton.isOrWillBeShown()) {
                floatingActionButton.hide();
            }
        } else if (i < 0 && floatingActionButton.isOrWillBeHidden()) {
            floatingActionButton.show();
        }
        // An empty list returns before the icon is reset.
        if (list.isEmpty()) {
            return;
        }
        boolean anyVisible = false;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            if (((View) it.next()).getVisibility() == 0) {
                anyVisible = true;
                break;
            }
        }
        // Visibility 0 is View.VISIBLE and 8 is View.GONE. If any one button shows, all of them
        // collapse and the icon goes back to the add drawable.
        if (anyVisible) {
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                ((View) it2.next()).setVisibility(8);
            }
            floatingActionButton.setImageResource(R.drawable.baseline_add_24);
        }
    }

    /*
    @Override
    */
    public final Object createTrackSelectorFactory() {
        /*
        // This expects the three-object layout: a ConfigHolder and two ProviderA.
        ConfigHolder configHolder = (ConfigHolder) this.codec;
        Context context = ((ContextHolder2) configHolder.contextHolder).context;
        Object obj = ((ProviderA) this.store).provide();
        Object obj2 = ((ProviderA) this.extras).provide();
        return new ControllerFactory(context, (ClientConfig) obj, (ServerConfig) obj2);
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no app code builds this form
    }

    /*
    @Override
    */
    public final void clear() {
        /*
        String str = (String) this.codec;
        Bundle bundle = (Bundle) this.extras;
        BundleStore bundleStore = (BundleStore) this.store;
        // A missing or non-Boolean entry is written as false.
        Object obj = bundleStore.values.get(str.concat("notification_intent_reconstruct_from_data"));
        if (!(obj instanceof Boolean)) {
            obj = null;
        }
        Boolean bool = (Boolean) obj;
        bundle.putBoolean("notification_intent_reconstruct_from_data", bool != null ? bool.booleanValue() : false);
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no app code builds this form
    }

    /*
    @Override
    */
    public final void delete(String str) {
        // A stored Long under the key still wins, so the written value is 0 only when nothing is
        // stored.
        saveTimestamp(str, 0L);
    }

    /*
    @Override
    */
    public final void putIntentData(String str) {
        /*
        String[] strArr;
        String str3 = (String) this.codec;
        // The lookup key is prefix + str + ":intent_data", but the result is written under plain
        // str.
        StringBuilder sb = new StringBuilder(str3);
        sb.append(str);
        sb.append(":intent_data");
        Object obj = ((BundleStore) this.store).values.get(sb.toString());
        if (obj instanceof String[]) {
            strArr = (String[]) obj;
        } else {
            strArr = null;
        }
        // If the entry is absent or not a String[], the bundle is left untouched.
        if (strArr == null) {
            return;
        }
        ArrayList arrayList = new ArrayList(strArr.length);
        int length = strArr.length;
        for (int i = 0; i < length; i++) {
            String str4 = strArr[i];
            // Empty strings become null entries, so the indices stay aligned with the stored
            // array.
            arrayList.add(str4.isEmpty() ? null : new Intent().setData(Uri.parse(str4)));
        }
        ((Bundle) this.extras).putParcelableArrayList(str, arrayList);
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no app code builds this form
    }

    /*
    @Override
    */
    public final void renderOutputBuffer(int i, long j) {
        ((MediaCodec) this.codec).releaseOutputBuffer(i, j);
    }

    /*
    @Override
    */
    public final void saveTimestamp(String str, long j) {
        /*
        String str2 = (String) this.codec;
        BundleStore bundleStore = (BundleStore) this.store;
        Object obj = bundleStore.values.get(str2.concat(str));
        if (!(obj instanceof Long)) {
            obj = null;
        }
        Long l = (Long) obj;
        // The stored value overrides j, and j serves only as the default. For example, stored 500
        // with j = 0 writes 500.
        j = l != null ? l.longValue() : j;
        ((Bundle) this.extras).putLong(str, j);
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no app code builds this form
    }

    /*
    @Override
    */
    public final void flush() {
        ((MediaCodec) this.codec).flush();
    }

    /*
    @Override
    */
    public final void copyInt(String str) {
        /*
        String str2 = (String) this.codec;
        BundleStore bundleStore = (BundleStore) this.store;
        Object obj = bundleStore.values.get(str2.concat(str));
        if (!(obj instanceof Integer)) {
            obj = null;
        }
        Integer num = (Integer) obj;
        ((Bundle) this.extras).putInt(str, num != null ? num.intValue() : 0);
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no app code builds this form
    }

    /*
    @Override
    */
    public final Object get() {
        /*
        // This expects the three-object layout.
        return new CompositeConfig(new ConfigA((byte) 9), new ConfigA((byte) 1), (ComponentC) ((MenuPopup) this.codec).get(), (ComponentA) ((ProviderC) this.store).get(), (ComponentB) ((ComponentB) this.extras).get());
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no app code builds this form
    }

    /*
    @Override
    */
    public final ByteBuffer getInputBuffer(int i) {
        // From API 21 buffers come from the codec per index. Before that, the array cached in
        // store must already be set.
        if (Build.VERSION.SDK_INT >= 21) {
            return ((MediaCodec) this.codec).getInputBuffer(i);
        }
        return ((ByteBuffer[]) this.store)[i];
    }

    /*
    @Override
    */
    public final ByteBuffer getOutputBuffer(int i) {
        if (Build.VERSION.SDK_INT >= 21) {
            return ((MediaCodec) this.codec).getOutputBuffer(i);
        }
        // On older platforms this array is refreshed by dequeueOutputBufferIndex.
        return ((ByteBuffer[]) this.extras)[i];
    }

    /*
    @Override
    */
    public final MediaFormat getOutputFormat() {
        return ((MediaCodec) this.codec).getOutputFormat();
    }

    /*
    @Override
    */
    public final int dequeueInputBufferIndex() {
        // A timeout of 0 never blocks, so this may return -1 when no buffer is free.
        return ((MediaCodec) this.codec).dequeueInputBuffer(0L);
    }

    /*
    @Override
    public final void setOnFrameRenderedListener(OnOrientationListener onOrientationListener, Handler handler) {
        ((MediaCodec) this.codec).setOnFrameRenderedListener(new FrameRenderedHandler(this, onOrientationListener, (byte) 1), handler);
    }
    */

    /*
    @Override
    */
    public final int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo) {
        int dequeueOutputBuffer;
        MediaCodec mediaCodec = (MediaCodec) this.codec;
        // Skips "output buffers changed" results; older platforms refresh the cached buffer array.
        do {
            // Results -1 and -2 (try again, format changed) are passed back to the caller. Only -3
            // loops.
            dequeueOutputBuffer = mediaCodec.dequeueOutputBuffer(bufferInfo, 0L);
            if (dequeueOutputBuffer == -3 && Build.VERSION.SDK_INT < 21) {
                this.extras = mediaCodec.getOutputBuffers();
            }
        } while (dequeueOutputBuffer == -3);
        return dequeueOutputBuffer;
    }

    /*
    @Override
    */
    public final ArrayList copyStringList(String str) {
        /*
        String str2 = (String) this.codec;
        BundleStore bundleStore = (BundleStore) this.store;
        Object obj = bundleStore.values.get(str2.concat(str));
        // A missing or non-array entry returns an empty list and writes nothing to the bundle.
        String[] strArr = (String[]) (!(obj instanceof String[]) ? null : obj);
        if (strArr == null) {
            return new ArrayList();
        }
        ArrayList arrayList = new ArrayList(strArr.length);
        int length = strArr.length;
        int i = 0;
        while (i < length) {
            boolean z = false;
            String str3 = strArr[i];
            if (true == str3.isEmpty()) {
                z = true;
            }
            // Empty strings become null. The same list is both stored and returned.
            arrayList.add(!z ? str3 : null);
            i++;
        }
        ((Bundle) this.extras).putStringArrayList(str, arrayList);
        return arrayList;
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no app code builds this form
    }

    /*
    @Override
    */
    public final void setVideoScalingMode(int i) {
        ((MediaCodec) this.codec).setVideoScalingMode(i);
    }

    /*
    @Override
    */
    public final void setOutputSurface(Surface surface) {
        ((MediaCodec) this.codec).setOutputSurface(surface);
    }

    /*
    @Override
    */
    public final void copyString(String str) {
        /*
        String str2 = (String) this.codec;
        BundleStore bundleStore = (BundleStore) this.store;
        Object obj = bundleStore.values.get(str2.concat(str));
        if (!(obj instanceof String)) {
            obj = null;
        }
        String str3 = (String) obj;
        Bundle bundle = (Bundle) this.extras;
        // A missing or non-String entry stores null under the key.
        bundle.putString(str, str3);
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no app code builds this form
    }

    public final void requestPermissions(Function1 callback2) {
        // The callback is saved first so that onPermissionResult can reach it later.
        this.extras = callback2;
        Activity activity = (Activity) this.codec;
        boolean z = ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0;
        boolean z2 = ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == 0;
        if (z && z2) {
            callback2.invoke(Boolean.TRUE);
            return;
        }
        ActivityResultLauncher permissionRequester = (ActivityResultLauncher) this.store;
        // Only one permission is requested at a time, camera first. onPermissionResult asks for
        // the other one.
        if (z) {
            permissionRequester.launch("android.permission.RECORD_AUDIO");
        } else {
            permissionRequester.launch("android.permission.CAMERA");
        }
    }

    public final boolean hasChanged() {
        /*
        ValueHolder valueHolder = (ValueHolder) this.codec;
        // This is a reference comparison with the value captured at construction. If nothing
        // changed here, the answer comes from the store chain, which ends at null.
        if (valueHolder.getValue() == this.extras) {
            MediaCodecWrapper mediaCodecWrapper = (MediaCodecWrapper) this.store;
            if (mediaCodecWrapper == null || !mediaCodecWrapper.hasChanged()) {
                return false;
            }
        }
        return true;
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no app code builds this form
    }

    public final void onPermissionResult(boolean z) {
        ActivityResultLauncher permissionRequester = (ActivityResultLauncher) this.store;
        Activity activity = (Activity) this.codec;
        if (z) {
            // Both permissions are checked again after each grant. The callback fires true only
            // once both are held.
            boolean z2 = ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0;
            boolean z3 = ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == 0;
            if (z2 && !z3) {
                permissionRequester.launch("android.permission.RECORD_AUDIO");
            } else if (!z2) {
                permissionRequester.launch("android.permission.CAMERA");
            } else {
                Function1 callback2 = (Function1) this.extras;
                if (callback2 != null) {
                    callback2.invoke(Boolean.TRUE);
                }
            }
        } else {
            // Denial of either request shows a long toast and reports false.
            Toast.makeText(activity, "Camera and Microphone permissions are required for video calls and recording.", 1).show();
            // This is null if requestPermissions was never called.
            Function1 callback22 = (Function1) this.extras;
            if (callback22 != null) {
                callback22.invoke(Boolean.FALSE);
            }
        }
    }

    /*
    @Override
    */
    public final void release() {
        // The cached buffer arrays are dropped before the codec is released.
        this.store = null;
        this.extras = null;
        ((MediaCodec) this.codec).release();
    }

    /*
    @Override
    */
    public final void releaseOutputBuffer(int i, boolean z) {
        ((MediaCodec) this.codec).releaseOutputBuffer(i, z);
    }

    /*
    @Override
    */
    public final void setParameters(Bundle bundle) {
        ((MediaCodec) this.codec).setParameters(bundle);
    }

    /*
    @Override
    public final void queueSecureInputBuffer(int i, CryptoData cryptoData, long j, int i2) {
        ((MediaCodec) this.codec).queueSecureInputBuffer(i, 0, cryptoData.frameworkInfo, j, i2);
    }
    */

    /*
    @Override
    */
    public final void queueInputBuffer(int i, int i2, long j, int i3) {
        ((MediaCodec) this.codec).queueInputBuffer(i, 0, i2, j, i3);
    }

    public MediaCodecWrapper(Activity activity, ActivityResultLauncher permissionRequester) {
        activity.getClass();
        permissionRequester.getClass();
        this.codec = activity;
        this.store = permissionRequester;
    }

    public MediaCodecWrapper(Object readyCheck, MediaCodecWrapper mediaCodecWrapper) {
        /*
        this.codec = readyCheck;
        this.store = mediaCodecWrapper;
        // The current value is captured as the baseline for hasChanged.
        this.extras = readyCheck.getValue();
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no app code builds this form
    }

    public MediaCodecWrapper(Object obj, Object obj2, Object obj3) {
        this.codec = obj;
        this.store = obj2;
        this.extras = obj3;
    }

    /*
    public MediaCodecWrapper(String str, BundleStore bundleStore) {
        // Each instance writes into its own new Bundle, and str prefixes every lookup key.
        this.extras = new Bundle();
        this.codec = str;
        this.store = bundleStore;
    }
    */
}
