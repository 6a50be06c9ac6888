/*
 * Decides whether a store is open now from a single time-range string such as "8-20" or
 * "7:30-21:00". The year, month and day come from the injected Calendar once, at construction, so
 * every later call tests the range against that fixed date. Any parse failure is logged and
 * treated as closed.
 */
package se.valsanix.handla.stores.usecases

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

import timber.log.Timber

class IsStoreOpenUseCase @Inject constructor(
    calendar: Calendar
) {
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault())
    private val year = calendar.get(Calendar.YEAR)
    private val month = calendar.get(Calendar.MONTH)
    private val day = calendar.get(Calendar.DAY_OF_MONTH)

    operator fun invoke(today: String?): Boolean {
        today ?: return false
        try {
            // Input that starts with "ST" in any case, or blank input, counts as closed without
            // parsing.
            if (!today.uppercase().startsWith("ST") && today.trim().isNotEmpty()) {
                if (today.contains("-")) {
                    val time = today.split("-")
                    val timeFrom = time[0]
                    val timeTo = time[1]

                    val fromDetail = timeFrom.split(":")
                    val toDetail = timeTo.split(":")

                    val startingHour = fromDetail[0]
                    // A missing minute part defaults to 0, so "8-20" gives 8:0 to 20:0.
                    val startingMinute = if (fromDetail.size == 2) fromDetail[1] else "0"
                    val closingHour = toDetail[0]
                    val closingMinute = if (toDetail.size == 2) toDetail[1] else "0"

                    // Calendar.MONTH is zero-based, hence the +1.
                    val startingDate =
                        "$year-${month + 1}-${day}T$startingHour:$startingMinute"
                    val closingDate = "$year-${month + 1}-${day}T$closingHour:$closingMinute"

                    val start = this.dateFormat.parse(startingDate)!!
                    val end = this.dateFormat.parse(closingDate)!!
                    val currentDate = Date()

                    val isAfterStartingTime = currentDate.after(start)
                    // Both comparisons are strict, so the exact opening or closing minute counts
                    // as closed.
                    val isBeforeCloseTime = currentDate.before(end)

                    if (isAfterStartingTime && isBeforeCloseTime) {
                        return true
                    }
                }
            }
            return false
        } catch (e: Exception) {
            Timber.w("ZTORE_ unable to parse: $today")
            return false
        }
    }
}
