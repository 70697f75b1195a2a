/*
 * Draws one cue, either as laid-out text or as a bitmap. The constructor reads theme line spacing
 * and derives a 2dp stroke width, which also serves as shadow radius and offset. Callers set the
 * layouts, offsets, colors and style before calling draw. For text, draw paints an optional
 * background box, then an edge effect chosen by shadowStyle, then the text from textLayout, and
 * finally clears the shadow on the shared paint.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class TextBubbleRenderer {
    public int parentLeft;
    public int parentTop;
    public int parentRight;
    public int parentBottom;
    public StaticLayout textLayout;
    public StaticLayout shadowLayout;
    public int offsetX;
    public int offsetY;
    public int backgroundPadding;
    public Rect bitmapBounds;
    public CharSequence text;
    public Layout.Alignment alignment;
    public Bitmap bitmap;
    public float line;
    public int lineType;
    public int lineAnchor;
    public float position;
    public int positionAnchor;
    public float size;
    public float bitmapHeight;
    public int textColor;
    public int textBackgroundColor;
    public int backgroundColor;
    public int strokeColor;
    public int shadowStyle;
    public float defaultTextSize;
    public float textSize;
    public float bottomPadding;
    public final float lineSpacingExtra;
    public final float lineSpacingMultiplier;
    public final float strokeWidth;
    public final float shadowRadius;
    public final float shadowOffset;
    public final TextPaint textPaint;
    public final Paint backgroundPaint;
    public final Paint bitmapPaint;

    public TextBubbleRenderer(Context context) {
        TypedArray array = context.obtainStyledAttributes(null,
                new int[]{android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier}, 0, 0);
        // Defaults apply when the theme leaves them unset: no extra spacing and a multiplier of 1.
        this.lineSpacingExtra = array.getDimensionPixelSize(0, 0);
        this.lineSpacingMultiplier = array.getFloat(1, 1.0f);
        array.recycle();
        // 2dp converted to pixels
        this.strokeWidth = Math.round((context.getResources().getDisplayMetrics().densityDpi * 2.0f) / 160.0f);
        this.shadowRadius = this.strokeWidth;
        this.shadowOffset = this.shadowRadius;
        TextPaint textPaint = new TextPaint();
        this.textPaint = textPaint;
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        Paint paint = new Paint();
        this.backgroundPaint = paint;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        Paint paint2 = new Paint();
        this.bitmapPaint = paint2;
        paint2.setAntiAlias(true);
        paint2.setFilterBitmap(true);
    }

    /**
     * isText picks the text path. The bitmap path needs bitmapBounds and bitmap set, or getClass
     * throws NullPointerException.
     */
    public final void draw(Canvas canvas, boolean isText) {
        if (isText) {
            StaticLayout staticLayout = this.textLayout;
            StaticLayout staticLayout2 = this.shadowLayout;
            // Nothing is drawn for text unless both layouts exist.
            if (staticLayout != null && staticLayout2 != null) {
                // The saved count lets restoreToCount undo the translate when the text is done.
                int save = canvas.save();
                canvas.translate(this.offsetX, this.offsetY);
                // The box spans the layout width plus backgroundPadding on each side, from the top
                // to the layout height. A fully transparent color skips it.
                if (Color.alpha(this.backgroundColor) > 0) {
                    int i = this.backgroundColor;
                    Paint paint2 = this.backgroundPaint;
                    paint2.setColor(i);
                    canvas.drawRect(-this.backgroundPadding, 0.0f, staticLayout.getWidth() + this.backgroundPadding, staticLayout.getHeight(), paint2);
                }
                int style = this.shadowStyle;
                TextPaint textPaint = this.textPaint;
                // Style 1 outlines the text, 2 adds a drop shadow to the main text, and 3 and 4
                // give a two-sided shadow. Any other value adds no edge.
                if (style != 1) {
                    float f = this.shadowRadius;
                    if (style == 2) {
                        float f2 = this.shadowOffset;
                        textPaint.setShadowLayer(f, f2, f2, this.strokeColor);
                    } else if (style == 3 || style == 4) {
                        // Raised puts white (-1 is opaque white) at the upper left and strokeColor
                        // at the lower right; style 4 swaps them.
                        boolean raised = style == 3;
                        int i3 = raised ? -1 : this.strokeColor;
                        int i4 = raised ? this.strokeColor : -1;
                        // The offset is half the radius, so a radius of 6 puts the shadowLayout
                        // shadow 3 px up-left and the main text's shadow 3 px down-right.
                        float f3 = f / 2.0f;
                        textPaint.setColor(this.textColor);
                        textPaint.setStyle(Paint.Style.FILL);
                        textPaint.setShadowLayer(f, -f3, -f3, i3);
                        staticLayout2.draw(canvas);
                        textPaint.setShadowLayer(f, f3, f3, i4);
                    }
                } else {
                    // Round joins with the 2dp stroke, drawn from shadowLayout, give an outline
                    // behind the fill drawn next.
                    textPaint.setStrokeJoin(Paint.Join.ROUND);
                    textPaint.setStrokeWidth(this.strokeWidth);
                    textPaint.setColor(this.strokeColor);
                    textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    staticLayout2.draw(canvas);
                }
                // Resets color and style after any outline pass, so the main text is filled in
                // textColor.
                textPaint.setColor(this.textColor);
                textPaint.setStyle(Paint.Style.FILL);
                staticLayout.draw(canvas);
                // Clears the shadow so the shared paint carries none into the next draw.
                textPaint.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
                canvas.restoreToCount(save);
                return;
            }
            return;
        }
        Rect rect = this.bitmapBounds;
        rect.getClass();
        Bitmap bitmap = this.bitmap;
        bitmap.getClass();
        // A null source rect draws the whole bitmap, scaled into bitmapBounds.
        canvas.drawBitmap(bitmap, (Rect) null, rect, this.bitmapPaint);
    }
}
