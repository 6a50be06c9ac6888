/*
 * Keeps the local recipe-collection tables in step with the remote collections API and exposes
 * them as flows. API-backed methods run on Dispatchers.IO, turn an IOException into a network
 * failure and write the API's answer locally only on success. Where items change, they then
 * recompute the collection's count or image, the image being that of its oldest recipe. The read
 * flows switch between all collections and the not-shared ones whenever the sharing manager's flag
 * emits, and pair collections with oldest recipe ids by position. A coroutine started in init
 * writes changed image URLs back into the collections table. Items are first soft deleted, which
 * adjusts the collection row locally, and only a soft-deleted item can then be removed through the
 * API.
 */
package se.valsanix.handla.recipes

import android.content.SharedPreferences
import androidx.core.content.edit
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Cache
import se.valsanix.handla.IcaError
import se.valsanix.handla.Result
import se.valsanix.handla.cache.invalidate
import se.valsanix.handla.flatMapNonNull
import se.valsanix.handla.recipes.api2.Folders
import se.valsanix.handla.recipes.db.CachedUserRatingsDao
import se.valsanix.handla.recipes.db.RecipeCollectionItem
import se.valsanix.handla.recipes.db.RecipeCollectionItemsDao
import se.valsanix.handla.recipes.db.RecipeCollectionsDao
import se.valsanix.handla.recipes.db.RecipesDao
import se.valsanix.handla.recipes.db.SavedRecipesDao
import se.valsanix.handla.recipes.db.toSavedRecipe
import se.valsanix.handla.recipes.db.toTempCollection
import se.valsanix.handla.recipes.modelconversion.ToDb.toDb
import se.valsanix.handla.recipes.modelconversion.ToRecipeV2.toRecipeV2
import se.valsanix.handla.recipes.db.Db
import se.valsanix.handla.recipes.modelconversion.toDbRecipeCollection
import se.valsanix.handla.recipes.modelconversion.toRecipeCollection
import se.valsanix.handla.recipes.modelconversion.toRecipeCollectionItem
import se.valsanix.handla.recipes.sharing.RECIPE_COLLECTIONS_SHARED_ENABLED
import se.valsanix.handla.recipes.sharing.RecipeCollectionSharingManager
import se.valsanix.handla.wrapToCachedResult
import se.valsanix.handla.wrapToResult

/**
 * Null, meaning no share status, counts as private; an owner is private only while not shared, and
 * a recipient never is. For every input the result is the opposite of isShared.
 */
fun ShareStatus?.isPrivate(): Boolean = when (this) {
    null -> true
    is ShareStatus.Owner -> shared.not()
    is ShareStatus.Recipient -> false
}

/**
 * Mirror of isPrivate: null is not shared, an owner follows its shared flag and a recipient always
 * counts as shared.
 */
fun ShareStatus?.isShared(): Boolean = when (this) {
    null -> false
    is ShareStatus.Owner -> shared
    is ShareStatus.Recipient -> true
}

