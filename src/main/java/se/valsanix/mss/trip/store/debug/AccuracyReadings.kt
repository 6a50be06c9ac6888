/*
 * Keeps a bounded history of location accuracy readings and publishes it as a state flow, newest
 * first; each update appends a reading, trims the oldest, then emits a new snapshot.
 */
package se.valsanix.mss.trip.store.debug

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.threeten.bp.LocalDateTime
import se.valsanix.mss.trip.store.SimpleStoreLocation

class AccuracyReadings(private val maxItems: Int) {

    private val mutableAccuracyReadingsFlow: MutableStateFlow<List<AccuracyReading>> by lazy {
        MutableStateFlow(emptyList())
    }

    val accuracyReadingsFlow: StateFlow<List<AccuracyReading>> by lazy {
        mutableAccuracyReadingsFlow.asStateFlow()
    }

    private val items: MutableList<AccuracyReading> = mutableListOf()

    @Synchronized
    fun updateLocation(location: SimpleStoreLocation) {
        val time = LocalDateTime.now()
        items.add(AccuracyReading.from(time, location.accuracy()))
        // With maxItems 3, the fourth reading removes the first, so no more than maxItems readings
        // stay.
        if (items.size > maxItems) {
            items.removeAt(0)
        }
        // Newest reading first
        mutableAccuracyReadingsFlow.tryEmit(items.reversed())
    }
}
