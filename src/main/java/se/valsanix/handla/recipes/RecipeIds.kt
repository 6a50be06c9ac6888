/*
 * Wraps a list of Long ids so it serializes as an object with one recipeIds field, not a bare
 * list.
 */
package se.valsanix.handla.recipes

import kotlinx.serialization.Serializable

@Serializable
data class RecipeIds(val recipeIds: List<Long>)
