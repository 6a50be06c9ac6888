/*
 * Connects a recipe backend API, local DAO tables and an OkHttp response cache. Reads are served
 * as Flow or Rx streams that combine several DAO streams, and some of them start a network fetch
 * before they subscribe. Writes call the API first and change local rows only on success, so flows
 * backed by those DAOs emit again. Fetches through safeCached write to the database only when the
 * response did not come from the HTTP cache. Cache paths are invalidated before forced refreshes
 * or after mutations, so the next matching request goes to the network.
 */
package se.valsanix.handla.recipes

import io.reactivex.Flowable
import io.reactivex.Single
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.rx2.asFlowable
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import okhttp3.Cache
import retrofit2.Response
import se.valsanix.handla.IcaError
import se.valsanix.handla.Result
import se.valsanix.handla.cache.invalidate
import se.valsanix.handla.flatMapNonNull
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.db.CachedUserRating
import se.valsanix.handla.recipes.db.CachedUserRatingsDao
import se.valsanix.handla.recipes.db.Db
import se.valsanix.handla.recipes.db.RecipeCategoriesDao
import se.valsanix.handla.recipes.db.RecipeDetails
import se.valsanix.handla.recipes.db.RecipeDetailsDao
import se.valsanix.handla.recipes.db.RecipesDao
import se.valsanix.handla.recipes.db.SavedRecipe
import se.valsanix.handla.recipes.db.SavedRecipesDao
import se.valsanix.handla.recipes.db.toSavedRecipe
import se.valsanix.handla.recipes.modelconversion.ToDb.toDb
import se.valsanix.handla.recipes.modelconversion.ToRecipeV2.toRecipeV2
import se.valsanix.handla.wrapToCachedResult
import se.valsanix.handla.wrapToResult

/**
 * As a singleton, the two state flows below are shared by every consumer of this repository.
 */
