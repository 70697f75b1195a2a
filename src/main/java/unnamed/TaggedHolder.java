package unnamed;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.media.Rating;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
/*
import android.support.v4.media.session.MediaSessionCompat$Token;
*/
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.WindowInsetsAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.valdera.zero.view.Markets;
import com.valdera.zero.view.User;
import com.valdera.zero.view.Videos;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlinx.serialization.KSerializer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.io.ByteStreamsKt;
import kotlin.io.FilesKt;

/**
 * A tagged holder. kind decides which of the implemented interfaces are meaningful and what
 * primary and extra hold. Calling a method that belongs to another kind fails on its casts.
 */
/*
public final class TaggedHolder implements SerializerCache, ValueEventListener, ProviderSource, Applicable, Callback, Cancellable, BundleTask {
*/
public final class TaggedHolder implements ValueEventListener, Callback {

    public static int defaultWidthPx = 0;

    public Object primary;

    public Object extra;

    public byte kind;

    /*
    public TaggedHolder(Service service, String tag) {
        this.kind = 0;
        this.extra = new ArrayList<>();
        if (TextUtils.isEmpty(tag)) {
            Failures.fail("tag must not be null or empty");
            // If fail returns, throw null raises a NullPointerException, so construction never
            // continues with a null or empty tag.
            throw null;
        }
        int ignored = MediaButtonConfig.value;
        Intent intent = new Intent("android.intent.action.MEDIA_BUTTON");
        intent.setPackage(service.getPackageName());
        List<ResolveInfo> list = service.getPackageManager().queryBroadcastReceivers(intent, 0);
        ComponentName componentName;
        // A media button receiver is used only when exactly one is registered in this package.
        // With none or several, the session gets a null receiver.
        if (list.size() == 1) {
            ActivityInfo activityInfo = list.get(0).activityInfo;
            componentName = new ComponentName(activityInfo.packageName, activityInfo.name);
        }
        else {
            if (list.size() > 1) {
                Log.w("MediaButtonReceiver", "More than one BroadcastReceiver that handles android.intent.action.MEDIA_BUTTON was found, returning null.");
            }
            componentName = null;
        }
        if (componentName == null) {
            Log.w("MediaSessionCompat", "Couldn't find a unique registered media button receiver in the given context.");
        }
        PendingIntent broadcast;
        if (componentName != null) {
            Intent buttonIntent = new Intent("android.intent.action.MEDIA_BUTTON");
            buttonIntent.setComponent(componentName);
            // On API 31 and higher a PendingIntent must state its mutability, and 33554432 is
            // PendingIntent.FLAG_MUTABLE; older levels get no flags.
            broadcast = PendingIntent.getBroadcast(service, 0, buttonIntent, Build.VERSION.SDK_INT >= 31 ? 33554432 : 0);
        }
        else {
            broadcast = null;
        }
        int sdk = Build.VERSION.SDK_INT;
        MediaSessionHolder session;
        if (sdk >= 29) {
            session = new MediaSessionHolderApi29(service, tag);
            this.primary = session;
        }
        else if (sdk >= 28) {
            session = new MediaSessionHolderApi28(service, tag);
            this.primary = session;
        }
        else {
            session = new MediaSessionHolder(service, tag);
            this.primary = session;
        }
        // Callbacks run on the constructing thread's looper, or on the main looper when that
        // thread has none.
        Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        setCallback(new DefaultSessionCallback(), handler);
        // This may be null, which leaves the session without a media button PendingIntent.
        session.mediaSession.setMediaButtonReceiver(broadcast);
        MediaSessionCompat$Token token = session.token;
        if (token == null) {
            Failures.fail("sessionToken must not be null");
            throw null;
        }
        Collections.synchronizedSet(new HashSet<>());
        if (sdk >= 29) {
            new MediaControllerApi29(service, token);
        }
        else {
            new android.support.v4.media.session.a(service, token);
        }
        if (defaultWidthPx == 0) {
            // Unit 1 is COMPLEX_UNIT_DIP, and adding 0.5 before the cast rounds to the nearest
            // pixel. At density 2.0, 320dp gives 640.5, which is stored as 640. The value is set
            // once per process by the first session constructed and is never recomputed.
            defaultWidthPx = (int) (TypedValue.applyDimension(1, 320.0F, service.getResources().getDisplayMetrics()) + 0.5F);
        }
    }
    */

