/*
 * Picks the opening-hours entry that applies right now and turns it into a
 * StoreAvailabilityResult. Entry times are parsed as ISO date-times and compared in UTC against a
 * clock that tests can fix through setClock before calling invoke. An entry covering now wins.
 * Otherwise the next upcoming entry is reported as closed, and an empty result with a null isOpen
 * is returned when no entry applies.
 */
package se.valsanix.handla.stores.usecases

import java.time.Clock
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject

import se.valsanix.handla.stores.models.Api

class GetStoreAvailabilityUseCase @Inject constructor() {

    private val utcTimeZone = ZoneId.of("UTC")
    private val formatter = DateTimeFormatter.ISO_DATE_TIME

    private var clock = Clock.systemUTC()

    internal fun setClock(testClock: Clock) {
        clock = testClock
    }

    operator fun invoke(openingHoursByDate: List<Api.OpeningHoursByDate>?): StoreAvailabilityResult {
        val currentDateTime = ZonedDateTime.now(clock).withZoneSameInstant(utcTimeZone)

        val current = openingHoursByDate?.firstOrNull {
            val startDate = ZonedDateTime.parse(it.startUtc, formatter)
                .withZoneSameInstant(utcTimeZone)
            val endDate = ZonedDateTime.parse(it.endUtc, formatter).withZoneSameInstant(utcTimeZone)
            // Both bounds are strict, so at exactly the start or end instant this entry is not
            // current.
            currentDateTime.isAfter(startDate) && currentDateTime.isBefore(endDate)
        }

        // Takes the first later entry in list order, which is the nearest one only when the list
        // is sorted by start.
        val next = openingHoursByDate?.firstOrNull {
            val startDate =
                ZonedDateTime.parse(it.startUtc, formatter).withZoneSameInstant(utcTimeZone)
            currentDateTime.isBefore(startDate)
        }

        if (current != null) {
            return StoreAvailabilityResult(
                isOpen = current.open,
                status = current.status,
                label = current.label,
                accessibilityLabel = CreateStoreAvailabilityAccessibilityLabelUseCase().invoke(current.label)
            )
        }

        // When the first entry has not started yet, for example because the whole list lies in the
        // future, no status is shown even though next exists.
        if (openingHoursByDate != null && openingHoursByDate.isNotEmpty() && currentDateTime.isBefore(
                ZonedDateTime.parse(openingHoursByDate.first().startUtc, formatter)
                    .withZoneSameInstant(utcTimeZone)
            )
        ) {
            return StoreAvailabilityResult(
                isOpen = null,
                status = "",
                label = "",
                accessibilityLabel = ""
            )
        }

        if (next == null) {
            return StoreAvailabilityResult(
                isOpen = null,
                status = "",
                label = "",
                accessibilityLabel = ""
            )
        }

        return StoreAvailabilityResult(
            isOpen = false,
            status = next.status,
            label = next.label,
            accessibilityLabel = CreateStoreAvailabilityAccessibilityLabelUseCase().invoke(next.label)
        )
    }
}
