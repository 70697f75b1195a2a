/*
 * Orders Firebase aisle items by storeIsle ascending, ignoring case, so "b" and "B" tie.
 */
package com.valdera.zero.model

import java.util.Comparator

internal class ShopModelFetchAisleItemsByStoreComparator : Comparator<FirebaseAisleItem> {
    override fun compare(o1: FirebaseAisleItem, o2: FirebaseAisleItem): Int = o1.storeIsle.lowercase().compareTo(o2.storeIsle.lowercase())
}
