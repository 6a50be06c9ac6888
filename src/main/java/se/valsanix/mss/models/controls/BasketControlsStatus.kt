/*
 * Closed set of six basket-wide statuses, five stateless and one carrying a flag.
 */
package se.valsanix.mss.models.controls

sealed class BasketControlsStatus {
    data object NotDetermined: BasketControlsStatus()

    data object CheckingForRescan: BasketControlsStatus()

    data object PerformingControl: BasketControlsStatus()

    /**
     * Two Completed values are equal only when basketUpdated matches.
     */
    data class Completed(val basketUpdated: Boolean): BasketControlsStatus()

    data object Canceled: BasketControlsStatus()

    data object Error: BasketControlsStatus()
}
