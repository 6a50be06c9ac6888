/*
 * Stores a quick balance ticket in preferences together with its validity mode, an expiry time and
 * the id of the customer who owns it. On login, handleOldQuickBalanceTicket drops the ticket if a
 * different customer owned it, then records the new owner. All writes use apply, so they reach
 * disk asynchronously.
 */
package se.valsanix.handla.accounts.authentication

import android.content.SharedPreferences
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class QuickBalanceTicketManager @Inject constructor(
    @Named("QuickBalanceTicketPreferences") private val preferences: SharedPreferences
) {

    fun getQuickBalanceTicketOwnerId(): Int {
        // -1 means no owner has been recorded.
        return preferences.getInt(KEY_QUICK_BALANCE_TICKET_OWNER_ID, -1)
    }

    fun saveQuickBalanceTicketOwnerId(customerId: Int) {
        with(preferences.edit()) {
            this.putInt(KEY_QUICK_BALANCE_TICKET_OWNER_ID, customerId)
            apply()
        }
    }

    fun handleOldQuickBalanceTicket(customerId: Int) {
        val ownerId = getQuickBalanceTicketOwnerId()
        // A recorded owner of -1 never clears the ticket. For example, owner 5 and customer 8
        // clears the ticket, then 8 is saved as the owner.
        if (ownerId != -1 &&
            ownerId != customerId) {
            clearQuickBalanceTicket()
        }
        saveQuickBalanceTicketOwnerId(customerId)
    }

    fun saveQuickBalanceTicket(ticket: String?, longTicketValidity: Boolean) {
        val expirationDate = getExpirationDate(longTicketValidity)
        with(preferences.edit()) {
            putString(KEY_QUICK_BALANCE_TICKET, ticket)
            putBoolean(KEY_QUICK_BALANCE_LONG_VALIDITY, longTicketValidity)
            putLong(KEY_QUICK_BALANCE_EXPIRATION, expirationDate)
            apply()
        }
    }

    fun getQuickBalanceTicket(): String? {
        return preferences.getString(KEY_QUICK_BALANCE_TICKET, null)
    }

    fun getQuickBalanceExpiration(): Long {
        // Returns 0 when no ticket expiry has been saved.
        return preferences.getLong(KEY_QUICK_BALANCE_EXPIRATION, 0)
    }

    /**
     * Removes the ticket, expiry and validity flag but keeps the owner id.
     */
    fun clearQuickBalanceTicket() {
        with(preferences.edit()) {
            remove(KEY_QUICK_BALANCE_TICKET)
            remove(KEY_QUICK_BALANCE_EXPIRATION)
            remove(KEY_QUICK_BALANCE_LONG_VALIDITY)
            apply()
        }
    }

    /**
     * Unlike clearQuickBalanceTicket, only the ticket is removed; the expiry and validity flag
     * stay.
     */
    fun disableQuickBalance() {
        with(preferences.edit()) {
            remove(KEY_QUICK_BALANCE_TICKET)
            apply()
        }
    }

    fun isLongValidityEnabled(): Boolean {
        return preferences.getBoolean(KEY_QUICK_BALANCE_LONG_VALIDITY, false)
    }

    fun toggleLongValidityTicketDuration(longTicketValidity: Boolean) {
        with(preferences.edit()) {
            putBoolean(KEY_QUICK_BALANCE_LONG_VALIDITY, longTicketValidity)
            apply()
        }
    }

    /**
     * Expiry is now plus 90 days (129600 minutes) with long validity, or 20 minutes otherwise,
     * minus 30 seconds. For example, a short ticket saved at 12:00 expires at 12:19:30.
     */
    private fun getExpirationDate(longTicketValidity: Boolean): Long {
        val currentDate = Calendar.getInstance()
        val toggleStateInMin = if (longTicketValidity) 90 * 24 * 60 else 20
        currentDate.add(Calendar.MINUTE, toggleStateInMin)
        val currentDateInMillis = currentDate.timeInMillis
        return currentDateInMillis - EXPIRATION_TIME_OFFSET
    }

    companion object {
        const val KEY_QUICK_BALANCE_TICKET = "QuickBalanceTicketKey"
        const val KEY_QUICK_BALANCE_EXPIRATION = "QuickBalanceExpirationDateKey"
        const val KEY_QUICK_BALANCE_LONG_VALIDITY = "QuickBalanceLongValidityKey"
        const val KEY_QUICK_BALANCE_TICKET_OWNER_ID = "QuickBalanceTicketOwnerId"

        /**
         * Milliseconds subtracted from every computed expiry.
         */
        const val EXPIRATION_TIME_OFFSET = 30 * 1000L
    }
}
