/*
 * Forwards network status updates into the trip manager's network flow. Every status except
 * NoInternetAccess becomes a tryEmit of InternetAccess, and NoInternetAccess is dropped.
 */
package se.valsanix.mss.trip

import kotlinx.coroutines.flow.FlowCollector
import se.valsanix.mss.network.NetworkStatus
import se.valsanix.mss.trip.models.TripNetworkStatus

internal class NetworkStatusCollector(private val manager: TripManager) : FlowCollector<NetworkStatus> {

    override suspend fun emit(value: NetworkStatus) {
        if (value is NetworkStatus.NoInternetAccess) return
        manager._tripNetworkStatusFlow.tryEmit(TripNetworkStatus.InternetAccess)
    }
}
