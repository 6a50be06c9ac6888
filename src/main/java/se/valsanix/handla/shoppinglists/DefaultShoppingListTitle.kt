/*
 * Builds the name for a new shopping list by filling a string template with today's date.
 */
package se.valsanix.handla.shoppinglists

import android.content.Context

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import se.valsanix.handla.R

class DefaultShoppingListTitle(private val context: Context) {
    /**
     * Gives the day and full month name in Swedish whatever the device locale, so 5 March formats
     * as "05 mars".
     */
    private val dateFormat = SimpleDateFormat("dd MMMM", Locale("sv", "SE"))

    fun get(): String = context.getString(
        R.string.template_default_shoppingList_name,
        dateFormat.format(Date())
    )
}
