/*
 * Holds a customer's vouchers, split into active and used lists.
 */
package se.valsanix.handla.bonus.models

data class Vouchers(
    val active: List<Voucher>,
    val used: List<Voucher>
)
