/*
 * Cookie consent state: still waiting, or done with whether consent was collected.
 */
package se.valsanix.handla.splashscreen

sealed interface CookieConsentResult {
    data object Waiting : CookieConsentResult
    data class Success(val isConsentCollected: Boolean) : CookieConsentResult
}
