/*
 * Backs a screen that edits one shopping-list item and keeps the editable state in LiveData.
 * setActiveShoppingList must be called first. It loads the list once, together with the
 * article-group names for the store's round type, then fills the unit, quantity, title and
 * category pickers and starts the offer, recipe and article lookups. The picker change methods
 * only rewrite that LiveData. save compares it against the loaded item and sends a change request,
 * and deleteItem removes the item. Repository work runs on the IO scheduler and results are posted
 * on the main thread; onCleared disposes what is still tracked.
 */
package se.valsanix.handla.shoppinglists

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import se.valsanix.handla.analytics.logEditShoppingListItem
import se.valsanix.handla.analytics.logStoreFindItemSelect
import se.valsanix.handla.articles.ArticlesRepository
import se.valsanix.handla.recipes.RecipeRepository
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository
import se.valsanix.handla.shoppinglists.models.ShoppingListItemEditRequest
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.models.ShoppingRoundType
import se.valsanix.handla.stores.offers.OffersRepository
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.repos.StoresRepository
import se.valsanix.handla.stores.storemap.StoreMapActivity
import se.valsanix.handla.stores.ui.getContentType
import se.valsanix.handla.stores.ui.getOfferMessage
import se.valsanix.handla.stores.ui.getSplashStringContent
import se.valsanix.handla.utils.Converters
import se.valsanix.handla.utils.Formatters
import timber.log.Timber

/**
 * Most state lives in LiveData fields, several of them publicly mutable. currentShoppingList and
 * editRequest are set by setActiveShoppingList and read by save, deleteItem and
 * locateArticleOnMap.
 */
