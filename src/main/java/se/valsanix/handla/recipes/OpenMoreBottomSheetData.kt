/*
 * Immutable pair of a source string and a recipe; equality compares both.
 */
package se.valsanix.handla.recipes

import se.valsanix.handla.recipes.api2.RecipeV2

data class OpenMoreBottomSheetData(
  val source: String,
  val recipe: RecipeV2.Recipe
)
