/*
 * Collects per-type insets given through setInsets and passes them to subclass hooks in
 * applyInsets, using the wrapped InsetsSnapshot for any system slot left unset. Type flags are
 * single bits from 1 to 512, mapped by AnimateValue.indexOf into the ten-slot arrays. The
 * constructor caches the snapshot's visible and bounding rectangles for each type before any
 * subclass code runs.
 */
package unnamed;

import android.graphics.Rect;

import java.util.List;

public abstract class WindowInsetsConsumer {
    /**
     * Null until the first setInsets call, and while it is null applyInsets does nothing.
     */
    public Insets2[] typeInsets;
    public final Rect[][] visibleRects = new Rect[10][];
    public final Rect[][] boundingRects = new Rect[10][];
    public final InsetsSnapshot windowInsets;

    public WindowInsetsConsumer(InsetsSnapshot insetsSnapshot) {
        this.windowInsets = insetsSnapshot;
        cacheRects(insetsSnapshot);
    }

    public WindowInsetsConsumer() {
        this(new InsetsSnapshot((InsetsSnapshot) null));
    }

    public void applyCaptionInsets(Insets2 insets) {}

    public void applyImeInsets(Insets2 insets) {}

    public abstract void applyStableInsets(Insets2 insets);

    public abstract void applySystemInsets(Insets2 insets);

    public void applyTappableInsets(Insets2 insets) {}

    public final void applyInsets() {
        Insets2[] insets2Arr = this.typeInsets;
        if (insets2Arr != null) {
            // Slots 0 and 1 are combined for applySystemInsets; an unset slot falls back to the
            // snapshot's insets for type 1 or type 2 respectively.
            Insets2 oElement = insets2Arr[0];
            Insets2 iElement = insets2Arr[1];
            if (iElement == null) {
                iElement = this.windowInsets.impl.insetsOf(2);
            }
            if (oElement == null) {
                oElement = this.windowInsets.impl.insetsOf(1);
            }
            applySystemInsets(Insets2.combine(oElement, iElement));
            Insets2 ansets2 = this.typeInsets[AnimateValue.indexOf(16)];
            if (ansets2 != null) {
                applyImeInsets(ansets2);
            }
            Insets2 cansets2 = this.typeInsets[AnimateValue.indexOf(32)];
            if (cansets2 != null) {
                applyCaptionInsets(cansets2);
            }
            Insets2 tansets2 = this.typeInsets[AnimateValue.indexOf(64)];
            if (tansets2 != null) {
                applyTappableInsets(tansets2);
            }
        }
    }

    public void cacheRects(InsetsSnapshot insetsSnapshot) {
        // Walks the ten flags 1, 2, 4 up to 512. Type 8 gets visible rectangles but no bounding
        // rectangles, so its boundingRects slot stays null.
        for (int i = 1; i <= 512; i <<= 1) {
            List list = insetsSnapshot.impl.visibleRectsOf(i);
            Rect[] rArr = (Rect[]) list.toArray(new Rect[list.size()]);
            int h = AnimateValue.indexOf(i);
            this.visibleRects[h] = rArr;
            if (i != 8) {
                List list2 = insetsSnapshot.impl.boundingRectsOf(i);
                Rect[] rArr2 = (Rect[]) list2.toArray(new Rect[list2.size()]);
                this.boundingRects[AnimateValue.indexOf(i)] = rArr2;
            }
        }
    }

    public abstract InsetsSnapshot getInsets();

    public void setInsets(int i, Insets2 insets) {
        if (this.typeInsets == null) {
            this.typeInsets = new Insets2[10];
        }
        // A mask with several bits set, such as 3, stores the same insets in the slots for types 1
        // and 2.
        for (int i2 = 1; i2 <= 512; i2 <<= 1) {
            if ((i & i2) != 0) {
                this.typeInsets[AnimateValue.indexOf(i2)] = insets;
            }
        }
    }
}
