/*
 * Renders the view data's title as a lazy-list row through Title, with heading semantics added
 * through its modifier.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

internal class HolidaySuggestionsTitleItem(
    private val holidaySuggestionsViewData: HolidaySuggestionsViewData
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Title(
            title = holidaySuggestionsViewData.title,
            modifier = Modifier.semantics {
                // Heading semantics expose the title to screen-reader heading navigation.
                heading()
            }
        )
    }
}
