/*
 * Fetches recipes by id from the remote API, converts them to database entities, stores them, and
 * returns the same Result to the caller.
 */
package se.valsanix.handla.recipes

import java.io.IOException
import se.valsanix.handla.IcaError
import se.valsanix.handla.Result
import se.valsanix.handla.flatMapNonNull
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.db.Db
import se.valsanix.handla.recipes.modelconversion.ToDb.toDb
import se.valsanix.handla.wrapToResult

internal class SearchRecipesByIdAction(private val ids: List<Long>, private val repository: RecipeRepository) {
    suspend operator fun invoke(): Result<List<Db.Recipe>, IcaError> {

        // An empty id list returns success at once, without a request or a database write.
        if (ids.isEmpty()) return Result.Success(emptyList())

        val apiResult: Result<List<Api.Recipe>, IcaError> = try {
            (repository.api.searchRecipesById(RecipeV2.RecipesBody(ids))).wrapToResult()
        } catch (e: IOException) {
            // Only IOException is turned into a network failure; any other exception thrown by the
            // call propagates to the caller.
            Result.Failure(IcaError.Network(e))
        }.flatMapNonNull()

        val mappedApiResult: Result<List<Db.Recipe>, IcaError> = when (apiResult) {
            is Result.Success -> Result.Success(apiResult.value.map { it.toDb() })
            is Result.Failure -> apiResult
        }

        // The database is written only on success, so a failure leaves stored recipes untouched
        // and is returned unchanged.
        if (mappedApiResult is Result.Success) {
            repository.recipesDao.upsert(*mappedApiResult.value.toTypedArray())
        }
        return mappedApiResult
    }
}
