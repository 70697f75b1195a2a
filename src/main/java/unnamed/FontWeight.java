/*
 * Models a font weight as an int limited to 1..1000, ordered, compared and hashed by that int
 * alone. The static block builds the nine standard weights 100 through 900 once and exposes them
 * both as named constants and as a list.
 */
package unnamed;

import java.util.List;
import androidx.compose.ui.text.internal.InlineClassHelperKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * FontWeight class represents the weight/thickness of a font.
 */
public final class FontWeight implements Comparable {
    public static final FontWeight W400;
    public static final FontWeight W500;
    public static final FontWeight W600;
    public static final FontWeight NORMAL;
    public static final FontWeight MEDIUM;
    public static final FontWeight SEMI_BOLD;
    public static final FontWeight BOLD;

    public static final List HASH_CODE_EVALUATION_SUBCATEGORY;
    public final int weight;

    static {
        // Fills the nine slots in ascending weight order. Slots 3 to 6 hold the same objects as
        // NORMAL, MEDIUM, SEMI_BOLD and BOLD, so the list and the constants share instances.
        FontWeight[] elements = new FontWeight[9];
        elements[0] = new FontWeight(100);
        elements[1] = new FontWeight(200);
        elements[2] = new FontWeight(300);
        W400 = new FontWeight(400);
        W500 = new FontWeight(500);
        W600 = new FontWeight(600);
        FontWeight w700 = new FontWeight(700);
        FontWeight w800 = new FontWeight(800);
        FontWeight w900 = new FontWeight(900);
        NORMAL = W400;
        MEDIUM = W500;
        SEMI_BOLD = W600;
        BOLD = w700;
        elements[3] = NORMAL;
        elements[4] = MEDIUM;
        elements[5] = SEMI_BOLD;
        elements[6] = BOLD;
        elements[7] = w800;
        elements[8] = w900;
        HASH_CODE_EVALUATION_SUBCATEGORY = CollectionsKt.listOf(elements);
    }

    public FontWeight(int weight) {
        this.weight = weight;
        // The field is assigned before the check. Accepted values run from 1 through 1000, so 1000
        // passes, while 0 or 1001 reach the exception helper with the offending value in the
        // message.
        if (!(1 <= weight && weight < 1001)) {
            InlineClassHelperKt.throwIllegalArgumentException("Font weight can be in range [1, 1000]. Current value: " + weight);
        }
    }

    public final int compareWeight(FontWeight fontWeight) {
        // Intrinsics.compare yields -1, 0 or 1; for example, 400 against 700 gives -1.
        return Intrinsics.compare(this.weight, fontWeight.weight);
    }

    @Override
    public final int compareTo(Object obj) {
        return compareWeight((FontWeight) obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FontWeight)) {
            return false;
        }
        return this.weight == ((FontWeight) obj).weight;
    }

    @Override
    public final int hashCode() {
        return this.weight;
    }

    @Override
    public final String toString() {
        return new StringBuilder("FontWeight(weight=").append(this.weight).append(')').toString();
    }
}
