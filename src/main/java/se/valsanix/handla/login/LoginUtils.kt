/*
 * Maps a date to a seasonal image id: month ranges pick the season, then fixed or Easter-based day
 * windows inside it pick a holiday image, else that season's default.
 */
package se.valsanix.handla.login

import java.time.LocalDate
import java.time.Month
import java.time.temporal.TemporalAdjusters

fun getCurrentSeason(currentDate: LocalDate): Int {
	return when {
		isSeason(currentDate, Month.MARCH, Month.MAY) -> {
			// Easter day date
			val easter = getEasterDates(currentDate.year)
			// The window runs from six days before Easter Sunday to the day after, both inclusive;
			// a Sunday on 31 March gives 25 March to 1 April, since minusDays and plusDays cross
			// month ends.
			val easterStartDate = easter.minusDays(6)
			val easterEndDate = easter.plusDays(1)
			when {
				isSeasonalEvent(
					currentDate,
					easterStartDate,
					easterEndDate
				) -> Season.Spring.Easter.image

				else -> Season.Spring.Default.image
			}
		}

		isSeason(currentDate, Month.JUNE, Month.AUGUST) -> {
			// fixed start/end dates for the midsummer
			val midsummerStartDate = LocalDate.of(currentDate.year, Month.JUNE, 20)
			val midsummerEndDate = LocalDate.of(currentDate.year, Month.JUNE, 25)

			// Kraftskiva season start/end date
			val kraftStartDate = LocalDate.of(currentDate.year, Month.AUGUST, 5)
			val kraftEndDate = LocalDate.of(currentDate.year, Month.AUGUST, 18)

			// Midsummer is tested before Kraftskiva; the windows do not overlap, so a date like 22
			// June gives Midsummer and 10 August gives Kraftskiva.
			when {
				isSeasonalEvent(
					currentDate,
					midsummerStartDate,
					midsummerEndDate
				) -> Season.Summer.Midsummer.image
				isSeasonalEvent(
					currentDate, kraftStartDate, kraftEndDate
				) -> Season.Summer.Kraftskiva.image
				else -> Season.Summer.Default.image
			}
		}

		isSeason(currentDate, Month.SEPTEMBER, Month.NOVEMBER) -> {
			// fixed start/end dates for the Halloween
			val halloweenStartDate = LocalDate.of(currentDate.year, Month.OCTOBER, 27)
			val halloweenEndDate = LocalDate.of(currentDate.year, Month.OCTOBER, 31)
			when {
				isSeasonalEvent(
					currentDate, halloweenStartDate, halloweenEndDate
				) -> Season.Autumn.Halloween.image
				else -> Season.Autumn.Default.image
			}
		}

		// isWinter is needed because this range crosses the year end; isSeason with DECEMBER and
		// FEBRUARY would match only 1 December and the last day of February.
		isWinter(currentDate, Month.DECEMBER, Month.FEBRUARY) -> {
			// fixed start/end dates for the Christmas
			val christmasStartDate = LocalDate.of(currentDate.year, Month.DECEMBER, 21)
			val christmasEndDate = LocalDate.of(currentDate.year, Month.DECEMBER, 26)
			// fixed start/end dates for the New Year
			val newYearStartDate = LocalDate.of(currentDate.year, Month.DECEMBER, 31)
			// Start and end are the same day, so only the isEqual checks in isSeasonalEvent can
			// match it.
			val newYearEndDate = LocalDate.of(currentDate.year, Month.DECEMBER, 31)
			when {
				isSeasonalEvent(
					currentDate, christmasStartDate, christmasEndDate
				) -> Season.Winter.Christmas.image
				isSeasonalEvent(
					currentDate, newYearStartDate, newYearEndDate
				) -> Season.Winter.NewYear.image
				else -> Season.Winter.Default.image
			}
		}
		else -> Season.Fallback.image
	}
}

fun isSeasonalEvent(date: LocalDate, start: LocalDate, end: LocalDate): Boolean {
	// Both ends are inclusive; if start is after end, only the two end dates themselves match.
	return date.isEqual(start) || date.isEqual(end) || date.isAfter(start) && date.isBefore(end)
}

fun isSeason(date: LocalDate, start: Month, end: Month): Boolean {
	val startDate = LocalDate.of(date.year, start, 1)
	// Taking the last day of the end month makes February end on the 28th or 29th as the year
	// requires.
	val endDate = LocalDate.of(date.year, end, 1).with(TemporalAdjusters.lastDayOfMonth())
	return date.isEqual(startDate) || date.isEqual(endDate) || date.isAfter(startDate) && date.isBefore(endDate)
}

fun isWinter(date: LocalDate, start: Month, end: Month): Boolean {
    // January and February belong to the winter that started the previous year
    val startEndYear = date.year + when (date.month) {
        Month.JANUARY, Month.FEBRUARY -> -1
        else -> 0
    }

    val startDate = LocalDate.of(startEndYear, start, 1)
    val endDate = LocalDate.of(startEndYear + 1, end, 1)
        .with(TemporalAdjusters.lastDayOfMonth())

    return date.isEqual(startDate) || date.isEqual(endDate) || (date.isAfter(startDate) && date.isBefore(endDate))
}

// Easter Sunday by the anonymous Gregorian algorithm
fun getEasterDates(year: Int): LocalDate {

	val a: Int = year % 19

	val b: Int = year / 100
	val c: Int = year % 100
	val d: Int = b / 4
	val e: Int = b % 4
	val f: Int = (b + 8) / 25
	val g: Int = (b - f + 1) / 3
	val h: Int = (19 * a + b - d - g + 15) % 30
	val i: Int = c / 4
	val k: Int = c % 4
	val l: Int = (32 + 2 * e + 2 * i - h - k) % 7
	val m: Int = (a + 11 * h + 22 * l) / 451
	val n: Int = h + l - 7 * m + 114
	// n/31 gives month 3 or 4 and n % 31 + 1 the day; for example n = 114 yields month 3, day 22.
	val month: Int = n / 31
	val day: Int = n % 31 + 1
	val easterDates = LocalDate.of(year, month, day)
	return easterDates
}
