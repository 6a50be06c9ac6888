/*
 * Room row linking a recipe to a collection. The composite key allows each recipe once per
 * collection.
 */
package se.valsanix.handla.recipes.db

import androidx.room.Entity

@Entity(tableName = "recipeCollectionItems", primaryKeys = ["recipeCollectionId", "recipeId"])
data class RecipeCollectionItem(
    val recipeCollectionId: Long,
    val recipeCollectionItemId: Long,
    val created: String,
    val recipeId: Long,
    val softDeleted: Boolean = false,
    val synced: Boolean,
)
