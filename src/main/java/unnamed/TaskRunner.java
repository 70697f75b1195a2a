package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
/*
import com.norbedor.android.core.api.ApiModule;
*/
import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.Markets;
import com.valdera.zero.view.Password;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.core.content.ContextCompat;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs one action, chosen by kind, on target. The target must have the type its case casts to, or
 * invoke throws ClassCastException.
 */
public final class TaskRunner implements Function0 {
    public final byte kind;
    public final Object target;

    public TaskRunner(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Every throwable, including checked ones from case 6, leaves through sneakyRethrow
        // without wrapping.
        try {
            Object target = this.target;
            switch(this.kind) {
                case 0: {
                    /*
                    au4.K(((fg)target));
                    return Unit.INSTANCE;
                    */
                    throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
                }
                case 1: {
                    /*
                    return ((vz5)target).P();
                    */
                    throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
                }
                case 2: {
                    /*
                    return ((n40)target).c;
                    */
                    throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
                }
                case 3: {
                    /*
                    return ApiModule.b(((ApiModule)target));
                    */
                    throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
                }
                case 4: {
                    /*
                    Object[] array = (Object[])target;
                    return new d1(array);
                    */
                    throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
                }
                case 5: {
                    /*
                    return ((kk)target);
                    */
                    throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
                }
                case 6: {
                    /*
                    i10 decoder = (i10)target;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    q84 request = decoder.b;
                    d50 source = ((cn2)decoder.d).source();
                    // Read errors are kept in safeSource.b and checked after each pass over the
                    // stream, because a decode result alone may not reveal them.
                    d10 safeSource = new d10(source, (byte) 0);
                    ru4 bufferedSource = new ru4(safeSource);
                    // This pass fills only the bounds and outMimeType. It reads through its own
                    // je4 wrapper because the full decode below reads bufferedSource again.
                    options.inJustDecodeBounds = true;
                    je4 boundsPeek = new je4(bufferedSource);
                    ru4 boundsSource = new ru4(boundsPeek);
                    BitmapFactory.decodeStream(new q40(boundsSource, (byte) 1), null, options);
                    Exception boundsError = safeSource.b;
                    if(boundsError != null) {
                        throw boundsError;
                    }
                    options.inJustDecodeBounds = false;
                    Paint paint = rq1.a;
                    String mimeType = options.outMimeType;
                    ((qq1)decoder.e).getClass();
                    // Only JPEG, WebP, HEIC and HEIF are probed for EXIF. Any other type, or a
                    // null type, takes fq1.c.
                    boolean supportsExif = mimeType == null ? false : mimeType.equals("image/jpeg") || mimeType.equals("image/webp") || mimeType.equals("image/heic") || mimeType.equals("image/heif");
                    fq1 exifData;
                    if(supportsExif) {
                        je4 exifPeek = new je4(bufferedSource);
                        ru4 exifSource = new ru4(exifPeek);
                        q40 exifStream = new q40(exifSource, (byte) 1);
                        oq1 exifInput = new oq1(exifStream, (byte) 0);
                        nq1 exif = new nq1(exifInput);
                        jq1 orientationAttribute = exif.c("Orientation");
                        int orientation;
                        // A missing or unparsable Orientation is treated as 1.
                        if(orientationAttribute != null) {
                            try {
                                orientation = orientationAttribute.i(exif.h);
                            }
                            catch(NumberFormatException e) {
                                orientation = 1;
                            }
                        }
                        else {
                            orientation = 1;
                        }
                        // EXIF orientations 2, 4, 5 and 7 are the mirrored ones.
                        boolean flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5;
                        exifData = new fq1(exif.k(), flipped);
                    }
                    else {
                        exifData = fq1.c;
                    }
                    int rotation = exifData.b;
                    boolean flip = exifData.a;
                    Exception exifError = safeSource.b;
                    if(exifError != null) {
                        throw exifError;
                    }
                    options.inMutable = false;
                    if(Build.VERSION.SDK_INT >= 26) {
                        u51 colorSpaceKey = zm2.c;
                        if(((ColorSpace)wj0.A(request, colorSpaceKey)) != null) {
                            fv.o(options, ((ColorSpace)wj0.A(request, colorSpaceKey)));
                        }
                    }
                    boolean premultiplied = (Boolean)wj0.A(request, zm2.d);
                    Context context = request.a;
                    options.inPremultiplied = premultiplied;
                    Bitmap.Config config = (Bitmap.Config)wj0.A(request, zm2.b);
                    // A flip or rotation is redrawn through a Canvas after decoding, so a null
                    // config, or one that ld5.x accepts, becomes ARGB_8888.
                    if(flip || rotation > 0) {
                        if(config == null || ld5.x(config)) {
                            config = Bitmap.Config.ARGB_8888;
                        }
                    }
                    // JPEG has no alpha channel, so when the zm2.g option is set, RGB_565 replaces
                    // ARGB_8888.
                    if(((Boolean)wj0.A(request, zm2.g)).booleanValue() && config == Bitmap.Config.ARGB_8888 && Intrinsics.areEqual(options.outMimeType, "image/jpeg")) {
                        config = Bitmap.Config.RGB_565;
                    }
                    // A source stored as RGBA_F16 keeps that config unless HARDWARE was asked for.
                    if(Build.VERSION.SDK_INT >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                        config = Bitmap.Config.RGBA_F16;
                    }
                    options.inPreferredConfig = config;
                    int outWidth = options.outWidth;
                    int outHeight;
                    // Unknown or zero bounds skip sizing, so there is no subsampling and no
                    // density scaling.
                    if(outWidth > 0 && (outHeight = options.outHeight) > 0) {
                        // a quarter turn swaps the source dimensions
                        int srcWidth = rotation == 90 || rotation == 270 ? outHeight : outWidth;
                        int srcHeight = rotation == 90 || rotation == 270 ? outWidth : outHeight;
                        gj5 size = request.b;
                        y65 scale = request.c;
                        u51 maxSizeKey = ym2.b;
                        long dstSize = gy6.r(srcWidth, srcHeight, size, scale, ((gj5)wj0.A(request, maxSizeKey)));
                        // Width is packed in the high 32 bits and height in the low 32. For
                        // example, 0x0000006400000032 gives 100 by 50.
                        int dstWidth = (int)(dstSize >> 0x20);
                        int dstHeight = (int)(dstSize & 0xFFFFFFFFL);
                        // Each axis takes the largest power of two not above its ratio. 4000/1000
                        // gives 4 and 3000/1000 gives 2. A ratio below 1 gives 0, which is raised
                        // to 1 further down.
                        int widthSample = Integer.highestOneBit(srcWidth / dstWidth);
                        int heightSample = Integer.highestOneBit(srcHeight / dstHeight);
                        int scaleOrdinal = scale.ordinal();
                        int sampleSize;
                        // Ordinal 0 takes the smaller sample so both sides stay at or above the
                        // target, and ordinal 1 takes the larger. Any other ordinal calls ti1.g
                        // and returns null.
                        if(scaleOrdinal == 0) {
                            sampleSize = Math.min(widthSample, heightSample);
                        }
                        else if(scaleOrdinal == 1) {
                            sampleSize = Math.max(widthSample, heightSample);
                        }
                        else {
                            ti1.g();
                            return null;
                        }
                        if(sampleSize < 1) {
                            sampleSize = 1;
                        }
                        options.inSampleSize = sampleSize;
                        double sampledWidth = ((double)srcWidth) / ((double)sampleSize);
                        double sampledHeight = ((double)srcHeight) / ((double)sampleSize);
                        gj5 maxSize = (gj5)wj0.A(request, maxSizeKey);
                        // The scale left after subsampling pairs with the sample choice. For
                        // 4000x3000 to 1000x1000 under ordinal 0, the sample is 2 and the sampled
                        // size 2000x1500. That gives scales 0.5 and 0.667, and the max, 0.667,
                        // yields about 1333x1000.
                        double widthScale = ((double)dstWidth) / sampledWidth;
                        double heightScale = ((double)dstHeight) / sampledHeight;
                        int scaleOrdinal1 = scale.ordinal();
                        double scaleFactor;
                        if(scaleOrdinal1 == 0) {
                            scaleFactor = Math.max(widthScale, heightScale);
                        }
                        else if(scaleOrdinal1 == 1) {
                            scaleFactor = Math.min(widthScale, heightScale);
                        }
                        else {
                            ti1.g();
                            return null;
                        }
                        dd1 maxWidth = maxSize.a;
                        // Only a zc1 bound limits the scale, to its pixel count divided by the
                        // sampled side.
                        if(maxWidth instanceof zc1) {
                            double widthLimit = ((zc1)maxWidth).a / sampledWidth;
                            if(scaleFactor > widthLimit) {
                                scaleFactor = widthLimit;
                            }
                        }
                        dd1 maxHeight = maxSize.b;
                        if(maxHeight instanceof zc1) {
                            double heightLimit = ((zc1)maxHeight).a / sampledHeight;
                            if(scaleFactor > heightLimit) {
                                scaleFactor = heightLimit;
                            }
                        }
                        // INEXACT requests never upscale.
                        if(request.d == pl4.INEXACT && scaleFactor > 1.0) {
                            scaleFactor = 1.0;
                        }
                        boolean unscaled = scaleFactor == 1.0;
                        options.inScaled = !unscaled;
                        if(!unscaled) {
                            if(scaleFactor > 1.0) {
                                // BitmapFactory scales by inTargetDensity / inDensity, and pinning
                                // one side to Integer.MAX_VALUE keeps the most precision. For 0.5,
                                // inDensity is 2147483647 and inTargetDensity is about 1073741824.
                                options.inDensity = ik3.Q(2147483647.0 / scaleFactor);
                                options.inTargetDensity = 0x7FFFFFFF;
                            }
                            else {
                                options.inDensity = 0x7FFFFFFF;
                                options.inTargetDensity = ik3.Q(2147483647.0 * scaleFactor);
                            }
                        }
                    }
                    else {
                        options.inSampleSize = 1;
                        options.inScaled = false;
                    }
                    Bitmap bitmap;
                    try {
                        // On failure, the source and the error go to hq4.s before the rethrow. On
                        // success, the source is closed below.
                        bitmap = BitmapFactory.decodeStream(new q40(bufferedSource, (byte) 1), null, options);
                    }
                    catch(Throwable throwable) {
                        hq4.s(bufferedSource, throwable);
                        throw throwable;
                    }
                    bufferedSource.close();
                    // The full decode can also hide a read error, so safeSource is checked once
                    // more.
                    Exception decodeError = safeSource.b;
                    if(decodeError != null) {
                        throw decodeError;
                    }
                    b41 result;
                    if(bitmap != null) {
                        // Tagging the bitmap with the display density lets the drawable below show
                        // it at its pixel size.
                        bitmap.setDensity(context.getResources().getDisplayMetrics().densityDpi);
                        if(flip || rotation > 0) {
                            Matrix matrix = new Matrix();
                            float centerX = ((float)bitmap.getWidth()) / 2.0f;
                            float centerY = ((float)bitmap.getHeight()) / 2.0f;
                            // Mirroring is applied before rotating, and both turn about the
                            // center.
                            if(flip) {
                                matrix.postScale(-1.0f, 1.0f, centerX, centerY);
                            }
                            if(rotation > 0) {
                                matrix.postRotate(((float)rotation), centerX, centerY);
                            }
                            RectF bounds = new RectF(0.0f, 0.0f, ((float)bitmap.getWidth()), ((float)bitmap.getHeight()));
                            matrix.mapRect(bounds);
                            float left = bounds.left;
                            // Shifts the mapped bounds back to the origin. Rotating 200x100 by 90
                            // about (100, 50) maps to left 50 and top -50, so the shift is (-50,
                            // 50).
                            if(left != 0.0f || bounds.top != 0.0f) {
                                matrix.postTranslate(-left, -bounds.top);
                            }
                            Bitmap transformed;
                            // A quarter turn swaps the output width and height. A null source
                            // config becomes ARGB_8888.
                            if(rotation != 90 && rotation != 270) {
                                Bitmap.Config bitmapConfig = bitmap.getConfig();
                                transformed = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig);
                            }
                            else {
                                Bitmap.Config bitmapConfig = bitmap.getConfig();
                                transformed = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(), bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig);
                            }
                            new Canvas(transformed).drawBitmap(bitmap, matrix, rq1.a);
                            // The source is recycled once drawn, so only the transformed bitmap is
                            // used from here on.
                            bitmap.recycle();
                            bitmap = transformed;
                        }
                        Resources resources = context.getResources();
                        tl2 image = qr2.i(new BitmapDrawable(resources, bitmap));
                        // The result counts as sampled when it was subsampled or density-scaled.
                        boolean sampled = options.inSampleSize > 1 || options.inScaled;
                        result = new b41(image, sampled);
                    }
                    else {
                        // A null bitmap is reported through ti1.n and gives a null result.
                        ti1.n("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.");
                        result = null;
                    }
                    return result;
                    */
                    throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
                }
                case 7: {
                    /*
                    return ((ew4)target);
                    */
                    throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
                }
                case 8: {
                    return CollectionsKt.listOf(((Pair)target));
                }
                case 9: {
                    /*
                    // ":memory:" is SQLite's name for a database held only in memory.
                    return ((yv6)target).g(":memory:");
                    */
                    throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
                }
                case 10: {
                    /*
                    return ((y53)target).d();
                    */
                    throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
                }
                case 11: {
                    /*
                    return new j16(((w84)target), 0.0f);
                    */
                    throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
                }
                case 12: {
                    /*
                    ((wy0)target).m = null;
                    return Unit.INSTANCE;
                    */
                    throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
                }
                case 13: {
                    /*
                    ((h06)target).close();
                    return Unit.INSTANCE;
                    */
                    throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
                }
                case 14: {
                    /*
                    return new fj(((ai1)target), (byte) 1);
                    */
                    throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
                }
                case 15: {
                    Feeds feeds = (Feeds)target;
                    feeds.refreshFeed();
                    // The empty state shows when the feed holds at most one item.
                    feeds.showEmptyState(feeds.feedItems.size() <= 1);
                    return Unit.INSTANCE;
                }
                case 16: {
                    /*
                    a82 factory = (a82)target;
                    String name = factory.b;
                    SQLiteOpenHelper helper;
                    // A named database goes in the no-backup directory only when factory.d is set.
                    // Otherwise the name passes as given, and a null name opens an in-memory
                    // database.
                    if(name != null && factory.d) {
                        File file = new File(factory.a.getNoBackupFilesDir(), name);
                        helper = new z72(factory.a, file.getAbsolutePath(), new v72((byte) 0), factory.c, factory.e);
                    }
                    else {
                        helper = new z72(factory.a, factory.b, new v72((byte) 0), factory.c, factory.e);
                    }
                    helper.setWriteAheadLoggingEnabled(factory.q);
                    return helper;
                    */
                    throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
                }
                case 17: {
                    /*
                    // 256 MB is used if the memory class lookup fails.
                    int memoryClass = 256;
                    ev4 memoryCache = null;
                    Context context = (Context)((dx5)target).a;
                    // The cache gets 20% of the app's memory class, or 15% on low-RAM devices.
                    // With 256 MB at 20%, the limit is 53687091 bytes.
                    double percent = 0.2;
                    try {
                        Object service = ContextCompat.getSystemService(context, ActivityManager.class);
                        if(((ActivityManager)service).isLowRamDevice()) {
                            percent = 0.15;
                        }
                    }
                    catch(Exception exception) {
                    }
                    if(0.0 <= percent && percent <= 1.0) {
                        qv4 weakCache = new qv4((byte) 0);
                        try {
                            Object service = ContextCompat.getSystemService(context, ActivityManager.class);
                            // 0x100000 is the large heap flag of the application
                            memoryClass = (context.getApplicationInfo().flags & 0x100000) == 0 ? ((ActivityManager)service).getMemoryClass() : ((ActivityManager)service).getLargeMemoryClass();
                        }
                        catch(Exception exception) {
                        }
                        s91 strongCache = new s91(((long)(((double)(((long)memoryClass) * 1048576L)) * percent)), weakCache);
                        memoryCache = new ev4(strongCache, weakCache);
                    }
                    else {
                        ti1.s("percent must be in the range [0.0, 1.0].");
                    }
                    return memoryCache;
                    */
                    throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
                }
                case 18: {
                    /*
                    return tv5.f(((CoroutineScope)target).a());
                    */
                    throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
                }
                case 19: {
                    /*
                    Object service = ((View)((wq2)target).b).getContext().getSystemService("input_method");
                    return (InputMethodManager)service;
                    */
                    throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
                }
                case 20: {
                    /*
                    t25 database = ((jv2)target).a;
                    // Returns false only for a database in compatibility mode that is not open.
                    return database.inCompatibilityMode() && !database.isOpenInternal$room_runtime() ? false : true;
                    */
                    throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
                }
                case 21: {
                    /*
                    return ((e53)target).g().n;
                    */
                    throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
                }
                case 22: {
                    /*
                    return new BaseInputConnection(((z53)target).a, false);
                    */
                    throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
                }
                case 23: {
                    Markets markets = (Markets)target;
                    List list = CollectionsKt.toList(((Iterable)markets.getCoordinateMap().keySet()));
                    ArrayAdapter adapter = new ArrayAdapter(markets, android.R.layout.simple_dropdown_item_1line, list);
                    MaterialAutoCompleteTextView coordinatesView = markets.gpsCoordinatesEditText;
                    // A missing view is reported through ou2.Q, and then throw null raises a
                    // NullPointerException.
                    if(coordinatesView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gpsCoordinatesEditText");
                        throw null;
                    }
                    coordinatesView.setAdapter(adapter);
                    return Unit.INSTANCE;
                }
                case 24: {
                    PlaybackState2 state = (PlaybackState2)target;
                    TextView statusView = state.statusText;
                    if(statusView != null) {
                        // Locale.US keeps a dot in the pitch, and volume and frequency are
                        // truncated to int. For example: "Vol: 80%  |  Pitch: 1.25x  |  Freq EQ:
                        // 440 Hz".
                        statusView.setText(String.format(Locale.US, "Vol: %d%%  |  Pitch: %.2fx  |  Freq EQ: %d Hz", Arrays.copyOf(new Object[]{((int)state.volume), ((float)state.pitch), ((int)state.frequency)}, 3)));
                    }
                    return Unit.INSTANCE;
                }
                case 25: {
                    /*
                    return (uu4)((zu4)target).a.e.getValue();
                    */
                    throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
                }
                case 26: {
                    /*
                    return "Unexpected end of input: yet to parse ".concat(((t34)target).b());
                    */
                    throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
                }
                case 27: {
                    /*
                    return new i64(((k64)target));
                    */
                    throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
                }
                case 28: {
                    /*
                    ic4 holder = (ic4)target;
                    return holder.a.g(holder.b);
                    */
                    throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
                }
                default: {
                    Password password = (Password)target;
                    return new ActivityMenuController(password, password.getLoginData(), password.getActivityData(), password.getFirstResultLauncher(), password.getSecondResultLauncher(), password.getThirdResultLauncher(), password.getFourthResultLauncher());
                }
            }
        }
        catch(Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    /**
     * The tag is not stored and kind is fixed at 2, so invoke reads target as an n40.
     */
    /*
    public TaskRunner(m40 target, long tag) {
        this.kind = 2;
        this.target = target;
    }
    */

    // lets checked exceptions from the decoder pass through invoke() unchanged
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
