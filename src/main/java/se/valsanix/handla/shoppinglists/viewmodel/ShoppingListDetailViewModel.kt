/*
 * Backs a shopping list detail screen: setActiveShoppingList loads one list from the repository
 * into the shared ShoppingListRelay, and from that relay it derives the list's offers and recipes
 * into two BehaviorRelays. shoppingListData combines the latest list, offers and recipes, and
 * sortShoppingList sorts that bundle through the store repository before publishing it to
 * shoppingListSortedRelay, which the UI reads through shoppingListSorted. Removals are first only
 * scheduled in scheduledForDelete, scheduledForChange and scheduledForDeleteRecipe, which hide or
 * shrink items when the relay is refreshed, and they reach the repository only when a snackbar is
 * dismissed without undo or checkIfScheduledForDeleteItemsExists runs. Adding an article resolves
 * its article group, optionally through an AI lookup, before addRow writes it, and user feedback
 * leaves as events on a SharedFlow.
 */
package se.valsanix.handla.shoppinglists.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.toFlowable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlowable
import kotlinx.coroutines.rx2.rxSingle
import se.valsanix.handla.R
import se.valsanix.handla.Result
import se.valsanix.handla.accounts.AccountRepository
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
import se.valsanix.handla.shoppinglists.ShoppingListSnackbar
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
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel
import timber.log.Timber

/**
 * ViewModel for one shopping list at a time; nearly all item operations read the list from
 * shoppingListRelay.activeShoppingList() and do nothing, or return an empty value, when no list is
 * active.
 */
class ShoppingListDetailViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    configStorage: ConfigStorage,
    private val textSharingHelper: TextSharingHelper,
    private val shoppingListRepository: ShoppingListRepository,
    private val articlesRepository: ArticlesRepository,
    private val commonArticlesRepository: CommonArticleRepository,
    val storeRepository: StoresRepository,
    val offersRepository: OffersRepository,
    private val recipeRepository: RecipeRepository,
    private val favouritesRepository: FavouritesRepository,
    private val locationStateHolder: LocationStateHolder,
    private val shoppingListRelay: ShoppingListRelay,
    @Named("AppPreferences") appPrefs: SharedPreferences
) : IcaDevSettingsViewModel(configStorage) {

    companion object {
        /**
         * Largest number of offer ids sent in one offer-details request; for example 45 ids are
         * split into chunks of 20, 20 and 5, giving three requests.
         */
        private const val MAX_ITEMS_PER_QUERY = 20
        /**
         * Each key is a list of spellings that all map to the same unit value; splitQuery compares
         * a lowercased token from the query against every spelling.
         */
        val unitsMap: Map<List<String>, String> = Units.unitsMap
    }

    /**
     * Snackbar events have no replay, so an event emitted while no collector is subscribed is
     * dropped; one event can wait in the buffer for a slow collector, and a further emit suspends
     * its coroutine until room is free, which is why every show method emits from viewModelScope.
     */
    internal val _shoppingListSnackbarFlow =
        MutableSharedFlow<ShoppingListSnackbar>(0, 1, BufferOverflow.SUSPEND)
    val shoppingListSnackbarFlow: SharedFlow<ShoppingListSnackbar> =
        _shoppingListSnackbarFlow.asSharedFlow()

    /**
     * Read once when the ViewModel is created, so a later change to this setting is not seen until
     * a new ViewModel is built; forceEnableAiShoppingListFeature is the other switch that turns on
     * the AI lookup.
     */
    private val isShoppingListAiLookupEnabled =
        shoppingListRepository.isShoppingListAiLookupEnabled()
    /**
     * Filled by loadFormatGroups with one entry per unchecked item whose article could be loaded,
     * an empty string standing for an article without a format group.
     */
    private val formatGroupLiveData: MutableLiveData<List<String>> = MutableLiveData()

    fun getFormatGroupLiveData(): MutableLiveData<List<String>> = formatGroupLiveData

    /**
     * Compose state handed out as MutableState, so the UI both reads and writes expansion and edit
     * mode directly.
     */
    private val isExpanded: MutableState<Boolean> = mutableStateOf(false)
    private val isInEditMode: MutableState<Boolean> = mutableStateOf(false)
    fun isExpanded(): MutableState<Boolean> = isExpanded

    fun isInEditMode(): MutableState<Boolean> = isInEditMode

    private var loadMapDisposable: Disposable? = null
    /**
     * Holds every Rx subscription this ViewModel starts; setActiveShoppingList clears it before
     * subscribing for a new list and onCleared clears it at the end.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set only by setActiveShoppingList; commonArticles, analytics logging and the
     * article-already-added snackbar read it, and while it is null they fall back or skip their
     * work.
     */
    var currentShoppingListOfflineId: UUID? = null
        private set

    /**
     * Set from a store fetch when the list is sorted by a store, and set to null when sorting
     * switches to the user's own order; onEditClick and getArticleGroupTitle read it.
     */
    var currentStore: DB.Store? = null
        private set

    /**
     * Set by the toolbar subscription in setActiveShoppingList; updateSortingStore reads it with
     * !!, so that subscription must have emitted before a store sort finishes loading.
     */
    var currentShoppingList: ShoppingList? = null
        private set

    /**
     * Stores passed to setActiveShoppingList; while it is null, isFavourite returns false for
     * every store and offersInShoppingList loads favourites itself.
     */
    private var favStores: List<ShoppingListSorted.SortingStore>? = null
    /**
     * Item ids hidden from the screen but not yet deleted in the repository; the undo action of a
     * removal snackbar clears this list to show them again.
     */
    var scheduledForDelete: MutableList<UUID> = mutableListOf()
    /**
     * Recipes whose removal is pending; the quantity reductions in sortShoppingList and
     * modifyShoppingListItems use only the first recipe in this list.
     */
    var scheduledForDeleteRecipe: MutableList<RecipeV2.Recipe> = mutableListOf()
    /**
     * Item ids whose quantity or recipe links shrink because a recipe is being removed;
     * softDeleteRecipe fills it and deleteRecipe writes the change.
     */
    private var scheduledForChange: MutableList<UUID> = mutableListOf()

    private val _isLoadingShoppingList = MutableLiveData<Boolean>().apply { value = false }
    val _isLoadingAiArticle = MutableLiveData<Boolean>().apply { value = false }

    val isLoadingList: LiveData<Boolean> = _isLoadingShoppingList
    val isLoadingAiArticle: LiveData<Boolean> = _isLoadingAiArticle

    /**
     * The sync status LiveData currently observed with observeForever; kept so it can be detached
     * on the next sync or in onCleared.
     */
    private var shoppingListSyncLiveData: LiveData<Boolean>? = null

    /**
     * Mirrors the sync status into the loading flag and detaches itself once loading turns false,
     * so a forever-observer does not outlive the sync it watches.
     */
    private val syncShoppingListsLoadingObserver = object : Observer<Boolean> {
        override fun onChanged(isLoading: Boolean) {
            _isLoadingShoppingList.value = isLoading
            if (!isLoading) {
                shoppingListSyncLiveData?.removeObserver(this)
            }
        }
    }

    /**
     * With an active list, returns the common articles filtered for that list and switches to the
     * unfiltered articles stream if the filtered stream fails; without one it returns the
     * unfiltered stream. LATEST keeps only the newest list when the consumer lags.
     */
    fun commonArticles(): Flowable<List<CommonArticle>> {
        return currentShoppingListOfflineId?.let { id ->
            commonArticlesRepository
                .filteredArticles(id)
                .map { data ->
                    data.commonArticles.mapNotNull { it.tryConvertToModel() }
                }
                .toObservable()
                .onErrorResumeNext(commonArticlesRepository.articles())
                .toFlowable(BackpressureStrategy.LATEST)
        } ?: commonArticlesRepository.articles().toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * Label shown for the sort choice: the chosen store's name, or the choose-store text when the
     * list uses its own order or a non-favourite store; set by the toolbar subscription in
     * setActiveShoppingList.
     */
    private val title = MutableLiveData<String>()
    private val observableStore = ObservableField<DB.Store>()
    private val toolbarTitle = ObservableField<String>()


    fun getTitle(): MutableLiveData<String> = title

    fun getObservableStore(): ObservableField<DB.Store> = observableStore

    fun getToolbarTitle(): ObservableField<String> = toolbarTitle

    /**
     * Has no initial value, so subscribers get nothing until sortShoppingList first publishes and
     * then always get the latest sorted list.
     */
    private val shoppingListSortedRelay = BehaviorRelay.create<ShoppingListSorted>()
    /**
     * Starts as an empty list so combineLatest in shoppingListData can emit as soon as a list
     * arrives, before any offers are fetched; the same holds for recipesRelay.
     */
    private val offersRelay = BehaviorRelay.createDefault<List<ShoppingListSorted.OfferData>>(emptyList())
    private val recipesRelay = BehaviorRelay.createDefault<List<ShoppingListSorted.RecipeData>>(emptyList())

    /**
     * PublishRelay, so an edit request reaches only subscribers present when onEditClick fires and
     * is not replayed later.
     */
    private val editRequestEvent = PublishRelay.create<ShoppingListItemEditRequest>()

    /**
     * Initial value comes from the stored preference, false when it was never saved.
     */
    private val sortByAlphabeticalEnabled = MutableLiveData(
        appPrefs.getBoolean(AccountRepository.KEY_ALPHABETICAL_ORDER_SHOPPING_LIST, false)
    )

    fun getEditRequestEvent(): PublishRelay<ShoppingListItemEditRequest> = editRequestEvent

    fun getSortByAlphabeticalEnabled(): MutableLiveData<Boolean> = sortByAlphabeticalEnabled

    /**
     * Treats a null value as false, flips it, saves it to preferences and then builds a new sorted
     * stream so the list is sorted again.
     */
    fun toggleSortPurchasedProductsByAlphabetical() {
        val newValue = !(sortByAlphabeticalEnabled.value ?: false)
        appPrefs.edit().putBoolean(AccountRepository.KEY_ALPHABETICAL_ORDER_SHOPPING_LIST, newValue).apply()
        sortByAlphabeticalEnabled.value = newValue
        sortShoppingList()
    }

    /**
     * Sorts each combined list bundle: by the store's shopping round when the sorting store is one
     * of favStores, otherwise by the list's internal order. Sorting runs on the IO scheduler and
     * publishing on the main thread, and scheduled removals are applied after sorting so hidden
     * items never reach the UI.
     */
    @SuppressLint("CheckResult")
    private fun sortShoppingList() {
        disposables += shoppingListData()
            .observeOn(Schedulers.io())
            .flatMapSingle {
                if (it.shoppingList.sortingStore is SortingStore.Store &&
                    isFavourite(it.shoppingList.sortingStore)
                ) {
                    storeRepository.sortByShoppingRound(it)
                } else {
                    storeRepository.sortByInternalOrder(it)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Nothing is scheduled, so the sorted result is published unchanged.
                if (scheduledForDelete.isEmpty() && scheduledForChange.isEmpty()) {
                    shoppingListSortedRelay.accept(it)
                } else if (it is ShoppingListSorted.User) {
                    val items: MutableList<ShoppingListSorted.ShoppingListItemViewData> =
                        modifyShoppingListItems(it.items)
                    // Checked state is computed from the items left after filtering, so
                    // hasCheckedItems turns false when all checked items are hidden.
                    val checkedItems =
                        items.filter { item -> item.item.isChecked }.map { item -> item.item.itemId }
                    // Recipes scheduled for removal leave the recipe section at once, before any
                    // repository change.
                    val recipesUsed = it.recipes?.filter { recipeUsed ->
                        recipeUsed.recipe !in scheduledForDeleteRecipe
                    }

                    // Collects recipe ids still referenced by visible items; a recipe whose items
                    // are all hidden drops out. For example recipe 7 linked only to item A, with A
                    // in scheduledForDelete, is absent from recipeIds and so removed from recipes.
                    val recipeIds =
                        mutableListOf<Long>().also { recipeIds ->
                            items.forEach { itemData ->
                                itemData.item.recipes?.forEach { recipe ->
                                    recipeIds.add(recipe.id)
                                }
                            }
                        }

                    // With checked items shown in their own section, that section is filtered the
                    // same way, and its recipe links also keep their recipes listed.
                    if (it.placeCheckedItemsLast) {
                        val checkedItemsList =
                            modifyShoppingListItems(it.checkedItemsToDisplaySeparately)
                        checkedItemsList.forEach { itemData ->
                            itemData.item.recipes?.forEach { recipe ->
                                recipeIds.add(recipe.id)
                            }
                        }
                        shoppingListSortedRelay.accept(
                            it.copy(
                                items = items,
                                checkedItemsToDisplaySeparately = checkedItemsList,
                                hasCheckedItems = checkedItemsList.isNotEmpty(),
                                recipes = recipesUsed?.filter { data ->
                                    data.recipe?.id in recipeIds.distinct()
                                }
                            )
                        )
                    } else {
                        shoppingListSortedRelay.accept(
                            it.copy(
                                items = items,
                                hasCheckedItems = checkedItems.isNotEmpty(),
                                recipes = recipesUsed?.filter { data ->
                                    data.recipe?.id in recipeIds.distinct()
                                }
                            )
                        )
                    }
                } else if (it is ShoppingListSorted.Store) {
                    // Store-sorted lists arrive grouped by section key; each group is filtered on
                    // its own and the checked flag and recipe ids are gathered afterwards.
                    val recipeUsedInList = mutableListOf<Long>()
                    var containsCheckedItems = false
                    val items =
                        mutableMapOf<String, List<ShoppingListSorted.ShoppingListItemViewData>>().apply {
                            // mutableMapOf keeps insertion order, so sections stay in the order of
                            // the sorted groupedItems keys.
                            it.groupedItems.keys.forEach { key ->
                                val list = mutableListOf<ShoppingListSorted.ShoppingListItemViewData>()
                                it.groupedItems[key]?.forEach { item ->
                                    if (item.item.itemId in scheduledForDelete) {
                                        // Leaves only this lambda call, so the item is skipped and
                                        // the loop continues with the next item.
                                        return@forEach
                                    }
                                    if (item.item.itemId in scheduledForChange) {
                                        // Sum of the first scheduled recipe's amounts on this
                                        // item, each converted into the item's own unit; 0 when
                                        // the item is not linked to that recipe.
                                        val convertedQuantity =
                                            if (item.item.recipes?.filter { recipe -> recipe.id == scheduledForDeleteRecipe.firstOrNull()?.id }
                                                    ?.isNotEmpty() == true) {
                                                item.item.recipes?.filter { recipe -> recipe.id == scheduledForDeleteRecipe.firstOrNull()?.id }
                                                    ?.map { recipe ->
                                                        Converters.getConvertedQuantity(
                                                            recipe.quantity?.toFloat() ?: 0f,
                                                            recipe.unit.orEmpty(),
                                                            item.item.quantity?.unit.orEmpty()
                                                        )
                                                    }?.sum() ?: 0f
                                            } else {
                                                0f
                                            }

                                        // For example an item holding 5 whose converted recipe
                                        // amount is 2 is shown with 3; an item without quantity is
                                        // shown with 0 in unit "st", and the removed recipe's link
                                        // is dropped.
                                        val newItem = item.copy(
                                            item = item.item.copy(
                                                quantity = Quantity(
                                                    quantity = (item.item.quantity?.quantity?.minus(
                                                        convertedQuantity
                                                    ) ?: 0f),
                                                    unit = item.item.quantity?.unit ?: "st"
                                                ),
                                                recipes = item.item.recipes?.filterNot { recipe -> recipe.id == scheduledForDeleteRecipe.firstOrNull()?.id }
                                            )
                                        )
                                        list.add(newItem)
                                    } else {
                                        list.add(item)
                                    }
                                }
                                // A section whose items are all hidden is left out, so no empty
                                // section header is shown.
                                if (list.isNotEmpty()) {
                                    this[key] = list
                                }
                            }
                        }

                    // Only one pass is needed: it sets containsCheckedItems once any visible item
                    // is checked and records every recipe id still referenced.
                    for (vals in items.values) {
                        for (value in vals) {
                            if (value.item.isChecked && !containsCheckedItems) {
                                containsCheckedItems = true
                            }

                            value.item.recipes?.forEach { recipe ->
                                recipeUsedInList.add(recipe.id)
                            }
                        }
                    }

                    val recipesUsed = it.recipes?.filter { recipeUsed ->
                        recipeUsed.recipe !in scheduledForDeleteRecipe
                    }
                    if (it.placeCheckedItemsLast) {
                        val checkedItemsList =
                            modifyShoppingListItems(it.checkedItemsToDisplaySeparately)

                        checkedItemsList.forEach { itemData ->
                            itemData.item.recipes?.forEach { recipe ->
                                recipeUsedInList.add(recipe.id)
                            }
                        }

                        shoppingListSortedRelay.accept(
                            it.copy(
                                groupedItems = items,
                                checkedItemsToDisplaySeparately = checkedItemsList,
                                hasCheckedItems = checkedItemsList.isNotEmpty(),
                                recipes = recipesUsed?.filter { data ->
                                    data.recipe?.id in recipeUsedInList.distinct()
                                }
                            )
                        )
                    } else {
                        shoppingListSortedRelay.accept(
                            it.copy(
                                groupedItems = items,
                                hasCheckedItems = containsCheckedItems,
                                recipes = recipesUsed?.filter { data ->
                                    data.recipe?.id in recipeUsedInList.distinct()
                                }
                            )
                        )
                    }
                }
            }, {
                // An error ends this subscription under Rx rules, so the sorted output stops
                // updating until sortShoppingList subscribes again.
                Timber.e(it, "Failed to process shopping list data")
            })
    }

    /**
     * True only when favStores is set and contains a store whose storeId equals the sorting
     * store's id.
     */
    private fun isFavourite(sortingStore: SortingStore): Boolean {
        return favStores?.map { it.storeId }?.contains(sortingStore.id) == true
    }

    /**
     * Switches the screen to the list with listId. Clearing disposables first drops every
     * subscription of the previous list, then it subscribes the list loader, the offer and recipe
     * loaders, the current-store tracker, the sorter and the toolbar updater, all fed from
     * shoppingListRelay.
     */
    @SuppressLint("CheckResult")
    fun setActiveShoppingList(listId: UUID, stores: List<ShoppingListSorted.SortingStore>) {
        this.favStores = stores
        currentShoppingListOfflineId = listId
        disposables.clear()

        // Items are sorted by title before distinctUntilChanged, so an emission that only reorders
        // items compares equal to the previous one and is not passed on.
        disposables += shoppingListRepository.shoppingList(listId)
            .map { it.copy(items = it.items.sortedBy { item -> item.title }) }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("Got new list")
                shoppingListRelay.accept(it)
            })

        // Offer pipeline: each list emission becomes the distinct offer ids of its items, which
        // are fetched for the given stores and published to offersRelay.
        disposables += shoppingList()
            .observeOn(Schedulers.io())
            .flatMap {
                it.items.filter { shoppingListItem -> shoppingListItem.offerId != null }
                    .map { shoppingListItem -> shoppingListItem.offerId!! }
                    .distinct()
                    .let { offerIds -> Flowable.just(offerIds) }
            }
            .flatMap { storeOfferIds ->
                if (storeOfferIds.isEmpty()) {
                    // No offers in the list means no request; an empty list is published at once.
                    Flowable.just(emptyList<ShoppingListSorted.OfferData>())
                } else {
                    val storeIds = stores.map { it.storeId }

                    // storeIdsForOffers runs on the IO dispatcher inside rxSingle, and its result
                    // is appended after the favourite store ids to form the store list sent with
                    // every chunk.
                    rxSingle(Dispatchers.IO) {
                        storeIdsForOffers(storeOfferIds)
                    }.flatMapPublisher { storeIdsForAddedOffers ->
                        val storesSorted = storeIds + storeIdsForAddedOffers

                        // Each chunk is fetched on its own; a failing chunk turns into an empty
                        // list so the other chunks still count, and toList waits for all chunks
                        // before flattening them into one list.
                        storeOfferIds.chunked(MAX_ITEMS_PER_QUERY).toFlowable()
                            .flatMap { chunk: List<Long> ->
                                offersRepository
                                    .fetchAllOfferDetailsForStores(
                                        chunk.map(Long::toString),
                                        storesSorted
                                    )
                                    .map { offerItems ->
                                        mutableListOf<ShoppingListSorted.OfferData>().apply {
                                            // Every offer returned for a store becomes one
                                            // OfferData tied to that store id, so an offer valid
                                            // in two stores yields two entries.
                                            for ((storeId, storeOffers) in offerItems) {
                                                val offerData = storeOffers
                                                    .map { storeOffer ->
                                                        ShoppingListSorted.OfferData.with(
                                                            storeId,
                                                            storeOffer.id.toLong(),
                                                            storeOffer
                                                        )
                                                    }
                                                addAll(offerData)
                                            }
                                        }
                                    }
                                    .subscribeOn(Schedulers.io())
                                    .onErrorReturn { mutableListOf() }
                                    .toFlowable()
                            }
                            .toList()
                            .map { it.flatten() }
                            .toFlowable()
                            .map { validOffers ->
                                val validOffersIds = validOffers.map { it.offerId }

                                // Ids no chunk returned are added with no store and no offer so
                                // each id in the list still has an entry, and sorting by offerId
                                // gives the same order however the chunks finish. For example ids
                                // [9, 3] with only 9 found for store 100 give [(null, 3), (100,
                                // 9)].
                                return@map mutableListOf(*validOffers.toTypedArray()).apply {
                                    addAll(storeOfferIds.filter { it !in validOffersIds }
                                        .map { nonFoundOfferId ->
                                            ShoppingListSorted.OfferData.with(
                                                null,
                                                nonFoundOfferId,
                                                null
                                            )
                                        })
                                }.sortedBy { it.offerId }
                            }
                    }
                }
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("Got offers: ${it.joinToString { listItem -> listItem.offerId.toString() }}")
                offersRelay.accept(it)
            }, {
                Timber.e(it, "Failed to fetch offers")
            })

        // Recipe pipeline: the distinct recipe ids linked to any item are loaded together and
        // published to recipesRelay.
        disposables += shoppingList()
            .observeOn(Schedulers.io())
            .map { sList ->
                mutableListOf<Long>().also { recipeIds ->
                    sList.items.forEach { item ->
                        item.recipes?.forEach { recipe ->
                            recipeIds.add(recipe.id)
                        }
                    }
                }.distinct()
            }
            .flatMap { recipesIds ->
                if (recipesIds.isNotEmpty()) {
                    // On failure every id becomes an error entry, so each recipe can still be
                    // shown with an error state instead of vanishing.
                    recipeRepository.recipes(recipesIds)
                        .map { recipesList ->
                            recipesList.map { recipe ->
                                ShoppingListSorted.RecipeData.with(recipe.id, recipe)
                            }
                        }
                        .onErrorReturn { recipesIds.map { id -> ShoppingListSorted.RecipeData.error(id) } }
                        .toFlowable()
                } else {
                    Flowable.just(emptyList<ShoppingListSorted.RecipeData>())
                }
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("Got recipes: ${it.joinToString { recipe -> recipe.recipeId.toString() }}")
                recipesRelay.accept(it)
            }, {
                Timber.e(it, "Failed to fetch recipes")
            })

        // Tracks the store behind the sort order; only favourite stores are fetched, and a failing
        // fetch ends this subscription with a warning.
        disposables += shoppingListData()
            .observeOn(Schedulers.io())
            .filter {
                it.shoppingList.sortingStore is SortingStore.Store &&
                        isFavourite(it.shoppingList.sortingStore)
            }
            .flatMapSingle { storeRepository.fetchStore(it.shoppingList.sortingStore.id) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                currentStore = it
            }, { throwable ->
                Timber.w(
                    throwable,
                    "Failed to fetch store, because no store is selected by user"
                )
            })

        // Subscribed after disposables.clear, so exactly one sort subscription belongs to the new
        // list.
        sortShoppingList()

        // Toolbar pipeline: a user sort is paired with no store, and a store sort fetches the
        // store and still yields the list with a null store when the fetch fails, so the titles
        // update either way.
        disposables += shoppingList()
            .observeOn(Schedulers.io())
            .flatMap {
                when (it.sortingStore) {
                    is SortingStore.User -> Flowable.just(Pair<ShoppingList, DB.Store?>(it, null))
                    is SortingStore.Store ->
                        storeRepository.fetchStore(it.sortingStore.id)
                            .map { store -> Pair<ShoppingList, DB.Store?>(it, store) }
                            .onErrorReturn { _ -> Pair<ShoppingList, DB.Store?>(it, null) }
                            .toFlowable()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val (shoppingList, store) = it
                toolbarTitle.set(shoppingList.title)
                // The choose-store label covers the list's own order and non-favourite stores; a
                // favourite store whose fetch failed shows an empty title.
                title.value =
                    if (shoppingList.sortingStore is SortingStore.User || !isFavourite(shoppingList.sortingStore)) {
                        getLabelChooseStoreSort()
                    } else {
                        store?.storeName ?: ""
                    }
                observableStore.set(store)
                currentShoppingList = shoppingList
                // A missing or non-numeric profile id becomes -1 before the format groups are
                // loaded.
                val storeProfileId = store?.profileId?.toIntOrNull() ?: -1
                loadFormatGroups(shoppingList, storeProfileId)
            })
    }

    private fun getLabelChooseStoreSort(): String {
        return context.getString(R.string.label_choose_store_sort)
    }

    fun getShoppingList(id: UUID): Flowable<ShoppingList> = shoppingListRepository.shoppingList(id)

    /**
     * Detaches the observer from the previous sync LiveData before attaching it to the new one, so
     * only one status stream drives the loading flag, then starts syncing the lists and the
     * favourites.
     */
    fun syncShoppingList() {
        shoppingListSyncLiveData?.removeObserver(syncShoppingListsLoadingObserver)

        val newLiveData = shoppingListRepository.shoppingListSyncStatus(currentShoppingListOfflineId)
        shoppingListSyncLiveData = newLiveData
        newLiveData.observeForever(syncShoppingListsLoadingObserver)

        shoppingListRepository.syncShoppingLists(true)
        favouritesRepository.syncFavourites(false)
    }

    /**
     * Re-emits the active list so the combined stream runs the sort again with the current
     * scheduled lists; an active list must exist, since !! throws otherwise.
     */
    fun refreshRelay() {
        shoppingListRelay.accept(shoppingListRelay.activeShoppingList()!!)
    }

    /**
     * Builds a new list and leaves the input untouched: items in scheduledForDelete are dropped
     * and items in scheduledForChange lose the first scheduled recipe together with its converted
     * amount.
     */
    private fun modifyShoppingListItems(
        itemsList: List<ShoppingListSorted.ShoppingListItemViewData>
    ): MutableList<ShoppingListSorted.ShoppingListItemViewData> {
        val items = mutableListOf<ShoppingListSorted.ShoppingListItemViewData>()

        itemsList.forEach { item ->
            if (item.item.itemId in scheduledForDelete) {
                return@forEach
            }

            if (item.item.itemId in scheduledForChange) {
                val convertedQuantity =
                    if (item.item.recipes?.filter { recipe ->
                            recipe.id == scheduledForDeleteRecipe.firstOrNull()?.id
                        }?.isNotEmpty() == true) {
                        item.item.recipes?.filter { recipe ->
                            recipe.id == scheduledForDeleteRecipe.firstOrNull()?.id
                        }?.map { recipe ->
                            Converters.getConvertedQuantity(
                                recipe.quantity?.toFloat() ?: 0f,
                                recipe.unit.orEmpty(),
                                item.item.quantity?.unit.orEmpty()
                            )
                        }?.sum() ?: 0f
                    } else {
                        0f
                    }

                val newItem = item.copy(
                    item = item.item.copy(
                        quantity = Quantity(
                            quantity = (item.item.quantity?.quantity?.minus(
                                convertedQuantity
                            ) ?: 0f),
                            unit = item.item.quantity?.unit ?: "st"
                        ),
                        recipes = item.item.recipes?.filterNot { recipe ->
                            recipe.id == scheduledForDeleteRecipe.firstOrNull()?.id
                        }
                    )
                )
                items.add(newItem)
            } else {
                items.add(item)
            }
        }

        return items
    }

    /**
     * Writes pending removals to the repository: with a recipe pending, deleteRecipe handles both
     * the changed and the deleted items; otherwise a copy of the scheduled ids is deleted, so
     * later edits of scheduledForDelete do not alter the ids passed on.
     */
    fun checkIfScheduledForDeleteItemsExists() {
        if (scheduledForDelete.isNotEmpty() || scheduledForChange.isNotEmpty()) {
            if (scheduledForDeleteRecipe.isNotEmpty()) {
                deleteRecipe(scheduledForDeleteRecipe.first())
            } else {
                val itemsList = mutableListOf<UUID>().also { it.addAll(scheduledForDelete) }
                deleteScheduledItems(itemsList)
            }
        }
    }

    /**
     * Schedules the removal of a recipe and sorts each linked item into changed or deleted, then
     * refreshes so the screen shows the result before anything is written. Its index and the
     * recipe count for analytics come from recipesRelay, which starts with a value, so value is
     * never null there.
     */
    fun softDeleteRecipe(recipe: RecipeV2.Recipe) {
        val shoppingList = shoppingListRelay.activeShoppingList() ?: return

        logRemoveShoppingListRecipe(
            shoppingList.listId,
            recipe.id,
            recipe.title.orEmpty(),
            recipesRelay.value!!.indexOfFirst { it.recipeId == recipe.id },
            recipesRelay.value!!.size
        )

        scheduledForDeleteRecipe.add(recipe)

        val modifiedItems = mutableListOf<UUID>()
        val deletedItems = mutableListOf<UUID>()

        shoppingList.items.forEach { item ->
            var recipeItemId: UUID? = null
            var valueToReduce = 0f

            // Matches against every scheduled recipe, including earlier ones, and adds the recipe
            // amount converted into the item's unit; amounts with no quantity, no unit or units
            // that cannot be converted add 0.
            item.recipes?.forEach {
                scheduledForDeleteRecipe.forEach { recipeToDelete ->
                    if (it.id == recipeToDelete.id) {
                        recipeItemId = item.itemId
                        valueToReduce +=
                            if (it.quantity != null && it.unit != null &&
                                Converters.checkIfConvertible(
                                    it.unit,
                                    item.quantity?.unit.orEmpty()
                                )
                            ) {
                                Converters.getConvertedQuantity(
                                    it.quantity,
                                    it.unit,
                                    item.quantity?.unit.orEmpty()
                                )
                            } else {
                                0f
                            }
                    }
                }
            }

            // Items of a removed recipe keep the remaining quantity or other recipes, otherwise they are deleted
            when {
                // Items not linked to any scheduled recipe are left alone.
                recipeItemId == null -> Unit

                (item.quantity?.quantity ?: 0f) > valueToReduce -> {
                    modifiedItems.add(item.itemId)
                }

                // An item with no amount left but linked to another recipe is still kept and only
                // changed.
                item.recipes?.filterNot { it.id == recipe.id }.orEmpty().isNotEmpty() -> {
                    modifiedItems.add(item.itemId)
                }

                else -> {
                    // No amount left and no other recipe, so the item is deleted; an item holding
                    // 300 of which the recipe adds 300 ends here.
                    deletedItems.add(item.itemId)
                    logRemoveShoppingListItem(shoppingListRelay.activeShoppingList()!!.listId, item)
                }
            }
        }

        // Duplicate ids are harmless, since these lists are only read with membership checks and
        // for deleting.
        scheduledForChange.addAll(modifiedItems)
        scheduledForDelete.addAll(deletedItems)

        shoppingListRelay.refreshRelay()
    }

    /**
     * Hides the item, logs the removal and refreshes; an active list must exist, since !! throws
     * otherwise.
     */
    fun softDeleteSingleItem(item: ShoppingListItem) {
        scheduledForDelete.add(item.itemId)
        logRemoveShoppingListItem(
            shoppingListRelay.activeShoppingList()!!.listId,
            item
        )
        shoppingListRelay.refreshRelay()
    }

    /**
     * Same as softDeleteSingleItem but with only the id and without analytics.
     */
    fun softDeleteWithId(itemId: UUID) {
        scheduledForDelete.add(itemId)
        shoppingListRelay.refreshRelay()
    }

    /**
     * Hides every checked item of the active list at once; with none checked it only refreshes.
     */
    fun softDeleteCheckedItems() {
        val shoppingList = shoppingListRelay.activeShoppingList() ?: return

        val offlineIds =
            shoppingList.items.mapNotNull { item -> if (item.isChecked) item.itemId else null }
        if (offlineIds.isNotEmpty()) {
            scheduledForDelete.addAll(offlineIds)
        }

        shoppingListRelay.refreshRelay()
    }

    /**
     * Fetches the offers behind the unchecked items for the favourite stores; when favStores is
     * unset, the favourites are read with blockingFirst, which blocks the calling thread until the
     * first emission.
     */
    fun offersInShoppingList(): Single<List<OfferModels.StoreOffer>> {
        val items = shoppingListRelay.activeShoppingList()?.items ?: return Single.just(emptyList())

        val offerIds = items
            .filter { !it.isChecked && it.offerId != null }
            .flatMap { listOf(it.offerId!!) }
        if (offerIds.isEmpty()) {
            return Single.just(emptyList())
        }

        val stores = favStores?.map { store -> store.storeId }
            ?: storeRepository.loadFavoriteStores().blockingFirst().map { store -> store.id }

        return offersRepository.offersRemote(
            offerIds = offerIds,
            favoriteStoreIds = stores
        )
    }

    /**
     * Builds the share text from unchecked items only, sorted the way the screen sorts them: the
     * list's internal order for a user sort and the shopping round for any store sort. No offer or
     * recipe data goes into sorting; the offers map is handed to the helper separately.
     */
    fun textForSharing(offers: Map<Long, OfferModels.StoreOffer>): Single<Pair<String, String>> {
        val shoppingList = shoppingListRelay.activeShoppingList() ?: return Single.just(Pair("", ""))
        val filteredList = shoppingList.copy(items = shoppingList.items.filter { !it.isChecked })

        val data =
            ShoppingListSorted.ShoppingListData(filteredList, null, null)
        return if (filteredList.sortingStore is SortingStore.User) {
            textSharingHelper.textForShareInternal(
                title = filteredList.title,
                shoppingListSorted = storeRepository.sortByInternalOrder(data),
                offers = offers
            )
        } else {
            textSharingHelper.textForShareStore(
                title = filteredList.title,
                shoppingListSorted = storeRepository.sortByShoppingRound(data),
                offers = offers
            )
        }
    }

    /**
     * The UI's entry point for the sorted list; LATEST keeps only the newest result and
     * distinctUntilChanged drops repeats.
     */
    fun shoppingListSorted(): Flowable<ShoppingListSorted> =
        shoppingListSortedRelay.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * The stream of shoppingListRelay, shared with every other user of that relay.
     */
    fun shoppingList(): Flowable<ShoppingList> = shoppingListRelay.flowable

    private fun offers(): Flowable<List<ShoppingListSorted.OfferData>> =
        offersRelay.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    private fun recipes(): Flowable<List<ShoppingListSorted.RecipeData>> =
        recipesRelay.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * combineLatest emits only after all three sources emitted once; offers and recipes start with
     * empty lists, so the first bundle waits only for the list.
     */
    private fun shoppingListData(): Flowable<ShoppingListSorted.ShoppingListData> {
        return Flowable.combineLatest(
            shoppingList(), offers(), recipes(),
            { shoppingList, offerData, recipesData ->
                ShoppingListSorted.ShoppingListData(shoppingList, offerData, recipesData)
            }
        )
    }

    /**
     * Saves a new sorting store for the active list unless it is unchanged and force is false. A
     * user sort clears currentStore at once; a store sort fetches the store and reloads the format
     * groups with its profile id.
     */
    fun updateSortingStore(sortingStore: SortingStore, force: Boolean = false) {
        val list = shoppingListRelay.activeShoppingList() ?: return
        if (list.sortingStore == sortingStore && !force) {
            return
        }

        disposables += shoppingListRepository
            .updateListSortingStore(list.listId, sortingStore)
            .subscribe({
                Timber.d("SortingStore: $sortingStore is updated")
            }, {
                Timber.e(it, "Error updating sorting.")
            })

        if (sortingStore is SortingStore.User) {
            currentStore = null
            return
        }

        disposables += storeRepository.fetchStore(sortingStore.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                currentStore = it
                // currentShoppingList is set by the toolbar subscription, which must have emitted
                // for this line not to throw.
                val shoppingList = currentShoppingList!!
                val storeProfileId = currentStore?.profileId?.toIntOrNull() ?: -1
                loadFormatGroups(shoppingList, storeProfileId)
            }, { throwable ->
                Timber.w(
                    throwable,
                    "Failed to fetch store, no store selected by user"
                )
            })
    }

    /**
     * Finds the first item whose articleId equals id, or null when no list is active or no item
     * matches.
     */
    fun item(id: Int): ShoppingListItem? {
        val shoppingList = shoppingListRelay.activeShoppingList() ?: return null
        return shoppingList.items
            .find { shoppingListItem -> shoppingListItem.articleId == id }
    }

    /**
     * Uses listId when given, otherwise the active list; the return inside the argument leaves the
     * function with an empty list before the repository is called when neither exists.
     */
    suspend fun addRows(
        favorites: List<Favourite>,
        listId: UUID? = null
    ): List<ShoppingListItem> {
        return shoppingListRepository.addItemsSuspend(
            listId ?: shoppingListRelay.activeShoppingList()?.listId ?: return emptyList(),
            favorites.map {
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
     * Returns null instead of a Single when no list is active, so callers must handle null before
     * subscribing.
     */
    fun addRow(
        title: String = "",
        sourceId: Int? = null,
        groupId: Int? = null,
        groupIdExtended: Int? = null,
        quantity: Quantity? = null
    ): Single<List<ShoppingListItem>>? {
        val shoppingList = shoppingListRelay.activeShoppingList() ?: return null

        return shoppingListRepository.addItems(
            listId = shoppingList.listId,
            items = listOf(
                ShoppingListItem.createWith(title, sourceId,
                    groupId?.toString(), groupIdExtended?.toString(), quantity)
            )
        )
    }

    /**
     * Sends one change request that sets only the checked flag of one item.
     */
    @SuppressLint("CheckResult")
    fun updateItemIsChecked(itemId: UUID, isChecked: Boolean) {
        val shoppingList = shoppingListRelay.activeShoppingList() ?: return

        disposables += shoppingListRepository.updateItem(
            listId = shoppingList.listId,
            changeRequest = ShoppingListItemChangeRequest.Builder(itemId)
                .isChecked(isChecked)
                .build()
        ).subscribe({
            Timber.d("Updated itemId: $itemId isChecked to $isChecked")
        }, {
            Timber.e(it, "Error updating is checked in shopping list")
        })
    }

    /**
     * Unchecks every checked item in one batch; after success it logs each one and shows a
     * snackbar whose undo checks exactly those items again. Titles are gathered beside the ids
     * only for logging.
     */
    @SuppressLint("CheckResult")
    fun clearCheckedItems() {
        val shoppingList: ShoppingList = shoppingListRelay.activeShoppingList() ?: return

        val itemIds = mutableListOf<Pair<String, UUID>>()

        val batchItems =
            shoppingList.items.mapNotNull { item ->
                if (item.isChecked) {
                    itemIds.add(Pair(item.title, item.itemId))

                    ShoppingListItemChangeRequest.Builder(item.itemId)
                        .isChecked(false)
                        .build()
                } else null
            }

        disposables += shoppingListRepository.updateItems(
            listId = shoppingList.listId,
            changeRequests = batchItems
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                itemIds.map {
                    logRestoreCheckedItems(shoppingList.listId, it.second, it.first)
                    it.second
                }.let { offlineIds ->
                    showRestoreSnackbar(offlineIds)
                }
                Timber.d("Cleared checked items")
            }, {
                Timber.e(it, "Error clearing checked items")
            })
    }

    /**
     * Checks the given items again, skipping any id that no longer belongs to the active list.
     */
    @SuppressLint("CheckResult")
    private fun restoreCheckedItems(ids: List<UUID>) {
        val shoppingList: ShoppingList = shoppingListRelay.activeShoppingList() ?: return

        val batchItems =
            shoppingList.items.mapNotNull { item ->
                if (ids.contains(item.itemId)) {
                    ShoppingListItemChangeRequest.Builder(item.itemId)
                        .isChecked(true)
                        .build()
                } else null
            }

        disposables += shoppingListRepository.updateItems(
            listId = shoppingList.listId,
            changeRequests = batchItems
        ).subscribe({
            Timber.d("Cleared checked items")
        }, {
            Timber.e(it, "Error clearing checked items")
        })
    }

    /**
     * Deletes the given ids from the active list; without an active list it does nothing.
     */
    @SuppressLint("CheckResult")
    fun deleteScheduledItems(items: List<UUID>) {
        val shopList = shoppingListRelay.activeShoppingList() ?: return

        shoppingListRepository.deleteItems(shopList.listId, items).subscribe({
            Timber.d("Deleted scheduled for delete items")
        }, {
            Timber.e(it, "Error deleting scheduled for delete items")
        })
    }

    fun moveItem(moveItem: MoveItem) {
        val shoppingList = shoppingListRelay.activeShoppingList() ?: return

        shoppingListRepository.moveItem(shoppingList.listId, moveItem)
    }

    /**
     * Writes a pending recipe removal in two independent steps: items in scheduledForChange lose
     * the recipe link and its converted amount, and items in scheduledForDelete are deleted.
     * Either step that succeeds last with no deletes pending takes the recipe out of
     * scheduledForDeleteRecipe.
     */
    @SuppressLint("CheckResult")
    fun deleteRecipe(recipe: RecipeV2.Recipe) {
        val shoppingList = shoppingListRelay.activeShoppingList() ?: return

        val changeRecipeItems = shoppingList.items
            .filter { shoppingListItem -> shoppingListItem.itemId in scheduledForChange }

        val batchItems = mutableListOf<ShoppingListItemChangeRequest>()
        if (changeRecipeItems.isNotEmpty()) {
            changeRecipeItems
                .forEach {
                    val builder = ShoppingListItemChangeRequest.Builder(it.itemId)
                    builder.recipes(it.recipes?.filter { recipeItem -> recipeItem.id != recipe.id })

                    // For example an item holding 500 with a converted recipe amount of 300 is
                    // saved as 200 in its own unit, and an item without quantity is saved as 0 in
                    // "st".
                    val reduceByQuantity =
                        it.recipes?.filter { item -> item.id == recipe.id }?.map { item ->
                            Converters.getConvertedQuantity(
                                item.quantity?.toFloat() ?: 0f,
                                item.unit.orEmpty(),
                                it.quantity?.unit.orEmpty()
                            )
                        }?.sum() ?: 0f

                    builder.quantity(
                        Quantity(
                            quantity = it.quantity?.quantity?.minus(reduceByQuantity) ?: 0f,
                            unit = it.quantity?.unit ?: "st"
                        )
                    )
                    batchItems += builder.build()
                }

            shoppingListRepository.updateItems(
                listId = shoppingList.listId,
                changeRequests = batchItems
            ).subscribe({
                // The recipe stays scheduled while item deletes are pending, so the delete step
                // can remove it from the list.
                if (scheduledForDelete.isEmpty()) {
                    scheduledForDeleteRecipe.remove(recipe)
                }

                Timber.d("Items were updated successfully.")
            }, {
                Timber.e(it, "Error updating recipe items in shopping list.")
            })
        }

        if (scheduledForDelete.isNotEmpty()) {
            shoppingListRepository.deleteItems(shoppingList.listId, scheduledForDelete)
                .subscribe({
                    scheduledForDeleteRecipe.remove(recipe)
                    Timber.d("Recipe ${recipe.id} deleted")
                }, {
                    Timber.e(it, "Error deleting recipe in shopping list.")
                })
        }
    }

    /**
     * Lists the stores a user can sort by: the favourite stores from the first emission only, or
     * none, plus at most one nearby store that is not a favourite. For example favourites [A, B]
     * and nearby [B, C, D] give [A, B, C].
     */
    fun userStores(): Flowable<List<ShoppingListSorted.SortingStore>> {
        val favouriteStoresFlowable: Flowable<List<ShoppingListSorted.SortingStore>> =
            storeRepository.loadFavoriteStores()
                .first(emptyList())
                .map<List<ShoppingListSorted.SortingStore>> { favouriteStores ->
                    favouriteStores.map { store ->
                        ShoppingListSorted.SortingStore.Favourite(
                            store.id,
                            store.storeName
                        )
                    }
                }
                .toFlowable()

        val nearbyStoresFlowable: Flowable<List<ShoppingListSorted.SortingStore.Nearby>> =
            nearestStoresFlowable()
                .distinctUntilChanged()
                .map {
                    it.map { store ->
                        ShoppingListSorted.SortingStore.Nearby(
                            store.id,
                            store.storeName
                        )
                    }
                }

        // Re-emits whenever the nearby stores change, while the favourite part stays fixed after
        // its single value.
        return Flowable.combineLatest(
            nearbyStoresFlowable,
            favouriteStoresFlowable
        ) { nearStores: List<ShoppingListSorted.SortingStore.Nearby>, favoriteSortingStore: List<ShoppingListSorted.SortingStore> ->
            val stores = favoriteSortingStore.toMutableList()

            val onlyNearStore =
                nearStores.firstOrNull { it.storeId !in favoriteSortingStore.map { item -> item.storeId } }

            if (onlyNearStore != null) stores.add(onlyNearStore)

            stores
        }
    }

    /**
     * Nearby stores come from the location state flow, bridged to Rx with asFlowable.
     */
    private fun nearestStoresFlowable(): Flowable<List<DB.Store>> {
        return NearestStoresFlow(locationStateHolder.locationStateFlow, this)
            .asFlowable()
    }


    fun searchArticle(query: String): Flowable<List<Article>> =
        articlesRepository.searchArticleSorted(query).toFlowable()

    fun getPlaceCheckedItemsLast() = storeRepository.shouldPlaceMarkedItemLast()

    /**
     * Loads the format group of each unchecked item's article for the given store profile;
     * articles with id 0 are skipped and a missing group becomes an empty string. flatMap can
     * finish out of order, so the result order need not match the item order.
     */
    @SuppressLint("CheckResult")
    private fun loadFormatGroups(shoppingList: ShoppingList, storeProfileId: Int) {
        disposables += Flowable.fromIterable(
            shoppingList.items
                .filter { !it.isChecked }
                .map { it.articleId }
        )
            .flatMap { articleId ->
                articlesRepository.loadArticle(articleId).toFlowable()
            }
            .filter { it.id != 0 }
            .map { it.formatGroup(storeProfileId) ?: "" }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { formatGroups ->
                    formatGroupLiveData.postValue(formatGroups)
                },
                {
                    Timber.e("Couldn't load format groups.")
                },
            )
    }

    fun getShoppingList(): ShoppingList? {
        return shoppingListRelay.activeShoppingList()
    }

    /**
     * Emits an edit request for one item with the context of the current store. Only the two known
     * shopping round types are mapped and any other value gives null; without a current store
     * storeId is 0 and isOfferValid is false.
     */
    fun onEditClick(
        shoppingListId: UUID,
        item: ShoppingListItem,
        offer: ShoppingListSorted.OfferData?,
        validStores: List<Int>
    ) {
        val shoppingRoundType = when (currentStore?.shoppingRoundType) {
            ShoppingRoundType.TEN_CATEGORY_STORE.id -> ShoppingRoundType.TEN_CATEGORY_STORE
            ShoppingRoundType.TWENTYONE_CATEGORY_STORE.id -> ShoppingRoundType.TWENTYONE_CATEGORY_STORE
            else -> null
        }

        // Maps each favourite store's name to whether the offer lists that store, for example
        // favourite stores X and Y with an offer in Y only give {X: false, Y: true}.
        val favouriteStoresOffers = HashMap<String, Boolean>()

        val offerStores = offer?.stores?.map { it.id } ?: emptyList()

        favStores?.forEach {
            favouriteStoresOffers.put(it.storeName, offerStores.contains(it.storeId))
        }

        editRequestEvent.accept(
            ShoppingListItemEditRequest(
                shoppingListId = shoppingListId,
                initialItemId = item.itemId,
                shoppingRoundType = shoppingRoundType,
                storeId = currentStore?.id ?: 0,
                storeName = currentStore?.storeName,
                isOfferValid = currentStore?.id in validStores,
                favStoresValidity = favouriteStoresOffers,
                articleId = item.articleId,
                storeProfileId = currentStore?.profileId,
                storeMapActive = currentStore?.storeMapActive
            )
        )
    }

    /**
     * The sync observer is removed here, since a forever-observer is not tied to any lifecycle and
     * would otherwise outlive the ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        loadMapDisposable?.dispose()
        shoppingListSyncLiveData?.removeObserver(syncShoppingListsLoadingObserver)
    }

    /**
     * Without a current store there is no title; a twenty-one category store uses the extended
     * group id and every other type the basic id.
     */
    suspend fun getArticleGroupTitle(item: ShoppingListItem): String? {
        val store = currentStore ?: return null
        val shoppingRoundType = ShoppingRoundType.valueOf(store.shoppingRoundType)

        val articleGroupId = if (shoppingRoundType == ShoppingRoundType.TWENTYONE_CATEGORY_STORE) {
            item.articleGroupIdExtended?.toInt()
        } else {
            item.articleGroupId?.toInt()
        }

        return articlesRepository.articleGroupTitle(articleGroupId, shoppingRoundType)
    }

    /**
     * Splits a leading whole number and optional unit from a search text. For example "3 apples"
     * gives quantity 3 in "st" and "apples" when "apples" is no known spelling; "5" alone and "1.5
     * l" give no quantity and the text unchanged.
     */
    fun splitQuery(query: String): Pair<Quantity?, String> {
        if (query.isEmpty() || !query.first().isDigit()) return null to query

        val quantityString = query.takeWhile { it.isDigit() }

        // Nothing follows the digits, so the query is only a number and is returned unchanged.
        query.getOrNull(quantityString.length)?.let { nextChar ->
            if (!nextChar.isWhitespace()) {
                // Digits followed directly by text: the unit must match a known spelling, else no
                // quantity is taken and the whole query stays.
                val unitString = query
                    .substringAfter(quantityString)
                    .takeWhile { !it.isWhitespace() }

                val unit = unitsMap.entries
                    .mapNotNull { entry -> entry.key.firstOrNull { unitString.lowercase() == it }?.let { it to entry.value } }
                    .firstOrNull()

                return if (unit != null) {
                    Quantity(
                        quantity = quantityString.toFloat(),
                        unit = unit.second
                    ) to query.removePrefix(quantityString).removePrefix(unit.first).trimStart()
                        .toString()
                } else null to query
            } else {
                // Quantity followed by whitespace
                val remainingQuery = query.removePrefix(quantityString).trimStart().toString()
                // After whitespace the first word is tried as a unit; unlike the glued case, a
                // number is always taken, with "st" when the word is no known spelling.
                val unitString = remainingQuery.split(" ").firstOrNull()
                val unit = unitsMap.entries.mapNotNull { entry ->
                    entry.key.firstOrNull { it == unitString?.lowercase() }?.let {
                        it to entry.value
                    }
                }.firstOrNull()

                return Quantity(
                    quantity = quantityString.toFloat(),
                    unit = unit?.second ?: "st"
                ) to remainingQuery.removePrefix(unit?.first ?: "").trimStart().toString()
            }
        }

        return null to query
    }

    /**
     * Uses the AI lookup only for uncategorized articles when the lookup is enabled; a failed
     * lookup and every other case give one result echoing the article's own group ids, so callers
     * always get a response.
     */
    private fun getStoreArticleGroupInternal(article: AddArticleItem): Single<Api.StoreArticleGroupResponse> {
        val response =
            if (isUncategorized(article) &&
                (isShoppingListAiLookupEnabled || forceEnableAiShoppingListFeature)
            ) {
                commonArticlesRepository.storeArticleGroup(
                    article.name
                ).onErrorReturn {
                    Api.StoreArticleGroupResponse(
                        results = listOf(
                            Api.ArticleFromAi(
                                text = article.name,
                                storeArticleGroups = Api.ArticleGroupAi(
                                    articleGroupId = article.groupId,
                                    extendedArticleGroupId = article.groupIdExtended,
                                    articleGroupName = article.name,
                                    extendedArticleGroupName = article.name
                                )
                            )
                        )
                    )
                }
            } else {
                Single.just(
                    Api.StoreArticleGroupResponse(
                        results = listOf(
                            Api.ArticleFromAi(
                                text = article.name,
                                storeArticleGroups = Api.ArticleGroupAi(
                                    articleGroupId = article.groupId,
                                    extendedArticleGroupId = article.groupIdExtended,
                                    articleGroupName = article.name,
                                    extendedArticleGroupName = article.name
                                )
                            )
                        )
                    )
                )
            }
        return response
    }

    /**
     * Custom text always goes to the AI lookup when it is enabled; on failure or when disabled the
     * result uses group id 12 for both ids and no group names.
     */
    private fun getStoreArticleGroupInternalCustom(name: String): Single<Api.StoreArticleGroupResponse> {
        val response =
            if (isShoppingListAiLookupEnabled || forceEnableAiShoppingListFeature) {
                commonArticlesRepository.storeArticleGroup(
                    name
                ).onErrorReturn {
                    Api.StoreArticleGroupResponse(
                        results = listOf(
                            Api.ArticleFromAi(
                                text = name,
                                storeArticleGroups = Api.ArticleGroupAi(
                                    articleGroupId = 12,
                                    extendedArticleGroupId = 12,
                                    articleGroupName = null,
                                    extendedArticleGroupName = null
                                )
                            )
                        )
                    )
                }
            } else {
                Single.just(
                    Api.StoreArticleGroupResponse(
                        results = listOf(
                            Api.ArticleFromAi(
                                text = name,
                                storeArticleGroups = Api.ArticleGroupAi(
                                    articleGroupId = 12,
                                    extendedArticleGroupId = 12,
                                    articleGroupName = null,
                                    extendedArticleGroupName = null
                                )
                            )
                        )
                    )
                )
            }
        return response
    }

    /**
     * Suspend variant for favourites that checks a Result instead of Rx errors; a failed or
     * skipped lookup echoes the favourite's own group ids and uses its text as the names.
     */
    suspend fun getStoreArticleGroupInternalFavorite(favorite: Favourite): Api.StoreArticleGroupResponse {
        val response =
            if (isUncategorized(favorite) &&
                (isShoppingListAiLookupEnabled || forceEnableAiShoppingListFeature)
            ) {
                when (val result = commonArticlesRepository.getStoreArticleGroup(favorite.text)) {
                    is Result.Success -> result.value
                    is Result.Failure -> Api.StoreArticleGroupResponse(
                        results = listOf(
                            Api.ArticleFromAi(
                                text = favorite.text,
                                storeArticleGroups = Api.ArticleGroupAi(
                                    articleGroupId = favorite.articleGroupId,
                                    extendedArticleGroupId = favorite.articleGroupIdExtended,
                                    articleGroupName = favorite.text,
                                    extendedArticleGroupName = favorite.text
                                )
                            )
                        )
                    )
                }
            } else {
                Api.StoreArticleGroupResponse(
                    results = listOf(
                        Api.ArticleFromAi(
                            text = favorite.text,
                            storeArticleGroups = Api.ArticleGroupAi(
                                articleGroupId = favorite.articleGroupId,
                                extendedArticleGroupId = favorite.articleGroupIdExtended,
                                articleGroupName = favorite.text,
                                extendedArticleGroupName = favorite.text
                            )
                        )
                    )
                )
            }
        return response
    }

    /**
     * Adds a catalogue article after its group is resolved; the loading flag is raised only when a
     * lookup can happen and is always reset in doFinally, including on error.
     */
    @SuppressLint("CheckResult")
    private fun addStoreArticleGroup(article: AddArticleItem) {
        disposables += getStoreArticleGroupInternal(article)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                if (isUncategorized(article)) {
                    _isLoadingAiArticle.postValue(true)
                }
            }
            .flatMap {
                // The first result's groups win unless they are null or 12, in which case the
                // article's own ids are kept.
                val storeArticleGroups = it.results.first().storeArticleGroups
                val item = article.copy(
                    groupId = getArticleGroupId(storeArticleGroups.articleGroupId, article.groupId),
                    groupIdExtended = getArticleGroupId(storeArticleGroups.extendedArticleGroupId, article.groupIdExtended)
                )

                return@flatMap addRow(
                    title = article.name,
                    sourceId = article.articleId,
                    groupId = item.groupId,
                    groupIdExtended = item.groupIdExtended,
                    quantity = article.quantity
                )?.map { shoppingListItems ->
                    shoppingListItems.first() to item
                }
            }
            .doFinally {
                _isLoadingAiArticle.postValue(false)
            }
            .subscribe({ (item, _) ->
                currentShoppingListOfflineId?.let {
                    logAddArticleItemToShoppingList(
                        it,
                        article
                    )
                }
                showArticleAddedSnackbar(item)
            }, {
                Timber.e(it, "Failed to get store article group for ${article.name}")
            })
    }

    /**
     * Adds free text as an item; the loading flag is always raised, since the lookup is tried for
     * custom text whenever it is enabled.
     */
    @SuppressLint("CheckResult")
    private fun addStoreArticleGroupCustom(article: AddArticleItem) {
        disposables += getStoreArticleGroupInternalCustom(article.name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                _isLoadingAiArticle.postValue(true)
            }
            .flatMap {
                val storeArticleGroups = it.results.first().storeArticleGroups
                // The resolved groups are also copied into the article passed to analytics, so
                // logging sees the final groups.
                return@flatMap addRow(
                    title = article.name,
                    groupId = storeArticleGroups.articleGroupId,
                    groupIdExtended = storeArticleGroups.extendedArticleGroupId,
                    quantity = article.quantity
                )?.map { shoppingListItems ->
                    shoppingListItems to article.copy(
                        groupId = storeArticleGroups.articleGroupId,
                        groupIdExtended = storeArticleGroups.extendedArticleGroupId
                    )
                }
            }
            .doFinally {
                _isLoadingAiArticle.postValue(false)
            }
            .subscribe({ (item, d) ->
                currentShoppingListOfflineId?.let {
                    logAddArticleItemToShoppingList(
                        it,
                        d
                    )
                }
                showArticleAddedSnackbar(item.first())
            }, {
                Timber.e(it, "Failed to get store article group for ${article.name}")
            })
    }

    /**
     * Adds the favourites in viewModelScope and passes the created items to callback; clearing the
     * ViewModel cancels the job, and then callback is not called.
     */
    fun addFavoriteItems(
        favorites: List<Favourite>,
        listId: UUID,
        callback: (items: List<ShoppingListItem>) -> Unit
    ): Job = viewModelScope.launch {
        val items = addRows(favorites, listId)
        callback.invoke(items)
    }

    /**
     * Null or 12 in either group id counts as uncategorized; the Favourite overload below applies
     * the same rule.
     */
    private fun isUncategorized(article: AddArticleItem): Boolean =
        article.groupId == null || article.groupId == 12 || article.groupIdExtended == 12 || article.groupIdExtended == null

    fun isUncategorized(item: Favourite): Boolean =
        item.articleGroupId == null || item.articleGroupId == 12 || item.articleGroupIdExtended == 12 || item.articleGroupIdExtended == null

    /**
     * Prefers the looked-up id unless it is null or 12; for example 8 with fallback 5 gives 8, and
     * 12 with fallback 5 gives 5.
     */
    private fun getArticleGroupId(articleGroupId: Int?, id: Int?): Int? =
        if (articleGroupId != null && articleGroupId != 12) articleGroupId else id

    /**
     * Undo clears the pending deletes and recipes and refreshes to show the items again; a
     * dismissal without action writes them, through deleteRecipe when a recipe is pending.
     */
    fun showRemovedSnackbar(title: String?) {
        viewModelScope.launch {
            _shoppingListSnackbarFlow.emit(
                ShoppingListSnackbar.ArticleRemoved(
                    articleName = title?.replaceFirstChar { it.titlecase(Locale.ROOT) },
                    onUndo = {
                        scheduledForDelete.clear()
                        scheduledForDeleteRecipe.clear()
                        refreshRelay()
                    },
                    onDismissedWithoutAction = {
                        if (scheduledForDeleteRecipe.isNotEmpty()) {
                            deleteRecipe(scheduledForDeleteRecipe.first())
                        } else {
                            deleteScheduledItems(scheduledForDelete)
                        }
                    }
                )
            )
        }
    }

    /**
     * The undo action checks again the items that clearCheckedItems just unchecked.
     */
    private fun showRestoreSnackbar(offlineIds: List<UUID>) {
        viewModelScope.launch {
            _shoppingListSnackbarFlow.emit(
                ShoppingListSnackbar.RestoreCheckedItems(regretRestoreCheckedItems = {
                    restoreCheckedItems(offlineIds)
                })
            )
        }
    }

    fun showShareErrorSnackbar() {
        viewModelScope.launch {
            _shoppingListSnackbarFlow.emit(
                ShoppingListSnackbar.ErrorSharing
            )
        }
    }

    /**
     * The adjust action opens the edit request for the existing item; it needs the item to carry
     * its shoppingListItem, since !! throws otherwise.
     */
    fun showArticleAlreadyAddedSnackbar(item: AddArticleItem) {
        viewModelScope.launch {
            _shoppingListSnackbarFlow.emit(
                ShoppingListSnackbar.ArticleAlreadyAdded(item, adjustAmount = {
                    if (currentShoppingListOfflineId != null) {
                        onEditClick(
                            shoppingListId = currentShoppingListOfflineId!!,
                            item = item.shoppingListItem!!,
                            offer = null,
                            validStores = emptyList()
                        )
                    }
                })
            )
        }
    }

    /**
     * Copies the items into a new array and passes them on inside a viewModelScope coroutine.
     */
    fun showArticleAddedSnackbar(vararg items: ShoppingListItem) {
        viewModelScope.launch {
            showArticleAddedSnackbar(arrayOf(*items))
        }
    }

    /**
     * Tapping an article whose item is pending deletion cancels that deletion instead of adding
     * it; an article without an item never matches. Otherwise an added article shows a snackbar, a
     * full list shows the limit dialog, and anything else is added.
     */
    fun onArticleClick(item: AddArticleItem, showMaxLimitAlertDialog: () -> Unit) {
        if (scheduledForDelete.contains(item.shoppingListItem?.itemId)) {
            scheduledForDelete.remove(item.shoppingListItem?.itemId)
            refreshRelay()
            return
        }

        when {
            item.isAddedToShoppingList -> showArticleAlreadyAddedSnackbar(item)
            currentShoppingList?.isMaxLimit == true -> showMaxLimitAlertDialog()
            else -> addStoreArticle(item)
        }
    }

    /**
     * Custom text and catalogue articles take different lookups; an item that is neither is
     * ignored.
     */
    fun addStoreArticle(item: AddArticleItem) {
        when {
            item.isCustom -> addStoreArticleGroupCustom(item)
            item.articleId != null -> addStoreArticleGroup(item)
        }
    }

    /**
     * Same undo and commit actions as showRemovedSnackbar, for removed checked items.
     */
    fun showCheckedItemsRemovedSnackbar() {
        viewModelScope.launch {
            _shoppingListSnackbarFlow.emit(
                ShoppingListSnackbar.CheckedItemsRemoved(
                    onUndo = {
                        scheduledForDelete.clear()
                        scheduledForDeleteRecipe.clear()
                        refreshRelay()
                    },
                    onDismissedWithoutAction = {
                        if (scheduledForDeleteRecipe.isNotEmpty()) {
                            deleteRecipe(scheduledForDeleteRecipe.first())
                        } else {
                            deleteScheduledItems(scheduledForDelete)
                        }
                    }
                )
            )
        }
    }

    /**
     * False without an active list; otherwise true only below the cap, for example a cap of 100
     * allows adding at 99 items but not at 100.
     */
    fun canAddMoreArticles(): Boolean = shoppingListRelay.activeShoppingList()?.items
        ?.let { it.size < featureStorage.getCapLimitItemsInShoppingList() } ?: false
}
