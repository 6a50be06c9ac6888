/*
 * Holds the snapshot that TripSession.get() builds. Nullable fields are null when their key is
 * absent, and the flags are false until they are set.
 */
package se.valsanix.mss.trip.session

import se.valsanix.mss.trip.models.TripStateId

data class TripSessionData(
    val lastKnownTripStateId: TripStateId?,
    val lastKnownStoreId: Int?,
    val lastKnownReceiptId: Long?,
    val lastKnownCheckoutIdentifier: String?,
    val lastKnownTransactionId: String?,
    val lastKnownTripStateIdToRecover: TripStateId?,
    val userConfirmedScannedItems: Boolean,
    val userHasInitiatedCheckoutSuccessfully: Boolean,
    val userCouldHaveBasketControls: Boolean,
    val userHasTouchedADiscount: Boolean,
)
