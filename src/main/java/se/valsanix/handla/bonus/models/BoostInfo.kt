/*
 * Plain class rather than a data class, so instances compare by identity.
 */
package se.valsanix.handla.bonus.models

class BoostInfo(
    val boostPoints: Int,
    val boostVoucherValue: Int
)
