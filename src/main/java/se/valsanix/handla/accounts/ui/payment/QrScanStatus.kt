/*
 * Tracks a QR scan's result as one of three states: None, Success or Failure.
 */
package se.valsanix.handla.accounts.ui.payment

enum class QrScanStatus {
    None,
    Success,
    Failure,
}
