/*
 * Decides whether the app-rating prompt may be shown and keeps every input to that decision in a
 * private SharedPreferences file. setup is run with the app-version check. It records the first
 * login date and counts consecutive calendar weeks with a login, then stores a combined flag that
 * getHappyReviewConditionsSatisfied reads back. A separate snooze date, written when the dialog is
 * closed, and a permanent opt-out flag are read through getNeverShowPrompt.
 */
package se.valsanix.handla.happyreview

import android.content.Context
import android.content.SharedPreferences
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs

@Singleton
class HappyReviewManager @Inject constructor(private val context: Context) {
    companion object {
        const val HAPPY_REVIEW_PREFS = "happy_review_prefs"
        const val CAN_SHOW_HAPPY_REVIEW = "can_show_prompt"
        const val FIRST_LOGIN_DATE = "first_login_day"
        const val PREVIOUS_LOGIN_WEEK = "previous_login_week"
        const val RECURRING_WEEKLY_LOGINS = "weekly_recurring_logins"
        const val SHOW_PROMPT_IN_THREE_MONTHS = "show_prompt_in_three_months"
        const val NEVER_SHOW_PROMPT = "never_show_prompt"

        /**
         * -1 means no week has been stored yet. Weeks 11 and 12 differ by 1, and weeks 52 and 1
         * differ by 51, so both count as consecutive; weeks 10 and 13 do not.
         */
        fun isRecurringWeek(currentWeek: Int, previousWeek: Int): Boolean =
            if (currentWeek != -1 && previousWeek != -1) {
                val timeBetweenWeeks = abs(previousWeek - currentWeek)
                timeBetweenWeeks == 1 || timeBetweenWeeks == 51 // Support December -> January transition
            } else {
                false
            }
    }
    private val preferences: SharedPreferences = context.getSharedPreferences(HAPPY_REVIEW_PREFS, Context.MODE_PRIVATE)

    /**
     * Overwrites the satisfied flag on every call, so the flag reflects only the latest check.
     */
    fun setup(isUsingLatestAppVersion: Boolean, testAppRating: Boolean = false) {
        val currentDate = getCurrentDate()
        val currentWeek = getCurrentWeek()
        val previousWeek = getPreviousWeek()
        val firstLoginDate = getFirstLoginDate()

        // The local firstLoginDate still holds null after this save, so on the very first run the
        // two-month check below returns false.
        if (firstLoginDate == null) {
            saveFirstLoginDate(currentDate)
        }
        val isRecurringWeek = isRecurringWeek(currentWeek, previousWeek)

        // Worked trace: logins in weeks 10, 11 and 12 give counts 1, 2 and 3. A second login in
        // the same week leaves the count unchanged, and a skipped week resets it to 1.
        if (isRecurringWeek) {
            val serialLogins = getRecurringWeeklyLogins()
            savePreviousLoginDate(currentWeek)
            setRecurringWeeklyLogins(serialLogins + 1)
        } else {
            if (currentWeek != previousWeek) {
                savePreviousLoginDate(currentWeek)
                setRecurringWeeklyLogins(1)
            } else {
                savePreviousLoginDate(currentWeek)
            }
        }
        val hasDoneThreeRecurringLogins = getRecurringWeeklyLogins() >= 3
        val hasTwoMonthsExpired = hasMonthsExpired(firstLoginDate, currentDate)

        // Clears an elapsed snooze so it stops blocking the prompt; when no snooze is stored the
        // removal does nothing.
        if (hasThreeMonthsExpired()) {
            removeShowPromptInThreeMonths()
        }

        // The test switch skips the login and age rules but still requires the latest app version.
        if (testAppRating && isUsingLatestAppVersion) {
            setHappyReviewConditionsSatisfied(true)
        } else {
            setHappyReviewConditionsSatisfied(hasDoneThreeRecurringLogins && hasTwoMonthsExpired && isUsingLatestAppVersion)
        }
    }

    /**
     * Dates are yyyy-MM-dd strings; a missing first date or an unparsable result counts as not
     * expired.
     */
    fun hasMonthsExpired(firstLoginDate: String?, currentDate: String, months: Int = 2): Boolean {
        if (firstLoginDate == null) {
            return false
        }
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        val firstDate = dateFormat.parse(firstLoginDate)
        val secondDate = dateFormat.parse(currentDate)

        if (firstDate == null || secondDate == null) {
            return false
        }
        val differenceInMillis = secondDate.time - firstDate.time
        // 60 units of (months * 12 hours) equal months * 30 days
        val differenceInTwoMonths = months * 43200000
        val numberOfTwoMonths = differenceInMillis / differenceInTwoMonths

        // With months = 2 each unit is 86,400,000 ms (one day), so 60 or more days must pass; with
        // months = 3 each unit is 1.5 days, so 90 days must pass. The integer division truncates
        // partial units.
        return numberOfTwoMonths >= 60
    }

    private fun saveFirstLoginDate(currentDate: String) {
        preferences.edit().putString(FIRST_LOGIN_DATE, currentDate).apply()
    }

    private fun savePreviousLoginDate(week: Int) {
        preferences.edit().putInt(PREVIOUS_LOGIN_WEEK, week).apply()
    }

    private fun getCurrentWeek(): Int = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)

    private fun getCurrentDate(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return dateFormat.format(Date())
    }

    private fun getFirstLoginDate(): String? = preferences.getString(FIRST_LOGIN_DATE, null)

    private fun getPreviousWeek(): Int = preferences.getInt(PREVIOUS_LOGIN_WEEK, -1)

    private fun setHappyReviewConditionsSatisfied(conditionsSatisfied: Boolean) {
        preferences.edit().putBoolean(CAN_SHOW_HAPPY_REVIEW, conditionsSatisfied).apply()
    }

    fun getHappyReviewConditionsSatisfied(): Boolean = preferences.getBoolean(CAN_SHOW_HAPPY_REVIEW, false)

    private fun getRecurringWeeklyLogins(): Int = preferences.getInt(RECURRING_WEEKLY_LOGINS, 0)

    private fun setRecurringWeeklyLogins(weeks: Int) {
        preferences.edit().putInt(RECURRING_WEEKLY_LOGINS, weeks).apply()
    }

    fun setShowPromptInThreeMonths() {
        preferences.edit().putString(SHOW_PROMPT_IN_THREE_MONTHS, getCurrentDate()).apply()
    }

    private fun removeShowPromptInThreeMonths() {
        preferences.edit().remove(SHOW_PROMPT_IN_THREE_MONTHS).apply()
    }

    /**
     * With no snooze stored this returns true, so only a snooze younger than three months blocks
     * the prompt.
     */
    private fun hasThreeMonthsExpired(): Boolean {
        val dateThreeMonthAgo = preferences.getString(SHOW_PROMPT_IN_THREE_MONTHS, null) ?: return true

        val currentDate = getCurrentDate()

        return hasMonthsExpired(dateThreeMonthAgo, currentDate, 3)
    }

    fun setNeverShowPrompt() {
        preferences.edit().putBoolean(NEVER_SHOW_PROMPT, true).apply()
    }

    /**
     * True when the user answered Nej or Ja, or closed the dialog less than 90 days ago.
     */
    fun getNeverShowPrompt(): Boolean {
        return preferences.getBoolean(NEVER_SHOW_PROMPT, false) || !hasThreeMonthsExpired()
    }
}
