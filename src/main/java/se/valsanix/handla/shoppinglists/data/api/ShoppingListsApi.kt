/*
 * Retrofit declarations for the shopping list service. Most calls return RxJava types, and a few
 * are suspend functions that return Response. Several GET requests send a Custom-Cache-Control
 * header whose value, as the inline comments show, is a lifetime in seconds.
 */
package se.valsanix.handla.shoppinglists.data.api

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface ShoppingListsApi {
    /**
     * Maybe leaves room for a result with no emitted list.
     */
    @POST("shoppinglistservice/v1/shoppinglists")
    fun createShoppingList(
        @Body body: Api.CreateBody
    ): Maybe<Api.ShoppingListResponse>

    /**
     * Deletion uses POST to a delete path, and the body is a JSON array of strings.
     */
    @POST("shoppinglistservice/v1/shoppinglists/delete")
    fun deleteShoppingLists(@Body body: List<String>): Completable

    @GET("shoppinglistservice/v1/shoppinglists")
    fun shoppingLists(): Single<Api.ShoppingLists>

    /**
     * Without a path id, this overload fetches common articles for no particular list.
     */
    @GET("shoppinglistservice/v1/shoppinglists/common")
    @Headers("Custom-Cache-Control: 3600")
    fun commonArticles(): Single<Api.CommonArticles>

    @GET("shoppinglistservice/v1/shoppinglists/{shoppingListId}/common")
    @Headers("Custom-Cache-Control: 3600")
    fun commonArticles(
        @Path("shoppingListId") shoppingListId: String
    ): Single<Api.CommonArticles>

    @GET("shoppinglistservice/v1/mostpurchaseditems")
    @Headers("Custom-Cache-Control: 3600") // 1 hour cache
    fun mostPurchasedArticles(): Single<List<Api.MostPurchasedArticle>>

    /**
     * Because it returns Response, an HTTP error status does not throw, so callers must check
     * whether the response succeeded.
     */
    @GET("shoppinglistservice/v1/suggestions/lists")
    @Headers("Custom-Cache-Control: 86400") // One day cache
    suspend fun suggestions(): Response<Api.SuggestionsList>

    @POST("shoppinglistservice/v1/articles/storearticlegroups/query")
    suspend fun storeArticleGroupSuspend(
        @Body body: Api.StoreArticleGroupBody
    ): Response<Api.StoreArticleGroupResponse>

    /**
     * Same endpoint as storeArticleGroupSuspend, exposed as a Single for RxJava callers.
     */
    @POST("shoppinglistservice/v1/articles/storearticlegroups/query")
    fun storeArticleGroup(
        @Body body: Api.StoreArticleGroupBody
    ): Single<Api.StoreArticleGroupResponse>

    /**
     * The list id goes in the path, and the sync payload goes in the body.
     */
    @POST("shoppinglistservice/v1/shoppinglists/{id}/sync")
    fun syncShoppingList(
        @Path("id") id: String,
        @Body body: Api.SyncBody
    ): Maybe<Api.ShoppingListExtended>
}
