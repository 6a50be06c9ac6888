/*
 * Uses private SharedPreferences to record whether the shopping-list coach mark has been shown.
 * shouldDisplayShoppingList() stays true until shoppingListDisplayed() is called.
 */
package se.valsanix.handla.coackmark

import android.content.Context
import android.content.SharedPreferences

class CoachMarkManager(context: Context) {
    companion object {
        private const val COACH_MARK_PREFS = "coach_mark_prefs"
        private const val SHOPPING_LIST_DISPLAYED_KEY = "shopping_list_displayed_key"
    }

    private val preferences: SharedPreferences = context.getSharedPreferences(
        COACH_MARK_PREFS,
        Context.MODE_PRIVATE
    )

    fun shouldDisplayShoppingList(): Boolean {
        // A missing key reads as false, so a fresh install returns true.
        return preferences.getBoolean(SHOPPING_LIST_DISPLAYED_KEY, false).not()
    }

    fun shoppingListDisplayed() {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // check right after this returns false.
        preferences.edit().putBoolean(SHOPPING_LIST_DISPLAYED_KEY, true).apply()
    }
}
