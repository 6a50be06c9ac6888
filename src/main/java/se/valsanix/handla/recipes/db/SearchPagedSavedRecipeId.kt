package se.valsanix.handla.recipes.db

import androidx.room.Entity

/**
 * One row per saved recipe id, with its page and position in the page.
 */
@Entity(
    tableName = "searchPagedSavedRecipeIds",
    primaryKeys = ["id"],
)
data class SearchPagedSavedRecipeId(
    override val id: Long,
    override val page: Int,
    override val indexInPage: Int,
    override val valid: Boolean = true,
) : AbstractPagedSavedRecipe(
    id = id,
    page = page,
    indexInPage = indexInPage,
    valid = valid,
)
