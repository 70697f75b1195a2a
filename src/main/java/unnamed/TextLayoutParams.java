/*
 * Value holder for the paint, text direction, break strategy and hyphenation frequency used to lay
 * out text. It can be built from these four values or read back from a PrecomputedText.Params.
 * equals and hashCode compare the paint by its text attributes rather than by identity. Two
 * separately created paints with matching settings therefore count as equal.
 */
package unnamed;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {
    public final int breakStrategy;
    public final int hyphenationFrequency;
    public final TextPaint paint;
    public final TextDirectionHeuristic textDirection;

    public TextLayoutParams(TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic, int breakStrategy, int hyphenationFrequency) {
        if (Build.VERSION.SDK_INT >= 29) {
            new PrecomputedText.Params.Builder(textPaint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDirectionHeuristic).build();
        }
        this.paint = textPaint;
        this.textDirection = textDirectionHeuristic;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof TextLayoutParams) {
                TextLayoutParams textLayoutParams = (TextLayoutParams) obj;
                int otherBreakStrategy = textLayoutParams.breakStrategy;
                TextPaint textPaint = textLayoutParams.paint;
                // The integer fields are compared first, so a mismatch there returns before any
                // paint getter runs.
                if (this.breakStrategy != otherBreakStrategy || this.hyphenationFrequency != textLayoutParams.hyphenationFrequency) {
                    return false;
                }
                TextPaint textPaint2 = this.paint;
                // Font feature settings go through TextUtils.equals, where two nulls are equal.
                // The typeface is compared null-safely, and the text direction is compared by
                // reference.
                return textPaint2.getTextSize() == textPaint.getTextSize() && textPaint2.getTextScaleX() == textPaint.getTextScaleX() && textPaint2.getTextSkewX() == textPaint.getTextSkewX() && textPaint2.getLetterSpacing() == textPaint.getLetterSpacing() && TextUtils.equals(textPaint2.getFontFeatureSettings(), textPaint.getFontFeatureSettings()) && textPaint2.getFlags() == textPaint.getFlags() && textPaint2.getTextLocales().equals(textPaint.getTextLocales()) && (textPaint2.getTypeface() == null ? textPaint.getTypeface() == null : textPaint2.getTypeface().equals(textPaint.getTypeface())) && textPaint2.isElegantTextHeight() == textPaint.isElegantTextHeight() && this.textDirection == textLayoutParams.textDirection;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        TextPaint textPaint = this.paint;
        // Hashes a subset of the fields that equals checks, leaving out font feature settings.
        // Equal objects still hash alike, and objects that differ only in feature settings simply
        // collide.
        return Objects.hash(Float.valueOf(textPaint.getTextSize()), Float.valueOf(textPaint.getTextScaleX()), Float.valueOf(textPaint.getTextSkewX()), Float.valueOf(textPaint.getLetterSpacing()), Integer.valueOf(textPaint.getFlags()), textPaint.getTextLocales(), textPaint.getTypeface(), Boolean.valueOf(textPaint.isElegantTextHeight()), this.textDirection, Integer.valueOf(this.breakStrategy), Integer.valueOf(this.hyphenationFrequency));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{");
        TextPaint textPaint = this.paint;
        sb.append("textSize=" + textPaint.getTextSize());
        sb.append(", textScaleX=" + textPaint.getTextScaleX());
        sb.append(", textSkewX=" + textPaint.getTextSkewX());
        sb.append(", letterSpacing=" + textPaint.getLetterSpacing());
        sb.append(", elegantTextHeight=" + textPaint.isElegantTextHeight());
        sb.append(", textLocale=" + textPaint.getTextLocales());
        sb.append(", typeface=" + textPaint.getTypeface());
        // Font variation settings are read only on API 26 and above, and they appear only in this
        // text, not in the equality checks.
        if (Build.VERSION.SDK_INT >= 26) {
            sb.append(", variationSettings=" + textPaint.getFontVariationSettings());
        }
        sb.append(", textDir=" + this.textDirection);
        sb.append(", breakStrategy=" + this.breakStrategy);
        sb.append(", hyphenationFrequency=" + this.hyphenationFrequency);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Copies the four values out of an existing PrecomputedText.Params.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.paint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }
}
