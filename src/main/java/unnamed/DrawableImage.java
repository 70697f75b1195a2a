/*
 * Adapts an Android Drawable to ImageSizeProvider: drawing, width and height go straight to the
 * drawable, and the memory size is estimated from its dimensions.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class DrawableImage implements ImageSizeProvider {
    public final Drawable drawable;

    public DrawableImage(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final boolean isShareable() {
        return false;
    }

    @Override
    public final void draw(Canvas canvas) {
        this.drawable.draw(canvas);
    }

    @Override
    public final long getMemorySize() {
        Drawable drawable = this.drawable;
        // four bytes per pixel
        long size = DrawableMetrics.widthOf(drawable) * 4L * DrawableMetrics.heightOf(drawable);
        // A negative dimension gives a negative product, which is reported as 0.
        if (size < 0) {
            return 0L;
        }
        return size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawableImage)) {
            return false;
        }
        DrawableImage drawableImage = (DrawableImage) obj;
        return ou2.j(this.drawable, drawableImage.drawable);
    }

    @Override
    public final int getHeight() {
        return DrawableMetrics.heightOf(this.drawable);
    }

    @Override
    public final int getWidth() {
        return DrawableMetrics.widthOf(this.drawable);
    }

    @Override
    public final int hashCode() {
        // Mixes the drawable's hash with the constant shareable flag, the same two fields that
        // toString shows.
        return Boolean.hashCode(false) + (this.drawable.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DrawableImage(drawable=" + this.drawable + ", shareable=false)";
    }
}
