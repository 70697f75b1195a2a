/*
 * Orders aisle items newest first by comparing b's timestamp against a's, which reverses the
 * natural order.
 */
package com.valdera.zero.data

import com.valdera.zero.model.FirebaseAisleItem

class AisleItemTimestampDescending : Comparator<FirebaseAisleItem> {
    override fun compare(a: FirebaseAisleItem, b: FirebaseAisleItem): Int = b.timestamp.compareTo(a.timestamp)
}
