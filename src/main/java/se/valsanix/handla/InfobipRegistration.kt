/*
 * Suspends while the account repository registers Infobip with the backend.
 */
package se.valsanix.handla

internal suspend fun MainActivity.registerInfobip() {
    accountRepository.registerInfobipWithBackend()
}
