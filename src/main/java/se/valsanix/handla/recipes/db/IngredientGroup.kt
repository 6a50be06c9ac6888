/*
 * Bundles ingredients under an optional group name and portion count.
 */
package se.valsanix.handla.recipes.db

class IngredientGroup(
    val groupName: String?,
    val portions: Int?,
    val ingredients: List<Ingredient>
)
