/*
 * Holds the shareable state behind a shape drawable: shape model and theme data, tints and tint
 * mode, paint style, scale, alpha, elevation, radius and padding. One constructor starts from a
 * ShapeModel with neutral defaults; the other copies an existing state. newDrawable creates a
 * ShapeStateDrawable over this state and marks its path and shape dirty, so that they are rebuilt
 * before first use.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class MaterialShapeState extends Drawable.ConstantState {
    public ColorStateList strokeTint;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public Paint.Style paintStyle = Paint.Style.FILL_AND_STROKE;
    public ColorStateList fillTint = null;
    public Rect padding = null;
    public float scaleX;
    public float scaleY;
    public int alpha;
    public float elevation;
    public float radius;
    public byte shapeType;
    public int sourceType;
    public int sourceId;
    public ShapeModel shapeModel;
    public AppearanceSource shapeAppearance;
    public ShapeThemeData shapeTheme;
    public float strokeWidth;

    /**
     * Fields are copied by reference, so the ColorStateList, ShapeModel and theme objects are
     * shared with the source. Only padding gets a new Rect, so changing one state's padding leaves
     * the other's alone.
     */
    public MaterialShapeState(MaterialShapeState materialShapeState) {
        // These defaults are overwritten below by the source's values.
        this.strokeTint = null;
        this.tintList = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.shapeModel = materialShapeState.shapeModel;
        this.shapeAppearance = materialShapeState.shapeAppearance;
        this.shapeTheme = materialShapeState.shapeTheme;
        this.strokeWidth = materialShapeState.strokeWidth;
        this.fillTint = materialShapeState.fillTint;
        this.strokeTint = materialShapeState.strokeTint;
        this.tintMode = materialShapeState.tintMode;
        this.tintList = materialShapeState.tintList;
        this.alpha = materialShapeState.alpha;
        this.scaleX = materialShapeState.scaleX;
        this.sourceId = materialShapeState.sourceId;
        this.shapeType = materialShapeState.shapeType;
        this.scaleY = materialShapeState.scaleY;
        this.elevation = materialShapeState.elevation;
        this.radius = materialShapeState.radius;
        this.sourceType = materialShapeState.sourceType;
        this.paintStyle = materialShapeState.paintStyle;
        if (materialShapeState.padding != null) {
            this.padding = new Rect(materialShapeState.padding);
        }
    }

    @Override
    public Drawable newDrawable() {
        ShapeStateDrawable drawable = new ShapeStateDrawable(this);
        // A new drawable has no computed path yet, so both flags force it to build one.
        drawable.pathDirty = true;
        drawable.shapeDirty = true;
        return drawable;
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    /**
     * Starts at identity scale 1, full alpha 255, and zero elevation and radius; fillTint and
     * padding stay null and paintStyle stays FILL_AND_STROKE from their initializers.
     */
    public MaterialShapeState(ShapeModel shapeModel) {
        this.strokeTint = null;
        this.tintList = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.shapeModel = shapeModel;
        this.shapeTheme = null;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 255;
        this.elevation = 0.0f;
        this.radius = 0.0f;
        this.shapeType = (byte) 0;
        this.sourceType = 0;
        this.sourceId = 0;
    }
}
