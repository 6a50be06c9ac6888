/*
 * Adapts the app's shopping-list, article, store and offer repositories to the
 * ShoppingListsCallback interface by translating internal models into the External* models.
 * Shopping lists are pushed: the repository stream is subscribed once at construction, and each
 * emission is mapped and written into a state flow that shoppingListsFlow exposes. Every other
 * call is pulled on demand and turns failures into fallback values (empty lists, null, false or
 * Error entries) after logging them. Suspend functions that catch CancellationException explicitly
 * rethrow it. Offer building depends on store lookups through fetchStoreById, which also backs
 * store().
 */
package se.valsanix.handla.mss.callback

import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import se.valsanix.handla.articles.ArticlesRepository
import se.valsanix.handla.shoppinglists.ShoppingListItemChangeRequest
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository
import se.valsanix.handla.stores.offers.OffersRepository
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.repos.StoresRepository
import se.valsanix.mss.init.MSS_DEBUG
import se.valsanix.mss.shoppinglists.ShoppingListsCallback
import se.valsanix.mss.shoppinglists.models.ExternalArticleGroup
import se.valsanix.mss.shoppinglists.models.ExternalArticleGroupExtended
import se.valsanix.mss.shoppinglists.models.ExternalOfferArticle
import se.valsanix.mss.shoppinglists.models.ExternalOfferData
import se.valsanix.mss.shoppinglists.models.ExternalOfferStore
import se.valsanix.mss.shoppinglists.models.ExternalParsedMechanics
import se.valsanix.mss.shoppinglists.models.ExternalShoppingList
import se.valsanix.mss.shoppinglists.models.ExternalShoppingListItem
import se.valsanix.mss.shoppinglists.models.ExternalShoppingListItemQuantity
import se.valsanix.mss.shoppinglists.models.ExternalStore
import timber.log.Timber

