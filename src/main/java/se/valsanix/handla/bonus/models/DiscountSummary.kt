/*
 * Pairs a total discount with a number of purchases, both plain integers.
 */
package se.valsanix.handla.bonus.models

data class DiscountSummary(
    val totalDiscount: Int,
    val numberOfPurchases: Int
)
