/*
 * Drives a shopping list screen by keeping the active list in a relay, joining it with offer and
 * recipe data, sorting the result through the store repository and publishing the sorted view for
 * the UI. setActiveShoppingList has to run first: it clears all earlier subscriptions and wires
 * the pipelines that fill shoppingListRelay, offersRelay and recipesRelay, and the pipelines that
 * set the title and current store. Most actions read the active list from shoppingListRelay and
 * return early while it is empty. Soft deletes only record item and recipe ids and re-emit the
 * list, so the sorter hides or reduces those rows; checkIfScheduledForDeleteItemsExists or
 * deleteRecipe later writes them to the repository. Adding items can first resolve an article
 * group through a lookup, with a local fallback response when the lookup is off or fails.
 */
package se.valsanix.handla.shoppinglists.viewmodel

import android.content.SharedPreferences

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlowable

import se.valsanix.handla.IcaResult
import se.valsanix.handla.analytics.logAddArticleItemToShoppingList
import se.valsanix.handla.analytics.logRemoveShoppingListItem
import se.valsanix.handla.analytics.logRemoveShoppingListRecipe
import se.valsanix.handla.analytics.logRestoreCheckedItems
import se.valsanix.handla.appconfiguration.ConfigStorage
import se.valsanix.handla.articles.ArticlesRepository
import se.valsanix.handla.articles.db.Article
import se.valsanix.handla.location.LocationStateHolder
import se.valsanix.handla.recipes.RecipeRepository
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.shoppinglists.Favourite
import se.valsanix.handla.shoppinglists.MoveItem
import se.valsanix.handla.shoppinglists.Quantity
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListItem
import se.valsanix.handla.shoppinglists.ShoppingListItemChangeRequest
import se.valsanix.handla.shoppinglists.SortingStore
import se.valsanix.handla.shoppinglists.TextSharingHelper
import se.valsanix.handla.shoppinglists.adapter.AddArticleItem
import se.valsanix.handla.shoppinglists.data.api.Api
import se.valsanix.handla.shoppinglists.data.db.CommonArticle
import se.valsanix.handla.shoppinglists.data.db.tryConvertToModel
import se.valsanix.handla.shoppinglists.data.repository.CommonArticleRepository
import se.valsanix.handla.shoppinglists.data.repository.FavouritesRepository
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository
import se.valsanix.handla.shoppinglists.models.ShoppingListItemEditRequest
import se.valsanix.handla.shoppinglists.models.ShoppingListSorted
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.models.ShoppingRoundType
import se.valsanix.handla.stores.offers.OffersRepository
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.repos.StoresRepository
import se.valsanix.handla.utils.Converters
import se.valsanix.handla.utils.SingleLiveEvent
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel

import timber.log.Timber

import java.util.UUID

/**
 * The class keeps all of its Rx subscriptions in one CompositeDisposable, and the AI lookup
 * functions also read forceEnableAiShoppingListFeature, which this class does not declare.
 */
