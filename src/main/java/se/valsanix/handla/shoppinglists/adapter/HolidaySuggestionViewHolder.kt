/*
 * Hosts a Compose suggestion card inside a RecyclerView row and forwards its show-all and close
 * clicks to the adapter's ClickListener, along with the bound holiday suggestion.
 */
package se.valsanix.handla.shoppinglists.adapter

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import se.valsanix.handla.shoppinglists.holidaysuggestions.HolidaySuggestion
import se.valsanix.handla.shoppinglists.holidaysuggestions.SuggestionsCard

class HolidaySuggestionViewHolder(
    private val composeView: ComposeView,
    private val callback: ShoppingListsAdapter.ClickListener
) : RecyclerView.ViewHolder(composeView) {

    fun bind(holidaySuggestion: HolidaySuggestion) {
        composeView.setContent {
            SuggestionsCard(
                title = holidaySuggestion.title,
                imageUrl = holidaySuggestion.imageUrl,
                description = holidaySuggestion.preamble,
                onShowAllClick = { callback.onViewHolidaySuggestionsClicked(holidaySuggestion) },
                onCloseClick = { callback.onHolidaySuggestionsDismissed(holidaySuggestion, layoutPosition) }
            )
        }
    }
}
