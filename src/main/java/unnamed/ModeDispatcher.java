/*
 * One object serves several unrelated single-method interfaces, and the byte kind set at
 * construction picks what each method does. construct delegates to ConstructorConstructor
 * factories for kinds 6–13. apply(Object) turns a Bundle into a Cue for kind 19, a Cue into a
 * Bundle for kind 20, and otherwise reads a TimedValue time. apply(double) evaluates CurveMath
 * curves. getExtractorConstructor looks up FLAC or MIDI extractors by reflection, and invoke flags
 * a load error for kind 25. Every switch falls through to a default branch, so a caller must use a
 * kind that matches the method it calls.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.database.DatabaseException;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ModeDispatcher implements DoubleMapper, ComponentRegistrarProcessor, ObjectConstructor, Mapper, CallbackInvoker, ObjectInitializer {
    // selects which of the implemented roles this instance performs
    public final byte kind;

    /**
     * Ignores both arguments and fixes kind 26, which no switch here names, so each method takes
     * its default branch.
     */
    public ModeDispatcher(EventContext eventContext, int value) {
        this.kind = 26;
    }

    public ModeDispatcher(byte b) {
        this.kind = b;
    }

    /**
     * Always throws. The message comes from StringHelper.joinNumber, called with the index and the
     * prefix text.
     */
    public static void throwUnknownField(int index) {
        throw new UnknownFieldIndexException(StringHelper.joinNumber(index, "An unknown field for index "));
    }

    /**
     * Always throws, with the prefix followed directly by both values. For example, prefix "x="
     * with 1 and 2 gives "x=12".
     */
    public static void throwIllegalState(Object first, Object second, String prefix) {
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new IllegalStateException(message.toString());
    }

    /**
     * value.toString() is called directly, so a null value throws NullPointerException instead of
     * the JSON error.
     */
    public static void throwJsonIo(Object value, String prefix) {
        throw new JsonIOException(new StringBuilder(prefix).append(value.toString()).toString());
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /**
     * Always throws. The four values are appended with no separator after the prefix.
     */
    public static void throwIllegalArgument(String prefix, Object first, Object second, Object third, Object fourth) {
        String message = new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwRuntime(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    /**
     * Always throws Firebase's DatabaseException, with the message built the same way as in
     * throwIllegalState.
     */
    public static void throwDatabase(Object first, Object second, String prefix) {
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new DatabaseException(message);
    }

    /**
     * Kind 28 returns the FLAC extractor constructor, which takes a single int, or null when the
     * library check fails. Every other kind returns the MIDI extractor's no-argument constructor.
     * A missing decoder class surfaces as ClassNotFoundException.
     */
    public Constructor getExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (this.kind) {
            case 28:
                // the FLAC extractor is only offered when its native library is available
                if (!Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke(null, new Object[0]))) {
                    return null;
                }
                return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(Integer.TYPE);
            default:
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor();
        }
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        // Kinds 6 through 13 each map to their own factory. Any other kind, including 0 or 19,
        // falls to t().
        switch (this.kind) {
            case 6:
                return ConstructorConstructor.p();
            case 7:
                return ConstructorConstructor.c();
            case 8:
                return ConstructorConstructor.j();
            case 9:
                return ConstructorConstructor.a();
            case 10:
                return ConstructorConstructor.h();
            case 11:
                return ConstructorConstructor.b();
            case 12:
                return ConstructorConstructor.l();
            case 13:
                return ConstructorConstructor.r();
            default:
                return ConstructorConstructor.t();
        }
    }

    @Override // unnamed.ObjectInitializer
    public void initialize(Object obj, BitSetHolder bitSetHolder) {
        // Only casts its argument. A non-Target object throws ClassCastException; otherwise
        // nothing happens.
        Target target = (Target) obj;
    }

    @Override // unnamed.Mapper
    public Object apply(Object obj) {
        // Starts true and is cleared only when the bundle has no window colour. It feeds
        // windowColorSet below.
        boolean hasWindowColor = true;
        switch (this.kind) {
            case 19: {
                Bundle bundle = (Bundle) obj;
                CharSequence charSequence = bundle.getCharSequence(Cue.KEY_TEXT);
                // Spans are rebuilt only when both text and a span list are present. Otherwise the
                // text is kept as stored.
                if (charSequence != null) {
                    ArrayList parcelableArrayList = bundle.getParcelableArrayList(Cue.KEY_SPANS);
                    if (parcelableArrayList != null) {
                        SpannableString spannable = SpannableString.valueOf(charSequence);
                        Iterator it = parcelableArrayList.iterator();
                        while (it.hasNext()) {
                            Bundle spanBundle = (Bundle) it.next();
                            int start = spanBundle.getInt(SpanBundler.KEY_START);
                            int end = spanBundle.getInt(SpanBundler.KEY_END);
                            int flags = spanBundle.getInt(SpanBundler.KEY_FLAGS);
                            // A span bundle without a type reads -1 and is skipped by the empty
                            // default branch, as is any type other than 1, 2 or 3.
                            int type = spanBundle.getInt(SpanBundler.KEY_TYPE, -1);
                            Bundle data = spanBundle.getBundle(SpanBundler.KEY_DATA);
                            switch (type) {
                                case 1:
                                    // Annotation and colour spans need a data bundle, and a
                                    // missing one throws NullPointerException. Marker spans need
                                    // none.
                                    Objects.requireNonNull(data);
                                    String key = Objects.requireNonNull(data.getString(AnnotationSpan.KEY_KEY));
                                    spannable.setSpan(new AnnotationSpan(key, data.getInt(AnnotationSpan.KEY_VALUE)), start, end, flags);
                                    break;
                                case 2:
                                    Objects.requireNonNull(data);
                                    spannable.setSpan(new ColorSpan(data.getInt(ColorSpan.KEY_FIRST), data.getInt(ColorSpan.KEY_SECOND), data.getInt(ColorSpan.KEY_THIRD)), start, end, flags);
                                    break;
                                case 3:
                                    spannable.setSpan(new MarkerSpan(), start, end, flags);
                                    break;
                                default:
                            }
                        }
                        // The plain text is replaced by the spannable copy that now carries the
                        // restored spans.
                        charSequence = spannable;
                    }
                }
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(Cue.KEY_TEXT_ALIGNMENT);
                if (alignment == null) {
                    alignment = null;
                }
                Layout.Alignment multiRowAlignment = (Layout.Alignment) bundle.getSerializable(Cue.KEY_MULTI_ROW_ALIGNMENT);
                if (multiRowAlignment == null) {
                    multiRowAlignment = null;
                }
                // A bitmap stored directly is preferred. Otherwise encoded bytes are decoded, and
                // a failed decode leaves bitmap null.
                Bitmap bitmap = (Bitmap) bundle.getParcelable(Cue.KEY_BITMAP);
                if (bitmap == null) {
                    byte[] byteArray = bundle.getByteArray(Cue.KEY_BITMAP_DATA);
                    if (byteArray != null) {
                        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    } else {
                        bitmap = null;
                    }
                }
                // line and position are only read together with their companion values
                float line = bundle.containsKey(Cue.KEY_LINE) && bundle.containsKey(Cue.KEY_LINE_TYPE) ? bundle.getFloat(Cue.KEY_LINE) : -3.4028235E38f;
                int lineType = bundle.containsKey(Cue.KEY_LINE) && bundle.containsKey(Cue.KEY_LINE_TYPE) ? bundle.getInt(Cue.KEY_LINE_TYPE) : Integer.MIN_VALUE;
                int lineAnchor = bundle.containsKey(Cue.KEY_LINE_ANCHOR) ? bundle.getInt(Cue.KEY_LINE_ANCHOR) : Integer.MIN_VALUE;
                float textSize = bundle.containsKey(Cue.KEY_TEXT_SIZE) ? bundle.getFloat(Cue.KEY_TEXT_SIZE) : -3.4028235E38f;
                int textSizeType = bundle.containsKey(Cue.KEY_TEXT_SIZE_TYPE) ? bundle.getInt(Cue.KEY_TEXT_SIZE_TYPE) : Integer.MIN_VALUE;
                // The position and its anchor are read only as a pair. If either key is missing,
                // both fall back to their absent values.
                float position = (!bundle.containsKey(Cue.KEY_POSITION) || !bundle.containsKey(Cue.KEY_POSITION_ANCHOR)) ? -3.4028235E38f : bundle.getFloat(Cue.KEY_POSITION);
                int positionAnchor = (!bundle.containsKey(Cue.KEY_POSITION) || !bundle.containsKey(Cue.KEY_POSITION_ANCHOR)) ? Integer.MIN_VALUE : bundle.getInt(Cue.KEY_POSITION_ANCHOR);
                float width = bundle.containsKey(Cue.KEY_WIDTH) ? bundle.getFloat(Cue.KEY_WIDTH) : -3.4028235E38f;
                float bitmapHeight = bundle.containsKey(Cue.KEY_BITMAP_HEIGHT) ? bundle.getFloat(Cue.KEY_BITMAP_HEIGHT) : -3.4028235E38f;
                int windowColor;
                if (bundle.containsKey(Cue.KEY_WINDOW_COLOR)) {
                    windowColor = bundle.getInt(Cue.KEY_WINDOW_COLOR);
                } else {
                    // -16777216 is 0xFF000000, opaque black in ARGB, used when no window colour is
                    // stored.
                    windowColor = -16777216;
                    hasWindowColor = false;
                }
                // True only when the stored flag is true and a colour key exists. For example, a
                // true flag with no colour gives false.
                boolean windowColorSet = bundle.getBoolean(Cue.KEY_WINDOW_COLOR_SET, false) ? hasWindowColor : false;
                int verticalType = bundle.containsKey(Cue.KEY_VERTICAL_TYPE) ? bundle.getInt(Cue.KEY_VERTICAL_TYPE) : Integer.MIN_VALUE;
                // Shear alone defaults to 0 instead of an absent marker.
                float shear = bundle.containsKey(Cue.KEY_SHEAR) ? bundle.getFloat(Cue.KEY_SHEAR) : 0.0f;
                return new Cue(charSequence, alignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, textSize, textSizeType, positionAnchor, position, width, bitmapHeight, windowColorSet, windowColor, verticalType, shear);
            }
            case 20: {
                Cue cue = (Cue) obj;
                Bitmap bitmap = cue.bitmap;
                Bundle bundle = new Bundle();
                CharSequence text = cue.text;
                if (text != null) {
                    bundle.putCharSequence(Cue.KEY_TEXT, text);
                    // Spans are written only for Spanned text. Type codes 1, 2 and 3 match the
                    // codes the kind 19 branch reads back.
                    if (text instanceof Spanned) {
                        Spanned spanned = (Spanned) text;
                        ArrayList arrayList = new ArrayList();
                        for (AnnotationSpan annotationSpan : spanned.getSpans(0, spanned.length(), AnnotationSpan.class)) {
                            Bundle data = new Bundle();
                            data.putString(AnnotationSpan.KEY_KEY, annotationSpan.key);
                            data.putInt(AnnotationSpan.KEY_VALUE, annotationSpan.value);
                            arrayList.add(SpanBundler.serialize(spanned, annotationSpan, 1, data));
                        }
                        for (ColorSpan colorSpan : spanned.getSpans(0, spanned.length(), ColorSpan.class)) {
                            Bundle data = new Bundle();
                            data.putInt(ColorSpan.KEY_FIRST, colorSpan.first);
                            data.putInt(ColorSpan.KEY_SECOND, colorSpan.second);
                            data.putInt(ColorSpan.KEY_THIRD, colorSpan.third);
                            arrayList.add(SpanBundler.serialize(spanned, colorSpan, 2, data));
                        }
                        for (MarkerSpan markerSpan : spanned.getSpans(0, spanned.length(), MarkerSpan.class)) {
                            arrayList.add(SpanBundler.serialize(spanned, markerSpan, 3, null));
                        }
                        // An empty span list is not written, so decoding finds no KEY_SPANS and
                        // keeps the plain text.
                        if (!arrayList.isEmpty()) {
                            bundle.putParcelableArrayList(Cue.KEY_SPANS, arrayList);
                        }
                    }
                }
                // The alignments may be null, and putSerializable stores null as is.
                bundle.putSerializable(Cue.KEY_TEXT_ALIGNMENT, cue.textAlignment);
                bundle.putSerializable(Cue.KEY_MULTI_ROW_ALIGNMENT, cue.multiRowAlignment);
                // Every numeric field is written unconditionally, so decoding always finds line
                // with lineType and position with its anchor.
                bundle.putFloat(Cue.KEY_LINE, cue.line);
                bundle.putInt(Cue.KEY_LINE_TYPE, cue.lineType);
                bundle.putInt(Cue.KEY_LINE_ANCHOR, cue.lineAnchor);
                bundle.putFloat(Cue.KEY_TEXT_SIZE, cue.textSize);
                bundle.putInt(Cue.KEY_TEXT_SIZE_TYPE, cue.textSizeType);
                bundle.putInt(Cue.KEY_POSITION_ANCHOR, cue.positionAnchor);
                bundle.putFloat(Cue.KEY_POSITION, cue.position);
                bundle.putFloat(Cue.KEY_WIDTH, cue.width);
                bundle.putFloat(Cue.KEY_BITMAP_HEIGHT, cue.bitmapHeight);
                bundle.putBoolean(Cue.KEY_WINDOW_COLOR_SET, cue.windowColorSet);
                bundle.putInt(Cue.KEY_WINDOW_COLOR, cue.windowColor);
                bundle.putInt(Cue.KEY_VERTICAL_TYPE, cue.verticalType);
                bundle.putFloat(Cue.KEY_SHEAR, cue.shearDegrees);
                // The bitmap is stored as PNG bytes under KEY_BITMAP_DATA, never under KEY_BITMAP,
                // so decoding takes the byte-array path. Compression success is passed to
                // Preconditions2.checkState.
                if (bitmap != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    Preconditions2.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream));
                    bundle.putByteArray(Cue.KEY_BITMAP_DATA, byteArrayOutputStream.toByteArray());
                }
                return bundle;
            }
            default: {
                // Any kind other than 19 and 20 treats obj as a TimedValue. -9223372036854775807L
                // equals Long.MIN_VALUE + 1.
                long timeUs = ((TimedValue) obj).timeUs;
                // an unset time is reported as zero
                return timeUs == -9223372036854775807L ? 0L : timeUs;
            }
        }
    }

    @Override // unnamed.DoubleMapper
    public double apply(double d) {
        // Kinds 0 and 1 use coefficientsA with the quadratic and linear forms. Kind 2 and every
        // other kind use coefficientsB with the inverse and cubic forms.
        switch (this.kind) {
            case 0: {
                float[] table = CurveMath.table;
                return CurveMath.evaluateQuadratic(CurveMath.coefficientsA, d);
            }
            case 1: {
                float[] table = CurveMath.table;
                return CurveMath.evaluateLinear(CurveMath.coefficientsA, d);
            }
            case 2: {
                float[] table = CurveMath.table;
                return CurveMath.evaluateInverse(CurveMath.coefficientsB, d);
            }
            default: {
                float[] table = CurveMath.table;
                return CurveMath.evaluateCubic(CurveMath.coefficientsB, d);
            }
        }
    }

    @Override // com.google.firebase.components.ComponentRegistrarProcessor
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override // unnamed.CallbackInvoker
    public void invoke(Object obj) {
        // The cast runs for every kind, so a non-Target object throws even when nothing else would
        // happen.
        Target target = (Target) obj;
        switch (this.kind) {
            case 24:
                break;
            case 25:
                ((LoadErrorTarget) target).hasLoadError = true;
                break;
            default:
                return;
        }
    }

    /**
     * Ignores all arguments and fixes kind 25, the kind that invoke uses to set hasLoadError.
     */
    public ModeDispatcher(EventContext eventContext, LoadEventInfo loadEventInfo, MediaLoadInfo mediaLoadInfo, IOException error, boolean flag) {
        this.kind = 25;
    }
}
