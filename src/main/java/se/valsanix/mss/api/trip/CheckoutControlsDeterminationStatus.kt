/*
 * Outcome of deciding whether a checkout control is needed.
 */
package se.valsanix.mss.api.trip

enum class CheckoutControlsDeterminationStatus {
    NotDetermined, ControlNeeded, ControlNotNeeded, Error
}