class ShoppingListEditViewModel @Inject constructor(
    private val shoppingListRepository: ShoppingListRepository,
    private val offersRepository: OffersRepository,
    private val recipeRepository: RecipeRepository,
    private val articleRepository: ArticlesRepository,
    private val storesRepository: StoresRepository
) : ViewModel() {

    /**
     * Keeps the raw float and its formatted display text together, so the two cannot drift apart;
     * every quantity update in this class goes through from.
     */
    data class QuantityData(val number: Float, val string: String) {
        companion object {
            fun from(number: Float): QuantityData {
                return QuantityData(number, Formatters.quantityFormat().format(number))
            }
        }
    }

    /**
     * selectedIndex must be a valid index into items, because changeUnits, hasChange and save read
     * items[selectedIndex] directly.
     */
    data class UnitPickerData(val items: List<String>, val selectedIndex: Int)
    data class CategoryData(val id: Int, val name: String)
    /**
     * selectedIndex can be -1 when indexOf or indexOfFirst finds nothing, so readers fetch the
     * selected entry with getOrNull.
     */
    data class CategoryPickerData(val items: List<CategoryData>, val selectedIndex: Int)

    /**
     * Pairs the chosen offer variant with the store fetched for the first store id on that offer,
     * and is emitted by onSelectedOfferClick.
     */
    data class SelectedOffer(
        val offer: OfferModels.StoreOffer,
        val store: DB.Store
    )

    /**
     * Set only when the list loads successfully and reset to null by onError; save and deleteItem
     * do nothing while it is null.
     */
    var currentShoppingList: ShoppingList? = null
    var editRequest: ShoppingListItemEditRequest? = null
    /**
     * Kept apart from disposables so that onSelectedOfferClick can cancel its own previous request
     * without touching the other subscriptions.
     */
    private var offerDisposable: Disposable? = null

    /**
     * Cleared at the start of every setActiveShoppingList call and in onCleared.
     */
    private val disposables = CompositeDisposable()
    /**
     * Null means that no offer has been resolved or that a request is in flight; each
     * onSelectedOfferClick resets it to null before fetching.
     */
    private val _selectedOfferStateFlow = MutableStateFlow<SelectedOffer?>(value = null)
    val selectedOfferStateFlow: StateFlow<SelectedOffer?> = _selectedOfferStateFlow.asStateFlow()

    private val selectedOfferLiveData = MutableLiveData<OfferModels.StoreOffer>()
    fun selectedOffer(): LiveData<OfferModels.StoreOffer> = selectedOfferLiveData

    /**
     * Set true by loadOffers and onSelectedOfferClick and reset in doFinally, so it also drops
     * back after an error or a disposal.
     */
    val isLoadingOffer = MutableLiveData(false)

    var selectedItem = MutableLiveData<ShoppingListItem>()
    val offerEditDetailInfo = MutableLiveData<OfferEditInfo>()
    val selectedItemRecipes = MutableLiveData<List<Pair<RecipeV2.Recipe, RecipeInfo>>>()

    private var unitsLiveData = MutableLiveData<UnitPickerData>()
    private var quantityLiveData = MutableLiveData<QuantityData>()
    private var categoryLiveData = MutableLiveData<CategoryPickerData>()

    var titleLiveData = MutableLiveData<String>()
    /**
     * first is whether the offer applies to the request's store; second carries the request's
     * store name when an offer was found, otherwise null.
     */
    var isOfferValid = MutableLiveData<Pair<Boolean, String?>>()
    /**
     * Stays false until the article lookup started in setActiveShoppingList succeeds.
     */
    var canLocateItem = MutableLiveData<Boolean>(false)
    /**
     * Becomes true when loading the list or finding the item fails, via onError.
     */
    var error = MutableLiveData<Boolean>().also { it.value = false }

    fun units(): LiveData<UnitPickerData> = unitsLiveData
    fun quantity(): LiveData<QuantityData> = quantityLiveData
    fun category(): LiveData<CategoryPickerData> = categoryLiveData

    /**
     * Calling this again replaces the earlier state, because the shared disposables are cleared
     * before the new subscriptions start.
     */
    fun setActiveShoppingList(request: ShoppingListItemEditRequest) {
        editRequest = request

        // The round type picks which group-name map fills the category picker; any other type gets
        // an empty map, which leaves the category list empty.
        val groupIds: Flowable<Map<Int, String>> = when (editRequest?.shoppingRoundType) {
            ShoppingRoundType.TEN_CATEGORY_STORE -> articleRepository.articleGroups()
            ShoppingRoundType.TWENTYONE_CATEGORY_STORE -> articleRepository.articleGroupsExtended()
            else -> Flowable.just(emptyMap())
        }

        // Drops subscriptions from an earlier call so an old list cannot overwrite the new item's
        // state.
        disposables.clear()
        // take(1) fills the screen exactly once, so later emissions of the list or group maps
        // never overwrite what the user has already edited.
        disposables += shoppingListRepository.shoppingList(request.shoppingListId)
            .distinctUntilChanged()
            .combineLatest(groupIds)
            .map {
                val (shoppingList, articleGroups) = it

                // first throws when the item id is not in the list, and the error reaches onError,
                // which sets error.
                val res = shoppingList.items.first { shoppingListItem ->
                    shoppingListItem.itemId == request.initialItemId
                }

                Triple(shoppingList, res, articleGroups)
            }
            .take(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (shoppingList, shoppingListItem, articleGroups) ->
                unitsLiveData.value =
                    if (UNITS.indexOf(shoppingListItem.quantity?.unit) == -1) {
                        // Unit cases: a unit already in UNITS selects its own index. A null or
                        // empty unit selects index 1 ("st"). An unknown unit such as "burk" is
                        // appended after the 13 built-in units and selected at index 13.
                        val units = if (shoppingListItem.quantity?.unit.isNullOrEmpty()) {
                            UnitPickerData(UNITS, 1)
                        } else {
                            val newUnits = UNITS + shoppingListItem.quantity?.unit!!
                            UnitPickerData(newUnits, newUnits.lastIndex)
                        }
                        units
                    } else {
                        UnitPickerData(UNITS, UNITS.indexOf(shoppingListItem.quantity?.unit))
                    }

                // A storeId of 0 counts as no specific store, so the offer is marked valid up
                // front; loadOffers may overwrite this later.
                if (request.storeId != null && request.storeId == 0) {
                    isOfferValid.value = Pair(true, null)
                }

                currentShoppingList = shoppingList

                selectedItem.value = shoppingListItem
                titleLiveData.value = shoppingListItem.title
                if (shoppingListItem.offerId != null) {
                    // The offer lookup only starts for items that carry an offerId.
                    loadOffers(shoppingListItem.offerId!!, request.storeId, request.storeName)
                }

                if (!shoppingListItem.recipes.isNullOrEmpty()) {
                    loadRecipes(shoppingListItem.recipes!!)
                }

                // A missing quantity is shown as 0.
                quantityLiveData.value =
                    QuantityData.from(shoppingListItem.quantity?.quantity ?: 0f)

                // Must run after selectedItem is assigned above, because updateCategory returns
                // early when selectedItem is null.
                updateCategory(articleGroups)
            }, ::onError)

        // Locating the item is only offered when the store map is active and both ids are present,
        // and only once the article actually loads.
        if (request.storeMapActive == true && request.storeProfileId != null && request.articleId != null) {
            disposables += articleRepository.loadArticle(request.articleId!!.toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { canLocateItem.value = true },
                    {
                        canLocateItem.value = false
                        Timber.e("No articles with that id.")
                    }
                )
        }
    }

    /**
     * Clearing currentShoppingList makes save and deleteItem no-ops after a failed load.
     */
    private fun onError(err: Throwable) {
        currentShoppingList = null
        error.value = true
    }

    /**
     * Fetches every store variant of the offer, and on the IO thread also the store-independent
     * offer, falling back to the first variant. It then prefers the variant whose stores include
     * storeId. Validity uses the union of all variants' stores: with storeId 5 and variants
     * listing stores 3 and 5, the result is (true, storeName).
     */
    private fun loadOffers(offerId: Long, storeId: Int?, storeName: String?) {
        isLoadingOffer.value = true
        val idAsString = offerId.toString()
        disposables += offersRepository.getAllStoreOffersForId(idAsString)
            .subscribeOn(Schedulers.io())
            .map {
                val offer = offersRepository
                    .getOffersWithoutStoreContext(listOf(idAsString))
                    .firstOrNull()
                Pair(it, offer ?: it.firstOrNull())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { isLoadingOffer.value = false }
            .subscribe(
                { (offers, offerWithoutStoreContext) ->
                    val offerStores = offers.flatMap { it.stores ?: listOf() }.map { it.id }.distinct()
                    val offer = offers.find {
                        it.stores?.any { store -> storeId != null && store.id == storeId } == true
                    } ?: offerWithoutStoreContext
                    if (offer != null) {
                        isOfferValid.value =
                            Pair(storeId == null || storeId == 0 || offerStores.contains(storeId), storeName)
                        selectedOfferLiveData.value = offer

                        // The message and splash text are both derived from the offer's parsed
                        // mechanics.
                        offerEditDetailInfo.value =
                            OfferEditInfo(
                                getOfferMessage(offer),
                                getSplashStringContent(getContentType(offer.parsedMechanics), offer.parsedMechanics)
                            )
                    } else {
                        // When no variant and no fallback exist, the offer is marked invalid with
                        // no store name.
                        isOfferValid.value = Pair(false, null)
                    }
                },
                { Timber.e(it, "Failed to get offer.") }
            )
    }

    /**
     * Fetches the recipes by id and pairs each RecipeInfo with the recipe of the same id, keeping
     * the order of recipesInfos.
     */
    private fun loadRecipes(recipesInfos: List<RecipeInfo>) {
        disposables += recipeRepository.recipes(recipesInfos.map { it.id })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { recipeV2s ->
                    val list = mutableListOf<Pair<RecipeV2.Recipe, RecipeInfo>>()
                    recipesInfos.forEach { recipeId ->
                        recipeV2s?.let {
                            list.add(Pair(recipeV2s.first { it.id == recipeId.id }, recipeId))
                        }
                    }
                    selectedItemRecipes.value = list
                },
                { Timber.e(it, "Failed to loadRecipes") }
            )
    }

    /**
     * Uses the same fallback chain as loadOffers: the variant listing the store, then the
     * store-independent offer, then the first variant. It then fetches the first store listed on
     * the chosen offer and emits both as SelectedOffer. A storeId of 0 is treated as null here.
     */
    fun onSelectedOfferClick() {
        offerDisposable?.dispose() // Cancel any ongoing requests

        val offerId = selectedItem.value?.offerId ?: return
        val storeId = if (editRequest?.storeId == 0) null else editRequest?.storeId
        isLoadingOffer.value = true

        // Clears the previous result so observers do not show a stale offer while the new request
        // runs.
        _selectedOfferStateFlow.value = null
        offerDisposable = offersRepository.getAllStoreOffersForId(offerId.toString())
            .subscribeOn(Schedulers.io())
            .flatMap {
                val offer = it.find { (it.stores?.map { it.id } ?: listOf()).contains(storeId) }
                    ?: offersRepository.getOffersWithoutStoreContext(listOf(offerId.toString())).firstOrNull()
                    ?: it.firstOrNull() // Just use the first offer if we couldn't find anything

                if (offer != null) {
                    val store = offer.stores?.firstOrNull()?.id
                    if (offer.stores != null && store != null) {
                        storesRepository.fetchStore(store).map { SelectedOffer(offer, it) }
                    } else {
                        Single.just(null)
                    }
                } else {
                    Single.just(null)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { isLoadingOffer.value = false }
            .subscribe(
                { _selectedOfferStateFlow.value = it },
                { Timber.e(it, "Failed to retrieve offer") }
            )
    }

    /**
     * Converts the current quantity from the currently selected unit to selectedUnit. The picker
     * selection only moves when selectedUnit is a built-in unit; otherwise only the quantity
     * changes.
     */
    fun changeUnits(selectedUnit: String) {
        val currentUnits = units().value ?: return
        val currentQuantity = quantity().value ?: return

        val newQuantity = Converters.getConvertedQuantity(
            currentQuantity.number,
            currentUnits.items[currentUnits.selectedIndex],
            selectedUnit
        )

        if (UNITS.contains(selectedUnit)) {
            unitsLiveData.value =
                UnitPickerData(UNITS, UNITS.indexOf(selectedUnit))
        }

        quantityLiveData.value = QuantityData.from(newQuantity)
    }

    /**
     * Entering a quantity while the unit is "-" (index 0) switches the unit to "st" (index 1), so
     * that the quantity gets a unit.
     */
    fun changeQuantityNew(selectedQuantity: Float) {
        val currentUnits = units().value ?: return

        quantityLiveData.value = QuantityData.from(selectedQuantity)

        if (currentUnits.selectedIndex == 0) {
            unitsLiveData.value =
                UnitPickerData(UNITS, 1)
        }
    }

    /**
     * Categories are matched by name. An unknown name gives index -1, which save treats as no
     * category selected.
     */
    fun changeCategory(selectedCategory: String) {
        val currentCategory = category().value ?: return

        categoryLiveData.value = CategoryPickerData(
            currentCategory.items,
            currentCategory.items.map { it.name }.indexOf(selectedCategory)
        )
    }

    /**
     * Builds the picker list in the map's iteration order. The selection is the item's group id
     * for the round type, falling back to the entry whose id is UNSPECIFIED_CATEGORY, and -1 if
     * that entry is also absent.
     */
    private fun updateCategory(articleGroups: Map<Int, String>?) {
        val item = selectedItem.value ?: return
        val request = editRequest ?: return

        articleGroups?.let { incomingArticleGroups ->
            val list = incomingArticleGroups.map { articleGroupEntry ->
                CategoryData(articleGroupEntry.key, articleGroupEntry.value)
            }

            // Fall back to the "unspecified" category when the item's group isn't in the list
            val query = when (request.shoppingRoundType) {
                // Group ids are compared as strings because the item stores them as strings.
                ShoppingRoundType.TEN_CATEGORY_STORE ->
                    list.indexOfFirst { it.id.toString() == item.articleGroupId }
                        .takeIf { it != -1 }
                ShoppingRoundType.TWENTYONE_CATEGORY_STORE ->
                    list.indexOfFirst { it.id.toString() == item.articleGroupIdExtended }
                        .takeIf { it != -1 }
                else -> 0
            } ?: list.indexOfFirst { it.id == UNSPECIFIED_CATEGORY }

            categoryLiveData.value = CategoryPickerData(list, query)
        }
    }

    /**
     * Returns false when there is no category data. A selection of -1 yields the string "null",
     * which differs from any stored numeric id.
     */
    private fun hasShoppingRoundChanged(initialCategoryValue: String?): Boolean {
        val categories = category().value?.items ?: return false
        val selectedIdx = category().value?.selectedIndex ?: return false
        val selectedCategoryId = categories.getOrNull(selectedIdx)?.id

        return initialCategoryValue != selectedCategoryId.toString()
    }

    /**
     * Applies defaults before comparing: a missing quantity counts as 0 and a missing unit as
     * "st". For example, an item with no quantity, shown as 0 "st" with the same title and
     * category, reports no change.
     */
    private fun hasChange(): Boolean {
        val item = selectedItem.value ?: return false
        val quantity = quantity().value ?: return false
        val units = units().value ?: return false

        val shoppingRoundHasChanged =
            category().value != null &&
                when (editRequest?.shoppingRoundType) {
                    ShoppingRoundType.TEN_CATEGORY_STORE ->
                        hasShoppingRoundChanged(item.articleGroupId)
                    ShoppingRoundType.TWENTYONE_CATEGORY_STORE ->
                        hasShoppingRoundChanged(item.articleGroupIdExtended)
                    else -> false
                }

        return quantity.number != (item.quantity?.quantity ?: 0f) ||
            units.items[units.selectedIndex] != (item.quantity?.unit ?: "st") ||
            titleLiveData.value != item.title ||
            shoppingRoundHasChanged
    }

    /**
     * hasChange gates on defaulted values, but the builder compares raw ones. If only the title
     * changed on an item with no stored quantity, 0f != null is true, so the request also carries
     * quantity 0 with the selected unit.
     */
    fun save() {
        val theCurrentShoppingList = currentShoppingList ?: return
        val item = selectedItem.value ?: return
        val quantity = quantity().value ?: return
        val units = units().value ?: return

        // -1 when there is no category data, so getOrNull yields null and no category is sent.
        val selectedIndex = category().value?.selectedIndex ?: -1
        val selectedCategory = category().value?.items?.getOrNull(selectedIndex)?.id

        if (hasChange()) {
            val builder = ShoppingListItemChangeRequest.Builder(item.itemId)

            if (titleLiveData.value != item.title) {
                builder.title(titleLiveData.value ?: "")
            }

            if (quantity.number != item.quantity?.quantity ||
                units.items[units.selectedIndex] != item.quantity?.unit
            ) {
                builder.quantity(
                    Quantity.from(quantity.number, units.items[units.selectedIndex])
                )
            }

            // Only the group field that matches the round type is sent, and only when it differs
            // from the item's value.
            selectedCategory?.let {
                if (editRequest?.shoppingRoundType == ShoppingRoundType.TEN_CATEGORY_STORE) {
                    if (item.articleGroupId != selectedCategory.toString()) {
                        builder.articleGroupId(selectedCategory.toString())
                    }
                }
                if (editRequest?.shoppingRoundType == ShoppingRoundType.TWENTYONE_CATEGORY_STORE) {
                    if (item.articleGroupIdExtended != selectedCategory.toString()) {
                        builder.articleGroupIdExtended(selectedCategory.toString())
                    }
                }
            }

            val changeRequest = builder.build()
            // Logging and saving only happen when the built request itself reports a change.
            if (changeRequest.hasChange()) {
                // The log receives the edited copy alongside the original item, with the category
                // applied only to the field matching the round type.
                logEditShoppingListItem(
                    theCurrentShoppingList.listId,
                    item.copy(
                        title = titleLiveData.value ?: "",
                        quantity = Quantity(quantity.number, units.items[units.selectedIndex]),
                        articleGroupId = if (selectedCategory != null) {
                            if (editRequest?.shoppingRoundType == ShoppingRoundType.TEN_CATEGORY_STORE) {
                                selectedCategory.toString()
                            } else {
                                item.articleGroupId
                            }
                        } else {
                            item.articleGroupId
                        },
                        articleGroupIdExtended = if (selectedCategory != null) {
                            if (editRequest?.shoppingRoundType == ShoppingRoundType.TWENTYONE_CATEGORY_STORE) {
                                selectedCategory.toString()
                            } else {
                                item.articleGroupIdExtended
                            }
                        } else {
                            item.articleGroupIdExtended
                        }
                    ),
                    item
                )
                // This subscription is not added to disposables, so onCleared does not cancel an
                // ongoing save.
                shoppingListRepository.updateItems(
                    theCurrentShoppingList.listId, listOf(changeRequest)
                ).subscribe(
                    { Timber.d("Saved changes") },
                    { Timber.e(it, "Failed to save changes to shopping list") }
                )
            }
        }
    }

    /**
     * Like save, this delete is not tracked in disposables, and its outcome is only logged.
     */
    fun deleteItem() {
        val item = selectedItem.value ?: return
        val theCurrentShoppingList = currentShoppingList ?: return

        shoppingListRepository.deleteItems(theCurrentShoppingList.listId, listOf(item.itemId)).subscribe(
            { Timber.d("Deleted scheduled for delete items") },
            { Timber.e(it, "Error deleting scheduled for delete items") }
        )
    }

    /**
     * Requires storeProfileId, which is parsed as an integer to format the article's group. A
     * non-numeric value fails inside map and is logged through the error handler. On success it
     * records the analytics event and opens the store map with the formatted group.
     */
    fun locateArticleOnMap(context: Context) {
        val addressId = editRequest?.storeProfileId ?: return
        val theSafeEditRequest = editRequest ?: return
        disposables += articleRepository.loadArticle(theSafeEditRequest.articleId!!)
            .map { it.formatGroup(Integer.parseInt(addressId)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                logStoreFindItemSelect(
                    editRequest?.storeId,
                    "ändra vara",
                    editRequest?.shoppingListId,
                    selectedItem.value?.itemId,
                    selectedItem.value?.title,
                    null,
                    null
                )
                StoreMapActivity.showMap(
                    context,
                    theSafeEditRequest.storeName,
                    theSafeEditRequest.storeId,
                    theSafeEditRequest.storeProfileId,
                    null,
                    null,
                    it
                )
            }, { Timber.e(it, "Failed to locate article on map") })
    }

    /**
     * Disposes both the separate offer request and every tracked subscription.
     */
    override fun onCleared() {
        super.onCleared()
        offerDisposable?.dispose()
        disposables.clear()
    }

    companion object {
        /**
         * Sits at index 0 of UNITS; changeQuantityNew relies on index 0 meaning that no unit is
         * chosen.
         */
        private const val EMPTY_OPTION = "-"
        val UNITS = listOf(
            EMPTY_OPTION,
            "st",
            "förp",
            "kg",
            "hg",
            "g",
            "l",
            "dl",
            "cl",
            "ml",
            "msk",
            "tsk",
            "krm"
        )
        /**
         * The category id that updateCategory falls back to when the item's group is not in the
         * list.
         */
        private const val UNSPECIFIED_CATEGORY = 12
        private const val NO_POSITION = -1
    }
}
