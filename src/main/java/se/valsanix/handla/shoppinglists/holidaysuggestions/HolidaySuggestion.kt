/*
 * Suggestion data whose private date range is reachable only through isValid.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions

import java.time.LocalDate

import kotlin.ranges.ClosedRange

data class HolidaySuggestion(
    val id: String,
    val title: String,
    val preamble: String,
    val imageUrl: String,
    val showFeedback: Boolean,
    private val validRange: ClosedRange<LocalDate>,
) {
    /**
     * Both range ends count as valid, checked against today's date in the system time zone on each
     * call.
     */
    fun isValid(): Boolean {
        return validRange.contains(LocalDate.now())
    }
}
