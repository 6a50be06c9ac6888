/*
 * Sealed set of notices that can be raised while a trip is active. It covers a required check, a
 * rejected checkout identifier, failures when adding, editing or deleting entities, and a
 * free-form server message.
 */
package se.valsanix.mss.trip.notification

sealed class ActiveTripNotification {

    data object CheckRequired : ActiveTripNotification()

    data object InvalidCheckoutIdentifier : ActiveTripNotification()

    /**
     * Nesting each failure kind under its own sealed parent lets a when match either the whole
     * group or one specific reason.
     */
    sealed class AddEntityFailed : ActiveTripNotification() {
        data object Failed : AddEntityFailed()
        data object NotForSaleInScanNGo : AddEntityFailed()
    }

    sealed class EditEntityFailed : ActiveTripNotification() {
        data object Failed : EditEntityFailed()
        data object NotForSaleInScanNGo : EditEntityFailed()
    }

    sealed class DeleteEntityFailed : ActiveTripNotification() {
        data object Failed : DeleteEntityFailed()
        data object NotOnTheReceipt : DeleteEntityFailed()
    }

    /**
     * Carries code, title and text as plain strings, for cases that have no fixed notice of their
     * own.
     */
    data class Message(
        val code: String,
        val title: String,
        val message: String,
    ) : ActiveTripNotification()
}
