package unnamed;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.valdera.zero.R;
import com.valdera.zero.model.FirebaseUserConversation;
import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.Markets;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import kotlin.Unit;
import kotlin.Result;
import kotlin.Pair;
import kotlin.jvm.internal.Ref;
import kotlin.coroutines.Continuation;

/**
 * One class serves many roles, chosen by kind. Each constructor fixes kind and puts the matching
 * object in state. Every method casts state to the type its role needs, so calling a method on an
 * instance of another kind throws ClassCastException.
 */
/*
public class PasswordHasher
        implements ItemListener, PageListener, ValueChangeListener, Callback3, Callback, NavigationMenuListener, ElementMatcher, ValueResolver, ValueEventListener, RegistrySource {
*/
public class PasswordHasher implements Callback, ValueEventListener {

    public static volatile PasswordHasher instance;

    public static final Object LOCK = new Object();

    /*
    public static final DefaultInfoFactory fallback = new DefaultInfoFactory((byte) 1);
    */

    public final byte kind;

    public Object state;

    /**
     * Kinds not listed here get a ConcurrentHashMap, which bindTracked and unbindSafely expect as
     * state.
     */
    public PasswordHasher(byte b) {
        /*
        this.kind = b;
        switch (b) {
            case 1: {
                InfoFactory descriptorFactory;
                try {
                    // Looks up the factory by name so there is no compile-time dependency on it.
                    // Any failure, including the class being absent, falls back to the shared
                    // fallback factory.
                    descriptorFactory = (InfoFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", null).invoke(null, null);
                } catch (Exception unused) {
                    descriptorFactory = PasswordHasher.fallback;
                }
                // DefaultInfoFactory.shared is listed first, ahead of the reflectively loaded
                // factory.
                InfoFactory[] factories = {DefaultInfoFactory.shared, descriptorFactory};
                CompositeInfoFactory compositeFactory = new CompositeInfoFactory();
                compositeFactory.factories = factories;
                Charset charset = Charsets2.charset;
                this.state = compositeFactory;
                return;
            }
            case 8:
                this.state = new AtomicReference<>(null);
                return;
            case 9:
                this.state = TextEncodings.standard;
                return;
            case 12:
                this.state = new RequestVector(new PendingRequest[16]);
                return;
            case 19:
                this.state = new HashMap();
                return;
            case 23:
                this.state = new DepthSortedNodes(Comparators.depthOrder);
                return;
            case 27:
                this.state = new LinkRegistry();
                return;
            default:
                this.state = new ConcurrentHashMap();
                return;
        }
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
    }

    public PasswordHasher(Object obj, byte b) {
        this.kind = b;
        this.state = obj;
    }

    /**
     * Leaves state null.
     */
    public PasswordHasher(byte b, boolean isNew) {
        this.kind = b;
    }

    /*
    public PasswordHasher(ServiceClient client) {
        this.kind = (byte) 10;
        client.getClass();
        this.state = client;
    }
    */

    /*
    public PasswordHasher(HeldValue heldValue) {
        this.kind = (byte) 11;
        CloseableUtils.checkNotNull(heldValue);
        this.state = heldValue;
    }
    */

    public PasswordHasher(Context context, byte b) {
        this.kind = b;
        context.getClass();
        switch (b) {
            case 18:
                this.state = new TypedHolder(context, (byte) 16);
                break;
            case 28:
                // Feeds' live stream listener: onDataChange reads the screen back from state.
                this.state = context;
                break;
            default:
                this.state = new TypedHolder(context, (byte) 4);
                break;
        }
    }

    public PasswordHasher(Markets markets) {
        this.kind = (byte) 4;
        this.state = new TypedHolder(markets);
    }

    /*
    public PasswordHasher(OutputWriter writer) {
        this.kind = (byte) 15;
        Charsets2.checkNotNull(writer, "output");
        this.state = writer;
        // Back-reference used by writeNestedMessage to hand this wrapper to the schema.
        writer.wrapper = this;
    }
    */

    public PasswordHasher(boolean z) {
        this.kind = (byte) 7;
        this.state = new AtomicBoolean(z);
    }

    public PasswordHasher(Resources obj) {
        this.kind = (byte) 22;
        obj.getClass();
        this.state = obj;
    }

    public PasswordHasher(TextView textView) {
        /*
        this.kind = (byte) 24;
        this.state = new TextViewHelper(textView);
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
    }

    /**
     * Throws any Throwable, checked or not, without declaring it: the cast to T is erased at
     * runtime, so th propagates unchanged. The RuntimeException return type only lets callers
     * write "throw rethrow(...)" so the compiler sees the branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Double-checked locking. This relies on instance being volatile, so no thread can see a
     * half-built object. Kind 0 takes the default branch and holds a ConcurrentHashMap.
     */
    public static PasswordHasher getInstance() {
        /*
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new PasswordHasher((byte) 0);
                }
            }
        }
        PasswordHasher local = instance;
        CloseableUtils.checkNotNull(local);
        return local;
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
    }

    /*
    @Override
    */
    public void onPageStateChanged(int state) {
    }

    /*
    @Override
    */
    public void onPageSelected(int position) {
    }

    /*
    @Override
    */
    public void onPageScrolled(int position, float offset) {
    }

    /*
    @Override
    */
    /*
    public boolean matches(KeyedElement element) {
        element.getClass();
        return element.isSameAs((KeyedElement) this.state);
    }
    */

    /*
    @Override
    */
    /*
    public void onConnectionResult(ConnectionStatus status) {
        // Error code 0 means the connection succeeded.
        boolean succeeded = status.errorCode == 0;
        ServiceClient client = (ServiceClient) this.state;
        if (succeeded) {
            client.getRemoteService(null, client.getScopes());
            return;
        }
        if (client.getFailureListener() != null) {
            ((ConnectionFailedListener) ((FailureAdapter) client.getFailureListener()).listener).onConnectionFailed(status);
        }
    }
    */

    /*
    public String displayName(TrackFormat format) {
        String language = format.language;
        String label = format.label;
        String name;
        // "und" is the code for an undetermined language and gets no display name.
        if (!TextUtils.isEmpty(language) && !"und".equals(language)) {
            int sdkInt = BuildInfo.sdkInt;
            // Locale.forLanguageTag needs API 21, and Locale.Category needs API 24.
            Locale locale = sdkInt >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
            Locale displayLocale = sdkInt >= 24 ? Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault();
            name = locale.getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(name)) {
                // Capitalize the first code point of the language name
                try {
                    // Splitting at the first code point keeps a surrogate pair together when
                    // uppercasing. If the split fails, the name is left as it was.
                    int offsetByCodePoints = name.offsetByCodePoints(0, 1);
                    name = name.substring(0, offsetByCodePoints).toUpperCase(displayLocale) + name.substring(offsetByCodePoints);
                } catch (IndexOutOfBoundsException e) {
                }
            } else {
                name = "";
            }
        } else {
            name = "";
        }
        String str = joinParts(name, roleLabel(format));
        // The track label is used only when neither the language nor the roles yield any text.
        return TextUtils.isEmpty(str) ? TextUtils.isEmpty(label) ? "" : label : str;
    }
    */

    /*
    public String roleLabel(TrackFormat format) {
        Resources resources = (Resources) this.state;
        int i = format.roleFlags;
        String string = (i & 2) != 0 ? resources.getString(R.string.exo_track_role_alternate) : "";
        if ((i & 4) != 0) {
            string = joinParts(string, resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((i & 8) != 0) {
            string = joinParts(string, resources.getString(R.string.exo_track_role_commentary));
        }
        // 1088 is 64 | 1024. Either bit adds the closed-captions label.
        return (i & 1088) != 0 ? joinParts(string, resources.getString(R.string.exo_track_role_closed_captions)) : string;
    }
    */

    /**
     * Empty parts are skipped. The first non-empty part is taken as is, and each later one is
     * joined through the exo_item_list format, so ("English", "Commentary") becomes that format
     * applied to both. A null part throws.
     */
    public String joinParts(String... strArr) {
        String str = "";
        for (String str2 : strArr) {
            if (str2.length() > 0) {
                if (TextUtils.isEmpty(str)) {
                    str = str2;
                } else {
                    Resources resources = (Resources) this.state;
                    str = resources.getString(R.string.exo_item_list, str, str2);
                }
            }
        }
        return str;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            /*
            case 23:
                return ((DepthSortedNodes) this.state).toString();
            */
            default:
                return super.toString();
        }
    }

    public void release() {
        /*
        ((ReleasableState) this.state).getClass();
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
    }

    /**
     * Writes one type byte: 0 for packed type 0, 1 for 4294967296 (1L<<32), 2 for 8589934592
     * (2L<<32). Any other type also writes 0.
     */
    public void writeUnsignedLong(long v) {
        /*
        int b3;
        long bVar = PackedUnit.typeOf(v);
        if (UnitTypes.isSame(bVar, 0L)) {
            b3 = 0;
        } else if (UnitTypes.isSame(bVar, 4294967296L)) {
            b3 = 1;
        } else {
            b3 = UnitTypes.isSame(bVar, 8589934592L) ? 2 : 0;
        }
        writeByte((byte) b3);
        // The float payload follows only when the packed type is nonzero. A reader must apply the
        // same rule.
        if (UnitTypes.isSame(PackedUnit.typeOf(v), 0L)) {
            return;
        }
        writeFloatValue(PackedUnit.valueOf(v));
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
    }

    public void writeByte(byte b) {
        ((Parcel) this.state).writeByte(b);
    }

    public void writeFloatValue(float f) {
        /*
        ((Parcel) this.state).writeFloat(f);
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
    }

    /**
     * If the registry is in state 1, the flag is already true. Otherwise this returns a flag
     * starting at false, held by a registered callback.
     */
    /*
    public ValueHolder createFlag() {
        LockedRegistry registry = LockedRegistry.get();
        if (registry.getState() == 1) {
            return new BooleanValue(true);
        }
        FlagState current = Dispatcher2.of(false);
        registry.register(new FlagCallback(current, this));
        return current;
    }
    */

    /**
     * Resumes the suspended handler with the I/O failure as its result.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        /*
        ((MessageHandler) this.state).resumeWith(new Result.Failure(e));
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
    }

    @Override
    public void onResponse(Call call, Response response) {
        /*
        ((MessageHandler) this.state).resume(response, CancelHandler.INSTANCE);
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
    }

    /*
    @Override
    */
    /*
    public boolean shouldHandle(MenuModel menu) {
        MenuController menuController = (MenuController) this.state;
        // The root menu is never forwarded. Only submenus reach the callback, and the result is
        // false when no callback is set.
        if (menu != menuController.menu) {
            MenuEntry item = ((SubMenuModel) menu).item;
            ItemListener itemListener = menuController.callback;
            if (itemListener != null) {
                return itemListener.shouldHandle(menu);
            }
        }
        return false;
    }
    */

    /**
     * Pending callbacks for all menus are cleared first. The deferred task is then posted with the
     * menu as its token, 200 ms later, so onMenuItemSelected can cancel it by that token.
     */
    /*
    @Override
    */
    /*
    public void onMenuChanged(MenuModel menu, MenuEntry it) {
        Handler handler = ((CascadingMenu) this.state).handler;
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = ((CascadingMenu) this.state).shownMenus;
        int i = 0;
        int size = arrayList.size();
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            } else if (menu == ((ShownMenu) arrayList.get(i)).menu) {
                break;
            } else {
                i++;
            }
        }
        if (i != -1) {
            int i2 = i + 1;
            // Null when the changed menu is the last one shown.
            ShownMenu nextMenu = i2 < arrayList.size() ? (ShownMenu) arrayList.get(i2) : null;
            handler.postAtTime(new DeferredTask(this, nextMenu, it, menu, (byte) 1), menu, SystemClock.uptimeMillis() + 200);
        }
    }
    */

    /*
    @Override
    */
    /*
    public void onClose(MenuModel menu, boolean z) {
        // Closing a submenu closes its whole root menu as well.
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parent.getRoot().close(false);
        }
        ItemListener itemListener = ((MenuController) this.state).callback;
        if (itemListener != null) {
            itemListener.onClose(menu, z);
        }
    }
    */

    /*
    @Override
    */
    /*
    public void onMenuItemSelected(MenuModel menu, MenuItem item) {
        ((CascadingMenu) this.state).handler.removeCallbacksAndMessages(menu);
    }
    */

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        dataSnapshot.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        Ref.ObjectRef publicationId = new Ref.ObjectRef();
        Ref.ObjectRef title = new Ref.ObjectRef();
        title.element = "Live Video";
        Ref.IntRef liveCount = new Ref.IntRef();
        for (DataSnapshot child : dataSnapshot.getChildren()) {
            String status = child.child("status").getValue(String.class);
            // A child without a status counts as ended.
            if (status == null) {
                status = "ENDED";
            }
            Object startedAt = child.child("startedAt").getValue();
            Number number = startedAt instanceof Number ? (Number) startedAt : null;
            // A missing or non-numeric startedAt becomes 0. Such a stream counts as live whatever
            // its age.
            long longValue = number != null ? number.longValue() : 0L;
            // A live stream started more than an hour ago is treated as stale
            if (status.equals("LIVE") && (longValue == 0 || currentTimeMillis - longValue <= 3600000)) {
                liveCount.element++;
                // Every live child adds to the count, but only the first supplies the publication
                // id and title. The key stands in when publicationID is absent.
                if (publicationId.element == null) {
                    String id = child.child("publicationID").getValue(String.class);
                    if (id == null) {
                        id = child.getKey();
                    }
                    publicationId.element = id;
                    String streamTitle = child.child("title").getValue(String.class);
                    if (streamTitle == null) {
                        streamTitle = "Live Stream";
                    }
                    title.element = streamTitle;
                }
            }
        }
        Feeds feeds = (Feeds) this.state;
        // Set on the listener's thread before the UI task runs. It is null when no stream is live,
        // and the title then stays "Live Video".
        feeds.livePublicationId = (String) publicationId.element;
        feeds.runOnUiThread(new FeedsUiTask(publicationId, feeds, liveCount, title, (byte) 1));
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        databaseError.getClass();
    }

    /*
    @Override
    */
    public Object apply() {
        /*
        return (ResultRegistry) this.state;
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
    }

    /**
     * All rows go in one transaction. If any insert throws, setTransactionSuccessful is skipped
     * and endTransaction rolls the batch back. The database is closed in every case.
     */
    public void insertConversations(List list) {
        SQLiteDatabase writableDatabase = ((NotificationDbHelper) ((TypedHolder) this.state).delegate).getWritableDatabase();
        writableDatabase.getClass();
        writableDatabase.beginTransaction();
        try {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                FirebaseUserConversation conversation = (FirebaseUserConversation) it.next();
                ContentValues contentValues = new ContentValues();
                contentValues.put("conversation_id", conversation.getConversationID());
                contentValues.put("author_id", conversation.getAuthorID());
                contentValues.put("author_name", conversation.getAuthorName());
                contentValues.put("author_surname", conversation.getAuthorSurname());
                contentValues.put("author_handler", conversation.getAuthorHandler());
                contentValues.put("receiver_id", conversation.getReceiverID());
                contentValues.put("receiver_name", conversation.getReceiverName());
                contentValues.put("receiver_surname", conversation.getReceiverSurname());
                contentValues.put("receiver_handler", conversation.getReceiverHandler());
                contentValues.put("message", conversation.getMessage());
                contentValues.put("action", conversation.getAction());
                contentValues.put("status", conversation.getStatus());
                contentValues.put("type", conversation.getType());
                contentValues.put("media_description", conversation.getMediaDescription());
                contentValues.put("modified", conversation.getModified());
                contentValues.put("timestamp", conversation.getTimestamp());
                contentValues.put("question_id", conversation.getQuestionID());
                // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE: a row clashing with an
                // existing key replaces it.
                writableDatabase.insertWithOnConflict("cached_messages", null, contentValues, 5);
            }
            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
            writableDatabase.close();
        }
    }

    public ArrayList readConversations(String str, String str2, boolean z) {
        str.getClass();
        str2.getClass();

        TypedHolder typedHolder = (TypedHolder) this.state;
        ArrayList arrayList = new ArrayList();
        NotificationDbHelper notificationDbHelper = (NotificationDbHelper) typedHolder.delegate;
        SQLiteDatabase readableDatabase = notificationDbHelper.getReadableDatabase();
        readableDatabase.getClass();
        // With z, this selects rows authored by str2 whose author_handler differs from str2.
        // Otherwise it selects messages in either direction between str and str2. Rows come back
        // newest timestamp first.
        Cursor cursor = readableDatabase.query("cached_messages", null, z ? "author_id = ? AND author_handler != ?" : "(author_id = ? AND receiver_id = ?) OR (author_id = ? AND receiver_id = ?)", z ? new String[]{str2, str2} : new String[]{str, str2, str2, str}, null, null, "timestamp DESC");
        cursor.getClass();
        while (cursor.moveToNext()) {
            arrayList.add(new FirebaseUserConversation(cursor.getString(cursor.getColumnIndexOrThrow("conversation_id")), cursor.getString(cursor.getColumnIndexOrThrow("author_id")), cursor.getString(cursor.getColumnIndexOrThrow("author_name")), cursor.getString(cursor.getColumnIndexOrThrow("author_surname")), cursor.getString(cursor.getColumnIndexOrThrow("author_handler")), cursor.getString(cursor.getColumnIndexOrThrow("receiver_id")), cursor.getString(cursor.getColumnIndexOrThrow("receiver_name")), cursor.getString(cursor.getColumnIndexOrThrow("receiver_surname")), cursor.getString(cursor.getColumnIndexOrThrow("receiver_handler")), cursor.getString(cursor.getColumnIndexOrThrow("message")), cursor.getString(cursor.getColumnIndexOrThrow("action")), cursor.getString(cursor.getColumnIndexOrThrow("status")), cursor.getString(cursor.getColumnIndexOrThrow("type")), cursor.getString(cursor.getColumnIndexOrThrow("media_description")), cursor.getString(cursor.getColumnIndexOrThrow("modified")), cursor.getString(cursor.getColumnIndexOrThrow("timestamp")), cursor.getString(cursor.getColumnIndexOrThrow("question_id"))));
        }
        cursor.close();
        readableDatabase.close();
        return arrayList;
    }

    public void clearLogs() {
        SQLiteDatabase writableDatabase = ((NotificationDbHelper) ((TypedHolder) this.state).delegate).getWritableDatabase();
        writableDatabase.getClass();
        // A null where clause deletes every row.
        writableDatabase.delete("activity_logs", null, null);
        writableDatabase.close();
    }

    public void logActivity(Class c, String description) {
        c.getClass();
        description.getClass();

        String name = c.getName();
        SQLiteDatabase writableDatabase = ((NotificationDbHelper) ((TypedHolder) this.state).delegate).getWritableDatabase();
        writableDatabase.getClass();
        ContentValues contentValues = new ContentValues();
        contentValues.put("activity_name", name);
        contentValues.put("description", description);
        writableDatabase.insert("activity_logs", null, contentValues);
        writableDatabase.close();
    }

    // The names the Markets screen calls the activity log under.
    public Pair<String, String> fetchComplexIntent() {
        return readLatestLog();
    }

    public void clearSession() {
        clearLogs();
    }

    public void record(Class c, String description) {
        logActivity(c, description);
    }

    public Pair<String, String> readLatestLog() {
        SQLiteDatabase readableDatabase = ((NotificationDbHelper) ((TypedHolder) this.state).delegate).getReadableDatabase();
        readableDatabase.getClass();
        // Ordering by id descending with limit 1 gives the newest row. The method returns null
        // when the table is empty.
        Cursor cursor = readableDatabase.query("activity_logs", new String[]{"activity_name", "description"}, null, null, null, null, "id DESC", "1");
        cursor.getClass();
        Pair<String, String> keyValue = null;
        if (cursor.moveToFirst()) {
            String name = cursor.getString(cursor.getColumnIndexOrThrow("activity_name"));
            String string = cursor.getString(cursor.getColumnIndexOrThrow("description"));
            keyValue = new Pair<>(name, string);
        }
        cursor.close();
        readableDatabase.close();
        return keyValue;
    }

    /**
     * The encoded byte arrays are wiped and released on both the success path and the failure
     * path.
     */
    public ValidationResult hashPassword(String plainText, char[] salt) {
        /*
        try {
            char[] key;
            if (plainText != null) {
                key = plainText.toString().toCharArray();
            } else {
                key = new char[plainText.length()];
                for (int i = 0; i < plainText.length(); i++) {
                    key[i] = plainText.charAt(i);
                }
            }
            Charset charset = (Charset) this.state;
            byte[] keyBytes = null;
            byte[] saltBytes;
            try {
                saltBytes = SecureBytes.encode(charset, salt).bytes;
            } catch (Throwable t) {
                // Salt encoding failed, so no buffers exist yet and only null wrappers are
                // released.
                SecureBytes.wrapNullable(null).zeroed().release();
                SecureBytes.wrapNullable(null).zeroed().release();
                throw t;
            }
            ValidationResult result;
            try {
                keyBytes = SecureBytes.encode(charset, key).bytes;
                result = verify(saltBytes, keyBytes);
            } catch (Throwable t) {
                // Wipe the encoded secrets before propagating the failure
                SecureBytes.wrapNullable(saltBytes).zeroed().release();
                SecureBytes.wrapNullable(keyBytes).zeroed().release();
                throw t;
            }
            SecureBytes.wrapNullable(saltBytes).zeroed().release();
            SecureBytes.wrap(keyBytes).zeroed().release();
            return result;
        } catch (Throwable undeclared) {
            // Checked exceptions from encoding or hashing leave unchanged, without being declared.
            throw rethrow(undeclared);
        }
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
    }

    /**
     * Decodes the stored string into algorithm, cost, salt and hash. It recomputes with the stored
     * salt and cost and compares the hashes. Malformed input returns a result whose second flag is
     * false, carrying the error message, instead of throwing.
     */
    public ValidationResult verify(byte[] password, byte[] encodedHash) {
        /*
        Objects.requireNonNull(encodedHash);
        try {
            Details details = HashAlgorithm.DEFAULT.codec.decode(encodedHash);
            HashAlgorithm hashAlgorithm = details.algorithm;
            Objects.requireNonNull(hashAlgorithm);
            byte variant = hashAlgorithm.variant;
            ParamSpec paramSpec = new ParamSpec(variant);
            int cost = details.cost;
            byte[] storedSalt = details.salt;
            byte[] storedHash = details.hash;
            Objects.requireNonNull(hashAlgorithm);
            SecureRandom random = new SecureRandom();
            AlertSender engine = new AlertSender(hashAlgorithm, random, paramSpec);
            Objects.requireNonNull(storedSalt);
            Objects.requireNonNull(password);
            Details computed = engine.derive(storedSalt, cost, password);
            SecureBytes computedHash = SecureBytes.wrap(computed.hash);
            Objects.requireNonNull(storedHash);
            boolean matches = computedHash.contentEquals(storedHash);
            // The second argument is true whenever decoding succeeded. The third reports whether
            // the hashes matched.
            return new ValidationResult(computed, true, matches, null);
        } catch (HashFormatException e) {
            String message = e.getMessage();
            return new ValidationResult(null, false, false, message);
        }
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
    }

    public boolean bindTracked(Context c, String str, Intent i, ServiceConnection conn, int flags, Executor executor) {
        /*
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.state;
        ComponentName component = i.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            boolean stopped;
            try {
                // 0x200000 marks an application that is in the stopped state
                stopped = (Context2.of(c).context.getPackageManager().getApplicationInfo(packageName, 0).flags & 0x200000) != 0;
            } catch (PackageManager.NameNotFoundException e) {
                // An unknown package is not treated as stopped, and the bind is still attempted.
                stopped = false;
            }
            if (stopped) {
                Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                return false;
            }
        }
        boolean bindService;
        if (!(conn instanceof DirectConnection)) {
            // Tracks each connection keyed by itself so unbindSafely can find it. A second bind
            // with an equal but different connection keeps the first entry and only logs.
            ServiceConnection serviceConnection = (ServiceConnection) concurrentHashMap.putIfAbsent(conn, conn);
            if (serviceConnection != null && conn != serviceConnection) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", new Object[]{conn, str, i.getAction()}));
            }
            Executor executor2 = executor != null ? executor : null;
            try {
                // The executor overload of bindService exists only from API 29. Below that, or
                // with no executor, the plain overload is used.
                bindService = (Build.VERSION.SDK_INT < 29 || executor2 == null) ? c.bindService(i, conn, flags) : c.bindService(i, flags, executor2, conn);
            } catch (Throwable e) {
                // The entry is dropped when binding throws or returns false, so a failed bind is
                // never left tracked.
                concurrentHashMap.remove(conn, conn);
                throw e;
            }
            if (!bindService) {
                concurrentHashMap.remove(conn, conn);
                return false;
            }
            return bindService;
        }
        // Connections of type DirectConnection are bound without being tracked.
        Executor executor3 = executor != null ? executor : null;
        return (Build.VERSION.SDK_INT < 29 || executor3 == null) ? c.bindService(i, conn, flags) : c.bindService(i, flags, executor3, conn);
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
    }

    public void unbindSafely(Context context, ServiceConnection serviceConnection) {
        /*
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.state;
        // Tracked connections unbind the stored instance. The finally block removes the entry even
        // when unbindService fails.
        if (!(serviceConnection instanceof DirectConnection) && concurrentHashMap.containsKey(serviceConnection)) {
            try {
                try {
                    context.unbindService((ServiceConnection) concurrentHashMap.get(serviceConnection));
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                }
            } finally {
                concurrentHashMap.remove(serviceConnection);
            }
        } else {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e2) {
            }
        }
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
    }

    /*
    @Override
    */
    public Object resolve(String str) {
        try {
            ArrayList arrayList = new ArrayList();
            // Providers are tried in this order, and the first successful lookup wins. Only the
            // first failure is kept as the cause. If none of the providers is installed, the
            // exception has a null cause.
            for (String str2 : new String[]{"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"}) {
                Provider provider = Security.getProvider(str2);
                if (provider != null) {
                    arrayList.add(provider);
                }
            }
            Iterator it = arrayList.iterator();
            Exception e = null;
            while (it.hasNext()) {
                Provider provider2 = (Provider) it.next();
                try {
                    return ((ProviderLookup) this.state).lookupProvider(str, provider2);
                } catch (Exception e2) {
                    if (e == null) {
                        e = e2;
                    }
                }
            }
            throw new GeneralSecurityException("No good Provider found.", e);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Continuations are copied out before any is cancelled, because each cancellation is expected
     * to remove its request from the vector. The size check afterwards requires the vector to be
     * empty once all have run.
     */
    public void cancel(CancellationException cause) {
        /*
        RequestVector requests = (RequestVector) this.state;
        int i = requests.size;
        Continuation[] continuations = new Continuation[i];
        for (int i2 = 0; i2 < i; i2++) {
            continuations[i2] = ((PendingRequest) requests.content[i2]).continuation;
        }
        for (int i3 = 0; i3 < i; i3++) {
            continuations[i3].cancel(cause);
        }
        if (((RequestVector) this.state).size != 0) {
            StateErrors.raise("uncancelled requests present");
        }
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
    }

    public void cancelAll() {
        /*
        RequestVector requests = (RequestVector) this.state;
        // The span is inclusive at both ends. For size 3 it is 0..2. For size 0, first exceeds
        // last, so the loop is skipped and only clear runs.
        IntSpan span = Ranges.until(0, requests.size);
        int i = span.first;
        int i2 = span.last;
        if (i <= i2) {
            while (true) {
                ((PendingRequest) requests.content[i]).continuation.resumeWith(Unit.INSTANCE);
                if (i == i2) {
                    break;
                } else {
                    i++;
                }
            }
        }
        requests.clear();
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
    }

    /**
     * Only attached nodes may be added or removed.
     */
    /*
    public void addNode(TreeNode node) {
        if (!node.isAttached()) {
            InternalErrors.raise("DepthSortedSet.add called on an unattached node");
        }
        ((DepthSortedNodes) this.state).add(node);
    }
    */

    /*
    public boolean removeNode(TreeNode node) {
        if (!node.isAttached()) {
            InternalErrors.raise("DepthSortedSet.remove called on an unattached node");
        }
        return ((DepthSortedNodes) this.state).remove(node);
    }
    */

    /**
     * Writes the message as a group: a start tag with wire type 3, the fields, then an end tag
     * with the same field number and wire type 4.
     */
    /*
    public void writeNestedMessage(int i, Object obj, MessageSchema schema) throws IOException {
        OutputWriter writer = (OutputWriter) this.state;
        ProtoMessage message = (ProtoMessage) obj;
        writer.writeTag(i, 3);
        // Fields go through writer.wrapper, which the OutputWriter constructor sets to the
        // PasswordHasher wrapping that writer.
        schema.writeTo(message, writer.wrapper);
        writer.writeTag(i, 4);
    }
    */

    /**
     * Nulls and the listed boxed or String types are stored as is, and primitive arrays are stored
     * boxed. Any other type reports an error and stops. Entries already stored stay, and which
     * ones those are depends on the HashMap's iteration order.
     */
    public void putAllValues(HashMap hashMap) {
        /*
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            String str = (String) entry.getKey();
            Object value = entry.getValue();
            HashMap hashMap2 = (HashMap) this.state;
            if (value == null) {
                hashMap2.put(str, null);
            } else {
                Class<?> cls = value.getClass();
                if (cls == Boolean.class || cls == Byte.class || cls == Integer.class || cls == Long.class || cls == Float.class || cls == Double.class || cls == String.class || cls == Boolean[].class || cls == Byte[].class || cls == Integer[].class || cls == Long[].class || cls == Float[].class || cls == Double[].class || cls == String[].class) {
                    hashMap2.put(str, value);
                } else if (cls == boolean[].class) {
                    boolean[] values = (boolean[]) value;
                    String tag = TypeNames.tag;
                    Boolean[] boxed = new Boolean[values.length];
                    for (int i = 0; i < values.length; i++) {
                        boxed[i] = values[i];
                    }
                    hashMap2.put(str, boxed);
                } else if (cls == byte[].class) {
                    byte[] values = (byte[]) value;
                    String tag = TypeNames.tag;
                    Byte[] boxed = new Byte[values.length];
                    for (int i = 0; i < values.length; i++) {
                        boxed[i] = values[i];
                    }
                    hashMap2.put(str, boxed);
                } else if (cls == int[].class) {
                    int[] values = (int[]) value;
                    String tag = TypeNames.tag;
                    Integer[] boxed = new Integer[values.length];
                    for (int i = 0; i < values.length; i++) {
                        boxed[i] = values[i];
                    }
                    hashMap2.put(str, boxed);
                } else if (cls == long[].class) {
                    long[] values = (long[]) value;
                    String tag = TypeNames.tag;
                    Long[] boxed = new Long[values.length];
                    for (int i = 0; i < values.length; i++) {
                        boxed[i] = values[i];
                    }
                    hashMap2.put(str, boxed);
                } else if (cls == float[].class) {
                    float[] values = (float[]) value;
                    String tag = TypeNames.tag;
                    Float[] boxed = new Float[values.length];
                    for (int i = 0; i < values.length; i++) {
                        boxed[i] = values[i];
                    }
                    hashMap2.put(str, boxed);
                } else if (cls == double[].class) {
                    double[] values = (double[]) value;
                    String tag = TypeNames.tag;
                    Double[] boxed = new Double[values.length];
                    for (int i = 0; i < values.length; i++) {
                        boxed[i] = values[i];
                    }
                    hashMap2.put(str, boxed);
                } else {
                    ScrollFlags.reportInvalidType("Key ", str, " has invalid type ", cls);
                    return;
                }
            }
        }
        */
        throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
    }

    /*
    public void unlinkAll(LinkKey key) {
        key.getClass();
        ChainNode link = (ChainLink) ((LinkRegistry) this.state).find(key);
        if (link != null) {
            Object first = link.first();
            first.getClass();
            // Walk the chain until it comes back to the starting link
            for (ChainNode node = (ChainNode) first; !node.equals(link); node = node.next()) {
            }
        }
    }
    */
}
