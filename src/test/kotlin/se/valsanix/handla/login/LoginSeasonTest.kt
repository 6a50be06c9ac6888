/*
 * Calls getEasterDates and getCurrentSeason with fixed dates and checks which background each
 * returns, probing the first and last days of holiday periods.
 */
package se.valsanix.handla.login

import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import se.valsanix.handla.R

/** The login wall's background follows the season and its holidays (LoginFragment picks it from today's date). */
class LoginSeasonTest {
    @Test
    fun easterRunsFromTheMondayBeforeEasterSundayToEasterMonday() {
        // Easter Sunday 2024 is 31 March
        assertEquals(LocalDate.of(2024, 3, 31), getEasterDates(2024))
        // The Sunday before is still plain spring, while the Monday six days before Easter starts
        // the Easter picture, which lasts through Easter Monday.
        assertEquals(R.drawable.bg_spring_default, getCurrentSeason(LocalDate.of(2024, 3, 24)))
        assertEquals(R.drawable.bg_spring_easter, getCurrentSeason(LocalDate.of(2024, 3, 25)))
        assertEquals(R.drawable.bg_spring_easter, getCurrentSeason(LocalDate.of(2024, 4, 1)))
        assertEquals(R.drawable.bg_spring_default, getCurrentSeason(LocalDate.of(2024, 4, 2)))
    }

    @Test
    fun summerHolidaysThenTheSummerPicture() {
        assertEquals(R.drawable.bg_summer_midsummer, getCurrentSeason(LocalDate.of(2025, 6, 20)))
        // The kraftskiva picture lasts through 18 August in 2025; the next day falls back to plain
        // summer.
        assertEquals(R.drawable.bg_summer_kraftskiva, getCurrentSeason(LocalDate.of(2025, 8, 18)))
        assertEquals(R.drawable.bg_summer_default, getCurrentSeason(LocalDate.of(2025, 8, 19)))
    }

    @Test
    fun winterCrossesTheYearEnd() {
        assertEquals(R.drawable.bg_winter_christmas, getCurrentSeason(LocalDate.of(2024, 12, 24)))
        assertEquals(R.drawable.bg_winter_newyear, getCurrentSeason(LocalDate.of(2024, 12, 31)))
        assertEquals(R.drawable.bg_winter_default, getCurrentSeason(LocalDate.of(2025, 1, 10)))
        // Christmas Eve and New Year's Eve have their own pictures, and 10 January is already
        // plain winter; halloween is checked here too.
        assertEquals(R.drawable.bg_autumn_halloween, getCurrentSeason(LocalDate.of(2024, 10, 31)))
    }
}
