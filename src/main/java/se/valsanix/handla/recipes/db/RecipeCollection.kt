/*
 * Room entity for one row of the recipeCollections table, keyed by id. Each field overrides a
 * member of AbstractRecipeCollection and is also passed to its constructor.
 */
package se.valsanix.handla.recipes.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * name, imageUrl and customerFirstName are nullable columns. created and updated are kept as plain
 * strings.
 */
@Entity(tableName = "recipeCollections")
data class RecipeCollection(
    @PrimaryKey
    override val id: Long,
    override val created: String,
    override val updated: String,
    override val name: String?,
    override val numberOfRecipes: Int,
    override val imageUrl: String?,
    override val shared: Boolean,
    override val synced: Boolean,
    override val isOwner: Boolean,
    override val customerFirstName: String?,
) : AbstractRecipeCollection(
        id,
        created,
        updated,
        name,
        numberOfRecipes,
        imageUrl,
        shared,
        synced,
        isOwner,
        customerFirstName,
    )
