/*
 * Tests a candidate FirebaseAisleItem against one fixed item and returns a Boolean, for use as a
 * Kotlin one-argument predicate. Mode 0 accepts a match on either item ID or item name, and every
 * other mode compares item IDs only.
 */
package unnamed;

import com.valdera.zero.model.FirebaseAisleItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AisleItemMatcher implements Function1 {
    public final byte matchMode;

    public final FirebaseAisleItem aisleItem;

    public AisleItemMatcher(final FirebaseAisleItem aisleItem, final byte matchMode) {
        this.matchMode = matchMode;
        this.aisleItem = aisleItem;
    }
    @Override
    public final Object invoke(final Object firebaseAisleItem) {
        return switch (this.matchMode) {
            case 0 -> {
                // Intrinsics.areEqual treats two nulls as equal, so two null IDs also match, and
                // the name is compared only when the IDs differ.
                yield Intrinsics.areEqual(((FirebaseAisleItem)firebaseAisleItem).getItemID(), this.aisleItem.getItemID()) || Intrinsics.areEqual(((FirebaseAisleItem)firebaseAisleItem).getItemName(), this.aisleItem.getItemName());
            }
            default -> {
                yield Intrinsics.areEqual(((FirebaseAisleItem)firebaseAisleItem).getItemID(), this.aisleItem.getItemID());
            }
        };
    }
}
