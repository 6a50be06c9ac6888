/*
 * Finds a trip still in progress by fetching the user's trips, choosing the highest-id receipt
 * whose status is Shopping, and then fetching that receipt's store. Only when both are found does
 * it return a TripState.ActiveTrip that pairs the store with the receipt; otherwise it returns
 * null. Each call logs exactly one of three result labels to analytics, along with the elapsed
 * time.
 */
package se.valsanix.mss.trip.session

import se.valsanix.common.utils.ElapsedTime
import se.valsanix.mss.analytics.logCheckForAnActiveTripResult
import se.valsanix.mss.analytics.logGetMssStore
import se.valsanix.mss.analytics.logGetMssStoreFailed
import se.valsanix.mss.api.MssApiGateway
import se.valsanix.mss.api.common.GetMssStoreResult
import se.valsanix.mss.api.common.printableError
import se.valsanix.mss.api.trip.GetTripsResult
import se.valsanix.mss.models.MssStore
import se.valsanix.mss.models.receipt.MssReceipt
import se.valsanix.mss.trip.models.TripState

import timber.log.Timber

class FirstSession(
    private val mssApiGateway: MssApiGateway,
) {
    /**
     * Every branch ends in a return, which leaves this function directly because let is inline.
     * One ElapsedTime started before the trips request times the whole check, so the StoreNotFound
     * and ActiveTrip times include both gateway calls.
     */
    fun checkForAnActiveTrip(): TripState.ActiveTrip? =
        ElapsedTime()
            .let { elapsedTime ->
                fetchActiveTripReceipt()
                    .let { activeTripReceipt ->
                        if (activeTripReceipt == null) {
                            Timber.d("checkForAnActiveTrip - no active trip receipt found - return null")
                            logCheckForAnActiveTripResult(CHECK_RESULT_NO_ACTIVE_TRIP, elapsedTime.get())
                            return null
                        }
                        // A failed store fetch is logged twice: fetchStore logs its own failure
                        // event, and the check then logs StoreNotFound.
                        fetchStore(activeTripReceipt.extendaStoreId)
                            .let { activeTripStore ->
                                if (activeTripStore == null) {
                                    Timber.d("checkForAnActiveTrip - store for active trip not found - return null")
                                    logCheckForAnActiveTripResult(CHECK_RESULT_STORE_NOT_FOUND, elapsedTime.get())
                                    return null
                                }
                                logCheckForAnActiveTripResult(CHECK_RESULT_ACTIVE_TRIP, elapsedTime.get())
                                return TripState.ActiveTrip(
                                    store = activeTripStore,
                                    receipt = activeTripReceipt,
                                )
                            }
                    }
            }

    /**
     * A failed getTrips call becomes null and so ends as NoActiveTrip, the same as a list with no
     * Shopping receipt. For example, receipts with ids 3 and 7 (Shopping) and 9 (another status)
     * give receipt 7; an empty list gives null.
     */
    private fun fetchActiveTripReceipt(): MssReceipt? =
        mssApiGateway
            .getTrips()
            .let { getTripsResult ->
                when (getTripsResult) {
                    is GetTripsResult.Successful -> getTripsResult.receipts
                    is GetTripsResult.Failed -> null
                }
                    ?.sortedByDescending { receipt -> receipt.id }
                    ?.firstOrNull { receipt -> receipt.status == MssReceipt.Status.Shopping }
            }

    /**
     * Uses its own ElapsedTime, so the logged time covers only this store request, and it always
     * reports fromCache as false.
     */
    private fun fetchStore(extendaStoreId: String): MssStore? =
        ElapsedTime()
            .let { elapsedTime ->
                mssApiGateway
                    .getMssStore(extendaStoreId = extendaStoreId)
                    .let { getMssStoreResult ->
                        when (getMssStoreResult) {
                            is GetMssStoreResult.Successful -> {
                                logGetMssStore(
                                    storeId = getMssStoreResult.store.storeId,
                                    fromCache = false,
                                    elapsedTimeMs = elapsedTime.get(),
                                )
                                getMssStoreResult.store
                            }

                            is GetMssStoreResult.Failed -> {
                                // On failure there is no store object, so the requested id string
                                // is logged.
                                logGetMssStoreFailed(
                                    storeIdAsString = extendaStoreId,
                                    reason = getMssStoreResult.printableError(),
                                    elapsedTimeMs = elapsedTime.get(),
                                )
                                null
                            }
                        }
                    }
            }

    /**
     * Result labels passed to logCheckForAnActiveTripResult, one per outcome of
     * checkForAnActiveTrip.
     */
    companion object {
        private const val CHECK_RESULT_ACTIVE_TRIP = "ActiveTrip"
        private const val CHECK_RESULT_NO_ACTIVE_TRIP = "NoActiveTrip"
        private const val CHECK_RESULT_STORE_NOT_FOUND = "StoreNotFound"
    }
}