class ShoppingListsCallbackImpl(
    private val shoppingListRepository: ShoppingListRepository,
    private val articlesRepository: ArticlesRepository,
    private val storesRepository: StoresRepository,
    private val offersRepository: OffersRepository,
) : ShoppingListsCallback {

    /**
     * Holds the latest mapped lists and starts as an empty list, so collectors see an empty list
     * until the repository first emits.
     */
    private val internalShoppingListsFlow by lazy {
        MutableStateFlow<List<ExternalShoppingList>>(emptyList())
    }

    /**
     * Read-only view of the flow above, so callers of shoppingListsFlow can observe the lists but
     * cannot write them.
     */
    private val shoppingListsStateFlow: StateFlow<List<ExternalShoppingList>> by lazy {
        internalShoppingListsFlow.asStateFlow()
    }

    /**
     * The subscription is made while the object is constructed. Each emission replaces the whole
     * value, so collectors always get complete lists rather than deltas. Because a StateFlow skips
     * values equal to the current one, an emission identical to the last one reaches no collector.
     */
    init {
        shoppingListRepository.shoppingLists.subscribe { shoppingLists ->
            internalShoppingListsFlow.value = shoppingLists.map {
                ExternalShoppingList(
                    id = it.listId.toString(),
                    title = it.title,
                    latestChange = it.latestChange,
                    items = it.items.map {
                        // UUID ids become strings. Article group ids that are not numeric become
                        // null instead of failing the whole mapping. The quantity amount and unit
                        // are passed through even when null.
                        ExternalShoppingListItem(
                            id = it.itemId.toString(),
                            title = it.title,
                            isChecked = it.isChecked,
                            latestChange = it.latestChange,
                            articleGroupId = it.articleGroupId?.toIntOrNull(),
                            articleGroupIdExtended = it.articleGroupIdExtended?.toIntOrNull(),
                            offerId = it.offerId?.toString(),
                            quantity = ExternalShoppingListItemQuantity.from(
                                it.quantity?.quantity,
                                it.quantity?.unit,
                            ),
                        )
                    },
                )
            }
        }
    }

    /**
     * Loads all article groups and keeps only id and name. An empty result is still returned as a
     * normal answer. Any failure other than cancellation is logged and yields an empty list, so
     * callers cannot tell an error from an empty catalogue.
     */
    override suspend fun articleGroups(): List<ExternalArticleGroup> {
        Timber.d("articleGroups")
        try {
            val externalArticleGroups = articlesRepository.allArticleGroupsSuspend().map {
                ExternalArticleGroup(
                    id = it.id,
                    title = it.name,
                )
            }
            // An empty catalogue is logged as an error for visibility but is not treated as a
            // failure.
            if (externalArticleGroups.isEmpty()) {
                Timber.e(MssSlcArticleGroupsEmptyException())
            }
            Timber.d("articleGroups - return: ${externalArticleGroups.size}")
            return externalArticleGroups
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(MssSlcArticleGroupsException("Failed to return articleGroups", e))
        }
        Timber.d("articleGroups - return empty list due to error")
        return emptyList()
    }

    /**
     * Works the same way as articleGroups but also carries the extended name of each group.
     */
    override suspend fun articleGroupsExtended(): List<ExternalArticleGroupExtended> {
        Timber.d("articleGroupsExtended")
        try {
            val externalArticleGroupsExtended =
                articlesRepository.allArticleGroupsExtendedSuspend().map {
                    ExternalArticleGroupExtended(
                        id = it.id,
                        title = it.name,
                        titleExtended = it.nameExtended,
                    )
                }
            if (externalArticleGroupsExtended.isEmpty()) {
                Timber.e(MssSlcArticleGroupsExtendedEmptyException())
            }
            Timber.d("articleGroupsExtended - return: ${externalArticleGroupsExtended.size}")
            return externalArticleGroupsExtended
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(MssSlcArticleGroupsExtendedException("Failed to return articleGroupsExtended", e))
        }
        Timber.d("articleGroupsExtended - return empty list due to error")
        return emptyList()
    }

    /**
     * Resolves each requested offer id to Offer, Expired or Error for the given store. Store
     * details are looked up for the user's favorite stores plus the requested store, and the
     * remote request is scoped to that same set of stores.
     */
    override suspend fun offers(offerIds: Set<String>, storeId: Int): Map<String, ExternalOfferData> {
        Timber.d("offers - $offerIds: $offerIds storeId: $storeId")
        // A store id of 0 returns an empty map at once, without any repository call.
        if(storeId == 0) return emptyMap()
        val result = try {
            val favoriteStores = storesRepository.loadFavoriteStoresSuspend()
            val favoriteStoreIds = favoriteStores.map { it.id }
            // The set removes a duplicate when the requested store is already a favorite. For
            // example, favorites [5, 7] and storeId 7 give [5, 7], while storeId 9 gives [5, 7,
            // 9].
            val relevantStoreIds = (favoriteStoreIds.toMutableSet().apply { add(storeId) }).toList()
            // Stores the repository does not know are dropped. A store with an unmapped profile id
            // makes fetchStoreById throw, which sends the whole call to the outer catch, so every
            // id becomes Error.
            val relevantStores = relevantStoreIds.mapNotNull { fetchStoreById(it) }.associateBy { it.storeId }
            // A failed remote request is caught here and becomes null. That marks every id as
            // Error, which keeps a fetch failure distinct from offers that simply were not
            // returned (Expired).
            val offersFromApi = try {
                val parsedOfferIds = offerIds.mapNotNull { it.toLongOrNull() }
                // Waits synchronously for the remote result inside this suspend function. Ids that
                // do not parse as numbers are left out of the request.
                offersRepository.offersRemote(offerIds = parsedOfferIds, favoriteStoreIds = relevantStoreIds).blockingGet()
            } catch (e: Exception) {
                Timber.e(MssSlcOffersRemoteException("Failed to fetch offers", e))
                null
            }
            val offersById = offersFromApi?.associateBy { it.id }
            if (offersById == null) {
                Timber.d("offers - offersFromApi is null - return and associate all with ExternalOfferData.Error")
                offerIds.associateWith { ExternalOfferData.Error(it) }
            } else {
                // Each id is converted in its own try, so one malformed offer becomes Error
                // without affecting the others.
                offerIds.associateWith { id ->
                    try {
                        // An id missing from the response, such as one that was never requested
                        // because it was not numeric, is reported as Expired.
                        return@associateWith offersById[id]?.toExternalOffer(storeId, relevantStores) ?: ExternalOfferData.Expired(id)
                    } catch (e: Exception) {
                        Timber.e(MssSlcOffersParseException("Failed to parse offer with id: $id", e))
                        Timber.d("offers - failed to parse offer with id: $id - associate with ExternalOfferData.Error")
                        ExternalOfferData.Error(id)
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(MssSlcOffersException("Unexpected error when trying to create offer data", e))
            Timber.d("offers - unexpected error - return and associate all with ExternalOfferData.Error")
            offerIds.associateWith { ExternalOfferData.Error(it) }
        }
        // The full result map is logged only in debug mode.
        if (MSS_DEBUG) { Timber.d("offers - return: $result") }
        return result
    }

    /**
     * Sets the checked state of one list item and reports success as a Boolean. Any exception,
     * including an id string that is not a valid UUID, yields false.
     */
    override suspend fun onCheckShoppingListItem(
        shoppingListId: String,
        shoppingListItemId: String,
        isChecked: Boolean,
        updatedAt: Long,
    ): Boolean {
        Timber.d("onCheckShoppingListItem - shoppingListId: $shoppingListId shoppingListItemId: $shoppingListItemId isChecked: $isChecked updatedAt: $updatedAt")
        val result = try {
            val listId = UUID.fromString(shoppingListId)
            val entityId = UUID.fromString(shoppingListItemId)
            // Waits for the update to complete, so true is returned only after the repository has
            // finished.
            shoppingListRepository.updateItem(
                listId = listId,
                changeRequest = ShoppingListItemChangeRequest.Builder(entityId).isChecked(isChecked).build(),
            ).blockingAwait()
            true
        } catch (e: Exception) {
            Timber.e(MssSlcCheckShoppingListItemException("Unexpected error checking shopping list item - isChecked: $isChecked", e))
            false
        }
        Timber.d("onCheckShoppingListItem - return result: $result")
        return result
    }

    /**
     * Runs the same forced sync as onRefreshShoppingLists. The list id appears only in the error
     * message.
     */
    override suspend fun onRefreshShoppingList(shoppingListId: String): Boolean = try {
        shoppingListRepository.syncShoppingLists(true)
        true
    } catch (e: Exception) {
        Timber.e(MssSlcShoppingListRefreshException("Failed to refresh shopping list with id: $shoppingListId", e))
        false
    }

    /**
     * Forces a sync of all lists. Updated lists then arrive through the subscription set up in
     * init, not through this return value.
     */
    override suspend fun onRefreshShoppingLists(): Boolean = try {
        shoppingListRepository.syncShoppingLists(true)
        true
    } catch (e: Exception) {
        Timber.e(MssSlcShoppingListsRefreshException("Failed to refresh shopping lists", e))
        false
    }

    /**
     * Returns the same state flow instance on every call.
     */
    override fun shoppingListsFlow(): Flow<List<ExternalShoppingList>> = shoppingListsStateFlow

    /**
     * Public store lookup. A missing store and a failed lookup both return null, while
     * cancellation is rethrown.
     */
    override suspend fun store(storeId: Int): ExternalStore? {
        Timber.d("store - storeId: $storeId")
        val result = try {
            fetchStoreById(storeId = storeId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(MssSlcStoreException("Failed to fetch store by id: $storeId", e))
            null
        }
        Timber.d("store - storeId: $storeId - return $result")
        return result
    }

    /**
     * Returns null when the repository has no store with this id. It throws for an unknown profile
     * id, and each caller decides how to handle that.
     */
    private suspend fun fetchStoreById(storeId: Int): ExternalStore? {
        Timber.d("fetchStoreById: $storeId - invoke loadStoreByIdSuspend")
        val store = storesRepository.loadStoreByIdSuspend(storeId)
        if (store == null) {
            Timber.d("fetchStoreById - return externalStore: null (not found)")
            return null
        }
        Timber.d("fetchStoreById - got store: $store")
        // The numeric profile id selects the chain type. For example, "2" maps to Kvantum, while
        // "7" or a non-numeric value throws.
        val profileType = when (store.profileId.toIntOrNull()) {
            1 -> ExternalStore.ProfileType.Maxi
            2 -> ExternalStore.ProfileType.Kvantum
            3 -> ExternalStore.ProfileType.Supermarket
            4 -> ExternalStore.ProfileType.Nara
            else -> throw IllegalArgumentException("Invalid profileId: ${store.profileId}")
        }
        val externalStore = ExternalStore(
            storeId = store.id,
            storeName = store.storeName,
            shoppingRoundType = store.shoppingRoundType,
            shoppingRound = store.shoppingRound,
            profileType = profileType,
        )
        Timber.d("fetchStoreById - return externalStore: $externalStore")
        return externalStore
    }

    /**
     * Maps a remote offer to the external model as seen from storeId. availableStores holds only
     * the favorite stores plus the requested store, as built in offers.
     */
    private fun OfferModels.StoreOffer.toExternalOffer(
        storeId: Int,
        availableStores: Map<Int, ExternalStore>,
    ): ExternalOfferData.Offer {
        // Parsing the date-time format and keeping only the date drops the time part. A value
        // without a time part throws here, and offers turns that into an Error for this id.
        val validTo = LocalDate.parse(validTo, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        // The image URL is kept only when it parses as an HTTP URL. The offer counts as valid in
        // the store when storeId appears in its store list, and a null list means not valid. Null
        // text fields become empty strings, and the reference price comes from the entry for
        // storeId.
        return ExternalOfferData.Offer(
            id = id,
            name = name,
            brand = brand,
            imageUrl = pictureUrl?.takeIf { it.toHttpUrlOrNull() != null },
            validTo = validTo,
            isValidInStore = stores?.any { it.id == storeId } == true,
            isUsed = isUsed,
            isSelfScan = isSelfScan,
            isPersonal = isPersonal,
            requiresLoyaltyCard = requiresLoyaltyCard,
            packageInformation = packageInformation,
            referenceInfo = referenceInfo ?: "",
            referencePriceText = stores?.firstOrNull { it.id == storeId }?.referencePriceText ?: "",
            customerInformation = customerInformation ?: "",
            restriction = restriction ?: "",
            disclaimer = disclaimer ?: "",
            condition = condition,
            includedArticles = eans?.map {
                ExternalOfferArticle(
                    barcode = it.id,
                    description = it.articleDescription,
                )
            } ?: emptyList(),
            parsedMechanics = ExternalParsedMechanics.from(
                type = parsedMechanics.type,
                quantity = parsedMechanics.quantity,
                value1 = parsedMechanics.value1,
                value2 = parsedMechanics.value2,
                value3 = parsedMechanics.value3,
                value4 = parsedMechanics.value4,
                unitSign = parsedMechanics.unitSign,
            ),
            // The store list is only kept when every store of the offer is known
            validInStores = stores?.mapNotNull {
                // Only stores present in availableStores can be named, so a store outside the
                // favorites and the requested store is unknown here.
                val store = availableStores[it.id]
                if (store != null) {
                    ExternalOfferStore(
                        storeId = it.id,
                        storeName = store.storeName,
                    )
                } else {
                    null
                }
            }?.let {
                // If the offer lists 3 stores and only 2 are known, the sizes differ and no stores
                // are reported at all.
                if (it.size == stores.size) {
                    it
                } else {
                    emptyList()
                }
            } ?: emptyList(),
        )
    }
}
