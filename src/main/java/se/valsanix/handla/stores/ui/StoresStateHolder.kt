/*
 * Keeps two observable lists of locally stored stores, favorites and visited, matched to id lists
 * held by the store-id use case. Building the holder starts two collectors in a scope tied to the
 * retained lifecycle. Each collector turns the latest id list into a database query flow and
 * publishes the matching rows in id order. fetchRemoteUserStores loads the user's store ids from
 * the repository and writes them through the same use case whose id flows the collectors read.
 * Both lists are empty until their first query emits.
 */
package se.valsanix.handla.stores.ui

import dagger.hilt.android.ActivityRetainedLifecycle
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.valsanix.handla.IcaError
import se.valsanix.handla.Result
import se.valsanix.handla.common.RetainedLifecycleCoroutineScope
import se.valsanix.handla.flatMapNonNull
import se.valsanix.handla.stores.models.Api
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.repos.StoresRepository
import se.valsanix.handla.stores.usecases.StoreIdsUseCase
import se.valsanix.handla.wrapToResult

class StoresStateHolder @Inject constructor(
    private val storesRepository: StoresRepository,
    private val storeIdsUseCase: StoreIdsUseCase,
    private val storesDao: DB.StoreDao,
    lifecycle: ActivityRetainedLifecycle,
) {
    /**
     * The two collectors launched from init run in this scope, which is bound to the
     * ActivityRetainedLifecycle.
     */
    private val coroutineScope = RetainedLifecycleCoroutineScope(lifecycle)

    private val _favoriteStores = MutableStateFlow<List<DB.Store>>(emptyList())
    val favoriteStores: StateFlow<List<DB.Store>> = _favoriteStores.asStateFlow()

    private val _visitedStores = MutableStateFlow<List<DB.Store>>(emptyList())
    val visitedStores: StateFlow<List<DB.Store>> = _visitedStores.asStateFlow()

    /**
     * Collection starts at construction, so readers of favoriteStores and visitedStores never have
     * to start a load themselves.
     */
    init {
        collectFavoriteStores()
        collectVisitedStores()
    }

    /**
     * Runs on the IO dispatcher. An IOException from the repository becomes an IcaError.Network
     * failure, and other exceptions still propagate. On success, both id lists are stored as
     * strings; on failure, the stored ids are left as they were.
     */
    suspend fun fetchRemoteUserStores(): Result<Api.UserStores, IcaError> =
        withContext(Dispatchers.IO) {
            val result = try {
                storesRepository.fetchRemoteUserStores().wrapToResult()
            } catch (e: IOException) {
                Result.Failure(IcaError.Network(e))
            }
            result.flatMapNonNull().also { userStoresResult ->
                if (userStoresResult is Result.Success) {
                    val userStoresRemote = userStoresResult.value
                    storeIdsUseCase.putFavoriteStoreIds(userStoresRemote.favoriteStores.map { it.toString() })
                    storeIdsUseCase.putVisitedStoreIds(userStoresRemote.visitedStores.map { it.toString() })
                }
            }
        }

    private fun collectFavoriteStores() {
        coroutineScope.launch {
            // flatMapLatest drops the query for an older id list once a newer one arrives. The map
            // rebuilds the list in id order and skips ids that have no row; for example, ids [3,
            // 1, 9] with rows 1 and 3 give [3, 1]. Each result is marked favorite.
            storeIdsUseCase.favoriteStoreIdsFlow
                .flatMapLatest { ids ->
                    storesDao.loadStoreByIdsFlow(ids)
                        .flowOn(Dispatchers.IO)
                        .map { stores ->
                            // Keep the order of the stored ids
                            ids.mapNotNull { id ->
                                stores.firstOrNull { it.id == id }?.copy(
                                    favorite = true,
                                )
                            }
                        }
                }
                .distinctUntilChanged()
                .collect { stores ->
                    _favoriteStores.value = stores
                }
        }
    }

    private fun collectVisitedStores() {
        coroutineScope.launch {
            // Same pipeline as the favorites, but rows keep the favorite flag they were loaded
            // with.
            storeIdsUseCase.visitedStoreIdsFlow
                .flatMapLatest { ids ->
                    storesDao.loadStoreByIdsFlow(ids)
                        .flowOn(Dispatchers.IO)
                        .map { stores ->
                            // Keep the order of the stored ids
                            ids.mapNotNull { id ->
                                stores.firstOrNull { it.id == id }
                            }
                        }
                }
                .distinctUntilChanged()
                .collect { stores ->
                    _visitedStores.value = stores
                }
        }
    }
}
