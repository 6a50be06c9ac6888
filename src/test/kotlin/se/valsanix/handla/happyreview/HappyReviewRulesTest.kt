/*
 * Calls HappyReviewManager's checks directly: the week-streak helper on its companion, the date
 * gap, and the combined conditions after setup.
 */
package se.valsanix.handla.happyreview

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** When the app may ask for a review: a login streak of weeks, two months of use, the latest app version. */
@RunWith(RobolectricTestRunner::class)
class HappyReviewRulesTest {
    private val manager = HappyReviewManager(ApplicationProvider.getApplicationContext<Context>())

    @Test
    fun weeksFollowEachOtherAlsoOverTheNewYear() {
        // The first argument follows the second: 11 to 12 and 52 to 1 across the new year pass,
        // while a skipped week (12 to 14) and a negative week fail.
        assertTrue(HappyReviewManager.isRecurringWeek(12, 11))
        assertTrue(HappyReviewManager.isRecurringWeek(1, 52))
        assertFalse(HappyReviewManager.isRecurringWeek(14, 12))
        assertFalse(HappyReviewManager.isRecurringWeek(3, -1))
    }

    @Test
    fun twoMonthsMeansSixtyFullDays() {
        // 59 days to 1 March fail and 60 days to 2 March pass; a missing start date gives false.
        assertTrue(manager.hasMonthsExpired("2025-01-01", "2025-03-02"))
        assertFalse(manager.hasMonthsExpired("2025-01-01", "2025-03-01"))
        assertFalse(manager.hasMonthsExpired(null, "2025-03-02"))
    }

    @Test
    fun aFirstLoginDoesNotAllowThePromptButTheTestFlagDoesOnTheLatestVersion() {
        // setup alone, as on a first login, is not enough; the test flag allows the prompt only
        // together with the latest version.
        manager.setup(isUsingLatestAppVersion = true)
        assertFalse(manager.getHappyReviewConditionsSatisfied())
        manager.setup(isUsingLatestAppVersion = false, testAppRating = true)
        assertFalse(manager.getHappyReviewConditionsSatisfied())
        manager.setup(isUsingLatestAppVersion = true, testAppRating = true)
        assertTrue(manager.getHappyReviewConditionsSatisfied())
    }
}
