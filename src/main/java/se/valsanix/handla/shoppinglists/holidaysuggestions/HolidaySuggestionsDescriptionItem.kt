/*
 * Renders the holiday suggestions' descriptive text as a single lazy-list row by handing the view
 * data's text to Description.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class HolidaySuggestionsDescriptionItem(
    private val holidaySuggestionsViewData: HolidaySuggestionsViewData
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Description(description = holidaySuggestionsViewData.text)
    }
}