    /*
    public TaggedHolder(byte b) {
        this.kind = b;
        switch (b) {
            case 13:
                this.primary = ValueStates.create(Boolean.FALSE);
                return;
            case 16:
                this.primary = new LinkedHashMap();
                this.extra = new LinkedHashMap();
                return;
            case 17:
                return;
            default:
                this.primary = new SparseIntArray();
                this.extra = new SparseIntArray();
                return;
        }
    }
    */

    private void clearState() {
    }

    /*
    public TaggedHolder(IBinder iBinder) throws RemoteException {
        this.kind = 22;
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        // Exactly one of primary and extra ends up non-null, depending on which interface the
        // binder reports. Any other descriptor is rejected with RemoteException.
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            this.primary = new Messenger(iBinder);
            this.extra = null;
        } else if (Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
            this.extra = new MessengerCompatProxy(iBinder);
            this.primary = null;
        } else {
            Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(String.valueOf(interfaceDescriptor)));
            throw new RemoteException();
        }
    }
    */

    public static void ensureClassLoader(Bundle bundle) {
        if (bundle != null) {
            bundle.setClassLoader(TaggedHolder.class.getClassLoader());
        }
    }

    // Counts full groups of groupSize among count items; a trailing partial group
    // that is at most one item short of full also counts.
    public static int countGroups(int count, int groupSize) {
        // Only the counter is reset when a group fills; inGroup never goes negative.
        int inGroup = 0;
        int groups = 0;
        for (int i = 0; i < count; i++) {
            if (++inGroup == groupSize) {
                groups++;
                inGroup = 0;
            }
            else if (inGroup > groupSize) {
                groups++;
                inGroup = 1;
            }
        }
        // For any groupSize of 1 or more, inGroup ends below groupSize, so this test never adds a
        // group and the result equals count / groupSize. Examples: count 5, groupSize 2 returns 2
        // with the fifth item left over; count 6, groupSize 3 returns 2. For a groupSize of 0 or
        // less, every item counts as a group and one more is added, so count 3 gives 4 and count 0
        // gives 1.
        return inGroup + 1 > groupSize ? groups + 1 : groups;
    }

    public TaggedHolder(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.primary = obj;
        this.extra = obj2;
    }

    /*
    public TaggedHolder(User user) {
        this.kind = 6;
        ConfigHolder holder = new ConfigHolder((byte) 17);
        this.primary = user.getApplicationContext();
        this.extra = holder;
    }
    */

    /*
    public TaggedHolder(Function1 factory) {
        this.kind = 4;
        this.primary = factory;
        this.extra = new SoftClassCache();
    }
    */

    public TaggedHolder(Context context) {
        this.kind = 12;
        this.extra = null;
        this.primary = context;
    }

    /*
    public TaggedHolder(BitSetHolder bitSetHolder, SparseArray sparseArr) {
        this.kind = 1;
        this.primary = bitSetHolder;
        // Every key set in the holder must have a SlotEntry in sparseArr, otherwise requireNonNull
        // throws. The copy keeps the holder's key order.
        SparseArray sparseArray = new SparseArray(bitSetHolder.flags.size());
        for (int i = 0; i < bitSetHolder.flags.size(); i++) {
            int key = bitSetHolder.keyAt(i);
            SlotEntry entry = (SlotEntry) sparseArr.get(key);
            Objects.requireNonNull(entry);
            sparseArray.append(key, entry);
        }
        this.extra = sparseArray;
    }
    */

    /*
    public TaggedHolder(WindowInsetsAnimation.Bounds bounds) {
        this.kind = 20;
        this.primary = Insets2.from(bounds.getLowerBound());
        this.extra = Insets2.from(bounds.getUpperBound());
    }
    */

    /*
    public TaggedHolder(Object obj) {
        this((byte) 13);
        this.extra = ValueStates.create(obj);
        ValueStates.create(obj);
    }
    */

    /*
    public TaggedHolder(EditText editText, byte b) {
        this.kind = b;
        switch (b) {
            case 7:
                this.primary = editText;
                MaxLengthWatcher watcher = new MaxLengthWatcher(editText);
                this.extra = watcher;
                editText.addTextChangedListener(watcher);
                if (WatcherEditableFactory.instance == null) {
                    // Double-checked under the lock, so only one shared factory is ever created
                    // even with concurrent constructors.
                    Object lock = WatcherEditableFactory.lock;
                    synchronized (lock) {
                        if (WatcherEditableFactory.instance == null) {
                            WatcherEditableFactory factory = new WatcherEditableFactory();
                            try {
                                // initialize is false, so the class is only looked up, not
                                // initialised. If the lookup fails the error is swallowed and the
                                // factory is still installed.
                                WatcherEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, WatcherEditableFactory.class.getClassLoader());
                            }
                            catch (Throwable unused) {
                            }
                            WatcherEditableFactory.instance = factory;
                        }
                    }
                }
                editText.setEditableFactory(WatcherEditableFactory.instance);
                return;
            default:
                this.primary = editText;
                this.extra = new LayoutConstraints(editText);
                return;
        }
    }
    */