@Singleton
class RecipeRepository @Inject constructor(
    private val savedRecipesDao: SavedRecipesDao,
    internal val api: RecipesApi,
    internal val recipeCategoriesDao: RecipeCategoriesDao,
    internal val recipesDao: RecipesDao,
    private val recipeDetailsDao: RecipeDetailsDao,
    private val httpCache: Cache,
    internal val cachedUserRatingsDao: CachedUserRatingsDao,
) {

    /**
     * Starts at 0 and changes only when refreshSavedRecipes gets a response from the network.
     */
    private val _totalSavedRecipeCountStateFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    private val _savedRecipesImageUrls: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())

    val totalSavedRecipeCountStateFlow: StateFlow<Int> = _totalSavedRecipeCountStateFlow.asStateFlow()
    val savedRecipesImageUrls: StateFlow<List<String>> = _savedRecipesImageUrls.asStateFlow()

    val savedRecipeIds: Flow<List<Long>> =
        savedRecipesDao.savedRecipesFlow().flowOn(Dispatchers.IO).distinctUntilChanged()

    /**
     * Each new list of saved ids cancels the previous inner combination, because flatMapLatest is
     * used. Each id contributes only the first value of its detail flow, so the list is a
     * snapshot. Combine waits until every id has emitted, so a single recipe with no row holds
     * back the whole list. An empty id list is emitted directly because combine over no flows
     * would never emit.
     */
    val savedRecipesFlow: Flow<List<RecipeV2.Recipe>> =
        savedRecipesDao.savedRecipesFlow().flatMapLatest { savedRecipes ->
            if (savedRecipes.isEmpty()) return@flatMapLatest flowOf(emptyList<RecipeV2.Recipe>())
            combine(savedRecipes.map { savedRecipeId ->
                recipeDetailFlow(savedRecipeId).take(1)
            }) {
                return@combine it.toList()
            }
        }.distinctUntilChanged()

    /**
     * Emits only after all four sources have emitted once. Because the recipe row is filtered for
     * null, nothing is emitted until that row exists. remoteDetailsFlow can start a network fetch.
     * Detail fields override the base recipe only when they are non-null; for example, a null
     * medium image URL in the details keeps the recipe's own URL. isSaved is recomputed on every
     * change to the saved list.
     */
    fun recipeDetailFlow(recipeId: Long): Flow<RecipeV2.Recipe> {
        return combine(recipesDao.recipeByIdFlow(recipeId).filterNotNull(),
            remoteDetailsFlow(recipeId),
            savedRecipesDao.savedRecipesFlow(),
            cachedUserRatingsDao.cachedUserRatingFlow(recipeId)) { recipeDbo,
                                                                    recipeDetailsDbo,
                                                                    savedRecipeIds,
                                                                    cachedUserRating, ->
            val recipeV2 = recipeDbo.toRecipeV2()
            recipeV2.copy(
                mediumImageUrl = recipeDetailsDbo.mediumImageUrl ?: recipeV2.mediumImageUrl,
                largeImageUrl = recipeDetailsDbo.largeImageUrl ?: recipeV2.largeImageUrl,
                details = recipeDetailsDbo.details?.toRecipeV2() ?: recipeV2.details,
                userRating = cachedUserRating ?: recipeV2.userRating,
                isSaved = savedRecipeIds.contains(recipeId),
            )
        }
    }

    /**
     * Returns the response whether or not it came from cache, but shared state and saved rows
     * change only on a fresh network response.
     */
    suspend fun refreshSavedRecipes(forceRefresh: Boolean = true): Result<RecipeV2.SavedRecipesResponse, IcaError> {
        if (forceRefresh) {
            // Removing the cached favorites response forces the request below to reach the
            // network, so fromCache is false and local data is updated.
            httpCache.invalidate("recipeservice/v1/favorites")
        }

        return withContext(Dispatchers.IO) {
            safeCached {
                api.getSavedRecipes()
            }.mapSuccess { (savedRecipesResponse, fromCache) ->
                if (!fromCache) {
                    _totalSavedRecipeCountStateFlow.value = savedRecipesResponse.totalCount
                    // A null image list from the backend is stored as an empty list.
                    _savedRecipesImageUrls.value = savedRecipesResponse.images ?: emptyList()

                    // All saved rows are built with state 1, the same state that saveRecipe stores
                    // through toSavedRecipe(1).
                    savedRecipesDao.replaceSavedRecipes(
                        savedRecipesResponse.favorites.map { savedRecipeDto ->
                            SavedRecipe(
                                id = savedRecipeDto.recipeId,
                                createdDate = savedRecipeDto.createdDate,
                                state = 1,
                            )
                        },
                    )
                }

                return@mapSuccess savedRecipesResponse
            }
        }
    }

    fun recipeFilters(): Single<RecipeV2.RecipeFilterCategoryResponse> {
        return api.filters()
    }

    /**
     * onStart first runs getRecipeCategories, which stores categories and recipes, and then
     * collects the category table. For each category, its recipe ids are resolved in chunks, and
     * ids with no recipe row are dropped. When the category list is empty, the inner combine has
     * no flows and emits nothing.
     */
    fun recipeCategories(): Flowable<List<RecipeV2.Category>> {
        return recipeCategoriesDao.recipeCategoryFlow().flatMapLatest {
            combine(it.map { recipeCategoryId ->
                recipeCategoriesDao.exploreRecipesFlow(recipeCategoryId.id)
                    .flatMapLatest { recipeDbos ->
                        return@flatMapLatest recipesDao.chunkedRecipesByIdFlow(recipeDbos.map {
                            it
                        })
                    }.map {
                        RecipeV2.Category(
                            id = recipeCategoryId.id,
                            title = recipeCategoryId.title,
                            recipes = it.filterNotNull().map { recipe -> recipe.toRecipeV2() },
                        )
                    }
            }) {
                return@combine it.toList()
            }
        }.onStart {
            getRecipeCategories()
        }.asFlowable()
    }

    /**
     * searchRecipesById runs in onStart, before the DAO streams are collected, and first() returns
     * the first combined result. Ids with no stored row are left out. A cached user rating
     * replaces the recipe's own rating by id. For example, a rating of 4 for recipe 5 changes only
     * recipe 5.
     */
    fun recipes(ids: List<Long>): Single<List<RecipeV2.Recipe>> = rxSingle {
        combine(recipesDao.chunkedRecipesByIdFlow(ids).map { recipes -> recipes.filterNotNull().map { it.toRecipeV2() } },
            cachedUserRatingsDao.chunkedUserRatingsFlow(ids)) { recipes, ratings ->
            val ratingsMap = ratings.associateBy { it.recipeId }

            recipes.map { recipe ->
                recipe.copy(
                    userRating = ratingsMap[recipe.id]?.userRating ?: recipe.userRating,
                )
            }
        }.onStart {
            searchRecipesById(ids)
        }.first()
    }

    fun recipesWithOffers(
        storeId: Int,
        recipeIds: List<Long>,
    ): Single<RecipeIds> = api.fetchOffersOnRecipes(
        storeId = storeId, recipeIds = RecipeIds(recipeIds),
    )

    /**
     * Returns an empty list for a non-success status, a null body or any thrown exception, which
     * is the same as for no offers.
     */
    suspend fun recipesWithOffersSuspend(storeId: Int, recipeIds: List<Long>): List<Long> =
        try {
            withContext(Dispatchers.IO) {
                val response = api.fetchOffersOnRecipesSuspend(
                    storeId = storeId, recipeIds = RecipeIds(recipeIds),
                )
                if (response.isSuccessful) {
                    response.body()?.recipeIds ?: emptyList()
                } else {
                    emptyList()
                }
            }
        } catch (e: Exception) {
            emptyList()
        }

    fun randomRecipe(): Single<RecipeV2.Recipe> = api.randomRecipe()

    /**
     * The fetch result is used only for its side effect: a failure is ignored and falls through to
     * whatever rows are already stored. first() then waits until both the recipe and the detail
     * row exist. The saved-list stream only triggers recomputation, and isSaved comes from a
     * direct lookup.
     */
    fun recipeDetailSingle(id: Long): Single<RecipeV2.Recipe> = rxSingle {
        safeCached {
            api.getRecipeDetails(id)
        }.onSuccess { (recipeDetail, fromCache) ->
            if (!fromCache) {
                recipesDao.upsert(recipeDetail.recipe.toDb())
                recipeDetailsDao.insert(recipeDetail.toDb(id = id))
            }
        }

        combine(
            recipesDao.recipeByIdFlow(id).filterNotNull(),
            recipeDetailsDao.recipeDetailFlow(id).filterNotNull(),
            savedRecipesDao.savedRecipesFlow(),
            { recipeV2, recipeDetailsDbo, _ ->
                recipeV2.toRecipeV2().copy(
                    mediumImageUrl = recipeDetailsDbo.mediumImageUrl,
                    largeImageUrl = recipeDetailsDbo.largeImageUrl,
                    details = recipeDetailsDbo.details?.toRecipeV2(),
                    isSaved = savedRecipesDao.getSavedRecipe(id) != null,
                )
            },
        ).first()
    }

    /**
     * The database is tried first. The network is used only when the recipe row or the detail row
     * is missing, and in that case the result is built from the response rather than from stored
     * rows.
     */
    suspend fun getRecipeDetail(id: Long): Result<RecipeV2.Recipe, IcaError> {
        val recipeOptional = recipesDao.get(id)
        val recipeDetailOptional = recipeDetailsDao.get(id)
        val isSavedRecipe = savedRecipesDao.getSavedRecipe(id) != null

        // only return here if recipe and detail is in db.
        if (recipeOptional != null && recipeDetailOptional != null) {
            // Detail fields are taken as stored, even when they are null, unlike the fallback
            // merge in recipeDetailFlow.
            return Result.Success(
                recipeOptional.toRecipeV2().copy(
                    mediumImageUrl = recipeDetailOptional.mediumImageUrl,
                    largeImageUrl = recipeDetailOptional.largeImageUrl,
                    userRating = cachedUserRatingsDao.getUserRating(recipeOptional.id),
                    details = recipeDetailOptional.details?.toRecipeV2(),
                    isSaved = isSavedRecipe,
                ),
            )
        }

        return safeCached {
            api.getRecipeDetails(id)
        }.onSuccess { (recipeDetail, fromCache) ->
            if (!fromCache) {
                // The detail row and the recipe row are stored only for a network response, so a
                // cached response is returned without changing the database.
                recipeDetailsDao.insert(recipeDetail.toDb(id = recipeDetail.recipe.id))
                recipesDao.upsert(recipeDetail.recipe.toDb())
            }
        }.mapSuccess { (recipeDetail) ->
            return@mapSuccess recipeDetail.recipe.toRecipeV2().copy(
                mediumImageUrl = recipeDetail.mediumImageUrl,
                largeImageUrl = recipeDetail.largeImageUrl,
                userRating = cachedUserRatingsDao.getUserRating(id),
                details = recipeDetail.details?.toRecipeV2(),
                isSaved = isSavedRecipe,
            )
        }
    }

    /**
     * Returns a single page of up to 100 results. Filter ids are joined with commas, so ids 12 and
     * 34 become "12,34", and no filters give null instead of an empty string.
     */
    fun searchRecipes(
        query: String,
        filters: List<RecipeV2.RecipeFilter>,
        sorting: RecipeSorting,
    ): Single<RecipeV2.RecipeSearchResponse> = api.searchWithFilters(
        phrase = query,
        recordsPerPage = 100,
        pageNumber = 0,
        filters = filters.joinToString(separator = ",", transform = { it.id }).ifEmpty { null },
        sorting = sorting.backendSortingId(),
    )

    /**
     * A fresh fetch also syncs the stored commentCount with the number of comments returned. The
     * cache flag is removed and only the list is returned.
     */
    suspend fun recipeComments(id: Long): Result<out List<RecipeV2.RecipeComment>, IcaError> {
        return withContext(Dispatchers.IO) {
            safeCached {
                api.comments(id)
            }.onSuccess { (comments, fromCache) ->
                if (!fromCache) {
                    val recipe = recipesDao.get(id)

                    recipe?.let {
                        // Nothing is written if the recipe has no local row.
                        recipesDao.upsert(recipe.copy(commentCount = comments.size))
                    }
                }
            }
        }.mapSuccess {
            (comments) -> comments
        }
    }

    /**
     * On success, the stored count goes up by one, and the cached comments response is invalidated
     * so the next recipeComments call fetches the new list from the network.
     */
    suspend fun addComment(
        recipeId: Long,
        comment: String,
    ): Result<out List<RecipeV2.RecipeComment>, IcaError> = withContext(Dispatchers.IO) {
        safeCached {
            api.addComment(
                recipeId = recipeId,
                body = RecipeV2.RecipeCommentAdd(message = comment),
            )
        }.onSuccess { (recipeCommentList) ->
            val recipe = recipesDao.get(recipeId)

            recipe?.let {
                recipesDao.upsert(recipe.copy(commentCount = recipe.commentCount + 1))
            }

            httpCache.invalidate("recipeservice/v1/recipes/$recipeId/comments")
        }.mapSuccess { (recipeCommentList) -> recipeCommentList }
    }

    fun savedRecipesCountFlow(): Flow<Int> = savedRecipesDao.savedRecipesCountFlow()
        .distinctUntilChanged()
        .flowOn(Dispatchers.IO)

    /**
     * The saved row is written only after the API accepts the save, using the same state 1 that
     * refreshSavedRecipes stores.
     */
    suspend fun saveRecipe(recipe: RecipeV2.Recipe): Result<*, IcaError> = withContext(Dispatchers.IO) {
        safeAction {
            api.saveRecipes(
                recipe = RecipeV2.RecipesBody(recipes = listOf(recipe.id)),
            )
        }.onSuccess {
            savedRecipesDao.upsert(recipe.toSavedRecipe(1))
        }
    }

    /**
     * The local saved row is deleted only after the API confirms the removal, so a failed call
     * leaves local state unchanged.
     */
    suspend fun removeSavedRecipe(recipeId: Long): Result<*, IcaError> = withContext(Dispatchers.IO) {
        safeAction {
            api.deleteSavedRecipes(
                body = RecipeV2.RecipesBody(recipes = listOf(recipeId)),
            )
        }.onSuccess {
            savedRecipesDao.delete(recipeId)
        }
    }

    /**
     * The cached ratings response is invalidated after a successful rating.
     */
    suspend fun rateRecipe(recipeId: Long, rating: Int): Result<*, IcaError> {
        val ratingBody = RecipeV2.RecipeRatingBody(rating)

        return withContext(Dispatchers.IO) {
            safeAction {
                api.rateRecipe(
                    recipeId = recipeId,
                    body = ratingBody,
                )
            }.onSuccess {
                httpCache.invalidate("recipeservice/v1/recipes/ratings")

                // This check must run before the upsert below, or the rating would always exist
                // and the count would never change. The count is raised only for a recipe with no
                // previous cached rating, so rating 3 and then 5 adds one rating, not two.
                if (!cachedUserRatingsDao.exists(recipeId)) {
                    recipesDao.get(recipeId)?.let {
                        recipesDao.upsert(
                            it.copy(
                                numberOfUserRatings = it.numberOfUserRatings + 1,
                            ),
                        )
                    }
                }

                cachedUserRatingsDao.upsert(
                    recipeId = recipeId,
                    userRating = rating,
                )
            }
        }
    }

    suspend fun getCachedUserRating(recipeId: Long): Int? {
        return cachedUserRatingsDao.getUserRating(recipeId)
    }

    fun allUserRatingsSingle(): Single<List<CachedUserRating>> {
        return cachedUserRatingsDao.allUserRatingsSingle()
    }

    fun allUserRatingsFlow(): Flow<List<CachedUserRating>> {
        return cachedUserRatingsDao.allCachedUserRatingsFlow()
    }

    /**
     * Looks up the ids in chunks, and returns only those that have a cached rating.
     */
    suspend fun getCachedUserRatings(recipeIds: List<Long>): List<CachedUserRating> {
        return cachedUserRatingsDao.chunkedGet(recipeIds)
    }

    /**
     * With resetCache, the cached categories response is removed before the fetch.
     */
    suspend fun getRecipeCategories(resetCache: Boolean = false): Result<*, IcaError> {
        if (resetCache) {
            httpCache.invalidate("recipeservice/v1/categories")
        }

        return withContext(Dispatchers.IO) {
            safeCached {
                api.recipeCategories()
            }.onSuccess { (recipeCategories, fromCache) ->
                if (!fromCache) {
                    // Collects the recipe ids of every category into one list, so that all recipe
                    // rows are written in a single chunked upsert.
                    val recipeDbos = mutableListOf<Db.Recipe>()
                    recipeCategories.categories.forEach {
                        val dbos = it.recipes.map { recipeId -> recipeId.toDb() }
                        recipeDbos += dbos
                    }

                    // Recipes are written before the categories are replaced, so when the category
                    // table changes the recipes it points to are already stored.
                    recipesDao.chunkedUpsert(recipes = recipeDbos)
                    recipeCategoriesDao.replaceAll(recipeCategories.categories)
                }
            }
        }
    }

    suspend fun searchRecipesById(ids: List<Long>): Result<out List<Db.Recipe>, IcaError> =
        withContext(Dispatchers.IO) {
            // The action receives this repository and runs on the IO dispatcher.
            SearchRecipesByIdAction(ids, this@RecipeRepository)()
        }

    /**
     * onStart reads the stored detail row and calls getRecipeDetail only when it is missing; that
     * call stores the row, and the DAO flow then emits it. The value from onStart is discarded,
     * and filterNotNull hides the empty state until a row exists.
     */
    private fun remoteDetailsFlow(recipeId: Long): Flow<RecipeDetails> {
        return recipeDetailsDao.recipeDetailFlow(recipeId).onStart {
            recipeDetailsDao.get(recipeId) ?: getRecipeDetail(recipeId)
        }.filterNotNull()
    }

    companion object {
        const val PAGE_NUMBER = 0
    }
}

// Wraps a cached API call; network failures become IcaError.Network and empty bodies are rejected.
private inline fun <T : Any> safeCached(call: () -> Response<T>) =
    try {
        // Callers destructure the result as the body plus a fromCache flag. Only IOException
        // becomes a failure, and other exceptions propagate.
        call().wrapToCachedResult()
    } catch (e: IOException) {
        Result.Failure(IcaError.Network(e))
    }.flatMapNonNull()

// Wraps an API call without a cached body; network failures become IcaError.Network.
private inline fun <T : Any> safeAction(call: () -> Response<T>) =
    try {
        // Unlike safeCached, the body is not required to be non-null and there is no cache flag,
        // which is why callers return Result with a star type.
        call().wrapToResult()
    } catch (e: IOException) {
        Result.Failure(IcaError.Network(e))
    }
