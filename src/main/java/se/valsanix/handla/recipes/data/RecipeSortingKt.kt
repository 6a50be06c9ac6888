/*
 * Maps each sort option to the matching RecipeV2 sort order, and any new option needs a new branch
 * here.
 */
package se.valsanix.handla.recipes.data

import se.valsanix.handla.recipes.api2.RecipeV2

fun RecipeSorting.toSortOrder(): RecipeV2.SortOrder =
    when (this) {
        RecipeSorting.NewestAdded -> RecipeV2.SortOrder.Date
        RecipeSorting.Rating -> RecipeV2.SortOrder.Rating
        RecipeSorting.Alphabetical -> RecipeV2.SortOrder.Title
    }