    /*
    public TaggedHolder(Action action) {
        this.kind = 14;
        this.primary = action;
        this.extra = new AtomicFlag(0);
    }
    */

    public TaggedHolder(ChatBinding binding, ConversationAdapter nxVar, String str) {
        this.kind = 5;
        this.primary = binding;
        this.extra = str;
    }

    /*
    public TaggedHolder(String cVar) {
        this.kind = 3;
        ComponentRegistry registry = ComponentRegistry.get();
        ArgumentChecks.notNull(registry, "registry");
        this.primary = registry;
        ArgumentChecks.notNull(cVar, "defaultPolicy");
        this.extra = cVar;
    }
    */

    /*
    @Override
    public boolean isActive() {
        return true;
    }
    */

    /*
    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                break;
            case 20:
                return "Bounds{lower=" + ((Insets2) this.primary) + " upper=" + ((Insets2) this.extra) + "}";
        }
        return super.toString();
    }
    */

    @Override // okhttp3.Callback
    public void onFailure(Call call, IOException iOException) {
        switch (this.kind) {
            case 11:
                Markets markets = (Markets) this.primary;
                TaskRunner taskRunner = (TaskRunner) this.extra;
                markets.runOnUiThread(new TownsFailureNotifier(markets, taskRunner, (byte) 0));
                return;
            default:
                Videos videos = (Videos) this.primary;
                videos.runOnUiThread(new VideosUiTask(videos, (byte) 7));
                return;
        }
    }

    @Override // com.google.firebase.database.ValueEventListener
    public void onCancelled(DatabaseError databaseError) {
        // Only a null error is rejected; a cancellation is otherwise ignored.
        databaseError.getClass();
    }

