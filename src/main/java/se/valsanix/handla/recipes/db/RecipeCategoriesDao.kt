/*
 * Room DAO for recipe categories and their explore recipes, kept in two tables: recipeCategories,
 * read back by orderIndex, and exploreRecipes, linking a category id to recipe ids. replaceAll
 * swaps both tables for a freshly fetched category list in one transaction, and the flows then
 * emit the stored data.
 */
package se.valsanix.handla.recipes.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import se.valsanix.handla.recipes.api2.RecipeV2

@Dao
interface RecipeCategoriesDao {
    @Transaction
    suspend fun replaceAll(recipeCategories: List<RecipeV2.Category>) {
        deleteAllCategories()
        deleteAllExploreRecipes()
        // List position becomes orderIndex, so recipeCategoryFlow keeps the fetched order; the
        // third category gets 2.
        upsertCategories(recipeCategories.mapIndexed { index, category ->
                category.toRecipeCategory(index)
            }.toTypedArray())
        upsertExploreRecipes(recipeCategories.flatMap { category ->
            category.recipes.map {
                ExploreRecipe(category.id, it.id)
            }
        }.toTypedArray())
    }
    @Query("DELETE FROM recipeCategories")
    suspend fun deleteAllCategories()
    @Query("DELETE FROM exploreRecipes")
    suspend fun deleteAllExploreRecipes()
    @Query("SELECT recipeId FROM exploreRecipes WHERE categoryId = :categoryId")
    fun exploreRecipesFlow(categoryId: Int): Flow<List<Long>>
    @Query("SELECT * FROM recipeCategories ORDER BY orderIndex ASC")
    fun recipeCategoryFlow(): Flow<List<RecipeCategory>>
    @Upsert
    suspend fun upsertCategories(recipeCategory: Array<RecipeCategory>)
    @Upsert
    suspend fun upsertExploreRecipes(exploreRecipe: Array<ExploreRecipe>)
}
