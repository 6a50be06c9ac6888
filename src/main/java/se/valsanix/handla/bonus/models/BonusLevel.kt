/*
 * Immutable value holding a level id, two point values and a voucher value.
 */
package se.valsanix.handla.bonus.models

data class BonusLevel(
    val levelId: Int,
    val pointValueFrom: Int,
    val pointValueTom: Int,
    val voucherValue: Int
)
