/*
 * Defines a closed set of notification kinds. Each is a data class wrapping one payload: a
 * controls summary, a determination status, an invalid identifier string, or an add, edit or
 * delete entity result.
 */
package se.valsanix.mss.api

/**
 * Because the class is sealed, a when over its subclasses can be exhaustive without an else
 * branch.
 */
sealed class MssApiNotification {
    /**
     * The payload types are fully qualified because they share simple names with these subclasses.
     */
    data class BasketControlsSummary(val summary: se.valsanix.mss.models.controls.BasketControlsSummary) : MssApiNotification()
    data class CheckoutControlsDeterminationStatus(val status: se.valsanix.mss.models.controls.CheckoutControlsDeterminationStatus) : MssApiNotification()
    data class InvalidCheckoutIdentifier(val identifier: String) : MssApiNotification()
    data class AddEntityResult(val result: se.valsanix.mss.api.trip.AddEntityResult) : MssApiNotification()
    data class EditEntityResult(val result: se.valsanix.mss.api.trip.EditEntityResult) : MssApiNotification()
    data class DeleteEntityResult(val result: se.valsanix.mss.api.trip.DeleteEntityResult) : MssApiNotification()
}
