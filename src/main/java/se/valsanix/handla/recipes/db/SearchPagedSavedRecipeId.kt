package se.valsanix.handla.recipes.db

import androidx.room.Entity

/**
 * Each (page, indexInPage) slot holds one id, but the same id may fill several slots.
 */
@Entity(
    tableName = "search_paged_saved_recipe",
    primaryKeys = ["page", "indexInPage"],
)
internal data class SearchPagedSavedRecipeId(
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
