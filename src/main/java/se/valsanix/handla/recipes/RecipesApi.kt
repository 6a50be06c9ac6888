/*
 * Declares the Retrofit endpoints for the recipe service and the store offer service, including
 * saved recipes (favorites), search, details, comments, categories and ratings. Most methods are
 * suspend functions returning Response, so callers must check isSuccessful themselves. Filters,
 * search, random recipe and one offers variant return RxJava Single instead. Each method fills in
 * a default api-version, which is 3 for recipes and 2 for offers. Some endpoints add a
 * Custom-Cache-Control header whose value differs per endpoint.
 */
package se.valsanix.handla.recipes

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import se.valsanix.handla.recipes.api2.RecipeV2

/**
 * All methods share the base URL of whichever Retrofit instance creates this interface, so paths
 * here are relative.
 */
interface RecipesApi {
    /**
     * Pages through favorites by offset rather than page number, so page 3 with 20 per page means
     * skip=40, take=20.
     */
    @GET("recipeservice/v1/favorites")
    suspend fun getPagedSavedRecipes(
        @Query("api-version") apiVersion: Int = 3,
        @Query("pagingMode") pagingMode: RecipeV2.PagingMode = RecipeV2.PagingMode.Paged,
        @Query("skip") skipCount: Int,
        @Query("take") takeCount: Int,
        @Query("sortOrder") sortOrder: RecipeV2.SortOrder = RecipeV2.SortOrder.Date,
    ): Response<Api.PagedSavedRecipes>

    /**
     * Same favorites path as the paged call, with searchPhrase added to narrow the results.
     */
    @GET("recipeservice/v1/favorites")
    suspend fun getSearchPagedSavedRecipes(
        @Query("api-version") apiVersion: Int = 3,
        @Query("searchPhrase") searchPhrase: String,
        @Query("pagingMode") pagingMode: RecipeV2.PagingMode = RecipeV2.PagingMode.Paged,
        @Query("skip") skipCount: Int,
        @Query("take") takeCount: Int,
        @Query("sortOrder") sortOrder: RecipeV2.SortOrder = RecipeV2.SortOrder.Date,
    ): Response<Api.PagedSavedRecipes>

    /**
     * Uses PagingMode.All to fetch every favorite at once, and its result shape
     * (SavedRecipesResponse) differs from the paged calls.
     */
    @GET("recipeservice/v1/favorites")
    @Headers("Custom-Cache-Control: 600")
    suspend fun getSavedRecipes(
        @Query("api-version") apiVersion: Int = 3,
        @Query("pagingMode")
        pagingMode: RecipeV2.PagingMode = RecipeV2.PagingMode.All
    ): Response<RecipeV2.SavedRecipesResponse>

    @GET("recipeservice/v1/search/recipes/byfilter")
    @Headers("Custom-Cache-Control: 1800")
    fun searchWithFilters(
        @Query("phrase") phrase: String?,
        @Query("recordsPerPage") recordsPerPage: Int,
        @Query("pageNumber") pageNumber: Int,
        @Query("filters") filters: String?,
        @Query("sorting") sorting: Int,
        @Query("api-version") apiVersion: Int = 3,
    ): Single<RecipeV2.RecipeSearchResponse>

    /**
     * Looks recipes up by the ids carried in the POST body.
     */
    @POST("recipeservice/v1/search/recipes/byids")
    suspend fun searchRecipesById(
        @Body body: RecipeV2.RecipesBody,
        @Query("api-version") apiVersion: Int = 3,
    ): Response<List<Api.Recipe>>

    @GET("recipeservice/v1/search/filters")
    @Headers("Custom-Cache-Control: 86400")
    fun filters(@Query("api-version") apiVersion: Int = 3): Single<RecipeV2.RecipeFilterCategoryResponse>

    /**
     * Saving and deleting favorites take the same RecipesBody type. Delete is a POST to a separate
     * /delete path rather than an HTTP DELETE.
     */
    @POST("recipeservice/v1/favorites")
    suspend fun saveRecipes(
        @Body recipe: RecipeV2.RecipesBody, @Query("api-version") apiVersion: Int = 3
    ): Response<Void>

    @POST("recipeservice/v1/favorites/delete")
    suspend fun deleteSavedRecipes(
        @Body body: RecipeV2.RecipesBody, @Query("api-version") apiVersion: Int = 3
    ): Response<Void>

    @GET("recipeservice/v1/recipes/{recipeId}")
    @Headers("Custom-Cache-Control: 3600")
    suspend fun getRecipeDetails(
        @Path("recipeId") id: Long,
        @Query("api-version") apiVersion: Int = 3
    ): Response<Api.RecipeDetails>

    /**
     * The same offers request exists in Single and suspend forms, for Rx and coroutine callers.
     * The request and response are both RecipeIds.
     */
    @Headers("Custom-Cache-Control: 3600")
    @POST("offerservice/v1/offers/{storeId}/recipes")
    fun fetchOffersOnRecipes(
        @Path("storeId") storeId: Int,
        @Body recipeIds: RecipeIds,
        @Query("api-version") apiVersion: Int = 2
    ): Single<RecipeIds>

    @Headers("Custom-Cache-Control: 3600")
    @POST("offerservice/v1/offers/{storeId}/recipes")
    suspend fun fetchOffersOnRecipesSuspend(
        @Path("storeId") storeId: Int,
        @Body recipeIds: RecipeIds,
        @Query("api-version") apiVersion: Int = 2
    ): Response<RecipeIds>

    @GET("recipeservice/v1/recipes/random")
    fun randomRecipe(@Query("api-version") apiVersion: Int = 3): Single<RecipeV2.Recipe>

    @Headers("Custom-Cache-Control: 3600")
    @GET("recipeservice/v1/recipes/{recipeId}/comments")
    suspend fun comments(
        @Path("recipeId") recipeId: Long,
        @Query("api-version") apiVersion: Int = 3
    ): Response<List<RecipeV2.RecipeComment>>

    @POST("recipeservice/v1/recipes/{recipeId}/comments")
    suspend fun addComment(
        @Path("recipeId") recipeId: Long,
        @Body body: RecipeV2.RecipeCommentAdd,
        @Query("api-version") apiVersion: Int = 3
    ): Response<List<RecipeV2.RecipeComment>>

    /**
     * includeWeeklyMix defaults to true, so categories include the weekly mix unless the caller
     * passes false.
     */
    @Headers("Custom-Cache-Control: 86400")
    @GET("recipeservice/v1/categories")
    suspend fun recipeCategories(
        @Query("includeWeeklyMix") includeWeeklyMix: Boolean = true,
        @Query("api-version") apiVersion: Int = 3
    ): Response<RecipeV2.CategoriesResponse>

    @GET("recipeservice/v1/recipes/ratings")
    suspend fun recipeRatings(
        @Query("api-version") apiVersion: Int = 3
    ): Response<List<RecipeV2.CurrentUserRecipeRating>>

    @POST("recipeservice/v1/recipes/{recipeId}/rating")
    suspend fun rateRecipe(
        @Path("recipeId") recipeId: Long,
        @Body body: RecipeV2.RecipeRatingBody,
        @Query("api-version") apiVersion: Int = 3
    ): Response<Void>
}
