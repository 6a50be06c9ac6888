/*
 * Holds whether the login used BankId, backed by a preference: the field is read once at
 * construction, and markUsed and clearUsed update the preference and the field together.
 */
package se.valsanix.handla.login

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class LoginMethodStateHolder @Inject constructor(
	@param:Named("UserPreferences") private val prefs: SharedPreferences
) {

	var isLoggedInWithBankId: Boolean = prefs.getBoolean(KEY_LOGGED_IN_WITH_BANKID, false)

	fun markUsed() {
		// Written with apply, so the field changes at once while the disk write is asynchronous.
		prefs.edit {
			putBoolean(KEY_LOGGED_IN_WITH_BANKID, true)
		}
		isLoggedInWithBankId = true
	}

	fun clearUsed() {
		prefs.edit {
			putBoolean(KEY_LOGGED_IN_WITH_BANKID, false)
		}
		isLoggedInWithBankId = false
	}

	companion object {
		const val KEY_LOGGED_IN_WITH_BANKID = "logged_in_with_bankid"
	}
}
