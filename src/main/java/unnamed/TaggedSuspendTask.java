/*
 * Runs small coroutine bodies for the app's screens, storage and media: it removes duplicate
 * friends from a list, copies a picked GIF to a file, loads and shrinks bitmaps, reads and writes
 * vendor tables in SQLite, captures video frames and shows upload-error dialogs. A caller builds a
 * template with the two-argument constructor, and the Kotlin coroutine machinery then calls
 * invoke. invoke asks create for a fresh instance bound to a continuation and runs invokeSuspend
 * on that instance. The fields first and second carry each body's inputs, and their expected types
 * depend on kind, so create casts them up front. None of the branches suspends, so one call of
 * invokeSuspend runs its branch to the end and either returns a value or throws.
 */
package unnamed;

import com.valdera.zero.controller.PublicationsAdapter;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.valdera.zero.model.BasePublication;
import com.valdera.zero.model.FirebaseAisleItem;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.model.FirebaseStores;
import com.valdera.zero.utils.VideoService;
import com.valdera.zero.view.Shop;
import com.valdera.zero.view.Videos;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.appcompat.app.AlertDialog;
import kotlin.io.ByteStreamsKt;

// One suspend block class shared by many call sites; `kind` selects the body that runs.
public final class TaggedSuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Second input of the body; its type depends on kind, for example the friend List for kind 0
     * or the target File for kind 5.
     */
    public final Object second;
    /**
     * First input; left non-final because create for kind 1 assigns it after building the instance
     * through the Set-only constructor, which leaves it null.
     */
    public Object first;
    /**
     * Tag that create, invoke and invokeSuspend each switch on, so one value must mean the same
     * inputs and body in all three; create copies it unchanged into the instance it builds.
     */
    public final byte kind;

    /**
     * The arity 2 passed to SuspendLambda matches the Function2 this class implements;
     * continuation2 is the completion that receives the body's result.
     */
    public TaggedSuspendTask(Object first, Object second, Continuation continuation2, byte kind) {
        super(2, continuation2);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** The Kotlin callers' form (CoroutineTask4's ValueBlock), without a completion. */
    public TaggedSuspendTask(Object first, Object second, byte kind) {
        // A null completion makes this instance only a template: invoke later calls create, which
        // copies kind, first and second into a new instance tied to the real continuation.
        this(first, second, null, kind);
    }

    @Override
    public final Continuation create(Object object, Continuation continuation2) {
        // Cases that build an instance keep the same kind, first and second. Each cast checks a
        // payload's type for that kind, so a mismatched argument throws ClassCastException here,
        // before any body runs. The object argument is ignored except for kind 1.
        switch (kind) {
            case 0: {
                return new TaggedSuspendTask((TaggedLambda)first, (List)second, continuation2, (byte)0);
            }
            case 1: {
                // Kind 1 has its own constructor taking only the Set; the receiver passed to
                // create becomes first on the new instance.
                TaggedSuspendTask suspendLambda = new TaggedSuspendTask((Set)second, continuation2);
                suspendLambda.first = object;
                return suspendLambda;
            }
            case 2: {
                return new TaggedSuspendTask((TaggedLambda)first, (List)second, continuation2, (byte)2);
            }
            case 3: {
                return new TaggedSuspendTask((Shop)first, (String)second, continuation2, (byte)3);
            }
            case 4: {
                return new TaggedSuspendTask((Shop)first, (Integer)second, continuation2, (byte)4);
            }
            case 5: {
                return new TaggedSuspendTask((Shop)first, (File)second, continuation2, (byte)5);
            }
            case 6: {
                return new TaggedSuspendTask((Function1)first, (Exception)second, continuation2, (byte)6);
            }
            case 7: {
                return new TaggedSuspendTask((PostViewHolder)first, (PublicationsAdapter)second, continuation2, (byte)7);
            }
            case 8: {
                return new TaggedSuspendTask((PublicationsAdapter)first, (Set)second, continuation2, (byte)8);
            }
            case 9: {
                return new TaggedSuspendTask((TypedHolder3)first, (String)second, continuation2, (byte)9);
            }
            case 10: {
                // CoroutineTask4 kind 16 (a shop opened on its orders) reads the cached store profile.
                return new TaggedSuspendTask((ConfigHolder)first, (String)second, continuation2, (byte)10);
            }
            case 11: {
                /*
                return new TaggedSuspendTask((ConfigHolder)first, (FirebaseStores)second, continuation2, (byte)11);
                */
                throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 11
            }
            case 12: {
                return new TaggedSuspendTask((VendorStockRepository)first, (List)second, continuation2, (byte)12);
            }
            case 13: {
                return new TaggedSuspendTask((String)first, (VideoService)second, continuation2, (byte)13);
            }
            case 14: {
                return new TaggedSuspendTask((MaterialButton)first, (Videos)second, continuation2, (byte)14);
            }
            case 15: {
                /*
                return new TaggedSuspendTask((ErrorHolder)first, (Exception)second, continuation2, (byte)15);
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 15
            }
            case 16: {
                return new TaggedSuspendTask((File)first, (File)second, continuation2, (byte)16);
            }
            case 17: {
                return new TaggedSuspendTask((Videos)first, (Function0)second, continuation2, (byte)17);
            }
            case 18: {
                return new TaggedSuspendTask((Videos)first, (String)second, continuation2, (byte)18);
            }
            case 19: {
                return new TaggedSuspendTask((String)first, (TextureView)second, continuation2, (byte)19);
            }
            case 20: {
                return new TaggedSuspendTask((ShapeableImageView)first, (Videos)second, continuation2, (byte)20);
            }
            case 21: {
                return new TaggedSuspendTask((TaggedLambda)first, (String)second, continuation2, (byte)21);
            }
        }
        /*
        return new TaggedSuspendTask((ArrayCallback)first, (ProviderC)second, continuation2, (byte)22);
        */
        throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 22 (default)
    }
    @Override
    public final Object invoke(Object object, Object object2) {
        // Kinds 1, 5, 7, 9, 10, 13, 14, 16, 19 and 20 pass back what the body returns. All others
        // drop that result and return Unit.INSTANCE.
        switch (kind) {
            case 0: {
                TaggedSuspendTask suspendLambda = (TaggedSuspendTask)this.create((CoroutineScope)object, (Continuation)object2);
                Unit unit = Unit.INSTANCE;
                // Unit.INSTANCE is passed as the resumed value; it is not a failure, so the body's
                // throwOnFailure check lets it run.
                suspendLambda.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                /*
                return ((TaggedSuspendTask)this.create((ChannelRequest)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 1
            }
            case 2: {
                TaggedSuspendTask suspendLambda = (TaggedSuspendTask)this.create((CoroutineScope)object, (Continuation)object2);
                Unit unit = Unit.INSTANCE;
                suspendLambda.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                TaggedSuspendTask suspendLambda = (TaggedSuspendTask)this.create((CoroutineScope)object, (Continuation)object2);
                Unit unit = Unit.INSTANCE;
                suspendLambda.invokeSuspend(unit);
                return unit;
            }
            case 4: {
                TaggedSuspendTask suspendLambda = (TaggedSuspendTask)this.create((CoroutineScope)object, (Continuation)object2);
                Unit unit = Unit.INSTANCE;
                suspendLambda.invokeSuspend(unit);
                return unit;
            }
            case 5: {
                // Hands back the byte count as a Long, or null when the content could not be
                // opened as a stream.
                return ((TaggedSuspendTask)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
            }
            case 6: {
                TaggedSuspendTask suspendLambda = (TaggedSuspendTask)this.create((CoroutineScope)object, (Continuation)object2);
                Unit unit = Unit.INSTANCE;
                suspendLambda.invokeSuspend(unit);
                return unit;
            }
            case 7: {
                return ((TaggedSuspendTask)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
            }
            case 8: {
                TaggedSuspendTask suspendLambda = (TaggedSuspendTask)this.create((CoroutineScope)object, (Continuation)object2);
                Unit unit = Unit.INSTANCE;
                suspendLambda.invokeSuspend(unit);
                return unit;
            }
            case 9: {
                return ((TaggedSuspendTask)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
            }
            case 10: {
                // Hands back the FirebaseStores built from the cached row, or null when no row
                // matched.
                return ((TaggedSuspendTask)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
            }
            case 11: {
                TaggedSuspendTask suspendLambda = (TaggedSuspendTask)this.create((CoroutineScope)object, (Continuation)object2);
                Unit unit = Unit.INSTANCE;
                suspendLambda.invokeSuspend(unit);
                return unit;
            }
            case 12: {
                TaggedSuspendTask suspendLambda = (TaggedSuspendTask)this.create((CoroutineScope)object, (Continuation)object2);
                Unit unit = Unit.INSTANCE;
                suspendLambda.invokeSuspend(unit);
                return unit;
            }
            case 13: {
                // Hands back the loaded and possibly shrunk Bitmap, or null on any load failure.
                return ((TaggedSuspendTask)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
            }
            case 14: {
                return ((TaggedSuspendTask)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
            }
            case 15: {
                TaggedSuspendTask suspendLambda = (TaggedSuspendTask)this.create((CoroutineScope)object, (Continuation)object2);
                Unit unit = Unit.INSTANCE;
                suspendLambda.invokeSuspend(unit);
                return unit;
            }
            case 16: {
                return ((TaggedSuspendTask)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
            }
            case 17: {
                TaggedSuspendTask suspendLambda = (TaggedSuspendTask)this.create((CoroutineScope)object, (Continuation)object2);
                Unit unit = Unit.INSTANCE;
                suspendLambda.invokeSuspend(unit);
                return unit;
            }
            case 18: {
                TaggedSuspendTask suspendLambda = (TaggedSuspendTask)this.create((CoroutineScope)object, (Continuation)object2);
                Unit unit = Unit.INSTANCE;
                suspendLambda.invokeSuspend(unit);
                return unit;
            }
            case 19: {
                // Hands back the captured frame, which can be null.
                return ((TaggedSuspendTask)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
            }
            case 20: {
                return ((TaggedSuspendTask)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
            }
            case 21: {
                TaggedSuspendTask suspendLambda = (TaggedSuspendTask)this.create((CoroutineScope)object, (Continuation)object2);
                Unit unit = Unit.INSTANCE;
                suspendLambda.invokeSuspend(unit);
                return unit;
            }
        }
        // Tags with no case above take this path, which drops the body's result like the
        // Unit-returning kinds.
        TaggedSuspendTask suspendLambda = (TaggedSuspendTask)this.create((CoroutineScope)object, (Continuation)object2);
        Unit unit = Unit.INSTANCE;
        suspendLambda.invokeSuspend(unit);
        return unit;
    }
    @Override
    public final Object invokeSuspend(Object object) {
        try {
            switch (kind) {
                case 0: {
                    ResultKt.throwOnFailure(object);
                    TaggedLambda callback = (TaggedLambda)first;
                    Iterable friends = (List)second;
                    // seenIds.add returns false for an id already seen, so only the first friend
                    // with each id is kept and list order is preserved. For ids a, b, a, c the
                    // callback gets the friends with a, b and c. HashSet accepts one null, so
                    // among friends whose id is null only the first survives.
                    HashSet seenIds = new HashSet<>();
                    ArrayList distinctFriends = new ArrayList<>();
                    for (Object friend : friends) {
                        // An element that is not a FirebaseFriends throws ClassCastException; an
                        // empty input reaches the callback as an empty ArrayList.
                        if (seenIds.add(((FirebaseFriends)friend).getId())) {
                            distinctFriends.add(friend);
                        }
                    }
                    // The callback receives a new list, and the input list is not modified.
                    callback.invoke(distinctFriends);
                    return Unit.INSTANCE;
                }
                case 1: {
                    /*
                    ResultKt.throwOnFailure(object);
                    Iterable keys = (Iterable)((ChannelRequest)first).asMap().keySet();
                    // The 10 is only an initial capacity for the ArrayList; it does not limit how
                    // many names are kept.
                    ArrayList keyNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keys, 10));
                    for (PreferenceKey key : (Iterable<PreferenceKey>)keys) {
                        keyNames.add(key.name);
                    }
                    Set wantedKeys = (Set)second;
                    boolean result;
                    // Only the KeySets.ALL instance itself skips the check; an equal set built
                    // elsewhere still takes the loop.
                    if (wantedKeys != KeySets.ALL) {
                        // true as soon as one wanted key is not present
                        result = false;
                        for (Object wantedKey : (Iterable)wantedKeys) {
                            if (!keyNames.contains((String)wantedKey)) {
                                result = true;
                                break;
                            }
                        }
                    } else {
                        // The ALL sentinel always yields true, however many keys are stored.
                        result = true;
                    }
                    return result;
                    */
                    throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 1
                }
                case 15: {
                    // Kind 15 does no work beyond surfacing a failed resumption value.
                    ResultKt.throwOnFailure(object);
                    return Unit.INSTANCE;
                }
                case 5: {
                    ResultKt.throwOnFailure(object);
                    // Copies the content behind the shop's itemGifUri into the target file and
                    // returns the number of bytes written as a Long.
                    Shop shop = (Shop)first;
                    // openInputStream throws FileNotFoundException when the uri cannot be opened,
                    // and that propagates; a null stream instead returns null before the file is
                    // touched, so callers must tell null apart from a byte count.
                    InputStream input = shop.getContentResolver().openInputStream(shop.itemGifUri);
                    if (input == null) {
                        return null;
                    }
                    File file = (File)second;
                    Long copied;
                    try {
                        // Opening the stream truncates an existing file; if this constructor
                        // throws, the outer catch still closes input.
                        FileOutputStream output = new FileOutputStream(file);
                        long byteCount;
                        try {
                            // Copies with an 8192-byte buffer until end of stream and returns the
                            // total, for example 20000 for a 20000-byte GIF.
                            byteCount = ByteStreamsKt.copyTo(input, output, 8192);
                        }
                        catch (Throwable copyError) {
                            // closeFinally closes output and, if closing also fails, attaches that
                            // error as suppressed to copyError, so the copy failure is the one
                            // that propagates.
                            CloseableKt.closeFinally(output, copyError);
                            throw copyError;
                        }
                        // On success the output is closed before the input; an exception from this
                        // close lands in the outer catch, which still closes input.
                        output.close();
                        copied = new Long(byteCount);
                    }
                    catch (Throwable writeError) {
                        // The input is closed on any failure of the inner steps, including the
                        // output close, and the original error is rethrown.
                        CloseableKt.closeFinally(input, writeError);
                        throw writeError;
                    }
                    input.close();
                    return copied;
                }
                case 17: {
                    ResultKt.throwOnFailure(object);
                    // Moves the subtitles to the current playback position and only then runs the
                    // caller's callback, so the callback sees subtitles already updated.
                    Videos videos = (Videos)first;
                    VideoService videoService = videos.videoService;
                    // The position stays 0 when there is no video service or its engine is not
                    // playing, so in those cases subtitles are updated as for position 0.
                    long l = 0L;
                    if (videoService != null && videoService.getVideoEngine().isPlaying()) {
                        // The field is read and null-checked again before the position is taken
                        // from it.
                        VideoService currentService = videos.videoService;
                        if (currentService != null) {
                            l = currentService.getVideoEngine().getPosition();
                        }
                    }
                    boolean isActivityVisible = Videos.isActivityVisible;
                    videos.updateSubtitleText(l);
                    ((Function0)second).invoke();
                    return Unit.INSTANCE;
                }
                case 16: {
                    /*
                    File source = (File)this.first;
                    ResultKt.throwOnFailure(object);
                    Object result;
                    try {
                        FileTexts.copyTo(source, (File)second);
                        // On success the result is the Boolean from delete. The source is removed
                        // only after the copy finished without an exception.
                        result = source.delete();
                    }
                    catch (Exception copyError) {
                        // A failed copy leaves the source file in place. The result is then Unit.INSTANCE
                        // rather than a Boolean, so callers must not cast it.
                        result = Unit.INSTANCE;
                    }
                    return result;
                    */
                    throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 16
                }
                case 13: {
                    // Loads a bitmap from path and shrinks it; a null result means it could not be
                    // loaded or decoded.
                    String path = (String)first;
                    ResultKt.throwOnFailure(object);
                    Bitmap bitmap;
                    try {
                        if (StringsKt.startsWith(path, "http", true)) {
                            URLConnection connection = new URL(path).openConnection();
                            HttpURLConnection httpConnection = (HttpURLConnection)connection;
                            httpConnection.setDoInput(true);
                            // An error status makes getInputStream throw an IOException, which the
                            // catch below turns into null; decodeStream returns null when the
                            // bytes are not an image.
                            httpConnection.connect();
                            InputStream input = httpConnection.getInputStream();
                            try {
                                bitmap = BitmapFactory.decodeStream(input);
                            }
                            catch (Throwable decodeError) {
                                CloseableKt.closeFinally(input, decodeError);
                                throw decodeError;
                            }
                            // With a null cause, closeFinally simply closes the stream after a
                            // successful decode.
                            CloseableKt.closeFinally(input, null);
                        } else if (!StringsKt.startsWith(path, "android.resource://", false) && !StringsKt.startsWith(path, "content://", false)) {
                            bitmap = BitmapFactory.decodeFile(path);
                        } else {
                            // Resource and content URIs are opened through the VideoService's
                            // ContentResolver; a null stream gives a null bitmap.
                            InputStream input = ((VideoService)second).getContentResolver().openInputStream(Uri.parse(path));
                            if (input == null) {
                                bitmap = null;
                            } else {
                                try {
                                    bitmap = BitmapFactory.decodeStream(input);
                                }
                                catch (Throwable decodeError) {
                                    CloseableKt.closeFinally(input, decodeError);
                                    throw decodeError;
                                }
                                input.close();
                            }
                        }
                    }
                    catch (Exception loadError) {
                        return null;
                    }
                    try {
                        if (bitmap != null) {
                            // scale down so that neither side exceeds 512 px
                            float f3 = 512.0f / bitmap.getWidth();
                            float f4 = 512.0f / bitmap.getHeight();
                            // The smaller ratio wins. A 2048x1024 image gives 0.25 and 0.5, so
                            // 0.25 and a 512x256 result; a 400x300 image gives ratios above 1 and
                            // is returned unchanged, never enlarged.
                            if (f3 > f4) {
                                f3 = f4;
                            }
                            // Math.round keeps the sides proportional: 1000x333 scales by 0.512 to
                            // 512x170. Filtering set to true smooths the downscale.
                            return f3 < 1.0f
                                    ? Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * f3),
                                    Math.round(bitmap.getHeight() * f3), true) : bitmap;
                        }
                    }
                    catch (Exception scaleError) {
                    }
                    // Reached when decoding produced null or scaling threw an Exception.
                    return null;
                }
                case 10: {
                    ResultKt.throwOnFailure(object);
                    // Looks up the cached vendor profile for the owner id held in second; first is
                    // a ConfigHolder whose target is the repository.
                    VendorStockRepository repository = (VendorStockRepository)((ConfigHolder)first).target;
                    String[] selectionArgs = new String[]{(String)second};
                    SQLiteDatabase sQLiteDatabase = ((NotificationDbHelper)repository.dbHelper).getReadableDatabase();
                    // The id is bound through the ? placeholder rather than spliced into the SQL;
                    // all columns are returned and no order is given.
                    Cursor cursor = sQLiteDatabase.query("vendor_profile", null, "store_owner_id = ?", selectionArgs, null, null, null);
                    // Only the first matching row is read, and without an ORDER BY the row chosen
                    // among duplicate owner ids is not fixed; no match yields null.
                    // getColumnIndexOrThrow throws IllegalArgumentException if a listed column is
                    // absent.
                    FirebaseStores stores = cursor.moveToFirst()
                            ? new FirebaseStores(cursor.getString(cursor.getColumnIndexOrThrow("store_owner_id")), cursor.getString(cursor.getColumnIndexOrThrow("store_id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("store_profile_image")), cursor.getString(cursor.getColumnIndexOrThrow("store_name")),
                            cursor.getString(cursor.getColumnIndexOrThrow("store_bio")), cursor.getString(cursor.getColumnIndexOrThrow("store_geo_area_coordinates")),
                            cursor.getString(cursor.getColumnIndexOrThrow("availability")), cursor.getString(cursor.getColumnIndexOrThrow("category_type")),
                            cursor.getString(cursor.getColumnIndexOrThrow("billboard")), cursor.getDouble(cursor.getColumnIndexOrThrow("rating")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("total_voters")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("revenue")), cursor.getString(cursor.getColumnIndexOrThrow("currency")))
                            : null;
                    // The cursor is closed before its database; stores already holds the values
                    // read from the row.
                    cursor.close();
                    sQLiteDatabase.close();
                    return stores;
                }
                case 19: {
                    ResultKt.throwOnFailure(object);
                    String format = (String)first;
                    // "short" selects a portrait 360x640 capture. Any other format, including
                    // "SHORT" because equals is case-sensitive, gives landscape 640x360. format
                    // must not be null.
                    int n = format.equals("short") ? 360 : 640;
                    int n2 = format.equals("short") ? 640 : 360;
                    // getBitmap returns a new bitmap of the requested size, or null while the
                    // view's surface texture is not available.
                    return ((TextureView)second).getBitmap(n, n2);
                }
                case 11: {
                    /*
                    ResultKt.throwOnFailure(object);
                    VendorStockRepository repository = (VendorStockRepository)((ConfigHolder)first).target;
                    FirebaseStores store = (FirebaseStores)second;
                    SQLiteDatabase sQLiteDatabase = ((NotificationDbHelper)repository.dbHelper).getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("store_id", store.getStoreID());
                    contentValues.put("store_owner_id", store.getStoreOwnerID());
                    contentValues.put("store_profile_image", store.getStoreProfileImage());
                    contentValues.put("store_name", store.getStoreName());
                    contentValues.put("store_bio", store.getStoreBio());
                    contentValues.put("store_geo_area_coordinates", store.getStoreGeoAreaCoordinates());
                    contentValues.put("availability", store.getAvailability());
                    contentValues.put("category_type", store.getCategoryType());
                    contentValues.put("billboard", store.getBillboard());
                    contentValues.put("rating", Double.valueOf(store.getRating()));
                    contentValues.put("total_voters", Double.valueOf(store.getTotalVoters()));
                    contentValues.put("timestamp", Long.valueOf(store.getTimestamp()));
                    contentValues.put("revenue", Double.valueOf(store.getRevenue()));
                    contentValues.put("currency", store.getCurrency());
                    // Conflict mode 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row clashing on a
                    // unique key is deleted and replaced by this one.
                    sQLiteDatabase.insertWithOnConflict("vendor_profile", null, contentValues, 5);
                    sQLiteDatabase.close();
                    return Unit.INSTANCE;
                    */
                    throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 11
                }
                case 9: {
                    /*
                    ResultKt.throwOnFailure(object);
                    ConfigHolder holder = (ConfigHolder)((TypedHolder3)first).value;
                    String[] selectionArgs = new String[]{(String)second};
                    ArrayList orders = new ArrayList<>();
                    Cursor cursor = ((NotificationDbHelper)holder.target).getReadableDatabase()
                            .query("vendor_orders", null, "store_id = ?", selectionArgs, null, null, "purchase_date DESC");
                    // Yields an empty list when the store has no orders. Each row becomes one
                    // JSONObject with camel-case keys.
                    while (cursor.moveToNext()) {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("orderKey", cursor.getString(cursor.getColumnIndexOrThrow("order_key")));
                        jSONObject.put("orderNumber", cursor.getString(cursor.getColumnIndexOrThrow("order_number")));
                        jSONObject.put("customerID", cursor.getString(cursor.getColumnIndexOrThrow("customer_id")));
                        jSONObject.put("customerName", cursor.getString(cursor.getColumnIndexOrThrow("customer_name")));
                        jSONObject.put("customerSurname", cursor.getString(cursor.getColumnIndexOrThrow("customer_surname")));
                        jSONObject.put("purchaseDate", cursor.getLong(cursor.getColumnIndexOrThrow("purchase_date")));
                        jSONObject.put("customerGPSCoordinates", cursor.getString(cursor.getColumnIndexOrThrow("customer_gps_coordinates")));
                        jSONObject.put("orderedItemsString", cursor.getString(cursor.getColumnIndexOrThrow("ordered_items_json_blob")));
                        orders.add(jSONObject);
                    }
                    cursor.close();
                    return orders;
                    */
                    throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 9
                }
                case 4: {
                    ResultKt.throwOnFailure(object);
                    // Refreshes the shop, cancels the notification with id 2001, then relabels and
                    // enables the add-or-update button.
                    Shop shop = (Shop)this.first;
                    boolean isActivityVisible = Shop.isVisible;
                    // The refresh runs first, so it happens even when one of the lateinit checks
                    // below throws.
                    shop.refreshOnUiThread();
                    UploadNotifier uploadNotifier = shop.uploadProgressNotification;
                    if (uploadNotifier == null) {
                        // Kotlin's lateinit check: it throws UninitializedPropertyAccessException
                        // when the field was never set, so the throw null after it is never
                        // reached.
                        Intrinsics.throwUninitializedPropertyAccessException("uploadingProgressNotification");
                        throw null;
                    }
                    try {
                        // Any exception from cancel is swallowed so that the button below is still
                        // reset.
                        uploadNotifier.notificationManager.cancel(2001);
                    }
                    catch (Exception cancelError) {}
                    TextView textView = shop.addOrUpdateItemButton;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopAddOrUpdateNewItemButton");
                        throw null;
                    }
                    // A non-null Integer in second selects "Update"; null selects "Add".
                    textView.setText((Integer)second != null ? "Update" : "Add");
                    View view2 = shop.addOrUpdateItemButton;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopAddOrUpdateNewItemButton");
                        throw null;
                    }
                    // Enabled whatever state it had before this body ran.
                    view2.setEnabled(true);
                    return Unit.INSTANCE;
                }
                case 12: {
                    ResultKt.throwOnFailure(object);
                    // Writes every aisle item in second into vendor_products inside one
                    // transaction.
                    VendorStockRepository holder = (VendorStockRepository)this.first;
                    List items = (List)second;
                    SQLiteDatabase writableDatabase = holder.dbHelper.getWritableDatabase();
                    // Unless setTransactionSuccessful is reached, endTransaction rolls back, so an
                    // exception on any item undoes the rows written before it.
                    writableDatabase.beginTransaction();
                    try {
                        // An empty list commits an empty transaction and writes nothing.
                        for (FirebaseAisleItem item : (List<FirebaseAisleItem>)items) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("item_id", item.getItemID());
                            contentValues.put("store_id", item.getStoreID());
                            contentValues.put("store_owner_id", item.getStoreOwnerID());
                            contentValues.put("store_isle", item.getStoreIsle());
                            contentValues.put("item_name", item.getItemName());
                            contentValues.put("item_description", item.getItemDescription());
                            contentValues.put("item_size", item.getItemSize());
                            contentValues.put("unit_of_measure", item.getUnitOfMeasure());
                            contentValues.put("item_currency_symbol", item.getItemCurrencySymbol());
                            contentValues.put("item_price", item.getItemPrice());
                            contentValues.put("commission", Double.valueOf(item.getCommission()));
                            contentValues.put("amount_purchased", Integer.valueOf(item.getAmountPurchased()));
                            contentValues.put("available_stock", Integer.valueOf(item.getAvailableStock()));
                            // Booleans are stored as 1 or 0 because SQLite has no boolean type.
                            contentValues.put("store_owner_notified", Integer.valueOf(item.getStoreOwnerNotified() ? 1 : 0));
                            contentValues.put("is_item_checked", Integer.valueOf(item.isItemChecked() ? 1 : 0));
                            contentValues.put("timestamp", Long.valueOf(item.getTimestamp()));
                            contentValues.put("item_category_gender", item.getItemCategoryGender());
                            contentValues.put("item_category_age", item.getItemCategoryAge());
                            // Images are joined with a pipe: [a.jpg, b.jpg] becomes a.jpg|b.jpg
                            // and an empty list becomes an empty string. The limit -1 means no
                            // truncation, so the "..." marker is never added.
                            contentValues.put("item_images_blob", CollectionsKt.joinToString(item.getItemImages(), "|", "", "", -1, "...", null));
                            contentValues.put("item_image_gif", item.getItemImageGif());
                            // Mode 5, CONFLICT_REPLACE, overwrites an item already stored under a
                            // unique key instead of failing the insert.
                            writableDatabase.insertWithOnConflict("vendor_products", null, contentValues, 5);
                        }
                        writableDatabase.setTransactionSuccessful();
                    }
                    finally {
                        // Placed in finally so the transaction is ended even when an insert
                        // throws.
                        writableDatabase.endTransaction();
                    }
                    return Unit.INSTANCE;
                }
                case 8: {
                    /*
                    ResultKt.throwOnFailure(object);
                    PublicationsAdapter adapter = (PublicationsAdapter)first;
                    List publications = adapter.publications;
                    Set bannedIds = adapter.bannedIds;
                    // Clearing and refilling keeps the same Set instance, so anything else holding
                    // adapter.bannedIds sees the new contents.
                    bannedIds.clear();
                    Collection newBannedIds = (Collection)(Set)second;
                    bannedIds.addAll(newBannedIds);
                    // Both lists are marked, since publications and allPublications can hold
                    // different objects.
                    for (BasePublication basePublication : (List<BasePublication>)adapter.allPublications) {
                        if (!bannedIds.contains(basePublication.getPublicationID())) continue;
                        basePublication.setBanned(true);
                    }
                    for (BasePublication basePublication : (List<BasePublication>)publications) {
                        if (!bannedIds.contains(basePublication.getPublicationID())) continue;
                        basePublication.setBanned(true);
                    }
                    Iterable allPublications = adapter.allPublications;
                    ArrayList visiblePublications = new ArrayList<>();
                    for (Object next : allPublications) {
                        BasePublication basePublication = (BasePublication)next;
                        // the user's own publications stay visible even when banned
                        if (!basePublication.isBanned() && !bannedIds.contains(basePublication.getPublicationID())
                                || Intrinsics.areEqual(basePublication.getAuthorID(), adapter.loginData.getId())) {
                            visiblePublications.add(next);
                        }
                    }
                    // Banned entries are removed from allPublications itself, so they cannot come
                    // back without reloading.
                    adapter.allPublications = visiblePublications;
                    // removeIf must stay the left operand of the OR so it always runs. A refresh
                    // follows when it removed something or any banned id was given.
                    if (CollectionsKt.removeAll(publications, new FriendsUpdateFunction(adapter, (byte)1)) || !newBannedIds.isEmpty()) {
                        adapter.refresh();
                    }
                    return Unit.INSTANCE;
                    */
                    throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 8
                }
                case 20: {
                    ResultKt.throwOnFailure(object);
                    ((ShapeableImageView)first).setEnabled(true);
                    // The Videos screen serves as the dialog's Context; show builds and displays
                    // the dialog, and the shown AlertDialog is the result.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder((Videos)second).setTitle("Upload Error");
                    alertDialogBuilder.setMessage("Failed to upload comment media attachment. Please try again.");
                    alertDialogBuilder.setPositiveButton("Ok", null);
                    return alertDialogBuilder.show();
                }
                case 14: {
                    ResultKt.throwOnFailure(object);
                    ((MaterialButton)first).setEnabled(true);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder((Videos)second).setTitle("Upload Error");
                    alertDialogBuilder.setMessage("Failed to upload comment media attachment. Please try again.");
                    alertDialogBuilder.setPositiveButton("Ok", null);
                    return alertDialogBuilder.show();
                }
                case 7: {
                    ResultKt.throwOnFailure(object);
                    PostViewHolder holder = (PostViewHolder)first;
                    // 8 is View.GONE, so the loading indicator leaves the layout before the send
                    // button is enabled again.
                    holder.loadingIndicator.setVisibility(8);
                    holder.sendMessageButton.setEnabled(true);
                    // The adapter's user field serves as the Context and must be one, or this cast
                    // throws ClassCastException; the shown dialog is returned.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder((Context)((PublicationsAdapter)second).user).setTitle("Upload Error");
                    alertDialogBuilder.setMessage("Failed to upload comment media attachment. Please try again.");
                    alertDialogBuilder.setPositiveButton("Ok", null);
                    return alertDialogBuilder.show();
                }
                case 6: {
                    ResultKt.throwOnFailure(object);
                    ((Function1)first).invoke((Exception)second);
                    return Unit.INSTANCE;
                }
                case 3: {
                    /*
                    ResultKt.throwOnFailure(object);
                    Shop shop = (Shop)first;
                    ArrayList list = shop.orderItemsList;
                    View view = shop.shopOrdersCard;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopOrdersInformationCard");
                        throw null;
                    }
                    // 0 is View.VISIBLE. An order is shown again only when the card is on screen
                    // and there is at least one order.
                    if (view.getVisibility() == 0 && !list.isEmpty()) {
                        // The stored index is clamped into the list, so with 3 orders an index of
                        // 5 shows index 2 and a negative index shows 0.
                        shop.showOrder(PortUtils.clamp(shop.currentOrderIndex, 0, list.size() - 1));
                    }
                    // New orders are observed even when the card is hidden or the list is empty.
                    shop.observeNewOrders2((String)second);
                    return Unit.INSTANCE;
                    */
                    throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 3
                }
                case 2: {
                    ResultKt.throwOnFailure(object);
                    ((TaggedLambda)first).invoke((List)second);
                    return Unit.INSTANCE;
                }
                case 21: {
                    ResultKt.throwOnFailure(object);
                    ((TaggedLambda)first).invoke((String)second);
                    return Unit.INSTANCE;
                }
                case 18: {
                    ResultKt.throwOnFailure(object);
                    Videos videos = (Videos)first;
                    String query = (String)second;
                    boolean isActivityVisible = Videos.isActivityVisible;
                    // Starts a video search on the Videos screen with the query held in second.
                    videos.searchVideos(query);
                    return Unit.INSTANCE;
                }
            }
            /*
            ResultKt.throwOnFailure(object);
            ((ArrayCallback)first).invoke((ArrayList)((ProviderC)second).items);
            return Unit.INSTANCE;
            */
            throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 22 (default)
        }
        catch (Throwable thrown) {
            // Rethrows whatever the body threw without wrapping it, so callers see the original
            // IOException, SQLiteException or runtime error.
            throw sneakyThrow(thrown);
        }
    }
    /**
     * Builds a kind 1 instance holding only the Set; first stays null until create assigns it.
     */
    public TaggedSuspendTask(Set set, Continuation continuation2) {
        super(2, continuation2);
        this.kind = 1;
        this.second = set;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so this cast does nothing and the original throwable is thrown
        // as is. The RuntimeException return type lets callers write throw sneakyThrow(...),
        // though the method never returns.
        throw (T) thrown;
    }
}
