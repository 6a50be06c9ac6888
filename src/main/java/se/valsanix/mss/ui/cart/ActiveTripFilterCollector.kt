/*
 * Lets through only the ActiveTrip values of a trip-state flow, passing each one on to the wrapped
 * collector and silently dropping every other value.
 */
package se.valsanix.mss.ui.cart

import kotlinx.coroutines.flow.FlowCollector

import se.valsanix.mss.trip.models.TripState

@Suppress("UNCHECKED_CAST")
class ActiveTripFilterCollector<T>(private val collector: FlowCollector<TripState.ActiveTrip>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (value) {
            is TripState.ActiveTrip -> collector.emit(value as TripState.ActiveTrip)
            else -> return
        }
    }
}
