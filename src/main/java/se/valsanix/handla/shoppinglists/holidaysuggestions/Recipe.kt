/*
 * Describes a recipe whose selection state is derived from its ingredients rather than stored.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions

data class Recipe(
        val id: Long,
        val imageUrl: String,
        val ingredients: List<Ingredient>,
        val isUserSaved: Boolean,
        val title: String
) {
    val isAnyIngredientSelected
        get() = ingredients.any { it.isSelected }
    /**
     * Uses the same test as isAnyIngredientSelected, so both always agree.
     */
    val isSelected
        get() = ingredients.any { it.isSelected }
}
