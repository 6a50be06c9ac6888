/*
 * Three-state scan result: NONE, OK or FAILED.
 */
package se.valsanix.mss.ui.cart

enum class ScanResponse {
    NONE,
    OK,
    FAILED
}
