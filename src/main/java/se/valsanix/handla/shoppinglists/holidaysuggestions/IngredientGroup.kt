/*
 * Names a group of ingredients, each paired with a Boolean flag.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions

data class IngredientGroup(
    val name: String?,
    val ingredients: List<Pair<Ingredient, Boolean>>
)
