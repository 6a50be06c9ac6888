package se.valsanix.handla.recipes.db

import androidx.room.ColumnInfo
import androidx.room.Relation

/**
 * Room fills recipe by matching the row id to Db.Recipe id; it stays null without a match.
 */
data class DbPagedSavedRecipe(
    @ColumnInfo(name = "id")
    val recipeId: Long,
    val page: Int,
    val indexInPage: Int,
    @Relation(
        parentColumn = "id",
        entityColumn = "id"
    )
    val recipe: Db.Recipe? = null
)
