/*
 * Reads common articles from two sources: the local Room table as a stream of entities, and the
 * shopping lists API on each request. The Rx methods return the API's Single as it is. The suspend
 * methods wrap each response with wrapToResult, turn an IOException into a network Failure, and
 * then apply flatMapNonNull. Nothing here writes API results into the local table.
 */
package se.valsanix.handla.shoppinglists.data.repository

import io.reactivex.Observable
import io.reactivex.Single

import java.io.IOException
import java.util.UUID

import javax.inject.Inject

import se.valsanix.handla.IcaError
import se.valsanix.handla.Result
import se.valsanix.handla.flatMapNonNull
import se.valsanix.handla.wrapToResult
import se.valsanix.handla.shoppinglists.data.api.Api
import se.valsanix.handla.shoppinglists.data.api.ShoppingListsApi
import se.valsanix.handla.shoppinglists.data.db.CommonArticle
import se.valsanix.handla.shoppinglists.data.db.CommonArticleDao

class CommonArticleRepository @Inject constructor(
    private val commonArticleDao: CommonArticleDao,
    private val shoppingListsApi: ShoppingListsApi,
) {
    /**
     * Reads only the local table, so it shows whatever was last stored there.
     */
    fun articles(): Observable<List<CommonArticle>> = commonArticleDao.listAll()

    /**
     * The UUID is sent in its string form.
     */
    fun filteredArticles(shoppinglistId: UUID): Single<Api.CommonArticles> {
        return shoppingListsApi.commonArticles(shoppinglistId.toString())
    }

    fun mostPurchasedArticles(): Single<List<Api.MostPurchasedArticle>> = shoppingListsApi.mostPurchasedArticles()

    /**
     * The single string is wrapped in a one-element list to build the request body.
     */
    fun storeArticleGroup(articles: String): Single<Api.StoreArticleGroupResponse> {
        val body = Api.StoreArticleGroupBody(listOf(articles))
        return shoppingListsApi.storeArticleGroup(body)
    }

    /**
     * Builds the same body as storeArticleGroup but calls the suspend endpoint, so only the error
     * handling differs.
     */
    suspend fun getStoreArticleGroup(articles: String): Result<Api.StoreArticleGroupResponse, IcaError> {
        val body = Api.StoreArticleGroupBody(listOf(articles))
        // Only IOException is caught, so any other exception thrown by the call reaches the
        // caller.
        return try {
            shoppingListsApi.storeArticleGroupSuspend(body).wrapToResult()
        } catch (e: IOException) {
            Result.Failure(IcaError.Network(e))
        }.flatMapNonNull()
    }

    /**
     * On success the response is narrowed to its lists field, so callers get just the suggestion
     * list.
     */
    suspend fun getApiSuggestions(): Result<List<Api.Suggestion>, IcaError> {
        return try {
            shoppingListsApi.suggestions()
                .wrapToResult()
        } catch (e: IOException) {
            Result.Failure(IcaError.Network(e))
        }.flatMapNonNull()
            .mapSuccess { it.lists }
    }
}
