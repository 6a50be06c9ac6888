/*
 * Room row linking a recipe to an explore category; each category and recipe pair is unique.
 */
package se.valsanix.handla.recipes.db

import androidx.room.Entity

@Entity(tableName = "exploreRecipes", primaryKeys = ["categoryId", "recipeId"])
data class ExploreRecipe(
    val categoryId: Int,
    val recipeId: Long
)
