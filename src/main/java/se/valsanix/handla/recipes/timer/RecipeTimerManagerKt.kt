/*
 * Derives a timer's map key by joining recipe id and index digits.
 */
package se.valsanix.handla.recipes.timer

fun RecipeTimer.internalId(): Long = "$recipeId$idx".toLong()
