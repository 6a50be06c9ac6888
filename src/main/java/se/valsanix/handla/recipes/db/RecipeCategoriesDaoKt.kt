/*
 * Maps a fetched API category to a stored row, taking its list position as orderIndex.
 */
@file:JvmName("RecipeCategoriesDaoKt")

package se.valsanix.handla.recipes.db

import se.valsanix.handla.recipes.api2.RecipeV2

fun RecipeV2.Category.toRecipeCategory(index: Int): RecipeCategory = RecipeCategory(
    id = id,
    title = title,
    totalNumberOfRecipes = totalNumberOfRecipes,
    isWeeklyMix = isWeeklyMix,
    orderIndex = index
)
