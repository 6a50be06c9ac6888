/*
 * A Flow of ActiveTrip states built on any TripState flow: each collect wraps the downstream
 * collector in ActiveTripFilterCollector, so non-active states never reach it.
 */
package se.valsanix.mss.ui.cart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import se.valsanix.mss.trip.models.TripState

class ActiveTripFilterFlow(private val flow: Flow<TripState>) : Flow<TripState.ActiveTrip> {
    override suspend fun collect(collector: FlowCollector<TripState.ActiveTrip>) {
        flow.collect(
            ActiveTripFilterCollector(
                collector
            )
        )
    }
}