class ShoppingListViewModel @Inject constructor(
    configStorage: ConfigStorage,
    private val textSharingHelper: TextSharingHelper,
    private val shoppingListRepository: ShoppingListRepository,
    private val articlesRepository: ArticlesRepository,
    private val commonArticlesRepository: CommonArticleRepository,
    private val storeRepository: StoresRepository,
    private val offersRepository: OffersRepository,
    private val recipeRepository: RecipeRepository,
    private val favouritesRepository: FavouritesRepository,
    private val locationStateHolder: LocationStateHolder,
    @Named("AppPreferences") appPrefs: SharedPreferences
) : IcaDevSettingsViewModel(configStorage) {
    /**
     * This is read once, when the view model is built, so every later article group lookup in this
     * instance uses that value even if the repository setting changes afterwards.
     */
    private val isShoppingListAiLookupEnabled = shoppingListRepository.isShoppingListAiLookupEnabled()
    /**
     * loadFormatGroups fills this with one entry for each unchecked item whose article loads with
     * a non-zero id. An entry is an empty string when the article has no format group for the
     * store profile.
     */
    val formatGroupLiveData = MutableLiveData<List<String>>()
    /**
     * This is set only by setActiveShoppingList. It is null until then, and in that state
     * commonArticles falls back to the unfiltered articles and the add-article functions skip
     * analytics logging.
     */
    var currentShoppingListOfflineId: UUID? = null
        private set
    /**
     * The store pipeline sets this only when the list is sorted by a favourite store, and
     * updateSortingStore also sets it. It stays null for user sorting, and onEditClick then builds
     * its request with id 0 and a null round type.
     */
    var currentStore: DB.Store? = null
        private set

    /**
     * The toolbar pipeline in setActiveShoppingList sets this. updateSortingStore dereferences it
     * with !!, so changing to a store sort before the first toolbar emission throws.
     */
    var currentShoppingList: ShoppingList? = null
        private set
    /**
     * setActiveShoppingList clears this container. Switching lists therefore also cancels any
     * update or lookup subscription added by an earlier action that has not finished yet.
     */
    private val disposables = CompositeDisposable()
    /**
     * This is posted with the first item that the add-article flows returned, so the UI can
     * confirm the addition once.
     */
    val showPositiveSnackbar = SingleLiveEvent<ShoppingListItem>()

    /**
     * These item ids are hidden from the sorted output until they are committed. The list is
     * public and mutable, so a caller can undo a soft delete by removing ids and then calling
     * refreshRelay.
     */
    var scheduledForDelete: MutableList<UUID> = ArrayList()
    /**
     * Recipes whose rows are being soft deleted. Only the first entry is used when quantities are
     * reduced for display, while softDeleteRecipe checks every entry.
     */
    var scheduledForDeleteRecipe: MutableList<RecipeV2.Recipe> = ArrayList()
    /**
     * These items stay in the list but lose a recipe's share of their quantity and their link to
     * that recipe, both in the sorted display and when deleteRecipe commits.
     */
    private var scheduledForChange: MutableList<UUID> = ArrayList()
    /**
     * This is shown as the title whenever the list is not sorted by a favourite store, so
     * setTranslationValue should run before the list first emits.
     */
    private var labelChooseStoreSort = ""

    /**
     * This is assigned in syncShoppingList, so syncShoppingList and onCleared check isInitialized
     * before touching it.
     */
    private lateinit var shoppingListSyncLiveData: LiveData<Boolean>

    /**
     * Both loading flags start as false, so an observer never receives null before the first load.
     */
    private val _isLoadingShoppingList = MutableLiveData<Boolean>().apply { value = false }
    private val _isLoadingAiArticle = MutableLiveData<Boolean>().apply { value = false }
    val isLoadingList: LiveData<Boolean> get() = _isLoadingShoppingList
    val isLoadingAiArticle: LiveData<Boolean> get() = _isLoadingAiArticle

    /**
     * The observer mirrors the sync status into the loading flag. It detaches itself when the
     * status turns false, so each sync keeps the observer only until it finishes.
     */
    private val syncShoppingListsLoadingObserver = object : Observer<Boolean> {
        override fun onChanged(value: Boolean) {
            _isLoadingShoppingList.value = value
            if (!value) {
                shoppingListSyncLiveData.removeObserver(this)
            }
        }
    }

    /**
     * When a list is active, the articles are filtered for that list, and entries that
     * tryConvertToModel cannot convert are dropped. If the filtered stream fails, it switches to
     * the full article stream. Without an active list the full stream is used directly. LATEST
     * keeps only the newest list when the consumer falls behind.
     */
    fun commonArticles(): Flowable<List<CommonArticle>> {
        return currentShoppingListOfflineId?.let { listId ->
            commonArticlesRepository
                .filteredArticles(listId)
                .map {
                    it.commonArticles.mapNotNull { article -> tryConvertToModel(article) }
                }
                .toObservable()
                .onErrorResumeNext(commonArticlesRepository.articles())
                .toFlowable(BackpressureStrategy.LATEST)
        } ?: commonArticlesRepository
            .articles()
            .toFlowable(BackpressureStrategy.LATEST)

    }

    /**
     * The title is either the store name or the translated choose-store label; the toolbar title
     * is the list's own title.
     */
    val title = MutableLiveData<String>()
    val observableStore = ObservableField<DB.Store>()
    val toolbarTitle = ObservableField<String>()

    /**
     * This is the screen's output. As a BehaviorRelay it replays the last sorted list to each new
     * subscriber of shoppingListSorted.
     */
    private val shoppingListSortedRelay: BehaviorRelay<ShoppingListSorted> = BehaviorRelay.create()
    /**
     * This is the source of truth for the active list. It has no default, so activeShoppingList is
     * null and shoppingListData does not emit until the repository delivers the first list.
     */
    private val shoppingListRelay: BehaviorRelay<ShoppingList> = BehaviorRelay.create()
    /**
     * The offer and recipe relays start with empty lists, so combineLatest in shoppingListData can
     * emit as soon as the list arrives, without waiting for network results.
     */
    private val offersRelay: BehaviorRelay<List<ShoppingListSorted.OfferData>> = BehaviorRelay.createDefault(emptyList())
    private val recipesRelay: BehaviorRelay<List<ShoppingListSorted.RecipeData>> = BehaviorRelay.createDefault(emptyList())
    /**
     * This is a PublishRelay, so an edit request that arrives while nothing is subscribed is not
     * replayed later.
     */
    val editRequestEvent = PublishRelay.create<ShoppingListItemEditRequest>()
    private var loadMapDisposable: Disposable? = null
    /**
     * The initial value comes from the stored preference, and
     * toggleSortPurchasedProductsByAlphabetical writes that preference back.
     */
    val sortByAlphabeticalEnabled = MutableLiveData(appPrefs.getBoolean("alphabeticalOrderShoppingList", false))
    /**
     * This holds the stores passed to setActiveShoppingList. While it is null, isFavourite is
     * false for every store and offersInShoppingList loads the favourite stores itself.
     */
    private var favStores: List<ShoppingListSorted.SortingStore>? = null

    companion object {
        /**
         * Offer ids are sent in chunks of this size; for example, 45 ids become requests of 20, 20
         * and 5.
         */
        private const val MAX_ITEMS_PER_QUERY = 20
        /**
         * splitQuery lowercases only the input before comparing, so only keys written in lowercase
         * can ever match.
         */
        val unitsMap: Map<List<String>, String> = Units.unitsMap
    }

    /**
     * A null value counts as disabled, so the first toggle turns alphabetical sorting on. The new
     * value is persisted and published, and then a fresh sort subscription is started.
     */
    fun toggleSortPurchasedProductsByAlphabetical() {
        val isEnabled = sortByAlphabeticalEnabled.value != true
        appPrefs.edit().putBoolean("alphabeticalOrderShoppingList", isEnabled).apply()
        sortByAlphabeticalEnabled.value = isEnabled
        sortShoppingList()
    }

    /**
     * This subscribes to the combined list, offers and recipes, and sorts by shopping round when
     * the sorting store is a favourite Store, or by internal order otherwise. On the main thread
     * it then removes the scheduled deletions and reduces the scheduled changes before publishing.
     * An error ends this subscription, so sorted output stops until sortShoppingList is called
     * again.
     */
    private fun sortShoppingList() {
        disposables += shoppingListData()
            .observeOn(Schedulers.io())
            .flatMapSingle {
                // Any store that is not among favStores is sorted by internal order, just like
                // user sorting.
                if (it.shoppingList.sortingStore is SortingStore.Store && it.shoppingList.sortingStore.isFavourite()) {
                    storeRepository.sortByShoppingRound(it)
                } else {
                    storeRepository.sortByInternalOrder(it)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { sortedData ->
                    if (scheduledForDelete.isEmpty() && scheduledForChange.isEmpty()) {
                        // This is the fast path: with nothing scheduled, the repository's sorted
                        // result is published unchanged.
                        shoppingListSortedRelay.accept(sortedData)
                    } else {
                        // For user sorting, items are a flat list. Recipes are filtered twice:
                        // first the scheduled recipes are dropped, then only recipes still
                        // referenced by a remaining item are kept.
                        if (sortedData is ShoppingListSorted.User) {
                            val modifiedItemsList = modifyShoppingListItems(sortedData.items)
                            // This collects the itemIds of checked remaining items. Only its
                            // emptiness is read later, to set hasCheckedItems when checked items
                            // stay in the main list.
                            val recipesIds = mutableListOf<UUID>()
                            modifiedItemsList.map {
                                if (it.item.isChecked) {
                                    it.item.itemId
                                } else {
                                    null
                                }
                            }.filterNotNull().forEach(recipesIds::add)
                            val modifiedRecipes = sortedData.recipes?.filter {
                                it.recipe !in scheduledForDeleteRecipe
                            }
                            // These are the recipe ids still referenced by remaining rows. A
                            // recipe whose rows were all deleted or unlinked then disappears from
                            // the recipe section.
                            val modifiedSmartList = mutableListOf<Long>()
                            modifiedItemsList.forEach {
                                it.item.recipes?.forEach { info ->
                                    modifiedSmartList.add(info.id)
                                }
                            }
                            // When checked items are listed separately, that list gets the same
                            // delete and change treatment. Its recipe links count as well, and
                            // hasCheckedItems depends only on it.
                            if (sortedData.placeCheckedItemsLast) {
                                val modifiedCheckedItemsList = modifyShoppingListItems(sortedData.checkedItemsToDisplaySeparately)
                                modifiedCheckedItemsList.forEach {
                                    it.item.recipes?.forEach { info ->
                                        modifiedSmartList.add(info.id)
                                    }
                                }
                                val hasCheckedItemsToDisplaySeparately = modifiedCheckedItemsList.isNotEmpty()
                                // For example, if item A (recipe 5) is deleted and item B (recipes
                                // 5 and 9) is changed, B keeps only 9. modifiedSmartList is then
                                // [9], so recipe 9 stays and recipe 5 is dropped.
                                val modified = modifiedRecipes?.filter {
                                    it.recipe?.id in modifiedSmartList.distinct()
                                }
                                shoppingListSortedRelay.accept(
                                    sortedData.copy(
                                        items = modifiedItemsList,
                                        checkedItemsToDisplaySeparately = modifiedCheckedItemsList,
                                        recipes = modified,
                                        hasCheckedItems = hasCheckedItemsToDisplaySeparately
                                    )
                                )
                            } else {
                                // Here the checked items are part of the main list, so the checked
                                // ids collected above decide hasCheckedItems.
                                val hasCheckedItemsInItemList = recipesIds.isNotEmpty()
                                val modified = modifiedRecipes?.filter {
                                    it.recipe?.id in modifiedSmartList.distinct()
                                }
                                shoppingListSortedRelay.accept(
                                    sortedData.copy(
                                        items = modifiedItemsList,
                                        recipes = modified,
                                        hasCheckedItems = hasCheckedItemsInItemList
                                    )
                                )
                            }
                        } else if (sortedData is ShoppingListSorted.Store) {
                            // For store sorting, items are grouped by article group name. This
                            // applies the same per-item rules as modifyShoppingListItems to each
                            // group, keeping the groups in their original key order.
                            val modifiedDataMap = mutableMapOf<String, List<ShoppingListSorted.ShoppingListItemViewData>>()
                            val modifiedRecipesIds = mutableListOf<Long>()
                            sortedData.groupedItems.keys.forEach { articleGroupName ->
                                val modifiedItemViewData = mutableListOf<ShoppingListSorted.ShoppingListItemViewData>()
                                sortedData.groupedItems[articleGroupName]?.forEach { itemViewData ->
                                    if (itemViewData.item.itemId in scheduledForDelete) {
                                        // This leaves only the current item, not the whole group,
                                        // so the other rows of the group are still processed.
                                        return@forEach
                                    }
                                    if (itemViewData.item.itemId in scheduledForChange) {
                                        // This sums the first scheduled recipe's amounts,
                                        // converted into the item's unit. A null quantity or unit
                                        // counts as 0 or as an empty unit. If nothing matches, the
                                        // sum is 0 and the item's quantity is kept.
                                        val recipeQuantity = itemViewData.item.recipes
                                            ?.filter { it.id == scheduledForDeleteRecipe.firstOrNull()?.id }
                                            ?.fold(0f) { sum, info ->
                                                sum + Converters.getConvertedQuantity(
                                                    info.quantity?.toFloat() ?: 0f,
                                                    info.unit ?: "",
                                                    itemViewData.item.quantity?.unit ?: ""
                                                )
                                            } ?: 0f
                                        // For example, if the item holds 5 and the converted
                                        // recipe share is 2, the row shows 3. An item with no
                                        // quantity shows 0 with unit "st", and the recipe's link
                                        // is removed from the row.
                                        modifiedItemViewData.add(
                                            itemViewData.copy(
                                                item = itemViewData.item.copy(
                                                    quantity = Quantity(
                                                        itemViewData.item.quantity?.let { it.quantity - recipeQuantity } ?: 0f,
                                                        itemViewData.item.quantity?.unit ?: "st"
                                                    ),
                                                    recipes = itemViewData.item.recipes?.filterNot { it.id == scheduledForDeleteRecipe.firstOrNull()?.id }
                                                )
                                            )
                                        )
                                    } else {
                                        modifiedItemViewData.add(itemViewData)
                                    }
                                }
                                // Groups left empty after deletion are dropped, so the UI shows no
                                // empty section header.
                                if (modifiedItemViewData.isNotEmpty()) {
                                    modifiedDataMap[articleGroupName] = modifiedItemViewData
                                }
                            }
                            // The flag turns true at the first checked row in any remaining group,
                            // and the same loop collects every remaining recipe id for the recipe
                            // filter below.
                            var hasCheckedItemsInItemList = false
                            modifiedDataMap.values.forEach { shoppingListItemViewDataList ->
                                shoppingListItemViewDataList.forEach { shoppingListItemViewData ->
                                    if (shoppingListItemViewData.item.isChecked && !hasCheckedItemsInItemList) {
                                        hasCheckedItemsInItemList = true
                                    }
                                    shoppingListItemViewData.item.recipes
                                        ?.map { info -> info.id }
                                        ?.forEach(modifiedRecipesIds::add)
                                }
                            }
                            val modifiedRecipes = sortedData.recipes?.filter {
                                it.recipe !in scheduledForDeleteRecipe
                            }

                            // This mirrors the user-sort branch: separately displayed checked
                            // items are filtered, their recipe links count, and their emptiness
                            // decides hasCheckedItems.
                            if (sortedData.placeCheckedItemsLast) {
                                val modifiedCheckedItemsList = modifyShoppingListItems(sortedData.checkedItemsToDisplaySeparately)
                                modifiedCheckedItemsList.forEach {
                                    it.item.recipes?.forEach { info ->
                                        modifiedRecipesIds.add(info.id)
                                    }
                                }
                                val hasCheckedItemsToDisplaySeparately = modifiedCheckedItemsList.isNotEmpty()
                                val modified = modifiedRecipes?.filter {
                                    it.recipe?.id in modifiedRecipesIds.distinct()
                                }
                                shoppingListSortedRelay.accept(
                                    sortedData.copy(
                                        groupedItems = modifiedDataMap,
                                        checkedItemsToDisplaySeparately = modifiedCheckedItemsList,
                                        recipes = modified,
                                        hasCheckedItems = hasCheckedItemsToDisplaySeparately
                                    )
                                )
                            } else {
                                // In this case checked rows stay inside the groups, so the flag
                                // computed over the groups is used.
                                val modified = modifiedRecipes?.filter {
                                    it.recipe?.id in modifiedRecipesIds.distinct()
                                }
                                shoppingListSortedRelay.accept(
                                    sortedData.copy(
                                        groupedItems = modifiedDataMap,
                                        recipes = modified,
                                        hasCheckedItems = hasCheckedItemsInItemList
                                    )
                                )
                            }
                        }
                    }
                },
                {
                    Timber.e(it, "Failed to process shopping list data")
                }
            )
    }

    /**
     * This is null until shoppingListRelay has received its first list, which is why the actions
     * check it or dereference it with !!.
     */
    private fun activeShoppingList(): ShoppingList? {
        return shoppingListRelay.value
    }

    /**
     * The stored label is read only when the toolbar pipeline next emits, so a change does not
     * show until the list emits again.
     */
    fun setTranslationValue(translated: String) {
        labelChooseStoreSort = translated
    }

    /**
     * This resolves a list by its remoteId from the repository's lists. If no list matches, the
     * Maybe completes empty and no list is activated.
     */
    fun setActiveShoppingList(id: Int, stores: List<ShoppingListSorted.SortingStore>) {
        disposables += shoppingListRepository.getShoppingLists()
            .flatMapIterable { it }
            .filter { it.remoteId == id }
            .take(1)
            .singleElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                   setActiveShoppingList(it.listId, stores)
                }
            )
    }

    /**
     * This must run before the other actions. It stores the favourite stores and the list id,
     * replaces every subscription, and wires the list, offer, recipe, store, sort and title
     * pipelines in that order.
     */
    fun setActiveShoppingList(listId: UUID, stores: List<ShoppingListSorted.SortingStore>) {
        favStores = stores
        currentShoppingListOfflineId = listId

        // clear disposes every previous subscription but keeps the container usable, so the
        // pipelines below can be added to it again.
        disposables.clear()

        // Items are sorted by title before the list enters the relay, and distinctUntilChanged
        // stops identical database re-emissions from re-running the sort.
        disposables += shoppingListRepository.shoppingList(listId)
            .map { shoppingList ->
                shoppingList.copy(items = shoppingList.items.sortedBy { it.title })
            }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Timber.d("Got new list")
                shoppingListRelay.accept(it)
            }

        // Each list emission yields its distinct offer ids. A list without offers publishes an
        // empty list at once; otherwise the details are fetched in chunks for the favourite store
        // ids.
        disposables += shoppingList()
            .observeOn(Schedulers.io())
            .flatMap { shoppingList ->
                Flowable.just(shoppingList.items.mapNotNull(ShoppingListItem::offerId).distinct())
            }
            .flatMap { itemOffersId ->
                if (itemOffersId.isEmpty()) {
                    return@flatMap Flowable.just(emptyList<ShoppingListSorted.OfferData>())
                }
                val storesIds = stores.map {
                    it.storeId
                }
                Flowable.fromIterable(itemOffersId.chunked(MAX_ITEMS_PER_QUERY))
                    .flatMap { itemOfferChunk ->
                        offersRepository.fetchAllOfferDetailsForStores(
                            itemOfferChunk.map {
                                it.toString()
                            },
                            storesIds.ifEmpty { listOf(0) }
                        )
                            .map {
                                it.flatMap { (storeId, storeOffers) ->
                                    storeOffers.map { offer ->
                                        ShoppingListSorted.OfferData.with(storeId, offer.id.toLong(), offer)
                                    }
                                }
                            }
                            .subscribeOn(Schedulers.io())
                            .onErrorReturn { emptyList() }
                            .toFlowable()
                    }
                    .map { validOffers ->
                        val remoteOfferIds = validOffers.map { it.offerId }
                        // Every offer id missing from the fetched results gets a placeholder with
                        // a null store and offer. Sorting by offerId gives the list a stable
                        // order, so distinctUntilChanged can suppress repeats.
                        validOffers.toMutableList()
                            .apply {
                                addAll(itemOffersId
                                    .filter {
                                        it !in remoteOfferIds
                                    }
                                    .map {
                                        ShoppingListSorted.OfferData.with(
                                            storeId = null,
                                            offerId = it,
                                            offer = null
                                        )
                                    })
                            }
                            .sortedBy { it.offerId }
                    }
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.d("Got offers: ${it.joinToString { it.offerId.toString() }}")
                    offersRelay.accept(it)
                },
                {
                    Timber.e(it, "Failed to fetch offers")
                }
            )
        // This collects the distinct recipe ids linked from any item. With none, it publishes an
        // empty list; otherwise it fetches the recipes once per list emission.
        disposables += shoppingList()
            .observeOn(Schedulers.io())
            .map { shoppingList ->
                val recipesIds = mutableListOf<Long>()
                shoppingList.items.forEach {
                    it.recipes?.forEach { info ->
                        recipesIds.add(info.id)
                    }
                }
                recipesIds.distinct()
            }
            .flatMap { recipesIds ->
                if (recipesIds.isNotEmpty()) {
                    recipeRepository.recipes(recipesIds)
                        .map { recipeList ->
                            recipeList.map { recipe ->
                                ShoppingListSorted.RecipeData.with(recipe.id, recipe)
                            }
                        }
                        .onErrorReturn {
                            // If the fetch fails, each requested id gets an error entry instead,
                            // so the recipe section can still show a row per id.
                            recipesIds.map {
                                ShoppingListSorted.RecipeData.error(it)
                            }
                        }
                        .toFlowable()
                } else {
                    Flowable.just(emptyList())
                }
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.d("Got recipes: ${it.joinToString { it.recipeId.toString() }}")
                    recipesRelay.accept(it)
                },
                {
                    Timber.e(it, "Failed to fetch recipes")
                }
            )

        // Only lists sorted by a favourite Store fetch their store. A failed fetch ends this
        // subscription and leaves currentStore at its last value.
        disposables += shoppingListData()
            .observeOn(Schedulers.io())
            .filter { it.shoppingList.sortingStore is SortingStore.Store && it.shoppingList.sortingStore.isFavourite() }
            .flatMapSingle { shoppingList ->
                storeRepository.fetchStore(shoppingList.shoppingList.sortingStore.id)
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    currentStore = it
                },
                {
                    Timber.w(it, "Failed to fetch store, because no store is selected by user")
                }
            )

        // The sort subscribes after the relays above are wired, so its first combineLatest
        // emission already sees the current list.
        sortShoppingList()

        // User sorting pairs the list with a null store. Store sorting fetches the store, and a
        // failed fetch also gives a null store, so the title still updates.
        disposables += shoppingList()
            .observeOn(Schedulers.io())
            .flatMap {
                when (it.sortingStore) {
                    is SortingStore.User -> Flowable.just<Pair<ShoppingList, DB.Store?>>(it to null)
                    else -> {
                        storeRepository.fetchStore(it.sortingStore.id)
                            .map<Pair<ShoppingList, DB.Store?>> { store -> it to store }
                            .onErrorReturn { _ -> it to null }
                            .toFlowable()
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (shoppingList, store) ->
                toolbarTitle.set(shoppingList.title)
                // A non-favourite store shows the translated label, even when its store was
                // fetched, while a favourite store whose fetch failed shows an empty title.
                title.value = if (shoppingList.sortingStore !is SortingStore.Store || !shoppingList.sortingStore.isFavourite()) {
                    labelChooseStoreSort
                } else {
                    store?.storeName ?: ""
                }
                observableStore.set(store)
                currentShoppingList = shoppingList
                // A missing or non-numeric profileId becomes -1, and the format groups are
                // requested with that value.
                loadFormatGroups(shoppingList, store?.profileId?.toIntOrNull() ?: -1)
            }
    }

    /**
     * This is true only when favStores is set and contains a store with this id.
     */
    private fun SortingStore.isFavourite(): Boolean {
        return favStores?.map { it.storeId }?.contains(this.id) == true
    }

    fun getShoppingList(id: UUID): Flowable<ShoppingList> = shoppingListRepository.shoppingList(id)

    /**
     * This detaches the previous status LiveData first, so only the newest sync drives the loading
     * flag. observeForever needs manual removal, which the observer itself or onCleared does.
     */
    fun syncShoppingList() {
        if (::shoppingListSyncLiveData.isInitialized) {
            shoppingListSyncLiveData.removeObserver(syncShoppingListsLoadingObserver)
        }
        shoppingListSyncLiveData = shoppingListRepository.shoppingListSyncStatus(currentShoppingListOfflineId).also {
            it.observeForever(syncShoppingListsLoadingObserver)
        }
        shoppingListRepository.syncShoppingLists(true)
        favouritesRepository.syncFavourites(false)
    }

    /**
     * The same list is re-emitted so the combined stream and the sort run again with the current
     * scheduled sets. The !! throws if no list has arrived yet.
     */
    fun refreshRelay() {
        shoppingListRelay.accept(shoppingListRelay.value!!)
    }

    /**
     * Items scheduled for deletion are dropped. Changed items lose the first scheduled recipe's
     * converted share and its link, and all other items pass through unchanged, in their original
     * order.
     */
    private fun modifyShoppingListItems(itemsList: List<ShoppingListSorted.ShoppingListItemViewData>): List<ShoppingListSorted.ShoppingListItemViewData> {
        val modifiedItemsList = mutableListOf<ShoppingListSorted.ShoppingListItemViewData>()
        itemsList.forEach {
            if (it.item.itemId in scheduledForDelete) {
                return@forEach
            }
            if (it.item.itemId in scheduledForChange) {
                val recipeQuantity = it.item.recipes
                    ?.filter { info -> info.id == scheduledForDeleteRecipe.firstOrNull()?.id }
                    ?.fold(0f) { sum, info ->
                        sum + Converters.getConvertedQuantity(
                            info.quantity?.toFloat() ?: 0f,
                            info.unit ?: "",
                            it.item.quantity?.unit ?: ""
                        )
                    } ?: 0f
                modifiedItemsList.add(
                    it.copy(
                        item = it.item.copy(
                            quantity = Quantity(
                                it.item.quantity?.let { itemQuantity -> itemQuantity.quantity - recipeQuantity } ?: 0f,
                                it.item.quantity?.unit ?: "st"
                            ),
                            recipes = it.item.recipes?.filterNot {
                                it.id == scheduledForDeleteRecipe.firstOrNull()?.id
                            }
                        )
                    )
                )
            } else {
                modifiedItemsList.add(it)
            }
        }
        return modifiedItemsList
    }

    /**
     * This commits pending soft deletes. A pending recipe takes precedence, because deleteRecipe
     * handles both the changed and the deleted ids; otherwise only the scheduled deletions are
     * sent.
     */
    fun checkIfScheduledForDeleteItemsExists() {
        if (scheduledForDelete.isEmpty() && scheduledForChange.isEmpty()) {
            return
        }
        if (scheduledForDeleteRecipe.isNotEmpty()) {
            deleteRecipe(scheduledForDeleteRecipe.first())
            return
        }
        // A copy of the id list is handed to the delete request, so later edits to
        // scheduledForDelete do not change a request already in progress.
        scheduledForDelete.toMutableList().apply { deleteScheduledItems(this) }
    }

    /**
     * Nothing is written here. The method logs the removal, decides for each linked item whether
     * it is reduced or deleted, adds those ids to the shared sets and re-emits the list so the
     * sorter hides them.
     */
    fun softDeleteRecipe(recipe: RecipeV2.Recipe) {
        val list = activeShoppingList() ?: return
        val listId = list.listId
        val recipeId = recipe.id
        val recipeName = recipe.title ?: ""
        // This is -1 when the recipe is not in the recipe relay. The relay has an empty default,
        // so its value is never null here.
        val recipeOrder = recipesRelay.value!!.indexOfFirst { it.recipeId == recipe.id }
        logRemoveShoppingListRecipe(listId, recipeId, recipeName, recipeOrder, recipesRelay.value!!.size)
        scheduledForDeleteRecipe.add(recipe)
        // These local lists shadow the fields and are merged into them only after every item has
        // been classified.
        val scheduledForChange = mutableListOf<UUID>()
        val scheduledForDelete = mutableListOf<UUID>()
        list.items.forEach { item ->
            var ingredientsToRemove = 0f
            var ingredient: UUID? = null
            // Amounts from every scheduled recipe are summed, not only this one, so earlier
            // soft-deleted recipes count toward the removal too.
            item.recipes?.forEach { info ->
                scheduledForDeleteRecipe.forEach { scheduledRecipe ->
                    if (info.id == scheduledRecipe.id) {
                        ingredient = item.itemId
                        // A missing amount or unit, or units that the converter cannot relate,
                        // contribute 0, so such an item can only end up deleted, or changed
                        // through another recipe.
                        ingredientsToRemove += if (info.quantity == null || info.unit == null || !Converters.checkIfConvertible(info.unit, item.quantity?.unit ?: "")) {
                            0f
                        } else {
                            Converters.getConvertedQuantity(
                                info.quantity.toFloat(),
                                info.unit,
                                item.quantity?.unit ?: ""
                            )
                        }
                    }
                }
            }
            // For example, an item with 3 and a converted removal of 2 is reduced to 1. With 2 and
            // 2 it falls through to the delete check, and an item without a quantity always does.
            if ((item.quantity?.quantity ?: 0f) > ingredientsToRemove && ingredient != null) {
                scheduledForChange += ingredient!!
            } else if (ingredient != null) {
                // Items still belonging to other recipes are only changed, not deleted
                if (!item.recipes.orEmpty().any { i -> i.id != recipe.id }) {
                    scheduledForDelete += ingredient!!
                    logRemoveShoppingListItem(list.listId, item)
                } else {
                    scheduledForChange += ingredient!!
                }
            }
        }
        // Ids are appended to the fields, so repeated calls can list an id twice, or in both sets.
        // The sorter checks scheduledForDelete first, so deletion wins in the display.
        this.scheduledForChange.addAll(scheduledForChange)
        this.scheduledForDelete.addAll(scheduledForDelete)
        refreshRelay()
    }

    /**
     * This requires an active list, because both the analytics call and the re-emit dereference it
     * with !!.
     */
    fun softDeleteSingleItem(item: ShoppingListItem) {
        scheduledForDelete.add(item.itemId)
        logRemoveShoppingListItem(activeShoppingList()!!.listId, item)
        shoppingListRelay.accept(shoppingListRelay.value!!)
    }

    /**
     * This is the same as softDeleteSingleItem without the analytics log; the re-emit also needs
     * an active list.
     */
    fun softDeleteWithId(itemId: UUID) {
        scheduledForDelete.add(itemId)
        shoppingListRelay.accept(shoppingListRelay.value!!)
    }

    /**
     * All checked items are scheduled together. With none checked, nothing is added but the list
     * is still re-emitted.
     */
    fun softDeleteCheckedItems() {
        val shoppingList = activeShoppingList() ?: return
        shoppingList.items
            .map {
                if (it.isChecked) {
                    it.itemId
                } else {
                    null
                }
            }
            .filterNotNull()
            .takeIf { it.isNotEmpty() }
            ?.apply { scheduledForDelete.addAll(this) }
        shoppingListRelay.accept(shoppingListRelay.value!!)
    }

    /**
     * This covers only unchecked items that carry an offer id, and without any it returns an empty
     * Single. Without favStores, blockingFirst blocks the calling thread until the favourite
     * stores emit.
     */
    fun offersInShoppingList(): Single<List<OfferModels.StoreOffer>> =
        (activeShoppingList()?.items
            ?.asSequence()
            ?.filter { !it.isChecked && it.offerId != null }
            ?.map(ShoppingListItem::offerId)
            ?.filterNotNull()
            ?.toList()
            ?.takeIf { it.isNotEmpty() }
            ?.run {
                val ids = if (favStores != null) {
                    favStores!!.map { s -> s.storeId }
                } else {
                    storeRepository.loadFavoriteStores().blockingFirst().map { s -> s.id }
                }
                offersRepository.offersRemote(
                    this,
                    ids
                )
            }) ?: Single.just(emptyList())

    /**
     * Only unchecked items are shared. User sorting formats the text in internal order and every
     * other sorting store uses the shopping round. Without an active list, the result is a pair of
     * empty strings.
     */
    fun textForSharing(
        offers: Map<Long, OfferModels.StoreOffer>
    ): Single<Pair<String, String>> =
        activeShoppingList()?.let {
            val list = it.copy(items = it.items.filter { item -> !item.isChecked })
            val shoppingList =
                ShoppingListSorted.ShoppingListData(
                    shoppingList = list,
                    offers = null,
                    recipes = null
                )
            when (list.sortingStore) {
                is SortingStore.User -> {
                    textSharingHelper.textForShareInternal(
                        title = list.title,
                        shoppingListSorted = storeRepository.sortByInternalOrder(shoppingList),
                        offers = offers
                    )
                }

                else -> {
                    textSharingHelper.textForShareStore(
                        title = list.title,
                        shoppingListSorted = storeRepository.sortByShoppingRound(shoppingList),
                        offers = offers
                    )
                }
            }
        } ?: Single.just("" to "")

    /**
     * distinctUntilChanged stops a refreshRelay that yields an identical sorted result from
     * redrawing the UI.
     */
    fun shoppingListSorted(): Flowable<ShoppingListSorted> =
        shoppingListSortedRelay
            .toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged()

    /**
     * There is no distinctUntilChanged here, which is what lets refreshRelay and the soft deletes
     * force a new sort with the same list.
     */
    fun shoppingList(): Flowable<ShoppingList> = shoppingListRelay.toFlowable(BackpressureStrategy.LATEST)

    private fun offers() =
        offersRelay
            .toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged()

    private fun recipes() =
        recipesRelay
            .toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged()

    /**
     * combineLatest waits for one value from each source. Offers and recipes have defaults, so the
     * first list emission is what starts it; after that, any source change rebuilds the data.
     */
    private fun shoppingListData() =
        Flowable.combineLatest(
            shoppingList(),
            offers(),
            recipes()
        ) { shoppingListSorted, offersData, recipesData ->
            ShoppingListSorted.ShoppingListData(
                shoppingList = shoppingListSorted,
                offers = offersData,
                recipes = recipesData
            )
        }

    /**
     * Because && binds tighter than ||, this returns when there is no list, or when the store is
     * unchanged and force is false.
     */
    fun updateSortingStore(
        sortingStore: SortingStore,
        force: Boolean = false
    ) {
        val shoppingList = activeShoppingList()
        if (shoppingList == null || shoppingList.sortingStore == sortingStore && !force) {
            return
        }
        disposables += shoppingListRepository.updateListSortingStore(
            listId = shoppingList.listId,
            updatedSortingStore = sortingStore
        )
            .subscribe(
                {
                    Timber.d("SortingStore: $sortingStore is updated")
                },
                {
                    Timber.e(it, "Error updating sorting.")
                }
            )

        // User sorting clears currentStore without reloading the format groups.
        if (sortingStore is SortingStore.User) {
            currentStore = null
            return
        } else {
            // A store sort fetches the store and reloads the format groups for its profile. This
            // needs currentShoppingList to be set already.
            disposables += storeRepository.fetchStore(sortingStore.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { store ->
                        currentStore = store
                        loadFormatGroups(currentShoppingList!!, store?.profileId?.toIntOrNull() ?: -1)
                    },
                    {
                        Timber.w(it, "Failed to fetch store, no store selected by user")
                    }
                )
        }
    }

    /**
     * This returns the first item whose articleId matches, or null when there is no list or no
     * match.
     */
    fun item(id: Int): ShoppingListItem? {
        val shoppingList = activeShoppingList()
        return shoppingList?.let {
            it.items.firstOrNull { item -> item.articleId == id }
        }
    }

    /**
     * An explicit listId takes precedence over the active list; with neither, nothing is added and
     * an empty list is returned.
     */
    suspend fun addRows(favorites: List<Favourite>, listId : UUID? = null): List<ShoppingListItem> {
        val id = listId ?: activeShoppingList()?.listId ?: return emptyList()
        return shoppingListRepository.addItemsSuspend(
            listId = id,
            items = favorites.map {
                ShoppingListItem.createWith(
                    title = it.text,
                    articleId = it.articleId,
                    groupId = it.articleGroupId.toString(),
                    groupIdExtended = it.articleGroupIdExtended.toString(),
                    productEan = it.articleEan
                )
            }
        )
    }

    /**
     * This returns null when no list is active, so callers must handle null before subscribing.
     * Each call creates exactly one item.
     */
    fun addRow(
        title: String = "",
        sourceId: Int? = null,
        groupId: Int? = null,
        groupIdExtended: Int? = null,
        quantity: Quantity? = null
    ): Single<List<ShoppingListItem>>? {
        val shoppingList = activeShoppingList()
        return if (shoppingList != null) {
            shoppingListRepository.addItems(
                listId = shoppingList.listId,
                items = listOf(
                    ShoppingListItem.createWith(
                        title = title,
                        articleId = sourceId,
                        groupId = groupId?.toString(),
                        groupIdExtended = groupIdExtended?.toString(),
                        quantity = quantity
                    )
                )
            )
        } else null
    }

    /**
     * The change request carries only the checked flag, so other fields of the item are left to
     * the repository as they are.
     */
    fun updateItemIsChecked(
        itemId: UUID,
        isChecked: Boolean
    ) {
        val listId = activeShoppingList()?.listId ?: return
        shoppingListRepository
            .updateItem(
                listId = listId,
                changeRequest = ShoppingListItemChangeRequest.Builder(itemId)
                    .isChecked(isChecked)
                    .build()
            )
            .subscribe(
                {
                    Timber.d("Updated itemId: $itemId isChecked to $isChecked")
                },
                {
                    Timber.e(it, "Error updating is checked in shopping list")
                }
            ).addTo(disposables)
    }

    /**
     * This unchecks every checked item in one request. The callback runs on the main thread after
     * success, with the ids of the restored items, and each one is logged then.
     */
    fun clearCheckedItems(callback: (MutableList<UUID>) -> Unit) {
        val activeShoppingList = activeShoppingList() ?: return
        val removedItems = mutableListOf<Pair<String, UUID>>()
        activeShoppingList
            .items
            .map {
                if (it.isChecked) {
                    removedItems.add(it.title to it.itemId)
                    ShoppingListItemChangeRequest
                        .Builder(it.itemId)
                        .isChecked(false)
                        .build()
                } else {
                    null
                }
            }
            .filterNotNull()
            .apply {
                shoppingListRepository.updateItems(
                    listId = activeShoppingList.listId,
                    changeRequests = this
                ).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        callback(
                            removedItems.map {
                                logRestoreCheckedItems(activeShoppingList.listId, it.second, it.first)
                                it.second
                            } as MutableList<UUID>
                        )
                        Timber.d("Cleared checked items")
                    },
                    {
                        Timber.e(it, "Error clearing checked items")
                    }
                ).addTo(disposables)
            }
    }

    /**
     * Only ids that are still in the active list are sent, so stale ids are silently skipped.
     */
    fun checkCheckedItems(ids: List<UUID>) {
        val activeShoppingList = activeShoppingList() ?: return
        activeShoppingList
            .items
            .map {
                if (it.itemId in ids) {
                    ShoppingListItemChangeRequest
                        .Builder(it.itemId)
                        .isChecked(true)
                        .build()
                } else {
                    null
                }
            }
            .filterNotNull()
            .apply {
                shoppingListRepository.updateItems(
                    listId = activeShoppingList.listId,
                    changeRequests = this
                ).subscribe(
                    {
                        Timber.d("Cleared checked items")
                    },
                    {
                        Timber.e(it, "Error clearing checked items")
                    }
                ).addTo(disposables)
            }
    }

    /**
     * This subscription is not added to disposables, so clearing them on a list switch does not
     * cancel a delete already under way.
     */
    fun deleteScheduledItems(items: List<UUID>) {
        val activeShoppingList = activeShoppingList() ?: return
        shoppingListRepository
            .deleteItems(
                listId = activeShoppingList.listId,
                itemIds = items
            )
            .subscribe(
                {
                    Timber.d("Deleted scheduled for delete items")
                },
                {
                    Timber.e(it, "Error deleting scheduled for delete items")
                }
            )
    }

    fun moveItem(moveItem: MoveItem) {
        val activeShoppingList = activeShoppingList() ?: return
        shoppingListRepository.moveItem(
            listId = activeShoppingList.listId,
            moveItem = moveItem
        )
    }

    /**
     * For changed items, the request drops this recipe's link and subtracts all of its converted
     * amounts. The scheduled deletions are then sent separately, and the recipe leaves
     * scheduledForDeleteRecipe after whichever request is last to succeed.
     */
    fun deleteRecipe(recipe: RecipeV2.Recipe) {
        activeShoppingList()?.apply {
            val toModify = items.filter { it.itemId in scheduledForChange }
            val updateRequests = mutableListOf<ShoppingListItemChangeRequest>()
            if (toModify.isNotEmpty()) {
                toModify.forEach { item ->
                    val request = ShoppingListItemChangeRequest
                        .Builder(item.itemId)
                        .recipes(
                            item.recipes?.filterNot {
                                it.id == recipe.id
                            }
                        )
                        .quantity(
                            Quantity(
                                item.quantity?.let { itemQuantity ->
                                    itemQuantity.quantity - (
                                        item.recipes
                                            ?.filter { it.id == recipe.id }
                                            ?.fold(0f) { sum, info ->
                                                sum + Converters.getConvertedQuantity(
                                                    info.quantity?.toFloat() ?: 0f,
                                                    info.unit ?: "",
                                                    item.quantity?.unit ?: ""
                                                )
                                            } ?: 0f
                                        )
                                } ?: 0f,
                                item.quantity?.unit ?: "st"
                            )
                        )
                        .build()
                    updateRequests += request
                }
                shoppingListRepository
                    .updateItems(
                        listId = listId,
                        changeRequests = updateRequests
                    )
                    .subscribe(
                        {
                            // The recipe is unscheduled here only when there is nothing to delete;
                            // otherwise the delete callback below does it.
                            if (scheduledForDelete.isEmpty()) {
                                scheduledForDeleteRecipe.remove(recipe)
                            }
                            Timber.d("Items were updated successfully.")
                        },
                        {
                            Timber.e(it, "Error updating recipe items in shopping list.")
                        }
                    )
            }
            if (scheduledForDelete.isNotEmpty()) {
                shoppingListRepository
                    .deleteItems(
                        listId = listId,
                        itemIds = scheduledForDelete
                    )
                    .subscribe(
                        {
                            scheduledForDeleteRecipe.remove(recipe)
                            Timber.d("Recipe ${recipe.id} deleted")
                        },
                        {
                            Timber.e(it, "Error deleting recipe in shopping list.")
                        }
                    )
            }
        }
    }

    /**
     * This returns a snapshot of the favourite stores, taking the first emission or an empty list,
     * plus at most one nearby store that is not already a favourite. The result is rebuilt on each
     * location change.
     */
    fun userStores(): Flowable<List<ShoppingListSorted.SortingStore>> {
        val savedStores: Flowable<List<ShoppingListSorted.SortingStore>> =
            storeRepository.loadFavoriteStores()
                .first(emptyList())
                .map { stores ->
                    stores.map { ShoppingListSorted.SortingStore.Favourite(it.id, it.storeName) }
                }.toFlowable()
        val nearbyStores: Flowable<List<ShoppingListSorted.SortingStore>> =
            nearestStoresFlowable()
                .distinctUntilChanged()
                .map { stores ->
                    stores.map { ShoppingListSorted.SortingStore.Nearby(it.id, it.storeName) }
                }

        return Flowable.combineLatest(
            nearbyStores,
            savedStores
        ) { nearest: List<ShoppingListSorted.SortingStore>, favorites: List<ShoppingListSorted.SortingStore> ->
            favorites.toMutableList().also { list ->
                nearest
                    .filter { it.storeId !in favorites.map { f -> f.storeId } }
                    .firstOrNull()?.let { list.add(it) }
            }
        }
    }

    /**
     * Each location emitted by the state holder is mapped to the stores nearest to it, and the
     * coroutine Flow is exposed as a Flowable.
     */
    private fun nearestStoresFlowable(): Flowable<List<DB.Store>> =
        locationStateHolder.locationStateFlow
            .map { location -> storeRepository.nearestStores(location) }
            .asFlowable()

    fun searchArticle(query: String): Flowable<List<Article>> {
        return articlesRepository.searchArticleSorted(query).toFlowable()
    }

    /**
     * This is a getter, so the repository is asked again on every read instead of once.
     */
    val placeCheckedItemsLast get() = storeRepository.shouldPlaceMarkedItemLast()

    /**
     * This loads the article of each unchecked item and maps it to its format group for the store
     * profile. flatMap does not keep item order, and toList emits once all loads finish; if any
     * load fails, the whole list fails and only an error is logged.
     */
    private fun loadFormatGroups(shoppingList: ShoppingList, storeProfileId: Int) {
        disposables += Flowable.fromIterable(
            shoppingList.items
                .filter { !it.isChecked }
                .map { it.articleId }
        )
            .flatMap { articlesRepository.loadArticle(it).toFlowable() }
            .filter { article -> article.id != 0 }
            .map {
                it.formatGroup(storeProfileId) ?: ""
            }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The subscriber already runs on the main thread, so postValue only delays the
                    // update to the next main-loop pass.
                    formatGroupLiveData.postValue(it)
                },
                {
                    Timber.e("Couldn't load format groups.")
                }
            )
    }

    fun getShoppingList(): ShoppingList? {
        return activeShoppingList()
    }

    /**
     * The round type is TEN_CATEGORY_STORE or TWENTYONE_CATEGORY_STORE when the current store's
     * value matches that id, and null otherwise. The stores map is keyed by store name and tells
     * whether each favourite store carries the offer, so favourites with the same name collapse
     * into one entry.
     */
    fun onEditClick(shoppingListId: UUID, item: ShoppingListItem, offer: ShoppingListSorted.OfferData?, validStores: List<Int>) {
        val shoppingRoundType = currentStore?.shoppingRoundType?.takeIf {
            it == ShoppingRoundType.TEN_CATEGORY_STORE.id
        }?.let {
            ShoppingRoundType.TEN_CATEGORY_STORE
        } ?: currentStore?.shoppingRoundType?.takeIf {
            it == ShoppingRoundType.TWENTYONE_CATEGORY_STORE.id
        }?.let {
            ShoppingRoundType.TWENTYONE_CATEGORY_STORE
        }
        val stores = HashMap<String, Boolean>()
        val offerStores = offer?.stores?.map { it.id }.orEmpty()
        favStores?.map {
            stores[it.storeName] = it.storeId in offerStores
        }
        val request = ShoppingListItemEditRequest(
            shoppingListId,
            item.itemId,
            shoppingRoundType,
            currentStore?.id ?: 0,
            currentStore?.storeName,
            currentStore?.id in validStores,
            stores,
            item.articleId,
            currentStore?.profileId,
            currentStore?.storeMapActive
        )
        editRequestEvent.accept(request)
    }

    /**
     * The sync observer was attached with observeForever, so it has to be removed here or it would
     * outlive the view model.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        loadMapDisposable?.dispose()
        if (::shoppingListSyncLiveData.isInitialized) {
            shoppingListSyncLiveData.removeObserver(syncShoppingListsLoadingObserver)
        }
    }

    suspend fun articleGroupTitle(id: Int?, typeId: ShoppingRoundType) = articlesRepository.articleGroupTitle(
        id = id,
        typeId = typeId
    )

    /**
     * This splits a leading integer and an optional unit from the item text. For "5" it returns
     * null and "5". For "3 apples", when no key matches "apples", it returns 3 with unit "st" and
     * the text "apples". With a key "kg", "2 kg flour" returns 2 kg and "flour".
     */
    fun splitQuery(query: String): Pair<Quantity?, String> {
        if (query.isEmpty() || !query.first().isDigit()) {
            return null to query
        }
        val quantity = query.takeWhile { it.isDigit() }
        // A query made only of digits has no following character, so it is returned unsplit.
        val nextChar = query.getOrNull(quantity.length) ?: return null to query
        if (!nextChar.isWhitespace()) {
            // Unit written directly after the number, e.g. "2kg"
            val processedUnit = query.substringAfter(quantity).takeWhile { !it.isWhitespace() }

            // This finds the first key list containing the text after the digits. For example,
            // "1.5 kg" reads "1" as the number and ".5" as the unit, so unless some key equals
            // ".5" the whole query is returned unsplit.
            val matchingUnit = unitsMap.mapNotNull { (keys, value) ->
                keys.firstOrNull {
                    processedUnit.lowercase() == it
                }?.let { it to value }
            }.firstOrNull() ?: return null to query

            // The number and the matched key are stripped from the front, and leading spaces are
            // trimmed, which leaves the product name.
            val cleanedInput = query.removePrefix(quantity).removePrefix(matchingUnit.first).trimStart()

            return Quantity(quantity.toFloat(), unit = matchingUnit.second) to cleanedInput
        }
        val product = query.removePrefix(quantity).trimStart()
        // This takes the first word after the number as a possible unit. An unknown word stays
        // part of the product, and the quantity falls back to "st".
        val unit = product.split(" ").firstOrNull()
        val unitKey = unitsMap.mapNotNull { (keys, value) ->
            keys.firstOrNull {
                unit?.lowercase() == it
            }?.let { it to value }
        }.firstOrNull()
        val defaultValue = unitKey?.second ?: "st"
        // When no key matched, this removes an empty prefix, so the product text only has its
        // leading spaces trimmed.
        val cleanedProduct = product.removePrefix(unitKey?.first ?: "").trimStart()
        return Quantity(quantity.toFloat(), unit = defaultValue) to cleanedProduct
    }

    /**
     * The lookup runs only for uncategorized articles with the AI feature on. In every other case,
     * and when the lookup fails, the response is built locally from the article's own group ids,
     * with its name as both group names, so there is always exactly one result.
     */
    private fun getStoreArticleGroupInternal(article: AddArticleItem): Single<Api.StoreArticleGroupResponse> {
        val result = if (isUncategorized(article) && (isShoppingListAiLookupEnabled || forceEnableAiShoppingListFeature)) {
            commonArticlesRepository.storeArticleGroup(article.name)
                .onErrorReturn {
                    val ai = Api.ArticleGroupAi(
                        articleGroupId = article.groupId,
                        extendedArticleGroupId = article.groupIdExtended,
                        articleGroupName = article.name,
                        extendedArticleGroupName = article.name
                    )
                    val uncategorizedStoreResults = Api.ArticleFromAi(
                        text = article.name,
                        storeArticleGroups = ai
                    )
                    Api.StoreArticleGroupResponse(listOf(uncategorizedStoreResults))
                }
        } else {
            val ai = Api.ArticleGroupAi(
                articleGroupId = article.groupId,
                extendedArticleGroupId = article.groupIdExtended,
                articleGroupName = article.name,
                extendedArticleGroupName = article.name
            )
            val g = Api.ArticleFromAi(
                text = article.name,
                storeArticleGroups = ai
            )
            Single.just(Api.StoreArticleGroupResponse(listOf(g)))
        }
        return result
    }

    /**
     * Free-text items always use the lookup when the feature is on. The local fallback uses group
     * id 12 for both groups and null group names.
     */
    private fun getStoreArticleGroupInternalCustom(name: String): Single<Api.StoreArticleGroupResponse> {
        val result = if (isShoppingListAiLookupEnabled || forceEnableAiShoppingListFeature) {
            commonArticlesRepository.storeArticleGroup(name)
                .onErrorReturn {
                    val ai = Api.ArticleGroupAi(
                        articleGroupId = 12,
                        extendedArticleGroupId = 12,
                        extendedArticleGroupName = null,
                        articleGroupName = null
                    )
                    val uncategorizedStoreResults = Api.ArticleFromAi(
                        text = name,
                        storeArticleGroups = ai
                    )
                    Api.StoreArticleGroupResponse(listOf(uncategorizedStoreResults))
                }
        } else {
            val ai = Api.ArticleGroupAi(
                articleGroupId = 12,
                extendedArticleGroupId = 12,
                extendedArticleGroupName = null,
                articleGroupName = null
            )
            val g = Api.ArticleFromAi(
                text = name,
                storeArticleGroups = ai
            )
            Single.just(Api.StoreArticleGroupResponse(listOf(g)))
        }
        return result
    }

    /**
     * This is the coroutine counterpart of getStoreArticleGroupInternal for favourites. An error
     * result is turned into the same kind of local single-result response instead of being thrown.
     */
    private suspend fun getStoreArticleGroupInternalFavorite(favorite: Favourite): Api.StoreArticleGroupResponse {
        val response: Api.StoreArticleGroupResponse
        if (isUncategorized(favorite) && (isShoppingListAiLookupEnabled || forceEnableAiShoppingListFeature)) {
            when (val result = commonArticlesRepository.getStoreArticleGroup(favorite.text)) {
                is IcaResult.Success -> {
                    response = result.data
                }
                is IcaResult.Error -> {
                    val ai = Api.ArticleGroupAi(
                        articleGroupId = favorite.articleGroupId,
                        extendedArticleGroupId = favorite.articleGroupIdExtended,
                        articleGroupName = favorite.text,
                        extendedArticleGroupName = favorite.text
                    )
                    val uncategorizedStoreResults = Api.ArticleFromAi(
                        text = favorite.text,
                        storeArticleGroups = ai
                    )
                    response = Api.StoreArticleGroupResponse(listOf(uncategorizedStoreResults))
                }
            }
        } else {
            val ai = Api.ArticleGroupAi(
                articleGroupId = favorite.articleGroupId,
                extendedArticleGroupId = favorite.articleGroupIdExtended,
                articleGroupName = favorite.text,
                extendedArticleGroupName = favorite.text
            )
            val g = Api.ArticleFromAi(
                text = favorite.text,
                storeArticleGroups = ai
            )
            response = Api.StoreArticleGroupResponse(listOf(g))
        }
        return response
    }

    /**
     * The loading flag is raised only for uncategorized articles, but doFinally always clears it.
     * The item is added with the group ids from the response, and then the snackbar item is
     * posted.
     */
    fun getStoreArticleGroup(article: AddArticleItem) {
        getStoreArticleGroupInternal(article)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                if (isUncategorized(article)) {
                    this@ShoppingListViewModel._isLoadingAiArticle.postValue(true)
                }
            }
            .flatMap {
                // If the response has no results, first() throws and the chain goes to the error
                // callback without adding anything.
                val storeArticleGroup = it.results.first().storeArticleGroups
                val groupId = storeArticleGroup.articleGroupId.getArticleGroupId(storeArticleGroup.articleGroupId)
                val groupIdExtended = storeArticleGroup.extendedArticleGroupId.getArticleGroupId(storeArticleGroup.extendedArticleGroupId)
                article.copy(
                    groupId = groupId,
                    groupIdExtended = groupIdExtended
                )
                    .apply {
                        // addRow returns null when no list is active, and a null returned from
                        // flatMap makes RxJava signal a NullPointerException, which the error
                        // callback logs.
                        return@flatMap addRow(
                            title = article.name,
                            sourceId = article.articleId,
                            groupId = this.groupId,
                            groupIdExtended = this.groupIdExtended,
                            quantity = article.quantity
                        )?.map {
                            // Only the first item that the repository returned is paired with the
                            // article copy that carries the resolved groups.
                            it.first() to this
                        }
                    }
            }
            .doFinally { this@ShoppingListViewModel._isLoadingAiArticle.postValue(false) }
            .subscribe(
                {
                    // Analytics receives the original article, with its pre-lookup group ids, not
                    // the resolved copy.
                    currentShoppingListOfflineId?.apply { logAddArticleItemToShoppingList(this, article) }
                    showPositiveSnackbar.postValue(it.first)
                },
                {
                    Timber.e(it, "Failed to get store article group for ${article.name}")
                }
            )
    }

    /**
     * Free text always raises the loading flag. The row has no source article and takes the
     * response's group ids as they are, and the logged article carries those resolved ids.
     */
    fun getStoreArticleGroupCustom(article: AddArticleItem) {
        getStoreArticleGroupInternalCustom(article.name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                this@ShoppingListViewModel._isLoadingAiArticle.postValue(true)
            }
            .flatMap {
                val storeArticleGroup = it.results.first().storeArticleGroups
                addRow(
                    title = article.name,
                    sourceId = null,
                    groupId = storeArticleGroup.articleGroupId,
                    groupIdExtended = storeArticleGroup.extendedArticleGroupId,
                    quantity = article.quantity
                )?.map {
                    val property = article.copy(
                        groupId = storeArticleGroup.articleGroupId,
                        groupIdExtended = storeArticleGroup.extendedArticleGroupId
                    )
                    it to property
                }
            }
            .doFinally { this@ShoppingListViewModel._isLoadingAiArticle.postValue(false) }
            .subscribe(
                {
                    currentShoppingListOfflineId?.apply {
                        logAddArticleItemToShoppingList(this, it.second)
                    }
                    showPositiveSnackbar.postValue(it.first.first())
                },
                {
                    Timber.e(it, "Failed to get store article group for ${article.name}")
                }
            ).addTo(disposables)
    }

    /**
     * The favourites are resolved one after another inside the coroutine, and their group ids are
     * replaced by position. All of them are added in one repository call, then the loading flag is
     * cleared and the callback gets the added items.
     */
    fun addFavoriteItems(
        favorites: List<Favourite>,
        listId: UUID,
        callback: (List<ShoppingListItem>) -> Unit,
    ): Job = viewModelScope.launch {
        if (favorites.any { isUncategorized(it) }) {
            _isLoadingAiArticle.postValue(true)
        }

        // Each suspend lookup finishes before the next one starts, so the total time grows with
        // the number of favourites.
        val articleGroupInternal = favorites.map {
            getStoreArticleGroupInternalFavorite(it)
        }
            .map {
                val storeArticleGroup = it.results.first().storeArticleGroups
                val groupId = storeArticleGroup.articleGroupId.getArticleGroupId(storeArticleGroup.articleGroupId)
                val groupIdExtended = storeArticleGroup.extendedArticleGroupId.getArticleGroupId(storeArticleGroup.extendedArticleGroupId)
                groupId to groupIdExtended
            }

        // Lookup results are matched to favourites by index, which relies on map keeping the input
        // order.
        val article = favorites.mapIndexed { i, item ->
            item.copy(
                articleGroupId = articleGroupInternal[i].first,
                articleGroupIdExtended = articleGroupInternal[i].second
            )
        }

        val list = addRows(
            favorites = article,
            listId = listId
        )

        _isLoadingAiArticle.postValue(false)

        callback(
            list
        )
    }

    /**
     * An article counts as uncategorized when either group id is null or equal to 12.
     */
    private fun isUncategorized(item: AddArticleItem) = (item.groupId == null || item.groupId == 12 || item.groupIdExtended == 12 || item.groupIdExtended == null)

    private fun isUncategorized(item: Favourite) = (item.articleGroupId == null || item.articleGroupId == 12 || item.articleGroupIdExtended == 12 || item.articleGroupIdExtended == null)

    /**
     * This returns the receiver unless it is null or 12, and in that case falls back to
     * fromResponse.
     */
    private fun Int?.getArticleGroupId(fromResponse: Int?): Int? {
        return this.takeIf {
            it != null && it != 12
        } ?: fromResponse
    }
}
