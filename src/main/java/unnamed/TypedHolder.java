package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;

import androidx.work.impl.WorkDatabase;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.Markets;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.jvm.internal.Ref;

/**
 * One class playing many roles, chosen by kind. Each method casts delegate to the type its kind
 * stores, so calling a method meant for another kind throws ClassCastException.
 */
/*
public class TypedHolder implements Counter, ContentPayload, ListenerFactory, MenuPresenterCallback, ValueResolver, CodecProvider, ValueEventListener, ActivityResultReceiver {
*/
public class TypedHolder implements ValueEventListener {

    public static TypedHolder instance;
    /*
    public static final ParamSet defaultParams = new ParamSet(0, 0, 0, false, false);
    public static final InfoFactories fallbackFactory = new InfoFactories((byte) 1);
    public static final DefaultEntry defaultEntry = new DefaultEntry((byte) 0);
    */

    // Selects which role this holder plays and what the delegate holds.
    public final byte kind;
    public Object delegate;

    /**
     * Kinds 2, 3, 8, 9, 17 and 18 build their own delegate. Every other kind, including unexpected
     * values, builds the composite info factory.
     */
    public TypedHolder(byte kind) {
        /*
        this.kind = kind;
        switch (kind) {
            case 2:
                delegate = DelegateFactory.create();
                return;
            case 3:
                // API 26 and later gets ModernNodeProvider, older releases the legacy one; both
                // receive this holder.
                if (Build.VERSION.SDK_INT >= 26) {
                    delegate = new ModernNodeProvider(this);
                } else {
                    delegate = new LegacyNodeProvider(this);
                }
                return;
            case 8:
                delegate = new AtomicLong();
                return;
            case 9:
                delegate = new CopyOnWriteArrayList<>();
                return;
            case 17:
                delegate = new ListenerState();
                return;
            case 18:
                delegate = MainHandlers.create(Looper.getMainLooper());
                return;
            default:
                {
                    InfoFactory descriptorFactory;
                    // If the reflective lookup fails for any reason, the static fallback factory
                    // is used, so this branch never throws.
                    try {
                        descriptorFactory = (InfoFactory) Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory")
                                .getDeclaredMethod("getInstance", null).invoke(null, null);
                    } catch (Exception ex) {
                        descriptorFactory = TypedHolder.fallbackFactory;
                    }
                    InfoFactory[] factories = {InfoFactories.DEFAULT_FACTORY, descriptorFactory};
                    CompositeInfoFactory composite = new CompositeInfoFactory();
                    composite.factories = factories;
                    Charset charset = ProtoCharsets.DEFAULT;
                    delegate = composite;
                    return;
                }
        }
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
    }

    /**
     * Stores the delegate as given, without checking that its type matches kind.
     */
    public TypedHolder(Object delegate, byte kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Kinds 16 and 27 get their own database file; any other kind falls back to activity_logs.db.
     * Each call creates a new helper.
     */
    public TypedHolder(Context context, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 16:
                delegate = new NotificationDbHelper(context, "conversations_cache.db", null, 1, (byte) 4);
                return;
            case 27:
                delegate = new NotificationDbHelper(context, "friends_cache.db", null, 1, (byte) 5);
                return;
            case 24:
                // Feeds' live radio listener: onDataChange reads the screen back from delegate.
                delegate = context;
                return;
            default:
                delegate = new NotificationDbHelper(context, "activity_logs.db", null, 1, (byte) 3);
                return;
        }
    }

    /**
     * Kind 5 reuses the process-wide helper when one is already set; otherwise it creates one
     * under the lock and stores it for later calls.
     */
    public TypedHolder(Markets markets) {
        kind = 5;
        Object lock = NotificationDbHelper.LOCK;
        NotificationDbHelper helper = NotificationDbHelper.instance;
        if (helper == null) {
            synchronized (lock) {
                // The application context is used so the shared helper does not keep the screen
                // alive.
                helper = NotificationDbHelper.instance = new NotificationDbHelper(Objects.requireNonNull(markets.getApplicationContext()), "aisles_items_cache.db",
                        null, 1, (byte) 0);
            }
        }
        this.delegate = helper;
    }

    public TypedHolder(WorkDatabase database) {
        kind = 28;
        this.delegate = database;
    }

    /**
     * Rejects a primitive class the handler has no factory for, while Void.class is always
     * accepted. If throwGeneral returns, throw null still stops construction.
     */
    /*
    public TypedHolder(KeyHandler keyHandler, Class primitiveClass) {
        kind = 29;
        if (!((Map) keyHandler.primitiveFactories).keySet().contains(primitiveClass) && !Void.class.equals(primitiveClass)) {
            CoroutineErrors.throwGeneral(("Given internalKeyMananger " + keyHandler.toString() + " does not support primitive class " + primitiveClass.getName()));
            throw null;
        }
        this.delegate = keyHandler;
    }
    */

    /**
     * Builds one row of segments per interval between consecutive times, so times needs at least
     * one entry and points needs times.length entries.
     */
    public TypedHolder(int[] modes, float[] times, float[][] points) {
        /*
        kind = 7;
        int segmentCount = times.length - 1;
        ArcSegment[][] segments = new ArcSegment[segmentCount][];
        int lastMode = 1;
        int mode = 1;
        for (int index = 0; index < segmentCount; index++) {
            // Codes 1 and 2 also set lastMode. Codes 0, 4 and 5 leave it, and unknown codes keep
            // the previous interval's mode (initially 1).
            switch (modes[index]) {
                case 0:
                    mode = 3;
                    break;
                case 1:
                    lastMode = 1;
                    mode = lastMode;
                    break;
                case 2:
                    lastMode = 2;
                    mode = lastMode;
                    break;
                case 3:
                    // alternates between modes 1 and 2
                    lastMode = lastMode != 1 ? 1 : 2;
                    mode = lastMode;
                    break;
                case 4:
                    mode = 4;
                    break;
                case 5:
                    mode = 5;
                    break;
                default:
                    break;
            }
            float[] start = points[index];
            float[] end = points[index + 1];
            float startTime = times[index];
            float endTime = times[index + 1];
            // One segment per x,y pair, with odd lengths rounded up: 6 values give 3 segments.
            // Each segment reads indices 2j and 2j+1, so point arrays must have even length.
            int count = start.length % 2 + start.length / 2;
            ArcSegment[] row = new ArcSegment[count];
            for (int j = 0; j < count; j++) {
                int offset = j * 2;
                row[j] = new ArcSegment(mode, startTime, endTime, start[offset], start[offset + 1], end[offset], end[offset + 1]);
            }
            segments[index] = row;
        }
        delegate = segments;
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
    }

    /**
     * Registers this holder as the output's writer, so schema.writeTo for nested messages writes
     * back through it.
     */
    /*
    public TypedHolder(ProtoOutput output) {
        this.kind = 13;
        Charset charset = ProtoCharsets.DEFAULT;
        this.delegate = output;
        output.writer = this;
    }
    */

    /**
     * Leaves delegate null; only methods that never touch delegate are usable on such a holder.
     */
    public TypedHolder(byte kind, boolean unused) {
        this.kind = kind;
    }

    public TypedHolder(ContentInfo info) {
        kind = 15;
        delegate = (ContentInfo) info;
    }

    /**
     * The action is given this holder and is not kept in a field here.
     */
    public TypedHolder(BottomSheetBehavior behavior) {
        /*
        kind = 11;
        this.delegate = behavior;
        new DeferredAction(this, (byte) 3);
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
    }

    /*
    @Override
    */
    public ClipData clipData() {
        return ((ContentInfo) this.delegate).getClip();
    }

    /*
    @Override
    */
    public void increment() {
        ((AtomicLong) this.delegate).getAndAdd(1L);
    }

    /*
    @Override
    */
    public void deliverResult(Object obj) {
        /*
        // Pairs the result with the most recently added pending request. If there is none, or no
        // fragment matches its who, the result is dropped with a warning.
        ActivityResultValue result = (ActivityResultValue) obj;
        FragmentRegistry registry = (FragmentRegistry) this.delegate;
        PendingResult pending = (PendingResult) registry.pendingResults.pollLast();
        if (pending == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        String str = pending.who;
        int i = pending.requestCode;
        FragmentBase fragment = registry.fragmentStore.findByWho(str);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + str);
            return;
        }
        fragment.onActivityResult(i, result.resultCode, result.data);
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
    }

    /*
    @Override
    */
    public int source() {
        return ((ContentInfo) this.delegate).getSource();
    }

    /*
    @Override
    */
    public ContentInfo wrapped() {
        return (ContentInfo) this.delegate;
    }

    /*
    @Override
    */
    public void setDialogContent(Object obj) {
        /*
        LifecycleHost2 owner = (LifecycleHost2) obj;
        DialogFragmentBase dialogFragment = (DialogFragmentBase) this.delegate;
        // Acts only when an owner is given and the fragment shows as a dialog. The view must not
        // already have a parent before it becomes the dialog's content.
        if (owner != null && dialogFragment.showsDialog) {
            View view = dialogFragment.requireView();
            if (view.getParent() != null) {
                CoroutineErrors.throwState("DialogFragment can not be attached to a container view");
                return;
            }
            if (dialogFragment.dialog != null) {
                if (FragmentRegistry.isLoggable(3)) {
                    Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + dialogFragment.dialog);
                }
                dialogFragment.dialog.setContentView(view);
            }
        }
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
    }

    /*
    @Override
    */
    public Object get() {
        /*
        // A null package name is rejected instead of being returned.
        String packageName = ((Context) ((CodecProvider) this.delegate).get()).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        ModeDispatcher.throwNullPointer("Cannot return null from a non-@Nullable @Provides method");
        return null;
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
    }

    /*
    @Override
    */
    public int flags() {
        return ((ContentInfo) this.delegate).getSource();
    }

    /*
    public NodeInfo findFragment(int i) {
        return null;
    }
    */

    /*
    public NodeInfo findCallback(int i){
        return null;
    }
    */

    /*
    public void onSessionEvent(int i, NodeInfo pair, String obj, Bundle bundle) {
        return;
    }
    */

    /*
    @Override
    */
    public Object resolve(String str) {
        return ((ProviderLookup) this.delegate).lookupProvider(str, null);
    }

    public boolean onTransact(int transactionCode, int flags, Bundle data){
        boolean ret = false;
        return ret;
    }

    /**
     * Lazily creates one shared kind-0 holder with no delegate; synchronized so only one is
     * created.
     */
    public static synchronized TypedHolder getInstance() {
            if (instance == null) {
                instance = new TypedHolder((byte) 0, false);
            }
            return instance;
    }

    /*
    @Override
    */
    /*
    public ProfileImageListener createSession() {
        return new ListenerAdapter((ListenerState) this.delegate);
    }
    */

    /**
     * Shrinks the packed size, then moves the origin by (startTime, endTime). Example: width 100,
     * startX 10, startTime 5 gives width 85.
     */
    public void updateBounds(float startTime, float endTime, float startX, float startY) {
        /*
         CallConfig call = ((CallConfig) this.delegate);
         CanvasTransform transform = call.transform();
         float cropStartX = Float.intBitsToFloat((int) (call.size() >> 32)) - (startX + startTime);
         float cropStartY = Float.intBitsToFloat((int) (call.size() & 4294967295L)) - (startY + endTime);
         long widthBits = Float.floatToRawIntBits(cropStartX);
         // width in the high 32 bits, height in the low 32 bits
         long paddedSize = Float.floatToRawIntBits(cropStartY) & 4294967295L | widthBits << 32;
         // Written as !(x >= 0) so that NaN fails the check as well as negatives.
         if (!(Float.intBitsToFloat((int) (paddedSize >> 32)) >= 0.0f) || !(Float.intBitsToFloat((int) (paddedSize & 4294967295L)) >= 0.0f)) {
            ArgumentChecks.fail("Width and height must be greater than or equal to zero");
         }
          call.setSize(paddedSize);
          transform.translate(startTime, endTime);

        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
    }

    /**
     * Rotates about the pivot packed in dims (x in the high bits, y in the low bits): move to the
     * pivot, rotate, move back. The order matters.
     */
    public void transformBy(float scaleNumerator, long dims) {
        /*
        CanvasTransform transform = ((CallConfig) this.delegate).transform();
        transform.translate(Float.intBitsToFloat((int) (dims >> 32)), Float.intBitsToFloat((int) (dims & 4294967295L)));
        transform.rotate(scaleNumerator);
        transform.translate((-Float.intBitsToFloat((int) (dims >> 32))), (-Float.intBitsToFloat((int) (dims & 4294967295L))));
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
    }

    /**
     * Scales about the pivot in dims, using the same move, apply, move back order.
     */
    public void scaleAround(float startX , float startY, long dims) {
        /*
        CanvasTransform transform = ((CallConfig) this.delegate).transform();
        transform.translate(Float.intBitsToFloat((int) (dims >> 32)), Float.intBitsToFloat((int) (dims & 4294967295L)));
        transform.scale(startX, startY);
        transform.translate((-Float.intBitsToFloat((int) (dims >> 32))), (-Float.intBitsToFloat((int) (dims & 4294967295L))));
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
    }

    public void translateBy(float dx , float dy) {
        /*
        CanvasTransform transform = ((CallConfig) this.delegate).transform();
        transform.translate(dx, dy);
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
    }

    /**
     * Resolution order: the node's own style color, then the provided content color, then the
     * default surface color.
     */
    public long getPackedSize() {
        /*
        StyledNode nodeSize = (StyledNode)this.delegate;
        long packedValue = ((ColorStyle) nodeSize.style.current).color;
        // 16 marks an unset value; fall back to the looked-up ones
        if (packedValue != 16L) {
            return packedValue;
        }
        ColorHolder xySize = (ColorHolder) NodeLocals.current(nodeSize , ContentColorKey.KEY);
        if (xySize != null) {
            packedValue = xySize.color;
            if (packedValue != 16L) {
                return packedValue;
            }
        }
        return ((SurfaceColors) NodeLocals.current(nodeSize , Defaults4.DEFAULT)).color;
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }

    /**
     * Counts live broadcasts. A missing status counts as ENDED, and non-numeric timestamps count
     * as 0.
     */
    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        long now = System.currentTimeMillis();
        Ref.ObjectRef pid = new Ref.ObjectRef();

        Ref.ObjectRef liveTitle = new Ref.ObjectRef();
        liveTitle.element = "Live Radio";
        Ref.IntRef liveCount = new Ref.IntRef();

        for (DataSnapshot snap : dataSnapshot.getChildren()) {
            String status = snap.child("status").getValue(String.class);
            if (status == null) status = "ENDED";
            Object startObj = snap.child("startedAt").getValue();
            long started = startObj instanceof Number ? ((Number) startObj).longValue() : 0;
            Object hbObj = snap.child("lastHeartbeatAt").getValue();
            long hb = hbObj instanceof Number ? ((Number) hbObj).longValue() : 0;

            // With a heartbeat, only its age counts; 30 s old is dead even if started 5 s ago.
            // With no heartbeat, a start within 60 s counts as alive.
            boolean alive = hb > 0 && now - hb <= 25_000
                    || hb == 0 && started > 0 && now - started <= 60_000;

            if (status.equals("LIVE") && alive) {
                liveCount.element++;
                // Route and title come only from the first live child in snapshot order.
                if (pid.element == null) {
                    String newRadioPid = snap.child("publicationID").getValue(String.class);
                    // Falls back to the child's key when publicationID is absent.
                    if (newRadioPid == null) newRadioPid = snap.getKey();

                    pid.element = newRadioPid;
                    String title = snap.child("title").getValue(String.class);
                    if (title == null) title = "Live Radio";
                    liveTitle.element = title;
                }
            }
        }

        Feeds home = (Feeds) this.delegate;
        // Set on the calling thread before the UI task runs; null when nothing is live.
        home.pendingRoute = (String) pid.element ;
        home.runOnUiThread(new FeedsUiTask(pid, home, liveCount, liveTitle, (byte) 0));
    }

    /**
     * Parses, validates, then generates the key. A malformed format surfaces as
     * GeneralSecurityException.
     */
    /*
    public KeyDataMessage newKeyData(ByteData format) throws GeneralSecurityException {
        KeyHandler handler = (KeyHandler) this.delegate;
        try {
            KeyFactoryHandler factory = handler.keyFactory();
            ProtoMessage keyFormat = factory.parseFormat(format);
            factory.validateFormat(keyFormat);
            ProtoMessage key = factory.createKey(keyFormat);
            ProtoBuilder builder = KeyDataMessage.newBuilder();
            String typeUrl = handler.typeUrl();
            // Each setter is preceded by copyOnWrite; keep that pairing when adding fields.
            builder.copyOnWrite();
            ((KeyDataMessage) builder.instance).setTypeUrl(typeUrl);
            ArrayBytes value = key.toBytes();
            builder.copyOnWrite();
            ((KeyDataMessage) builder.instance).setValue(value);
            KeyMaterialKind materialType = handler.materialType();
            builder.copyOnWrite();
            ((KeyDataMessage) builder.instance).setMaterialType(materialType);
            return (KeyDataMessage) builder.build();
        } catch (InvalidProtoException ex) {
            throw new GeneralSecurityException("Unexpected proto", ex);
        }
    }
    */

    /**
     * Only kind 15 has its own format.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 15:
                return "ContentInfoCompat{" + (ContentInfo) delegate + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Length-delimited field (wire type 2): tag, byte count, then the bytes. The data must be
     * ArrayBytes.
     */
    /*
    public void writeBytesField(int fieldNumber, ByteData data) {
        ProtoOutput output = (ProtoOutput) this.delegate;
        output.writeTag(fieldNumber, 2);
        output.writeVarint(data.size());
        ArrayBytes arrayBytes = (ArrayBytes) data;
        output.writeBytes(arrayBytes.bytes, arrayBytes.offset(), arrayBytes.size());
    }
    */

    /**
     * Group encoding: a start-group tag (3), then the body, then an end-group tag (4) with the
     * same field number.
     */
    /*
    public void writeGroup(int fieldNumber, Object value, ProtoSchema schema) {
        ProtoOutput output = (ProtoOutput) this.delegate;
        ProtoMessage message = (ProtoMessage) value;
        output.writeTag(fieldNumber, 3);
        schema.writeTo(message, output.writer);
        output.writeTag(fieldNumber, 4);
    }
    */

    /**
     * The length prefix comes from serializedSize and must equal what writeTo then emits.
     */
    /*
    public void writeMessage(int fieldNumber, Object value, ProtoSchema schema) {
        ProtoOutput output = (ProtoOutput) this.delegate;
        ProtoMessage message = (ProtoMessage) value;
        output.writeTag(fieldNumber, 2);
        output.writeVarint(message.serializedSize(schema));
        schema.writeTo(message, output.writer);
    }
    */
}
