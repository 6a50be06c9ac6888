/*
 * Declares a constant of 20 that is private to this file.
 */
package se.valsanix.handla.recipes.recipeoffers

private const val MAX_COUNT_RECIPE_IDS = 20
