/*
 * Closed set of four singleton statuses, so a when over them can be exhaustive.
 */
package se.valsanix.mss.models.controls

sealed class BasketControlStatus {
    data object Canceled: BasketControlStatus()

    data object Completed: BasketControlStatus()

    data object Error: BasketControlStatus()

    data object Started: BasketControlStatus()
}
