/*
 * Three-valued scan mode: Add, Remove or Pay.
 */
package se.valsanix.mss.ui.cart

enum class ScanMode {
    Add,
    Remove,
    Pay
}
