/*
 * Mirrors the user's recipe folders and each folder's items as JSON files in one directory, and
 * publishes the folder list through a relay. getCollections pushes the cached list first, then
 * fetches the remote list, rewrites the folders file, prunes item files of vanished folders and
 * pushes the fresh list. Item files are named by a fixed prefix plus the folder id. Both delete
 * methods call the API first and change files only after it succeeds, and removing a recipe also
 * reruns getCollections.
 */
package se.valsanix.handla.recipes.db

import com.jakewharton.rxrelay2.BehaviorRelay
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import okio.buffer
import retrofit2.HttpException
import okio.sink
import okio.source

import se.valsanix.handla.recipes.CollectionsApiInterface
import se.valsanix.handla.recipes.RecipesApi
import se.valsanix.handla.recipes.api2.Folders
import se.valsanix.handla.utils.vLog

import timber.log.Timber

class RecipeCollectionsCacheManager @Inject constructor(
    private val api: CollectionsApiInterface,
    @Named("RecipeCollectionsDataDir") private val recipeCollectionsDir: File,
    private val cacheManager: RecipesCacheManager,
    var moshi: Moshi,
    private val recipeApi: RecipesApi
) {

    companion object {
        private const val COLLECTIONS_FILE_NAME = "collections"
        /**
         * Prefix for per-folder item files, so folder 42 is cached in "collection_42".
         */
        private const val COLLECTION_FILE_NAME = "collection_"
    }

    private val collectionsFile: File by lazy {
        File(
            recipeCollectionsDir,
            COLLECTIONS_FILE_NAME
        )
    }
    private val collectionsAdapter: JsonAdapter<List<Folders.Folder>> by lazy {
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Folders.Folder::class.java)
        )
    }

    private val itemsAdapter: JsonAdapter<List<Folders.FolderItem>> by lazy {
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Folders.FolderItem::class.java)
        )
    }

    /**
     * Keeps the latest folder list and replays it to each new subscriber.
     */
    private val folderRelay: BehaviorRelay<List<Folders.Folder>> = BehaviorRelay.create()
    private val itemRelay: BehaviorRelay<List<Folders.FolderItem>> = BehaviorRelay.create()



    /**
     * LATEST hands a slow consumer only the newest list, and distinctUntilChanged skips a list
     * equal to the one just emitted.
     */
    fun foldersObservable(): Flowable<List<Folders.Folder>> = folderRelay.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * Runs on the caller's thread and replaces any earlier file for this folder.
     */
    fun cacheCollectionItems(collectionId: Long, items: List<Folders.FolderItem>){
        val file = File(recipeCollectionsDir, "$COLLECTION_FILE_NAME$collectionId")
        file.sink().buffer().use {
            val json = itemsAdapter.toJson(items)
            it.writeUtf8(json)
        }
    }

    /**
     * Returns an empty list when no file exists. If reading or parsing throws, it deletes the file
     * and returns null.
     */
    private fun getCachedCollection(): Single<List<Folders.Folder>?> =
        Single.fromCallable {
            if (collectionsFile.exists()) {
                try {
                    collectionsFile.source().buffer().use {
                        collectionsAdapter.fromJson(it.readUtf8())
                    }
                } catch (e: Exception) {
                    collectionsFile.delete()
                    null
                }
            } else
                listOf()
        }


    /**
     * Emits the cached folders and then requests the remote ones. The callback only reports
     * the remote result: null on success, otherwise the error.
     */
    fun getCollections(isLoadingCallBack: (Throwable?) -> Unit) {
        getCachedCollection()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // A null from a broken cache still emits an empty list, so subscribers always get
                // a first value.
                folderRelay.accept(it ?: listOf())
            }
            .doOnError {
                vLog { Timber.v("Error reading collections cache: $it") }
            }
            .onErrorReturnItem(listOf())
            .flatMap {
                // A non-successful response becomes an HttpException for the error handler. A
                // missing body or folder list becomes an empty list.
                rxSingle { api.getAllFolders().let { if (it.isSuccessful) it.body()?.folders.orEmpty() else throw HttpException(it) } }
                    .subscribeOn(Schedulers.io())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                collectionsFile.sink().buffer().use { sink ->
                    val string = collectionsAdapter.toJson(it)
                    sink.writeUtf8(string)
                }
                // For remote folders 3 and 7 this keeps "collection_3" and "collection_7".
                val names = it.map { "$COLLECTION_FILE_NAME${it.id}" }

                // Drop cached item files of folders that no longer exist remotely
                recipeCollectionsDir
                    .listFiles()
                    ?.filter { it.name != COLLECTIONS_FILE_NAME && it.name  !in names }
                    ?.forEach { it.delete() }

                isLoadingCallBack(null)
                folderRelay.accept(it)
                vLog { Timber.v("Successfully loaded remote folders.") }
            }, {
                isLoadingCallBack(it)
                vLog { Timber.v("Couldn't get remote folders: $it") }
            })
    }

    /**
     * The path is fixed when called, but the file is read only on subscription. Results follow the
     * same rules as the folders cache.
     */
    fun getCachedRecipesInCollection(collectionId: Long): Single<List<Folders.FolderItem>?> {
        val file = File(recipeCollectionsDir, "$COLLECTION_FILE_NAME$collectionId")
        return Single.fromCallable {
            if (file.exists()) {
                try {
                    file.source().buffer().use {
                        itemsAdapter.fromJson(it.readUtf8())
                    }
                } catch (e: Exception) {
                    file.delete()
                    null
                }
            } else
                listOf()
        }
    }

    /**
     * Fetches items without writing them to disk. Each item takes the user rating of the first
     * cached rating with the same recipe id. If that rating is absent or null, the item keeps its
     * own. fromIterable, map and toList keep the remote order.
     */
    fun getCollectionItems(collectionId: Long): Single<List<Folders.FolderItem>> =
        rxSingle { api.getFolderItems(collectionId).let { if (it.isSuccessful) it.body().orEmpty() else throw HttpException(it) } }
            .flatMap { recipes ->
                cacheManager.getAllCachedUserRatings()
                    .flatMap { ratings ->
                        return@flatMap Observable.fromIterable(recipes).map { folderItem ->
                            val rating =
                                ratings.firstOrNull { it.recipeId == folderItem.recipe.id }
                            folderItem.copy(recipe = folderItem.recipe.copy(userRating = rating?.userRating
                                ?: folderItem.recipe.userRating))
                        }.toList()
                    }
            }

    /**
     * The remaining folders come from the caller's list, not from the file, and the relay is not
     * updated.
     */
    fun deleteCollection(collectionId: Long, allCollections: List<Folders.Folder>): Completable {
        val file = File(recipeCollectionsDir, "$COLLECTION_FILE_NAME$collectionId")

        // If the API call fails, doOnComplete is skipped and both files stay as they were.
        return rxCompletable { api.deleteFolder(collectionId).let { if (!it.isSuccessful) throw HttpException(it) } }.doOnComplete {
            file.delete()

            allCollections
                .filter { it.id != collectionId }
                .let {
                    collectionsFile.sink().buffer().use { sink ->
                        val string = collectionsAdapter.toJson(it)
                        sink.writeUtf8(string)
                    }
                }
        }
    }

    /**
     * Removes the item from the caller's list and writes the rest over the folder's item file, but
     * only after the API call succeeds.
     */
    fun deleteRecipeInCollection(
        collectionId: Long,
        folderItemId: Long,
        recipes: List<Folders.FolderItem>
    ): Completable =
        rxCompletable { api.deleteRecipeInFolder(collectionId, folderItemId).let { if (!it.isSuccessful) throw HttpException(it) } }
            .doOnComplete {
                File(recipeCollectionsDir, "$COLLECTION_FILE_NAME$collectionId")
                    .sink()
                    .buffer()
                    .use { sink ->
                        recipes.filter { it.id != folderItemId }
                            .let { filtered ->
                                val string = itemsAdapter.toJson(filtered)
                                sink.writeUtf8(string)
                            }
                    }

                // Starts a new refresh whose result reaches observers only through the relay.
                // Errors are ignored here.
                getCollections { }
            }
}
