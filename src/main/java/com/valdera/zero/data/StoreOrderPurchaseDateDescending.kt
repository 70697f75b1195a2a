/*
 * Orders store orders by purchaseDate, largest first, by comparing b against a.
 */
package com.valdera.zero.data

class StoreOrderPurchaseDateDescending : Comparator<StoreOrderDto> {
    override fun compare(a: StoreOrderDto, b: StoreOrderDto): Int = b.purchaseDate.compareTo(a.purchaseDate)
}
