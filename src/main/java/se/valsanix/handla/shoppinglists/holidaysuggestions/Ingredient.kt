/*
 * Carries one recipe ingredient with optional name, amount, unit and text, plus its selection flag
 * and position.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions

data class Ingredient(
        val ingredientGroupName: String?,
        val ingredientId: Int,
        val ingredient: String? = null,
        val quantity: Float? = null,
        val text: String? = null,
        val unit: String? = null,
        val isSelected: Boolean,
        val index: Int
)
