/*
 * One detailed bonus entry whose sender selects its colors and icon.
 */
package se.valsanix.handla.bonus.models

data class Balance(
    val sender: String,
    val balanceDescription: String,
    val voucherValue: Int,
    val pointValue: Int
)
