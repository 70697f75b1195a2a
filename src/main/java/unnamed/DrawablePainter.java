/*
 * Adapts an Android Drawable to the painter interface: alpha, color filter and layout direction
 * are pushed straight onto the drawable, and drawing sizes it to the draw area. Remembering
 * attaches a lazily built callback, shows the drawable and starts it if animatable; forgetting or
 * abandoning stops, hides and detaches it. The intrinsic size is read once at construction and
 * kept in a state holder.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class DrawablePainter extends Painter implements RememberLifecycle {
    public final Drawable drawable;
    public final MutableState alpha;
    public final MutableState intrinsicSize;
    public final DefaultCodec callback;

    public DrawablePainter(Drawable drawable) {
        super();
        this.drawable = drawable;
        this.alpha = ChangedFlagUtils.mutableStateOf(0);
        long size = DrawableSizes.packIntrinsicSize(drawable);
        this.intrinsicSize = ChangedFlagUtils.mutableStateOf(new PackedSize(size));
        TaskRunner callbackFactory = new TaskRunner(this, (byte) 14);
        this.callback = new DefaultCodec(callbackFactory);
        // Android reports -1 for a missing intrinsic dimension, so bounds are only preset when
        // both dimensions are known.
        if (drawable.getIntrinsicWidth() >= 0 && drawable.getIntrinsicHeight() >= 0) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    @Override
    public boolean applyAlpha(float f) {
        // Maps 0..1 to 0..255 with clamping; for example 1.2 gives 306, clamped to 255, and a
        // negative value gives 0.
        int max = CoroutineBuilders.coerceIn(MathUtils.roundToInt(f * 255), 0, 255);
        this.drawable.setAlpha(max);
        return true;
    }

    @Override
    public void onAbandoned() {
        this.onForgotten();
    }

    @Override
    public void onForgotten() {
        Drawable drawable = this.drawable;
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        drawable.setVisible(false, false);
        drawable.setCallback(null);
    }

    @Override
    public boolean applyColorFilter(ColorFilter2 filter) {
        ColorFilter cf = filter != null ? filter.nativeFilter : null;
        this.drawable.setColorFilter(cf);
        return true;
    }

    @Override
    public void applyLayoutDirection(LayoutDirection f) {
        int i = f.ordinal();
        int dir;
        // Ordinals 0 and 1 pass through as directions 0 and 1; any other ordinal reports an
        // unmatched branch and leaves the drawable unchanged.
        if (i != 0) {
            if (i != 1) {
                CoroutineErrors.noWhenBranchMatched();
                return;
            }
            dir = 1;
        } else {
            dir = 0;
        }
        this.drawable.setLayoutDirection(dir);
    }

    @Override
    public void onRemembered() {
        Drawable.Callback drawableCallback = (Drawable.Callback) this.callback.getValue();
        // The callback is attached before setVisible and start, so the drawable already has a
        // callback when they run.
        this.drawable.setCallback(drawableCallback);
        this.drawable.setVisible(true, true);

        Drawable drawable = this.drawable;
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    @Override
    public long getIntrinsicSize() {
        return ((PackedSize) this.intrinsicSize.getValue()).packedValue;
    }

    @Override
    public void onDraw(DrawScope f) {
        DrawCanvas canvas = f.getDrawContext().getCanvas();
        int currentAlpha = ((Number) this.alpha.getValue()).intValue();

        try {
            canvas.save();
            int sdk = Build.VERSION.SDK_INT;
            // Animated drawables on API 28-30 are scaled instead of given new bounds.
            if (sdk >= 28 && sdk < 31 && this.drawable instanceof AnimatedImageDrawable) {
                // Scales by draw size over intrinsic size; a 200x100 area with a 100x50 intrinsic
                // size gives a scale of 2 on each axis.
                canvas.scale(PackedSize.width(f.getSize()) / PackedSize.width(getIntrinsicSize()),
                    PackedSize.height(f.getSize()) / PackedSize.height(getIntrinsicSize()));
            } else {
                drawable.setBounds(0, 0, MathUtils.roundToInt(PackedSize.width(f.getSize())),
                    MathUtils.roundToInt(PackedSize.height(f.getSize())));
            }
            Canvas emptyCanvas = CanvasHolder.emptyCanvas;
            drawable.draw(((AndroidDrawCanvas) canvas).nativeCanvas);
        } finally {
            // restore runs even if drawing throws, undoing the scale for later draws.
            canvas.restore();
        }
    }
}
