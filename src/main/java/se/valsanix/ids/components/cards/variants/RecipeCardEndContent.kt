package se.valsanix.ids.components.cards.variants

import se.valsanix.ids.common.SelectOrFavoriteType

/**
 * Sealed class to define the end content behavior of a recipe card.
 */
sealed class RecipeCardEndContent(val type: SelectOrFavoriteType) {
    /**
     * Favorite end content.
     *
     * @param onFavorite Callback when favorite is clicked.
     */
    data class Favorite(val onFavorite: () -> Unit) : RecipeCardEndContent(SelectOrFavoriteType.FAVORITE)

    /**
     * Select end content.
     *
     * @param onSelect Callback when card is selected.
     */
    data class Select(val onSelect: () -> Unit) : RecipeCardEndContent(SelectOrFavoriteType.SELECT)
}
