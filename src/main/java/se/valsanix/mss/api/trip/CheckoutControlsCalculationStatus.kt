/*
 * Models the states of a checkout-controls calculation as singletons, except Completed, which
 * alone carries data: whether the basket was updated.
 */
package se.valsanix.mss.api.trip

sealed class CheckoutControlsCalculationStatus {
    object NotDetermined : CheckoutControlsCalculationStatus()
    data class Completed(val basketUpdated: Boolean) : CheckoutControlsCalculationStatus()
    object Canceled : CheckoutControlsCalculationStatus()
    object CheckingForRescan : CheckoutControlsCalculationStatus()
    object PerformingControl : CheckoutControlsCalculationStatus()
    object Error : CheckoutControlsCalculationStatus()
}
