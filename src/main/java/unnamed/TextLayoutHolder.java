package unnamed;

import android.text.Layout;
import android.text.SpannableStringBuilder;

public final class TextLayoutHolder {
    public static final LayoutDefaults DEFAULT = new LayoutDefaults((byte) 3);
    public final TextLayoutParams layout;
    public final int index;

    public TextLayoutHolder(SpannableStringBuilder spannableStringBuilder,
            Layout.Alignment alignment, float line, int lineAnchor, float position,
            int positionAnchor, boolean colorSet, int color, int index) {
        // Fields this constructor does not take get fixed sentinels (MIN_VALUE, -Float.MAX_VALUE).
        // When colorSet is false the color argument is ignored and a fixed default is stored.
        this.layout =
                new TextLayoutParams(spannableStringBuilder, alignment, null, null, line, 0, lineAnchor, position, positionAnchor, Integer.MIN_VALUE, -3.4028235E38F, -3.4028235E38F, -3.4028235E38F, colorSet, colorSet ? color : -16777216, Integer.MIN_VALUE, 0.0F);
        this.index = index;
    }
}
