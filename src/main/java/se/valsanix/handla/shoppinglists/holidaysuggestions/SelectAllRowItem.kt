/*
 * Shows a select-all check row, checked only while every article is selected; a tap reports the
 * article list and that current state to the callback.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString

internal class SelectAllRowItem(
    private val holidaySuggestionsViewData: HolidaySuggestionsViewData,
    private val onSelectAllClicked: (List<Article>, Boolean) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Without articles the row is omitted, so all() cannot return true for an empty list.
        if (holidaySuggestionsViewData.allArticles.isNotEmpty()) {

            val isSelectAllMode = holidaySuggestionsViewData.allArticles.all { it.isSelected }
            val allArticles = holidaySuggestionsViewData

            // The remember keys include the mode, so the lambda is rebuilt whenever the selection
            // state flips and never reports a stale value.
            CheckMarkRow(
                text = AnnotatedString("Markera alla (${holidaySuggestionsViewData.allArticlesSize})"),
                checked = isSelectAllMode,
                onClick = remember(onSelectAllClicked, allArticles, isSelectAllMode) {
                    { onSelectAllClicked(allArticles.allArticles, isSelectAllMode) }
                }
            )
        }
    }
}
