/*
 * Orders pairs by their Long second value, largest first; compareValues ranks null lowest, so null
 * seconds sort last.
 */
package com.valdera.zero.data

class PairSecondDescending : Comparator<Pair<*, Long?>> {
    override fun compare(a: Pair<*, Long?>, b: Pair<*, Long?>): Int = compareValues(b.second, a.second)
}
