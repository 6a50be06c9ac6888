/*
 * Room entity for pagedSavedRecipeIds: one row per recipe id at a slot within a page, valid unless
 * marked otherwise.
 */
package se.valsanix.handla.recipes.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pagedSavedRecipeIds")
data class PagedSavedRecipeId(
    @PrimaryKey(autoGenerate = true) override val id: Long,
    override val page: Int,
    override val indexInPage: Int,
    override val valid: Boolean = true
) : AbstractPagedSavedRecipe(id, page, indexInPage, valid)
