package se.valsanix.handla.recipes.db

import androidx.room.Relation

/**
 * Room fills recipe by matching RECIPE_ID_COLUMN to Db.Recipe id; it stays null without a match.
 */
data class DbPagedSavedRecipe(
    val recipeId: Long,
    val page: Int,
    val indexInPage: Int,
    @Relation(
        parentColumn = RecipesDatabase.RECIPE_ID_COLUMN,
        entityColumn = "id"
    )
    val recipe: Db.Recipe? = null
)
