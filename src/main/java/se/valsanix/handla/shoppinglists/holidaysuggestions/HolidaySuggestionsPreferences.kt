/*
 * Keeps a per-id flag in SharedPreferences. The key embeds the id, and suggestions count as
 * enabled until disabled.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions

import android.content.SharedPreferences

private const val KEY_HOLIDAY_SUGGESTION_ENABLED = "key_holiday_suggestion_%s"

fun SharedPreferences.disableHolidaySuggestions(id: String) {
    edit()
        .putBoolean(String.format(KEY_HOLIDAY_SUGGESTION_ENABLED, id), false)
        .apply()
}

fun SharedPreferences.isHolidaySuggestionsEnabled(id: String) =
    getBoolean(String.format(KEY_HOLIDAY_SUGGESTION_ENABLED, id), true)
