/*
 * Turns a timestamp and a float accuracy into a reading ready for display, with a clock time and
 * whole meters.
 */
package se.valsanix.mss.trip.store.debug

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import kotlin.math.roundToLong

data class AccuracyReading(
    val time: String,
    val accuracyMeters: Long,
) {
    companion object {
        private val accuracyTimeReadingFormatter =
            DateTimeFormatter.ofPattern("HH:mm:ss")

        /**
         * The date part of the timestamp is dropped, and 4.5 meters becomes 5.
         */
        fun from(timestamp: LocalDateTime, accuracyMeters: Float): AccuracyReading {
            return AccuracyReading(
                time = timestamp.format(accuracyTimeReadingFormatter),
                accuracyMeters = accuracyMeters.roundToLong(),
            )
        }
    }
}
