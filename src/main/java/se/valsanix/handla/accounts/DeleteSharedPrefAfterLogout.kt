/*
 * Decides from a shared-preferences file name alone whether that file should be removed after
 * logout, and logs the decision either way.
 */
package se.valsanix.handla.accounts

import se.valsanix.handla.user.UserPersistedPreferences
import se.valsanix.mss.isMssSharedPref
import timber.log.Timber

fun shouldDeleteSharedPrefAfterLogout(fileName: String): Boolean {
    // A file is deleted only if it matches none of the exclusions. Those are the mss check, two
    // case-insensitive substring checks, and case-sensitive prefixes for SDK and system stores,
    // plus three app stores that are kept. For example, "FirebaseHeartBeat" is kept because the
    // firebase check ignores case.
    val doDelete = !isMssSharedPref(fileName)
                   && !fileName.contains("newrelic",true)
                   && !fileName.contains("firebase",true)
                   && !fileName.startsWith("com.google.android")
                   && !fileName.startsWith("com.google.firebase")
                   && !fileName.startsWith("android.app")
                   && !fileName.startsWith("NRAnalyticsAttributeStore")
                   && !fileName.startsWith("NREventStore")
                   // Acoustic
                   && !fileName.startsWith("ACOUSTIC_MCE_SDK_DATA")
                   && !fileName.startsWith("MobileMessagingSDK")

                   // dont delete these
                   && !fileName.startsWith("whatsNewPreferences.prefs")
                   && !fileName.startsWith("quickBalanceTicketPrefs")
                   && !fileName.startsWith(UserPersistedPreferences.NAME)

    if (doDelete) Timber.d("shouldDeleteSharedPrefAfterLogout - DELETE: $fileName")
    else Timber.d("shouldDeleteSharedPrefAfterLogout - KEEP - $fileName")
    return doDelete
}
