package se.valsanix.ids.components.lists

import androidx.compose.ui.state.ToggleableState
import se.valsanix.ids.common.SelectOrFavoriteType

/**
 * Sealed class representing the different types of end content for a StoreListItem.
 *
 * This class defines the different types of end content that can be displayed for a StoreListItem,
 * such as a favorite button, a checkbox, or nothing at all.
 */
sealed class StoreListItemEndContent(
    val type: SelectOrFavoriteType,
) {
    /**
     * Represents no end content.
     */
    data object None : StoreListItemEndContent(SelectOrFavoriteType.NEITHER)

    /**
     * Represents a favorite button.
     * @param onFavorite The callback function to be triggered when the favorite icon is clicked.
     */
    data class Favorite(
        val onFavorite: () -> Unit,
    ) : StoreListItemEndContent(SelectOrFavoriteType.FAVORITE)

    /**
     * Represents a checkbox.
     * @param onCheckboxSelect The callback function to be triggered when the checkbox state changes.
     */
    data class Select(
        val onCheckboxSelect: (ToggleableState) -> Unit,
    ) : StoreListItemEndContent(SelectOrFavoriteType.SELECT)
}
