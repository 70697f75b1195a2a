/*
 * Orders publications by their sponsored value, highest first, by comparing b against a, so with a
 * Boolean flag sponsored items come first.
 */
package com.valdera.zero.data

import com.valdera.zero.model.FirebaseBasePublication

class PublicationSponsoredDescending : Comparator<FirebaseBasePublication> {
    override fun compare(a: FirebaseBasePublication, b: FirebaseBasePublication): Int =
        b.sponsored.compareTo(a.sponsored)
}
