package se.valsanix.handla.recipes.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * orderIndex keeps the position of the category in the fetched list.
 */
@Entity(tableName = "recipeCategories")
data class RecipeCategory(
    @PrimaryKey val id: Int,
    val title: String?,
    val totalNumberOfRecipes: Int,
    val isWeeklyMix: Boolean,
    val orderIndex: Int
)
