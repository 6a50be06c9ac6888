package se.valsanix.handla.privacy

import android.content.SharedPreferences
import androidx.core.content.edit

private const val DEBUG_COOKIE_CONSENT = "debug_cookie_consent"

fun SharedPreferences.setMockCookieConsent(enabled: Boolean) {
    // androidx edit defaults to apply(), so the write is asynchronous, not committed immediately.
    edit { putBoolean(DEBUG_COOKIE_CONSENT, enabled) }
}

// Reading the mock consent also resets it.
fun SharedPreferences.getMockCookieConsent(): Boolean {
    return getBoolean(DEBUG_COOKIE_CONSENT, false).also { setMockCookieConsent(false) }
}
