package se.valsanix.handla.stores

import android.content.SharedPreferences

// Flags in AppPreferences for the favourite-store onboarding. The regular key is kept across a
// logout (LogoutHelper); the debug key is set from the developer settings.
private const val KEY_SHOW_FAVORITE_STORES_ONBOARDING = "key_show_favorite_stores_onboarding"
private const val KEY_DEBUG_SHOW_FAVORITE_STORES_ONBOARDING = "key_debug_show_favorite_stores_onboarding"

fun shouldShowFavoriteStoresOnboarding(appPrefs: SharedPreferences): Boolean =
    appPrefs.getBoolean(KEY_SHOW_FAVORITE_STORES_ONBOARDING, true)

fun disableFavoriteStoresOnboarding(appPrefs: SharedPreferences) {
    appPrefs.edit().putBoolean(KEY_SHOW_FAVORITE_STORES_ONBOARDING, false).apply()
}

fun shouldShowDebugFavoriteStoresOnboarding(appPrefs: SharedPreferences): Boolean =
    appPrefs.getBoolean(KEY_DEBUG_SHOW_FAVORITE_STORES_ONBOARDING, false)

fun setDebugFavoriteStoresOnboarding(appPrefs: SharedPreferences, show: Boolean) {
    appPrefs.edit().putBoolean(KEY_DEBUG_SHOW_FAVORITE_STORES_ONBOARDING, show).apply()
}
