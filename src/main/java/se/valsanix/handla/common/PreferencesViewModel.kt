/*
 * Reads and clears one app-preferences flag that decides whether the BankID login notice is shown.
 */
package se.valsanix.handla.common

import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.lifecycle.ViewModel

import javax.inject.Inject
import javax.inject.Named

const val KEY_SHOW_BANKID_LOGIN_NOTICE = "key_show_bankid_login_notice"

class PreferencesViewModel @Inject constructor(
    @Named("AppPreferences") private val appPrefs: SharedPreferences
) : ViewModel() {

    /**
     * Defaults to true, so the notice shows until it is disabled.
     */
    fun shouldShowBankIdLoginNotice(): Boolean =
        appPrefs.getBoolean(KEY_SHOW_BANKID_LOGIN_NOTICE, true)

    fun disableShowBankIdLoginNotice() {
        // commit = true writes synchronously, so the flag is saved before this returns.
        appPrefs.edit(commit = true) {
            putBoolean(KEY_SHOW_BANKID_LOGIN_NOTICE, false)
        }
    }
}
