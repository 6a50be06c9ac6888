/*
 * Lists four payment discount modes; NotSet and None are separate values.
 */
package se.valsanix.mss.ui.payment

enum class DiscountMode {
    NotSet,
    Bulk,
    Bonus,
    None,
}
