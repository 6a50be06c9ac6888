/*
 * Decides the trip state from whether the current customer matches the saved session. The customer
 * check runs first and also gates the zero-friction setup. First-session, switched-customer and
 * host-unavailable cases then look for an active trip and fall back to Ready, while a same
 * customer has its saved session verified.
 */
package se.valsanix.mss.trip

import se.valsanix.mss.clearStorageWhenSwitchedCustomer
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.trip.session.TripSessionData
import se.valsanix.mss.user.UserDataProvider.CheckCustomerResult

internal suspend fun resolveTripState(manager: TripManager, tripSessionData: TripSessionData) : TripState {
    val customer = manager.userDataProvider.checkCustomer()
    // Zero-friction configuration is loaded for every customer; only the same customer reuses the
    // saved session's last known store.
    manager.zeroFrictionConfiguration.init(tripSessionData.lastKnownStoreId.takeIf { customer == CheckCustomerResult.SameCustomer })
    return when(customer) {
        CheckCustomerResult.FirstSession -> manager.firstSession.checkForAnActiveTrip() ?: TripState.Ready
        CheckCustomerResult.SwitchedCustomer -> {
            // Storage is cleared before looking for an active trip, the same order as the
            // host-unavailable branch.
            clearStorageWhenSwitchedCustomer(manager.context)
            manager.firstSession.checkForAnActiveTrip() ?: TripState.Ready
        }
        CheckCustomerResult.SameCustomer -> manager.verifyTripStateOperation.execute(tripSessionData)
        CheckCustomerResult.HostCustomerUnavailable -> {
            clearStorageWhenSwitchedCustomer(manager.context)
            manager.firstSession.checkForAnActiveTrip() ?: TripState.Ready
        }
    }
}
