/*
 * Holds one ingredient line, and any of its fields may be null.
 */
package se.valsanix.handla.recipes.db

class Ingredient(
    val text: String?,
    val ingredientId: Int?,
    val quantity: Float?,
    val unit: String?,
    val ingredient: String?
)
