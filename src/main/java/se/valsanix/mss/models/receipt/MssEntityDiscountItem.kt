/*
 * Holds one discount's label and amount for a receipt entity.
 */
package se.valsanix.mss.models.receipt

data class MssEntityDiscountItem(
    val text: String,
    val amount: Double
)
