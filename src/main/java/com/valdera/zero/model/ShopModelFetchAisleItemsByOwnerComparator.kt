/*
 * Orders Firebase aisle items by timestamp, larger first, because o2 is compared against o1.
 */
package com.valdera.zero.model

import java.util.Comparator

internal class ShopModelFetchAisleItemsByOwnerComparator : Comparator<FirebaseAisleItem> {
    /**
     * Example: timestamps 5 and 9 compare as 9 against 5, so the item with 9 sorts first.
     */
    override fun compare(o1: FirebaseAisleItem, o2: FirebaseAisleItem): Int = o2.timestamp.compareTo(o1.timestamp)
}