    @Override // okhttp3.Callback
    public void onResponse(Call call, Response response) throws IOException {
        switch (this.kind) {
            case 11:
                Markets markets = (Markets) this.primary;
                TaskRunner taskRunner = (TaskRunner) this.extra;
                try {
                    // A null body or null string ends this branch without any UI callback. Only
                    // malformed JSON triggers the failure notifier.
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        String string = responseBody.string();
                        if (string != null) {
                            try {
                                JSONObject jSONObject = new JSONObject(string);
                                Map linkedHashMap = new LinkedHashMap();
                                Iterator<String> keys = jSONObject.keys();
                                keys.getClass();
                                while (keys.hasNext()) {
                                    String next = keys.next();
                                    linkedHashMap.put(next, jSONObject.getString(next));
                                }
                                markets.runOnUiThread(new SwitchRunnable2(markets, linkedHashMap, taskRunner, (byte) 15));
                            }
                            catch (JSONException e) {
                                Log.e("TOWN_FETCH", "JSON Parsing failed: " + e.getMessage());
                                markets.runOnUiThread(new TownsFailureNotifier(markets, taskRunner, (byte) 1));
                            }
                        }
                    }
                }
                catch (Throwable th) {
                    try {
                        throw th;
                    }
                    finally {
                        CloseableKt.closeFinally(response, th);
                    }
                }
                // On the normal path the response is closed here. When an exception is thrown,
                // closeFinally closes it before the exception propagates.
                response.close();
                break;
            default:
                String str = (String) this.extra;
                Videos videos = (Videos) this.primary;
                // A non-success response is reported with code 4, and the body is never read.
                if (!response.isSuccessful()) {
                    response.close();
                    videos.runOnUiThread(new VideosUiTask(videos, (byte) 4));
                }
                else {
                    File file = new File(videos.getCacheDir(), (str + ".mp4.tmp"));
                    File file2 = new File(videos.getCacheDir(), (str + ".mp4"));
                    try {
                        // A leftover temp file from an earlier attempt is removed first, so the
                        // download never appends to stale bytes.
                        if (file.exists()) {
                            file.delete();
                        }
                        ResponseBody responseBody2 = response.body();
                        InputStream byteStream = responseBody2 != null ? responseBody2.byteStream() : null;
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            if (byteStream != null) {
                                try {
                                    ByteStreamsKt.copyTo(byteStream, fileOutputStream, 8192);
                                }
                                catch (Throwable th2) {
                                    try {
                                        throw th2;
                                    }
                                    finally {
                                        CloseableKt.closeFinally(fileOutputStream, th2);
                                    }
                                }
                            }
                            fileOutputStream.close();
                        }
                        catch (Throwable th3) {
                            try {
                                throw th3;
                            }
                            finally {
                                CloseableKt.closeFinally(byteStream, th3);
                            }
                        }
                        CloseableKt.closeFinally(byteStream, null);
                        // A body of 10000 bytes or less is rejected with code 5. A null body
                        // writes an empty temp file, so it also ends up here.
                        if (file.length() <= 10000) {
                            file.delete();
                            videos.runOnUiThread(new VideosUiTask(videos, (byte) 5));
                            return;
                        }
                        // The final .mp4 only appears after the full temp copy passed the size
                        // check. The temp file is always deleted afterwards.
                        FilesKt.copyTo(file, file2, false, 8192);
                        file.delete();
                        videos.saveVerifiedLength(str, file2.length());
                    }
                    catch (Exception e2) {
                        try {
                            // Any failure during download or copy removes the temp file and
                            // reports code 6. A failure in the delete itself is ignored.
                            file.delete();
                        }
                        catch (Exception unused) {
                        }
                        videos.runOnUiThread(new VideosUiTask(videos, (byte) 6));
                        return;
                    }
                    videos.runOnUiThread(new SwitchRunnable2(videos, str, file2, (byte) 22));
                }
                break;
        }
    }

    @Override // com.google.firebase.database.ValueEventListener
    public void onDataChange(DataSnapshot dataSnapshot) {
        dataSnapshot.getClass();
        ChatBinding binding = (ChatBinding) this.primary;
        TextView textView = binding.preview;
        // The result is dropped unless the preview's tag still equals the key this listener was
        // created with.
        if (!Intrinsics.areEqual(textView.getTag(), (String) this.extra)) {
            return;
        }
        // Missing fields default to type "text" and to empty strings. A snapshot that does not
        // exist shows a fixed placeholder instead.
        if (dataSnapshot.exists()) {
            String str = (String) dataSnapshot.child("type").getValue(String.class);
            if (str == null) {
                str = "text";
            }
            String str2 = (String) dataSnapshot.child("message").getValue(String.class);
            if (str2 == null) {
                str2 = "";
            }
            String str3 = (String) dataSnapshot.child("mediaDescription").getValue(String.class);
            if (str3 == null) {
                str3 = "";
            }
            textView.setText(ConversationAdapter.typeIcon(str, str2, str3));
            return;
        }
        textView.setText("\ud83d\udcac");
    }

    /*
    @Override
    public boolean accepts(ScrollListener2 listener2) {
        return true;
    }
    */

    /*
    @Override
    public Object applySessionUpdate() {
        DataStore store = (DataStore) this.primary;
        Bundle bundle = (Bundle) this.extra;
        int i = bundle.getInt("session_id");
        // A session id of 0 is rejected without touching the store.
        if (i == 0) {
            return Boolean.FALSE;
        }
        HashMap hashMap = store.sessions;
        ServiceProvider provider = store.serviceProvider;
        Integer valueOf = Integer.valueOf(i);
        if (hashMap.containsKey(valueOf)) {
            SessionState state = store.getSession(i).state;
            String str = state.packName;
            int i2 = bundle.getInt(KeyNames.packKey("status", str));
            int i3 = state.status;
            // For a stale status, nothing is stored. Listeners are notified again according to the
            // status already held (4, 5 or 6); any other held status does nothing.
            if (DataKt.isStale(i3, i2)) {
                DataStore.logger.info("Found stale update for session %s with status %d.", valueOf, Integer.valueOf(i3));
                int i4 = state.status;
                if (i4 == 4) {
                    ((PackService) provider.get()).notifyPack(i, str);
                }
                else if (i4 == 5) {
                    ((PackService) provider.get()).notifySession(i);
                }
                else if (i4 == 6) {
                    ((PackService) provider.get()).notifyPacks(Arrays.asList(str));
                }
            }
            else {
                state.status = i2;
                // Statuses 4, 5 and 6 schedule a JsonBuffer task and evict the pack from
                // packCache. Other statuses only refresh chunk availability.
                if (i2 == 5 || i2 == 6 || i2 == 4) {
                    store.execute(new JsonBuffer(store, i));
                    store.packCache.remove(str);
                }
                else {
                    Iterator it2 = state.chunks.iterator();
                    while (it2.hasNext()) {
                        ChunkInfo chunk = (ChunkInfo) it2.next();
                        List parcelableArrayList = bundle.getParcelableArrayList(KeyNames.sliceKey("chunk_intents", str, chunk.sliceId));
                        if (parcelableArrayList != null) {
                            for (int i5 = 0; i5 < parcelableArrayList.size(); i5++) {
                                // A chunk flag becomes available only when the intent at the same
                                // index exists and carries a data URI. Flags are never reset to
                                // unavailable here.
                                if (!(parcelableArrayList.get(i5) == null || ((Intent) parcelableArrayList.get(i5)).getData() == null)) {
                                    ((ChunkFlag) chunk.flags.get(i5)).available = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        else {
            List<String> stringArrayList = bundle.getStringArrayList("pack_names");
            // A new session needs at least one pack name, and only the first one is recorded.
            if (stringArrayList == null || stringArrayList.isEmpty()) {
                throw new InvalidSessionException("Session without pack received.");
            }
            String str2 = stringArrayList.get(0);
            long j = bundle.getLong(KeyNames.packKey("pack_version", str2));
            String string = bundle.getString(KeyNames.packKey("pack_version_tag", str2), "");
            int i6 = bundle.getInt(KeyNames.packKey("status", str2));
            long j2 = bundle.getLong(KeyNames.packKey("total_bytes_to_download", str2));
            List<String> stringArrayList2 = bundle.getStringArrayList(KeyNames.packKey("slice_ids", str2));
            ArrayList arrayList = new ArrayList();
            // Missing slice_ids or chunk_intents lists count as empty, so such a session is stored
            // with no chunks.
            if (stringArrayList2 == null) {
                stringArrayList2 = Collections.emptyList();
            }
            for (String str3 : stringArrayList2) {
                List<Intent> parcelableArrayList2 = bundle.getParcelableArrayList(KeyNames.sliceKey("chunk_intents", str2, str3));
                ArrayList arrayList2 = new ArrayList();
                if (parcelableArrayList2 == null) {
                    parcelableArrayList2 = Collections.emptyList();
                }
                for (Intent intent : parcelableArrayList2) {
                    ChunkFlag flag = new ChunkFlag();
                    flag.available = intent != null;
                    arrayList2.add(flag);
                }
                String string2 = bundle.getString(KeyNames.sliceKey("uncompressed_hash_sha256", str2, str3));
                long j3 = bundle.getLong(KeyNames.sliceKey("uncompressed_size", str2, str3));
                int i7 = bundle.getInt(KeyNames.sliceKey("patch_format", str2, str3), 0);
                ChunkInfo chunk2 = null;
                // A non-zero patch_format forces compression format 0. compression_format is read
                // only for unpatched slices.
                if (i7 != 0) {
                    chunk2 = new ChunkInfo(str3, string2, j3, arrayList2, 0, i7);
                }
                else {
                    int i8 = bundle.getInt(KeyNames.sliceKey("compression_format", str2, str3), 0);
                    chunk2 = new ChunkInfo(str3, string2, j3, arrayList2, i8, 0);
                }
                arrayList.add(chunk2);
            }
            // The new session replaces any entry with the same id. The method returns TRUE both
            // for a new session and for an update to a known one.
            store.sessions.put(Integer.valueOf(i), new SessionEntry(i, bundle.getInt("app_version_code"), new SessionState(str2, j, i6, j2, arrayList, string)));
        }
        return Boolean.TRUE;
    }
    */

    /*
    @Override
    public ApplyResult apply() {
        return ((Applier) this.primary).applyTo(this.extra);
    }
    */

    /**
     * Returns null for a null bundle or one that cannot be unparcelled.
     */
    public static Bundle unparcelSafely(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        ensureClassLoader(bundle);
        try {
            // isEmpty forces the parcel to be read. The class loader set just before lets custom
            // Parcelables resolve, and a BadParcelableException makes the bundle null instead of
            // crashing later.
            bundle.isEmpty();
            return bundle;
        }
        catch (BadParcelableException unused) {
            Log.e("MediaSessionCompat", "Could not unparcel the data.");
            return null;
        }
    }

    /*
    @Override
    public KSerializer getSerializer(TypeRef typeRef) {
        Object obj = ((SoftClassCache) this.extra).get(ClassKeys.keyOf(typeRef));
        // The cache must return a slot for every key, otherwise this null check throws.
        obj.getClass();
        SoftSlot slot = (SoftSlot) obj;
        Object obj2 = slot.ref.get();
        // The serializer is held through a SoftReference, so the GC may drop it. It is rebuilt
        // under the slot's lock, and the second check stops two threads from both building it.
        if (obj2 == null) {
            synchronized (slot) {
                obj2 = slot.ref.get();
                if (obj2 == null) {
                    obj2 = new SerializerBox((KSerializer) ((Function1) this.primary).invoke(typeRef));
                    slot.ref = new SoftReference(obj2);
                }
            }
        }
        return ((SerializerBox) obj2).serializer;
    }
    */

    /*
    @Override
    public void cancel() {
        switch (this.kind) {
            case 10:
                return;
            default:
                // The action runs only while the flag does not hold 1.
                if (!((AtomicFlag) this.extra).compareAndSet(1, 1)) {
                    ((Action) this.primary).invoke();
                    return;
                }
                return;
        }
    }
    */

    /*
    @Override
    public ProviderHandle createProvider() {
        return new ContextProvider((Context) this.primary, ((ConfigHolder) this.extra).get());
    }
    */

    /*
    public boolean isSlotSet(int i) {
        return ((BitSetHolder) this.primary).flags.get(i);
    }
    */

    public CctBackendFactory findBackendFactory(String str) {
        Map map = (Map) this.extra;
        if (map == null) {
            Context context = (Context) this.primary;
            Bundle bundle = null;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                }
                else {
                    // 128 is PackageManager.GET_META_DATA, without which metaData is null.
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData;
                    }
                    else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                    }
                }
            }
            catch (PackageManager.NameNotFoundException unused) {
                Log.w("BackendRegistry", "Application info not found.");
            }
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                map = (Map) Collections.EMPTY_MAP;
            }
            else {
                HashMap hashMap = new HashMap();
                for (String str2 : bundle.keySet()) {
                    Object obj2 = bundle.get(str2);
                    if ((obj2 instanceof String) && str2.startsWith("backend:")) {
                        // Metadata keys have the form "backend:" followed by a class name, and
                        // each value is a comma-separated list of backend names. substring(8)
                        // strips the 8-character prefix. For example, "backend:pkg.Factory" =
                        // "cct, legacy" maps both cct and legacy to pkg.Factory. Blank names are
                        // skipped, and a name listed under two keys keeps whichever key is
                        // iterated last.
                        for (String str3 : ((String) obj2).split(",", -1)) {
                            String trim = str3.trim();
                            if (!trim.isEmpty()) {
                                hashMap.put(trim, str2.substring(8));
                            }
                        }
                    }
                }
                map = hashMap;
            }
            // The map, including an empty one after a lookup failure, is cached in extra, so
            // metadata is read only once per holder.
            this.extra = map;
        }
        String str4 = (String) map.get(str);
        if (str4 == null) {
            return null;
        }
        try {
            // A new factory is created through its no-arg constructor on every call. An unknown
            // name or any reflection failure yields null.
            return (CctBackendFactory) Class.forName(str4).asSubclass(CctBackendFactory.class).getDeclaredConstructor().newInstance();
        }
        catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + str4 + " is not found.", e);
            return null;
        }
        catch (IllegalAccessException e2) {
            Log.w("BackendRegistry", "Could not instantiate " + str4 + ".", e2);
            return null;
        }
        catch (InstantiationException e3) {
            Log.w("BackendRegistry", "Could not instantiate " + str4 + ".", e3);
            return null;
        }
        catch (NoSuchMethodException e4) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(str4), e4);
            return null;
        }
        catch (InvocationTargetException e5) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(str4), e5);
            return null;
        }
    }

    /*
    public KeyListener wrapKeyListener(KeyListener keyListener) {
        // NumberKeyListener and already wrapped listeners are returned unchanged, and null stays
        // null. Only other listeners get wrapped.
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        if (keyListener instanceof WrappedKeyListener) {
            return keyListener;
        }
        if (keyListener == null) {
            return null;
        }
        return keyListener instanceof NumberKeyListener ? keyListener : new WrappedKeyListener(keyListener);
    }
    */

    public void clearAll() {
        ((SparseIntArray) this.primary).clear();
    }

    /*
    public void readAttributes(AttributeSet attributeSet, int i) {
        Context context = ((EditText) this.primary).getContext();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ResourceStyleables.ATTRS_GROUP_I, i, 0);
        boolean z;
        try {
            // The attribute at index 14 defaults to true when absent. The TypedArray is recycled
            // even if reading throws.
            z = obtainStyledAttributes.hasValue(14) ? obtainStyledAttributes.getBoolean(14, true) : true;
        } finally {
            obtainStyledAttributes.recycle();
        }
        setEnabled(z);
    }
    */

    /*
    public WrappedInputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        LayoutConstraints constraints = (LayoutConstraints) this.extra;
        if (inputConnection == null) {
            inputConnection = null;
        }
        else {
            // extra must be a LayoutConstraints whose holder wraps the same EditText, which is the
            // case for the non-7 EditText constructor.
            TaggedHolder holder = (TaggedHolder) constraints.holder;
            if (!(inputConnection instanceof WrappedInputConnection)) {
                inputConnection = new WrappedInputConnection(editorInfo, inputConnection, (EditText) holder.primary);
            }
        }
        return (WrappedInputConnection) inputConnection;
    }
    */

    /*
    public void releaseSession() {
        MediaSessionHolder session = (MediaSessionHolder) this.primary;
        MediaSession mediaSession = session.mediaSession;
        session.callbacks.kill();
        // Only on API 27, pending messages on the framework session's internal callback handler
        // are cleared through reflection. A failure is logged and release still proceeds.
        if (Build.VERSION.SDK_INT == 27) {
            try {
                Field declaredField = mediaSession.getClass().getDeclaredField("mCallback");
                declaredField.setAccessible(true);
                Handler handler = (Handler) declaredField.get(mediaSession);
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
            }
            catch (Exception e) {
                Log.w("MediaSessionCompat", "Exception happened while accessing MediaSession.mCallback.", e);
            }
        }
        // The callbacks are detached and the weak session reference cleared before release, so no
        // callback reaches a released session.
        mediaSession.setCallback(null);
        session.sessionCallback.sessionRef.set(null);
        mediaSession.release();
    }
    */

    /*
    public void setCallback(MediaSessionCallback callback, Handler handler) {
        MediaSessionHolder session = (MediaSessionHolder) this.primary;
        if (handler == null) {
            // new Handler() binds to the calling thread's looper, so a null handler requires a
            // thread that has one.
            handler = new Handler();
        }
        // Locks are taken in the order session then callback. Any other path that holds both must
        // use the same order.
        synchronized (session.lock) {
            session.callback = callback;
            MediaSession mediaSession = session.mediaSession;
            CallbackHandler noHandler = null;
            mediaSession.setCallback(callback == null ? null : (FrameworkCallback) callback.frameworkCallback, handler);
            if (callback != null) {
                synchronized (callback.lock) {
                    callback.sessionImpl = new WeakReference<>(session);
                    // Messages queued on the previous handler are dropped before it is replaced,
                    // so old events never reach the new looper.
                    Handler oldHandler = (CallbackHandler) callback.handler;
                    if (oldHandler != null) {
                        oldHandler.removeCallbacksAndMessages(null);
                    }
                    callback.handler = handler != null ? new CallbackHandler(callback, handler.getLooper(), (byte) 3) : noHandler;
                }
            }
        }
    }
    */

    /*
    public void setEnabled(boolean z) {
        MaxLengthWatcher watcher = (MaxLengthWatcher) ((TaggedHolder) ((LayoutConstraints) this.extra).holder).extra;
        // Setting the current value again is a no-op. A real toggle first unregisters the pending
        // initCallback under the registry's write lock.
        if (watcher.enabled != z) {
            if (watcher.initCallback != null) {
                LockedRegistry registry = LockedRegistry.get();
                InitCallback initCallback = watcher.initCallback;
                Objects.requireNonNull(registry);
                CollectionUtils.checkNotNull(initCallback, "initCallback cannot be null");
                ReentrantReadWriteLock reentrantReadWriteLock = registry.lock;
                reentrantReadWriteLock.writeLock().lock();
                try {
                    registry.callbacks.remove(initCallback);
                }
                finally {
                    reentrantReadWriteLock.writeLock().unlock();
                }
            }
            watcher.enabled = z;
            // Enabling refreshes the text right away from the registry's current state.
            if (z) {
                MaxLengthWatcher.update(watcher.editText, LockedRegistry.get().loadState());
            }
        }
    }
    */

    /*
    public void setMetadata(MediaMetadataCompat mediaMetadataCompat) {
        MediaSessionHolder session = (MediaSessionHolder) this.primary;
        session.metadata = mediaMetadataCompat;
        MediaSession mediaSession = session.mediaSession;
        Bundle bundle = mediaMetadataCompat.a;
        MediaMetadata mediaMetadata = mediaMetadataCompat.b;
        // The framework metadata is built once and cached back into the compat object, so later
        // calls reuse it.
        if (mediaMetadata == null) {
            MediaMetadata.Builder builder = new MediaMetadata.Builder();
            for (String str : bundle.keySet()) {
                Integer num = (Integer) MediaMetadataCompat.c.get(str);
                if (num == null) {
                    num = -1;
                }
                int intValue = num.intValue();
                // Known type codes map 0 to long, 1 to text, 2 to bitmap and 3 to rating. Unknown
                // keys (-1) are typed from the value: null or CharSequence becomes text, and
                // values of other types are dropped.
                if (intValue != 0) {
                    if (intValue != 1) {
                        if (intValue != 2) {
                            if (intValue != 3) {
                                Object obj = bundle.get(str);
                                if (obj != null && !(obj instanceof CharSequence)) {
                                    if (obj instanceof Long) {
                                        builder.putLong(str, ((Long) obj).longValue());
                                    }
                                    else if (obj instanceof Bitmap) {
                                        builder.putBitmap(str, (Bitmap) obj);
                                    }
                                    else if (obj instanceof Rating) {
                                        builder.putRating(str, (Rating) obj);
                                    }
                                }
                                else {
                                    builder.putText(str, (CharSequence) obj);
                                }
                            }
                            else {
                                builder.putRating(str, (Rating) bundle.getParcelable(str));
                            }
                        }
                        else {
                            builder.putBitmap(str, (Bitmap) bundle.getParcelable(str));
                        }
                    }
                    else {
                        builder.putText(str, bundle.getCharSequence(str));
                    }
                }
                else {
                    builder.putLong(str, bundle.getLong(str, 0));
                }
            }
            mediaMetadata = builder.build();
            mediaMetadataCompat.b = mediaMetadata;
        }
        mediaSession.setMetadata(mediaMetadata);
    }
    */

    /*
    public void setPlaybackState(PlaybackStateCompat playbackStateCompat) {
        MediaSessionHolder session = (MediaSessionHolder) this.primary;
        session.playbackState = playbackStateCompat;
        synchronized (session.lock) {
            // Listeners are notified from last to first. A RemoteException from a dead listener is
            // ignored, and beginBroadcast is always matched by finishBroadcast under the same
            // lock.
            int beginBroadcast = session.callbacks.beginBroadcast() - 1;
            while (beginBroadcast >= 0) {
                PlaybackStateListener listener = (PlaybackStateListener) session.callbacks.getBroadcastItem(beginBroadcast);
                try {
                    listener.onPlaybackStateChanged(playbackStateCompat);
                } catch (RemoteException unused) {
                }
                beginBroadcast--;
            }
            session.callbacks.finishBroadcast();
        }
        MediaSession mediaSession = session.mediaSession;
        PlaybackState v = playbackStateCompat.v;
        // The framework PlaybackState is built once and cached in v. Custom actions that have no
        // framework form are converted here on each build.
        if (v == null) {
            PlaybackState.Builder d = PlaybackStateHelper.newBuilder();
            PlaybackStateHelper.setState(d, playbackStateCompat.a, playbackStateCompat.b, playbackStateCompat.d, playbackStateCompat.r);
            PlaybackStateHelper.setBufferedPosition(d, playbackStateCompat.c);
            PlaybackStateHelper.setActions(d, playbackStateCompat.e);
            PlaybackStateHelper.setErrorMessage(d, playbackStateCompat.q);
            Iterator actions = playbackStateCompat.s.iterator();
            while (actions.hasNext()) {
                PlaybackStateCompat.CustomAction customAction = (PlaybackStateCompat.CustomAction) actions.next();
                PlaybackState.CustomAction customAction2 = customAction.e;
                if (customAction2 == null) {
                    PlaybackState.CustomAction.Builder e = PlaybackStateHelper.newActionBuilder(customAction.a, customAction.b, customAction.c);
                    PlaybackStateHelper.setActionExtras(e, customAction.d);
                    customAction2 = PlaybackStateHelper.buildAction(e);
                }
                PlaybackStateHelper.addCustomAction(d, customAction2);
            }
            PlaybackStateHelper.setActiveQueueItemId(d, playbackStateCompat.t);
            PlaybackStateApi22.setExtras(d, playbackStateCompat.u);
            v = PlaybackStateHelper.build(d);
            playbackStateCompat.v = v;
        }
        mediaSession.setPlaybackState(v);
    }
    */
}
