/*
 * Pairs a deposit entry's label with its amount, both already strings.
 */
package se.valsanix.mss.models.receipt

data class DepositItemUI(
    val text: String,
    val amountText: String,
)
