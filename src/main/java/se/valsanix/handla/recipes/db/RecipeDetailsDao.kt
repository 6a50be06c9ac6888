/*
 * Stores and reads recipe details keyed by recipeId, either as a single read or as a Flow that
 * emits null while no row exists.
 */
package se.valsanix.handla.recipes.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface RecipeDetailsDao {
    /**
     * A conflicting row is replaced entirely rather than merged.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg recipeDetails: RecipeDetails)

    @Query("SELECT * FROM recipeDetails WHERE recipeId = :id")
    suspend fun get(id: Long): RecipeDetails?

    @Query("SELECT * FROM recipeDetails WHERE recipeId = :id")
    fun recipeDetailFlow(id: Long): Flow<RecipeDetails?>
}
