/*
 * Builds a Media3 subtitle Cue from styled text, alignment, line and position anchors and an
 * optional window color, and stores it with an index.
 */
package unnamed;

import android.text.Layout;
import android.text.SpannableStringBuilder;

import androidx.media3.common.text.Cue;

public final class TextLayoutHolder {
    public static final LayoutDefaults DEFAULT = new LayoutDefaults((byte) 3);
    public final Cue layout;
    public final int index;

    public TextLayoutHolder(SpannableStringBuilder spannableStringBuilder,
            Layout.Alignment alignment, float line, int lineAnchor, float position,
            int positionAnchor, boolean colorSet, int color, int index) {
        // The line is a fraction of the viewport height, so 0.9 places the cue near the bottom.
        Cue.Builder builder = new Cue.Builder().setText(spannableStringBuilder).setTextAlignment(alignment)
                .setLine(line, Cue.LINE_TYPE_FRACTION).setLineAnchor(lineAnchor).setPosition(position).setPositionAnchor(positionAnchor);
        // Without colorSet no window color is given, and the Cue keeps its default of no window
        // color.
        if (colorSet) {
            builder.setWindowColor(color);
        }
        this.layout = builder.build();
        this.index = index;
    }
}
