/*
 * Pairs shopping list items with recipe ingredients; both default to empty lists.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions

import se.valsanix.handla.shoppinglists.ShoppingListItem

data class HolidaySuggestionResult(
    val shoppingListItems: List<ShoppingListItem> = listOf(),
    val recipeIngredientMap: List<RecipeIngredientItem> = listOf()
) {
    /**
     * True when either list holds anything; false only when both are empty.
     */
    val shouldAddToShoppingList: Boolean
        get() = shoppingListItems.isNotEmpty() || recipeIngredientMap.isNotEmpty()
}
