/*
 * Builds the splash screen's name and greeting once, when the view model is created. The name
 * comes from the customer info, falling back to "och välkommen" when the repository, the info or
 * its name is null. The greeting checks hard-coded holiday tables for 2024 through 2033, then
 * fixed dates, then the hour, so a holiday wins over a time-of-day greeting.
 */
package se.valsanix.handla.splashscreen

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import javax.inject.Inject
import se.valsanix.handla.accounts.AccountRepository

@HiltViewModel
class GreetingHolder @Inject constructor(
    accountRepository: AccountRepository?
) : ViewModel() {

    /**
     * Must stay above greeting, because property initializers run top to bottom and greeting reads
     * this during construction. The time is captured once.
     */
    private val calendar = Calendar.getInstance()
    val name = accountRepository?.run {
        getCustomerInfo()?.name ?: "och välkommen"
    } ?: "och välkommen"

    val greeting = welcomeMessage(calendar)

    /**
     * Uses the passed calendar, not the field, so any date can be checked, and the first matching
     * branch wins. For example, December 24 at 07:00 gives "God Jul", not "God Morgon".
     */
    fun welcomeMessage(calendar: Calendar): String {
        // Calendar.MONTH is zero-based, so adding 1 makes January 1 and December 12, matching the
        // literals below.
        val month = calendar.get(Calendar.MONTH) + 1
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)

        return when {
            isMidsummer(calendar) -> "Glad Midsommar"
            isEaster(calendar) -> "Glad Påsk"
            isFettisDay(calendar) -> "Glad Fettisdag"
            month == 3 && dayOfMonth == 25 -> "Glad Våffeldag"
            month == 6 && dayOfMonth == 6 -> "Glad Nationaldag"
            month == 12 && dayOfMonth == 13 -> "Glad Lucia"
            month == 12 && (dayOfMonth in 21..26) -> "God Jul"
            // && binds tighter than ||, so this reads as December 31 or January 1.
            month == 12 && dayOfMonth == 31 || month == 1 && dayOfMonth == 1 -> "Gott Nytt År"
            // Both ends are inclusive, so 08:59 still gives "God Morgon", while 09:00 to 17:59 and
            // 00:00 to 04:59 fall through to "Hej".
            hour in 5..8 -> "God Morgon"
            hour in 18..23 -> "God Kväll"
            else -> "Hej"
        }

    }

    private fun isMidsummer(calendar: Calendar): Boolean {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

        // Every entry below is in June, so other months are rejected before the year lookup.
        if (month != 6) return false

        // Years outside 2024 to 2033 match no entry and never count, and the Easter and Fettisdag
        // tables have the same cut-off.
        return when (year) {
            2024 -> dayOfMonth == 21 // juni
            2025 -> dayOfMonth == 20 // juni
            2026 -> dayOfMonth == 19 // juni
            2027 -> dayOfMonth == 25 // juni
            2028 -> dayOfMonth == 23 // juni
            2029 -> dayOfMonth == 22 // juni
            2030 -> dayOfMonth == 21 // juni
            2031 -> dayOfMonth == 20 // juni
            2032 -> dayOfMonth == 25 // juni
            2033 -> dayOfMonth == 24 // juni
            else -> false
        }
    }

    private fun isEaster(calendar: Calendar): Boolean {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

        // These dates fall in March or April, so each entry checks the month along with the day.
        return when {
            year == 2024 && month == 3 && dayOfMonth == 31 -> true // mars
            year == 2025 && month == 4 && dayOfMonth == 20 -> true // april
            year == 2026 && month == 4 && dayOfMonth == 5 -> true
            year == 2027 && month == 3 && dayOfMonth == 28 -> true // mars
            year == 2028 && month == 4 && dayOfMonth == 16 -> true // april
            year == 2029 && month == 4 && dayOfMonth == 1 -> true // april
            year == 2030 && month == 4 && dayOfMonth == 21 -> true // april
            year == 2031 && month == 4 && dayOfMonth == 13 -> true // april
            year == 2032 && month == 3 && dayOfMonth == 28 -> true // mars
            year == 2033 && month == 4 && dayOfMonth == 17 -> true // april
            else -> false
        }
    }

    /**
     * Same table shape as isEaster, with dates in February or March; the 2028 entry is February
     * 29, a leap day.
     */
    private fun isFettisDay(calendar: Calendar): Boolean {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

        return when {
            year == 2024 && month == 2 && dayOfMonth == 13 -> true // februari
            year == 2025 && month == 3 && dayOfMonth == 4 -> true // mars
            year == 2026 && month == 2 && dayOfMonth == 17 -> true
            year == 2027 && month == 2 && dayOfMonth == 9 -> true // februari
            year == 2028 && month == 2 && dayOfMonth == 29 -> true // februari
            year == 2029 && month == 2 && dayOfMonth == 13 -> true // februari
            year == 2030 && month == 3 && dayOfMonth == 5 -> true // mars
            year == 2031 && month == 2 && dayOfMonth == 25 -> true // februari
            year == 2032 && month == 2 && dayOfMonth == 10 -> true // februari
            year == 2033 && month == 3 && dayOfMonth == 1 -> true // mars
            else -> false
        }
    }
}
