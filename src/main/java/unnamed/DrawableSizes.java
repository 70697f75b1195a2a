/*
 * Holds a lazily created saver and packs a Drawable's intrinsic size into one long. The width's
 * raw float bits go in the high 32 bits and the height's in the low 32.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class DrawableSizes {

    public static final LazySerializer INTRINSIC_SIZE_SAVER;

    static {
        final byte i = 19;
        LazyFirestoreFactory lazyFirestoreFactory = new LazyFirestoreFactory(i);
        final NativeSessionFileProviderModule nativeSessionFileProviderModule = NativeSessionFileProviderModule.NONE;
        INTRINSIC_SIZE_SAVER = BuildersKt.lazy(nativeSessionFileProviderModule, lazyFirestoreFactory);
    }

    public static final long packIntrinsicSize(Drawable drawable) {
        if (drawable.getIntrinsicWidth() < 0 || drawable.getIntrinsicHeight() < 0) {
            // Width and height both packed as NaN: the size is unspecified
            return 9205357640488583168L;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        // Masking the height with 0xffffffffL stops sign extension from overwriting the width
        // half; for example, a 100 by 50 drawable packs as floatToRawIntBits(100f) << 32 |
        // floatToRawIntBits(50f).
        return (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
    }
}
