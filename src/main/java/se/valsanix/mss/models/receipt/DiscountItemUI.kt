/*
 * Pairs a discount entry's label with its amount, both already strings.
 */
package se.valsanix.mss.models.receipt

data class DiscountItemUI(
    val text: String,
    val amountText: String,
)