@Singleton
class RecipeCollectionsRepository @Inject constructor(
    private val api: CollectionsApiInterface,
    internal val recipeCollectionsDao: RecipeCollectionsDao,
    private val recipeCollectionItemDao: RecipeCollectionItemsDao,
    private val httpCache: Cache,
    @Named("UserPreferences") private val userPreferences: SharedPreferences,
    internal val recipesDao: RecipesDao,
    applicationScope: CoroutineScope,
    private val savedRecipesDao: SavedRecipesDao,
    private val recipeCollectionSharingManager: RecipeCollectionSharingManager,
    internal val cachedUserRatingsDao: CachedUserRatingsDao,
) {
    /**
     * Created with no replay and no buffer, so an emit suspends until every current subscriber has
     * taken the id, and an id emitted while nobody collects is lost. The changed collection's id
     * is emitted by updateCollection, addRecipesToCollection, removeRecipeCollectionItemRemote and
     * removeRecipeCollectionItem.
     */
    internal val refreshRecipeCollectionItemsFlow = MutableSharedFlow<Long>()
    /**
     * Repeated equal values are dropped before the timeout, so only a change restarts the 5 second
     * window; if none arrives in time the timeout throws and the flow ends. Each collector gets
     * its own timer.
     */
    val isSoftDeletingRecipeCollectionItemFlow: Flow<Boolean> = recipeCollectionItemDao.isSoftDeletingRecipeCollectionItemFlow()
        .distinctUntilChanged()
        .timeout(5.seconds)
        .catch {
            // Any upstream failure, the timeout included, ends the flow with a single false, so
            // collectors see "not soft deleting" last instead of an exception.
            emit(false)
        }

    init {
        // launch returns at once, so construction does not wait; the collection keeps running
        // until applicationScope is cancelled or a step throws.
        applicationScope.launch {
            // This runs for the life of the application scope. Whenever the sharing flag, the
            // collections or their oldest recipes change, changed list image URLs are written back
            // into the collections table.
            recipeCollectionSharingManager.sharedEnabledStateFlow.flatMapLatest { sharedEnabled ->
                if (sharedEnabled) {
                    // flatMapLatest cancels this inner flow whenever the sharing flag emits and
                    // starts the query for the new value. combine re-runs the pairing whenever
                    // either query emits, once both have emitted. Example: collections [A, B, C]
                    // with oldest ids [10, 20] give A the image of recipe 10 and B that of recipe
                    // 20, and C is dropped.
                    recipeCollectionsDao.recipeCollectionsFlow()
                        .combine(recipeCollectionItemDao.oldestRecipeIdsFlow()) { recipeCollections, recipeIds ->
                            recipeCollections.mapIndexedNotNull { index, recipeCollection ->
                                val recipeId = recipeIds.elementAtOrNull(index)
                                // Collections are paired with oldest recipe ids by position, so
                                // both queries must return rows in the same order. When the id
                                // list is shorter, the remaining collections are left out: their
                                // rows as read here may be older than the stored ones, and writing
                                // back an older image would start this flow over, back and forth.
                                if (recipeId != null) {
                                    // A recipe id without a stored recipe row yields a null
                                    // imageUrl, which the collect step below still writes when the
                                    // stored URL is not null.
                                    recipeCollection.copy(imageUrl = recipesDao.get(recipeId)?.listImageUrl)
                                } else {
                                    null
                                }
                            }
                        }
                } else {
                    // With sharing off, only the rows the DAO returns as not shared are paired, by
                    // position, with the same oldest-id list used in the shared branch.
                    recipeCollectionsDao.allNotSharedRecipeCollectionsFlow()
                        .combine(recipeCollectionItemDao.oldestRecipeIdsFlow()) { recipeCollections, recipeIds ->
                            recipeCollections.mapIndexedNotNull { index, recipeCollection ->
                                val recipeId = recipeIds.elementAtOrNull(index)
                                if (recipeId != null) {
                                    recipeCollection.copy(imageUrl = recipesDao.get(recipeId)?.listImageUrl)
                                } else {
                                    null
                                }
                            }
                        }
                }
            }.collect { recipeCollections ->
                // Only a changed image URL is written, onto the row as it is now: writing back the
                // whole rows as read would undo a rename or deletion made meanwhile, and each write
                // would start this flow over.
                recipeCollections.forEach { recipeCollection ->
                    recipeCollectionsDao.getRecipeCollection(recipeCollection.id)
                        ?.takeIf { it.imageUrl != recipeCollection.imageUrl }
                        ?.let { recipeCollectionsDao.upsert(it.copy(imageUrl = recipeCollection.imageUrl)) }
                }
            }
        }
    }

    /**
     * Unlike the init coroutine, mapIndexed keeps every collection: one without a matching id or
     * stored recipe gets null imageUrls instead of being dropped. Example: collections [A, B] with
     * ids [7] give A a one-element list holding recipe 7's image, if stored, and give B null. Each
     * collector runs its own queries.
     */
    val collectionsFlow: Flow<List<RecipeCollection>> =
        recipeCollectionSharingManager.sharedEnabledStateFlow.flatMapLatest { sharedEnabled ->
            if (sharedEnabled) {
                recipeCollectionsDao.recipeCollectionsFlow()
                    .combine(recipeCollectionItemDao.oldestRecipeIdsFlow()) { recipeCollections, recipeIds ->
                        recipeCollections.mapIndexed { index, recipeCollection ->
                            val listImageUrl = recipeIds.elementAtOrNull(index)?.let { recipeId ->
                                recipesDao.get(recipeId)?.listImageUrl
                            }
                            // imageUrls is a one-element list when a URL was found and null
                            // otherwise, never an empty list.
                            recipeCollection.toRecipeCollection(true).copy(imageUrls = listImageUrl?.let { listOf(it) })
                        }

                    }
            } else {
                recipeCollectionsDao.allNotSharedRecipeCollectionsFlow()
                    .combine(recipeCollectionItemDao.oldestRecipeIdsFlow()) { recipeCollections, recipeIds ->
                        recipeCollections.mapIndexed { index, recipeCollection ->
                            val listImageUrl = recipeIds.elementAtOrNull(index)?.let { recipeId ->
                                recipesDao.get(recipeId)?.listImageUrl
                            }
                            // Same mapping as the shared branch, with false passed on to
                            // toRecipeCollection.
                            recipeCollection.toRecipeCollection(false).copy(imageUrls = listImageUrl?.let { listOf(it) })
                        }
                    }
            }
        }

    /**
     * Each emission of the item list cancels the previous inner combine and starts a new one for
     * the new recipe ids. flowOn moves the queries and the mapping onto Dispatchers.IO, while
     * values reach the collector in its own context.
     */
    fun collectionRecipesFlow(recipeCollectionId: Long) =
        recipeCollectionItemDao.recipeCollectionItemsForIdFlow(recipeCollectionId).flatMapLatest { recipeCollections ->
            val recipeIds = recipeCollections.map { it.recipeId }
            // combine emits only after all three flows have emitted once, then again on any
            // change. Because the items are also subscribed to here, a change to an item reaches
            // the output even when the recipe ids stay the same.
            combine(recipesDao.chunkedRecipesByIdFlow(recipeIds), recipeCollectionItemDao.recipeCollectionItemsForIdFlow(recipeCollectionId), savedRecipesDao.savedRecipesFlow()) { recipes, recipeCollectionItem, savedRecipeIds ->
                combineRecipesAndCollectionItems(recipes, recipeCollectionItem, savedRecipeIds)
            }
        }.flowOn(Dispatchers.IO)

    /**
     * oldestRecipeIdsFlow serves only as a trigger: its list is ignored, and the oldest recipe id
     * of this one collection is queried again on each change. Emits null while the collection row
     * does not exist, and runs again when the sharing flag emits.
     */
    fun collectionFlow(recipeCollectionId: Long) =
        recipeCollectionSharingManager.sharedEnabledStateFlow.flatMapLatest { sharedEnabled ->
            recipeCollectionsDao.recipeCollectionFlow(recipeCollectionId)
                .combine(recipeCollectionItemDao.oldestRecipeIdsFlow()) { recipeCollection, recipeIds ->
                    recipeCollection?.let { collection ->
                        val listImageUrl =
                            recipeCollectionItemDao.getOldestRecipeId(recipeCollectionId)?.let { recipeId ->
                                recipesDao.get(recipeId)?.listImageUrl
                            }
                        collection.toRecipeCollection(sharedEnabled).copy(imageUrls = listImageUrl?.let { listOf(it) })
                    }
                }
        }

    /**
     * The cache entry for the items path is invalidated before the request, outside the IO
     * context. Only an IOException from the call becomes a network failure; other exceptions
     * propagate to the caller.
     */
    suspend fun refreshRecipeCollectionItems(
        recipeCollectionId: Long,
    ): Result<*, IcaError> {
        httpCache.invalidate("recipeservice/v1/folders/$recipeCollectionId/items")
        val result = withContext(Dispatchers.IO) {
            val itemsResult = (try {
                    api.getFolderItems(recipeCollectionId).wrapToCachedResult()
                } catch (e: IOException) {
                    Result.Failure(IcaError.Network(e))
                }).flatMapNonNull()
            // Any failure is returned as it is, and nothing is written locally.
            if (itemsResult !is Result.Success) {
                return@withContext itemsResult
            }
            val (recipeCollectionItems, isCached) = itemsResult.value
            // A response served from the HTTP cache is returned without touching the database, so
            // the tables are only rewritten from a fresh response.
            if (isCached) {
                return@withContext itemsResult
            }
            val recipeCollectionEntityItems = recipeCollectionItems.map { it.toRecipeCollectionItem(recipeCollectionId) }
            // Only the customer's own collections hold saved recipes; a followed one's are its owner's.
            if (recipeCollectionsDao.getRecipeCollection(recipeCollectionId)?.isOwner != false) savedRecipesDao.chunkedUpsert(recipeCollectionItems.map {
                // The condition above holds for an owned collection and also when no local row
                // exists, because a missing row gives null, which is unequal to false.
                it.toSavedRecipe(2)
            })
            // Recipe rows are written before the items are replaced and before the image lookup
            // below reads them, so the oldest recipe's image can be found for items that were just
            // fetched.
            recipesDao.chunkedUpsert(recipeCollectionItems.map { it.recipe.toDb() })
            // Runs before the count and image are computed, so getOldestRecipeId sees the fetched
            // item list.
            recipeCollectionItemDao.clearAndReplaceRecipeCollectionItems(recipeCollectionId, recipeCollectionEntityItems)
            recipeCollectionsDao.getRecipeCollection(recipeCollectionId)?.let { currentRecipeCollection ->
                val oldestRecipeId = recipeCollectionItemDao.getOldestRecipeId(recipeCollectionId)
                val listImageUrl = oldestRecipeId?.let { recipesDao.get(oldestRecipeId)?.listImageUrl}

                // numberOfRecipes becomes the fetched item count whatever the row held, e.g. 3
                // items in the response give 3; when the collection row is missing nothing is
                // updated.
                recipeCollectionsDao.upsert(currentRecipeCollection.copy(numberOfRecipes = recipeCollectionEntityItems.size, imageUrl = listImageUrl))
            }
            itemsResult
        }
        return result
    }

    /**
     * On success the sharing preference is stored first, then the collections table is replaced
     * with the fetched folders and the stored entities are returned; a failure is returned with no
     * local change.
     */
    suspend fun refreshRecipeCollections(): Result<List<se.valsanix.handla.recipes.db.RecipeCollection>, IcaError> {
        return withContext(Dispatchers.IO) {
            when (
                val result = (try {
                        api.getAllFolders().wrapToResult()
                    } catch (e: IOException) {
                        Result.Failure(IcaError.Network(e))
                    }).flatMapNonNull()
            ) {
                is Result.Success -> {
                    val allFolders = result.value
                    setRecipeCollectionsSharedPreference(allFolders)
                    // A null folder list counts as empty, so the table is then replaced with no
                    // collections.
                    val recipeCollections = allFolders.folders.orEmpty().map { it.toDbRecipeCollection() }
                    clearAndReplaceRecipeCollections(recipeCollections)
                    Result.Success(recipeCollections)
                }

                is Result.Failure -> {
                    result
                }
            }
        }
    }

    /**
     * The stored collection row is built from the API response; a failure writes nothing locally.
     */
    suspend fun createCollection(name: String, recipeIds: List<Long>, isShared: Boolean): Result<RecipeCollection, IcaError> {
        return withContext(Dispatchers.IO) {
            when (
                val result = (try {
                        (api.postFolder(Folders.CreateFolder(name, isShared, recipeIds))).wrapToResult()
                    } catch (e: IOException) {
                        Result.Failure(IcaError.Network(e))
                    }).flatMapNonNull()
            ) {
                is Result.Success -> {
                    val folderDto = result.value
                    val recipeCollection = folderDto.toDbRecipeCollection()
                    recipeCollectionsDao.upsert(recipeCollection)
                    if (recipeIds.isNotEmpty()) {
                        // Items are fetched only when recipes were sent; the result of that
                        // refresh is not checked, so Success is returned even if it failed.
                        refreshRecipeCollectionItems(folderDto.id)
                    }
                    // The sharing flag is the manager's current value, read once at this point.
                    Result.Success(
                        recipeCollection.toRecipeCollection(recipeCollectionSharingManager.sharedEnabledStateFlow.value),
                    )
                }

                is Result.Failure -> {
                    result
                }
            }
        }
    }

    /**
     * The response here is not passed through flatMapNonNull. On success the stored row is renamed
     * and the id is emitted on refreshRecipeCollectionItemsFlow; if no row exists, the success is
     * returned without either step.
     */
    suspend fun updateCollection(recipeCollectionId: Long, name: String): Result<*, IcaError> {
        return withContext(Dispatchers.IO) {
            val result = try {
                (api.putFolder(recipeCollectionId, Folders.UpdateFolderName(name))).wrapToResult()
            } catch (e: IOException) {
                Result.Failure(IcaError.Network(e))
            }
            when (result) {
                is Result.Success -> {
                    val currentRecipeCollection =
                        recipeCollectionsDao.getRecipeCollection(recipeCollectionId) ?: return@withContext result
                    recipeCollectionsDao.upsert(currentRecipeCollection.copy(name = name))
                    // Suspends until every subscriber of the shared flow has received the id.
                    refreshRecipeCollectionItemsFlow.emit(recipeCollectionId)
                    result
                }

                is Result.Failure -> {
                    result
                }
            }
        }
    }

    /**
     * On success only the local shared flag changes, and only when the row exists; no refresh id
     * is emitted.
     */
    suspend fun updateCollectionSharedStatus(recipeCollectionId: Long, shared: Boolean): Result<*, IcaError> {
        return withContext(Dispatchers.IO) {
            val result = try {
                (api.postShareStatus(recipeCollectionId, Folders.UpdateFolderShared(shared))).wrapToResult()
            } catch (e: IOException) {
                Result.Failure(IcaError.Network(e))
            }
            when (result) {
                is Result.Success -> {
                    recipeCollectionsDao.getRecipeCollection(recipeCollectionId)?.let { currentRecipeCollection ->
                        recipeCollectionsDao.upsert(currentRecipeCollection.copy(shared = shared))
                    }
                    result
                }

                is Result.Failure -> {
                    result
                }
            }
        }
    }

    /**
     * Local data is removed only after the API succeeds: first the collection row, then all its
     * items.
     */
    suspend fun deleteRecipeCollection(recipeCollectionId: Long): Result<*, IcaError> {
        return withContext(Dispatchers.IO) {
            val result = try {
                api.deleteFolder(recipeCollectionId).wrapToResult()
            } catch (e: IOException) {
                Result.Failure(IcaError.Network(e))
            }
            when (result) {
                is Result.Success -> {
                    recipeCollectionsDao.delete(longArrayOf(recipeCollectionId))
                    recipeCollectionItemDao.deleteAllRecipesInCollection(recipeCollectionId)
                    result
                }

                is Result.Failure -> {
                    result
                }
            }
        }
    }

    /**
     * Hard removal is the step after a soft delete: it fails without calling the API when the item
     * is missing or its softDeleted flag is not true, null included.
     */
    suspend fun removeRecipeCollectionItemRemote(recipeCollectionId: Long, recipeId: Long): Result<*, IcaError> {
        return withContext(Dispatchers.IO) {
            val recipeCollectionItem = recipeCollectionItemDao.getRecipeCollectionItem(recipeCollectionId, recipeId)
            if (recipeCollectionItem == null) {
                return@withContext Result.Failure(
                    IcaError.Generic("Recipe collection item not found"),
                )
            }
            if (recipeCollectionItem.softDeleted != true) {
                return@withContext Result.Failure(
                    IcaError.Generic("Recipe collection item is not soft deleted, cannot hard remove"),
                )
            }
            val result = try {
                api.deleteRecipeInFolder(recipeCollectionId, recipeId).wrapToResult()
            } catch (e: IOException) {
                Result.Failure(IcaError.Network(e))
            }
            when (result) {
                is Result.Success -> {
                    // The count is not lowered here because setSoftDeletedRecipeCollectionItem
                    // already lowered it at soft delete, e.g. 5 became 4 then and stays 4 now.
                    recipeCollectionItemDao.deleteRecipeCollectionItem(recipeCollectionId, recipeId)
                    val recipeCollection = recipeCollectionsDao.getRecipeCollection(recipeCollectionId)
                    if (recipeCollection != null) {
                        recipeCollectionsDao.delete(*listOf(recipeCollection.toTempCollection()).toTypedArray())
                        // The oldest recipe is looked up after the item row is gone, so the image
                        // moves to the next oldest item, or becomes null when no id is returned.
                        val oldestRecipeId = recipeCollectionItemDao.getOldestRecipeId(recipeCollectionId)
                        val listImageUrl = oldestRecipeId?.let { recipesDao.get(oldestRecipeId)?.listImageUrl }
                        recipeCollectionsDao.upsert(recipeCollection.copy(imageUrl = listImageUrl))
                    }
                    refreshRecipeCollectionItemsFlow.emit(recipeCollectionId)
                    result
                }

                is Result.Failure -> {
                    result
                }
            }
        }
    }

    /**
     * As in refreshRecipeCollections, success stores the sharing preference and replaces the local
     * collections. The result pairs each folder, converted with the current sharing flag, with the
     * API's recipeExists value for this recipe.
     */
    suspend fun getAllFoldersWithRecipeExistence(recipeId: Long): Result<List<Pair<RecipeCollection, Boolean>>, IcaError> {
        return withContext(Dispatchers.IO) {
            when (
                val result = (try {
                        api.getAllFoldersWithRecipe(recipeId).wrapToResult()
                    } catch (e: IOException) {
                        Result.Failure(IcaError.Network(e))
                    }).flatMapNonNull()
            ) {
                is Result.Success -> {
                    val allFoldersWithRecipe = result.value
                    userPreferences.edit { putBoolean(RECIPE_COLLECTIONS_SHARED_ENABLED, allFoldersWithRecipe.sharedEnabled) }
                    val foldersWithRecipe = allFoldersWithRecipe.folders.orEmpty()
                    val recipeCollections: List<se.valsanix.handla.recipes.db.RecipeCollection> = foldersWithRecipe.map { it.folder.toDbRecipeCollection() }
                    clearAndReplaceRecipeCollections(recipeCollections)
                    val sharedEnabled = recipeCollectionSharingManager.sharedEnabledStateFlow.value
                    val value = Result.Success<List<Pair<RecipeCollection, Boolean>>>(
                        foldersWithRecipe.map { folderWithRecipe ->
                            folderWithRecipe.folder.toRecipeCollection(sharedEnabled) to folderWithRecipe.recipeExists
                        },
                    )
                    value
                }

                is Result.Failure -> {
                    result
                }
            }
        }
    }

    /**
     * Ids are split against the stored items: alreadyInCollectionButSoftDeleted holds the ids of
     * items that are not soft deleted, and alreadyInCollectionButRestoreDeleted holds the ids of
     * soft-deleted ones. Example: with 1 active and 2 soft deleted, a request for [1, 2, 3] skips
     * 1, restores 2 locally and posts only 3.
     */
    suspend fun addRecipesToCollection(recipeCollectionId: Long, recipeIds: List<Long>): Result<List<RecipeCollectionItem>, IcaError> =
        withContext(Dispatchers.IO) {
            val existingCollectionItems = recipeCollectionItemDao.allRecipeCollectionItems(recipeCollectionId)
            val alreadyInCollectionButSoftDeletedItems =
                existingCollectionItems.filter { it.softDeleted == true }
            val alreadyInCollectionItems =
                existingCollectionItems.filter { it.softDeleted != true }
            val alreadyInCollectionButSoftDeleted =
                alreadyInCollectionItems.map { it.recipeId }
            val alreadyInCollectionButRestoreDeleted =
                alreadyInCollectionButSoftDeletedItems.map { it.recipeId }
            // Ids that are already active are skipped. An id that is soft deleted is only
            // restored locally and not sent to the API again.
            val recipeIdsToAdd = recipeIds.filter { it !in alreadyInCollectionButSoftDeleted && it !in alreadyInCollectionButRestoreDeleted }
            val recipeIdsToBeRestored =
                recipeIds.filter { it in alreadyInCollectionButRestoreDeleted }
            // Restores run before the API call and their results are not checked, so they stay in
            // place even when the post below fails.
            recipeIdsToBeRestored.forEach {
                setSoftDeletedRecipeCollectionItem(
                    recipeCollectionId = recipeCollectionId,
                    recipeId = it,
                    softDelete = false,
                )
            }
            // When every id was already active or has just been restored, Success with an empty
            // list is returned and nothing is posted.
            if (recipeIdsToAdd.isEmpty()) {
                return@withContext Result.Success(emptyList())
            }

            when (
                val result = (try {
                        (api.postFolderItems(
                                recipeCollectionId,
                                Folders.AddRecipeToFolder(recipeIdsToAdd.map { Folders.RecipeId(it) }),
                            )).wrapToResult()
                    } catch (e: IOException) {
                        Result.Failure(IcaError.Network(e))
                    }).flatMapNonNull()
            ) {
                is Result.Success -> {
                    val recipeCollectionItems = result.value
                    val collectionItems = recipeCollectionItems.map { it.toRecipeCollectionItem(recipeCollectionId) }
                    recipeCollectionItemDao.upsert(*collectionItems.toTypedArray())
                    recipesDao.upsert(*recipeCollectionItems.map { it.recipe.toDb() }.toTypedArray())
                    val oldestRecipeId = recipeCollectionItemDao.getOldestRecipeId(recipeCollectionId)
                    val listImageUrl = oldestRecipeId?.let { recipesDao.get(oldestRecipeId)?.listImageUrl }
                    // The stored count is raised by the number of items the API returned, not by
                    // the number of ids sent, e.g. 4 plus 2 returned gives 6.
                    recipeCollectionsDao.getRecipeCollection(recipeCollectionId)?.let { collection ->
                        recipeCollectionsDao.upsert(
                            collection.copy(
                                numberOfRecipes = collection.numberOfRecipes + recipeCollectionItems.size,
                                imageUrl = listImageUrl,
                            ),
                        )
                    }
                    refreshRecipeCollectionItemsFlow.emit(recipeCollectionId)
                    Result.Success(collectionItems)
                }

                is Result.Failure -> {
                    result
                }
            }
        }

    /**
     * Soft deletes the recipe in every collection that holds it; the result of each call is
     * discarded.
     */
    suspend fun softRemoveRecipeCollectionItemsWithRecipe(recipeId: Long) = withContext(Dispatchers.IO) {
        recipeCollectionItemDao.getDistinctRecipeCollectionIdWithRecipe(recipeId).forEach { collectionId ->
            setSoftDeletedRecipeCollectionItem(
                recipeCollectionId = collectionId,
                recipeId = recipeId,
                softDelete = true,
            )
        }
    }

    /**
     * Removes the recipe from every collection that holds it, in the local database only; no API
     * call is made.
     */
    suspend fun removeRecipeCollectionItems(recipeId: Long) = withContext(Dispatchers.IO) {
        recipeCollectionItemDao.getDistinctRecipeCollectionIdWithRecipe(recipeId).forEach { collectionId ->
            removeRecipeCollectionItem(collectionId, recipeId)
        }
    }

    /**
     * The item flag is written first, then the collection row is adjusted. A soft delete goes
     * through snapshotAndGetRecipeCollection and lowers the count by one, and an undo goes through
     * restoreSnapShot; any Exception becomes a generic failure.
     */
    suspend fun setSoftDeletedRecipeCollectionItem(recipeCollectionId: Long, recipeId: Long, softDelete: Boolean): Result<Unit, IcaError> {
        return withContext(Dispatchers.IO) {
            try {
                recipeCollectionItemDao.setSoftDeleteRecipeCollectionItem(recipeCollectionId, recipeId, softDelete)
                when (
                    softDelete
                ) {
                    true -> {
                        val recipeCollection = recipeCollectionsDao.snapshotAndGetRecipeCollection(recipeCollectionId)
                        if (recipeCollection == null) {
                            return@withContext Result.Failure(
                                IcaError.Generic("Recipe collection not found for id: $recipeCollectionId"),
                            )
                        }
                        val numberOfRecipes = recipeCollection.numberOfRecipes - 1
                        // A count that reaches 0 clears the image without a query: 1 becomes 0
                        // with a null imageUrl, while 3 becomes 2 and the oldest recipe's image is
                        // looked up.
                        val listImageUrl = if(numberOfRecipes == 0) {
                            null
                        } else {
                            val oldestRecipeId = recipeCollectionItemDao.getOldestRecipeId(recipeCollectionId)
                            oldestRecipeId?.let { recipesDao.get(oldestRecipeId)?.listImageUrl }
                        }
                        recipeCollectionsDao.upsert(
                            recipeCollection.copy(
                                numberOfRecipes = numberOfRecipes,
                                imageUrl = listImageUrl,
                            ),
                        )
                    }

                    false -> {
                        // The count and image are not recomputed here; only restoreSnapShot is
                        // called.
                        recipeCollectionsDao.restoreSnapShot(recipeCollectionId)
                    }
                }
                Result.Success(Unit)
            } catch (e: Exception) {
                // A null exception message becomes the text "null".
                Result.Failure(IcaError.Generic(e.message.toString()))
            }
        }
    }

    /**
     * Reverses softRemoveRecipeCollectionItemsWithRecipe for every collection that holds the
     * recipe; the results are discarded.
     */
    suspend fun undoSoftRemoveRecipeCollectionItemsWithRecipe(recipeId: Long) = withContext(Dispatchers.IO) {
        recipeCollectionItemDao.getDistinctRecipeCollectionIdWithRecipe(recipeId).forEach { collectionId ->
            setSoftDeletedRecipeCollectionItem(
                recipeCollectionId = collectionId,
                recipeId = recipeId,
                softDelete = false,
            )
        }
    }

    /**
     * Local hard removal: the count drops by one but never below zero, so 0 stays 0 and 4 becomes
     * 3. When the collection row is missing, the method returns early and skips both the update
     * and the refresh emit.
     */
    private suspend fun removeRecipeCollectionItem(recipeCollectionId: Long, recipeId: Long) {
        withContext(Dispatchers.IO) {
            recipeCollectionItemDao.deleteRecipeCollectionItem(recipeCollectionId, recipeId)
            val recipeCollection =
                recipeCollectionsDao.getRecipeCollection(recipeCollectionId) ?: return@withContext
            recipeCollectionsDao.delete(*listOf(recipeCollection.toTempCollection()).toTypedArray())
            val numberOfRecipes = (recipeCollection.numberOfRecipes - 1).coerceAtLeast(0)
            val oldestRecipeId = recipeCollectionItemDao.getOldestRecipeId(recipeCollectionId)
            val listImageUrl = oldestRecipeId?.let { recipesDao.get(oldestRecipeId)?.listImageUrl }
            recipeCollectionsDao.upsert(
                recipeCollection.copy(
                    numberOfRecipes = numberOfRecipes,
                    imageUrl = listImageUrl,
                ),
            )
            refreshRecipeCollectionItemsFlow.emit(recipeCollectionId)
        }
    }

    /**
     * Each collection in the list that replaceRecipeCollections returns has all its stored items
     * deleted.
     */
    private suspend fun clearAndReplaceRecipeCollections(recipeCollections: List<se.valsanix.handla.recipes.db.RecipeCollection>) {
        val allRecipeCollections = recipeCollectionsDao.replaceRecipeCollections(recipeCollections)
        allRecipeCollections.forEach { recipeCollection ->
            recipeCollectionItemDao.deleteAllRecipesInCollection(recipeCollection.id)
        }
    }

    /**
     * The core-ktx edit block applies the change without a synchronous commit, so this call does
     * not wait for the disk write.
     */
    private fun setRecipeCollectionsSharedPreference(allFolders: Folders.AllFolders) {
        userPreferences.edit {
            putBoolean(RECIPE_COLLECTIONS_SHARED_ENABLED, allFolders.sharedEnabled)
        }
    }
}

/**
 * Pairs each collection item with its stored recipe, in item order; an item whose recipe row is
 * not stored yet is left out. A recipe is marked saved when it is among the customer's saved
 * recipes (a followed collection's recipes need not be).
 */
private fun combineRecipesAndCollectionItems(
    recipes: List<Db.Recipe?>,
    recipeCollectionItems: List<RecipeCollectionItem>,
    savedRecipeIds: List<Long>,
): List<CollectionRecipe> {
    // Null rows are dropped, and for a repeated id the last row wins; the saved ids become a set
    // for the membership checks below.
    val recipesById = recipes.filterNotNull().associateBy { it.id }
    val saved = savedRecipeIds.toSet()
    // Example: items for recipes [5, 9] with only recipe 9 stored give one CollectionRecipe, for
    // 9; two items with the same recipe id give one each.
    return recipeCollectionItems.mapNotNull { item ->
        recipesById[item.recipeId]?.let { recipe ->
            CollectionRecipe(item.recipeCollectionId, item.created, recipe.toRecipeV2(isSaved = recipe.id in saved))
        }
    }
}
