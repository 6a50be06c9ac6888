/*
 * Callback contract for recipe rows. Each method reports one action on a recipe together with its
 * category and three integers named index, horizontalPosition and length, and leaves what happens
 * to the implementer.
 */
package se.valsanix.handla.recipes

import se.valsanix.handla.recipes.api2.RecipeV2

interface OnItemClickListener {
  fun onItemClick(
    recipe: RecipeV2.Recipe,
    index: Int,
    recipes: RecipeV2.Category,
    horizontalPosition: Int,
    length: Int,
  )

  fun onMoreClick(
    recipe: RecipeV2.Recipe,
    index: Int,
    recipes: RecipeV2.Category,
    horizontalPosition: Int,
    length: Int,
  )

  fun onSaveClick(
    recipe: RecipeV2.Recipe,
    index: Int,
    recipes: RecipeV2.Category,
    horizontalPosition: Int,
    length: Int,
  )

  fun onRemoveClick(
    recipe: RecipeV2.Recipe,
    index: Int,
    recipes: RecipeV2.Category,
    horizontalPosition: Int,
    length: Int,
  )
}
