package se.valsanix.mss.trip

import se.valsanix.mss.clearStorageWhenSwitchedCustomer
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.trip.session.TripSessionData
import se.valsanix.mss.user.UserDataProvider.CheckCustomerResult

/**
 * A switched or unavailable host customer clears stored data first; with no active trip found, the
 * state falls back to Ready.
 */
internal suspend fun resolveTripState(manager: TripManager, tripSessionData: TripSessionData) : TripState {
    return when(manager.userDataProvider.checkCustomer()) {
        CheckCustomerResult.FirstSession -> manager.firstSession.checkForAnActiveTrip() ?: TripState.Ready
        CheckCustomerResult.SwitchedCustomer -> {
            clearStorageWhenSwitchedCustomer(manager.context)
            manager.firstSession.checkForAnActiveTrip() ?: TripState.Ready
        }
        CheckCustomerResult.SameCustomer -> {
            // Only the same customer reuses the saved session, so configuration starts from its
            // last known store before verification.
            manager.zeroFrictionConfiguration.init(tripSessionData.lastKnownStoreId)
            manager.verifyTripStateOperation.execute(tripSessionData)
        }
        CheckCustomerResult.HostCustomerUnavailable -> {
            clearStorageWhenSwitchedCustomer(manager.context)
            manager.firstSession.checkForAnActiveTrip() ?: TripState.Ready
        }
    }
}
