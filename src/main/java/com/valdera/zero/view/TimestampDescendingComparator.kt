/*
 * Orders DataSnapshots by their String timestamp child, newest first.
 */
package com.valdera.zero.view

import com.google.firebase.database.DataSnapshot

class TimestampDescendingComparator : Comparator<DataSnapshot> {

    override fun compare(lhs: DataSnapshot, rhs: DataSnapshot): Int {
        // Comparing rhs to lhs reverses the order, and missing or non-numeric timestamps become 0
        // and sort last.
        var x =  rhs.child("timestamp").getValue(String::class.java)?.toLongOrNull() ?: 0L
        var y = lhs.child("timestamp").getValue(String::class.java)?.toLongOrNull() ?: 0L
        return compareValues(x,y)
    }

}
