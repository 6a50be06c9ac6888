/*
 * Drives the sheet that adds offers, discounts, recipe ingredients and suggestion items to
 * shopping lists. onEvent routes events inside viewModelScope: Create and Add write offers and
 * discounts to a list and then signal a snackbar, either through the shared
 * StoreEventChannelHolder for XML or through composeSnackbar for Compose, while Show and Hide flip
 * isBottomSheetVisible and other sheet events pass to uiEvent. Recipe ingredients take a longer
 * RxJava path: saveIngredients builds items from articles, combineDuplicates merges repeats among
 * them, distinguishArticle splits them against the target list, and changeItems with
 * combineRecipes turns matches into change requests. Only the subscriptions placed in disposables
 * are cleared in onCleared.
 */
package se.valsanix.handla.shoppinglists

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.valsanix.handla.analytics.logAddHolidaySuggestionItemToShoppingList
import se.valsanix.handla.analytics.logAddItemToShoppingList
import se.valsanix.handla.analytics.logAddOfferToShoppingList
import se.valsanix.handla.analytics.logAddRecipeToShoppingList
import se.valsanix.handla.articles.ArticlesRepository
import se.valsanix.handla.recipes.RecipeRepository
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository
import se.valsanix.handla.stores.offers.OffersRepository
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.tracking.offerType
import se.valsanix.handla.stores.ui.StoreEvent
import se.valsanix.handla.stores.ui.StoreEventChannelHolder
import se.valsanix.handla.utils.Converters
import timber.log.Timber
import java.util.UUID
import javax.inject.Inject

class ShoppingListBottomSheetViewModel @Inject constructor(
    private val shoppingListRepository: ShoppingListRepository,
    private val offersRepository: OffersRepository,
    private val recipeRepository: RecipeRepository,
    private val articlesRepository: ArticlesRepository,
    private val defaultShoppingListTitle: DefaultShoppingListTitle,
    private val storeEventChannelHolder: StoreEventChannelHolder,
) : ViewModel() {
    /**
     * Receives the subscriptions from getShoppingLists and createNew; onCleared clears them.
     */
    private val disposables = CompositeDisposable()

    /**
     * Created once, on first access. It takes only the first emission of the repository's lists
     * stream and errors if that stream completes without emitting.
     */
    val shoppingLists: Single<List<ShoppingList>> by lazy {
        shoppingListRepository.shoppingLists.firstOrError()
    }

    /**
     * Filled only by getShoppingLists, so it stays empty until that method has been called and the
     * stream has emitted.
     */
    val shoppingListsFlow = MutableStateFlow<List<ShoppingList>>(emptyList())
    val isBottomSheetVisible = MutableStateFlow(false)
    /**
     * replay = 1 keeps the most recent list, so a collector that subscribes after tryEmit still
     * receives it.
     */
    val composeSnackbar = MutableSharedFlow<ShoppingList>(replay = 1)

    /**
     * Rendezvous channel: send in onEvent suspends until the UI receives, and receiveAsFlow hands
     * each event to one collector only.
     */
    private val _uiEvent = Channel<ShoppingListEvent>()
    val uiEvent = _uiEvent.receiveAsFlow()

    /**
     * Each call launches its own coroutine, so two quick events run concurrently and their steps
     * may interleave.
     */
    fun onEvent(event: ShoppingListEvent) {
        viewModelScope.launch {
            when (event) {
                is ShoppingListEvent.Create -> {
                    // A null result means no list was made; nothing is then saved and no snackbar
                    // is signalled.
                    val list = createNewSuspend(event.name)
                    if (list != null) {
                        // Offers and discounts are stored from their own launched coroutines and
                        // Rx subscriptions, so the snackbar below can fire before the items are
                        // written.
                        saveOffersAndDiscounts(
                            offers = event.offers,
                            discounts = event.discounts,
                            listId = list.listId,
                            storeId = event.storeId
                        )

                        // XML screens learn of the new list through the store event channel, and
                        // Compose screens through composeSnackbar.
                        when (event.snackbarPlacement) {
                            is SnackbarPlacement.XML -> {
                                storeEventChannelHolder.send(
                                    StoreEvent.OfferAddedToShoppingList(
                                        shoppingList = list
                                    )
                                )
                            }

                            is SnackbarPlacement.Compose -> {
                                composeSnackbar.tryEmit(
                                    list
                                )
                            }
                        }
                    }
                }

                is ShoppingListEvent.Add -> {
                    saveOffersAndDiscounts(
                        offers = event.offers,
                        discounts = event.discounts,
                        listId = event.shoppingList.listId,
                        storeId = event.storeId
                    )
                    // Only adding to an existing list schedules the review prompt; Create does
                    // not.
                    triggerHappyReview()

                    when (event.snackbarPlacement) {
                        is SnackbarPlacement.XML -> {
                            storeEventChannelHolder.send(
                                StoreEvent.OfferAddedToShoppingList(
                                    event.shoppingList
                                )
                            )
                        }

                        is SnackbarPlacement.Compose -> {
                            composeSnackbar.tryEmit(
                                event.shoppingList
                            )
                        }
                    }
                }

                is ShoppingListBottomSheetEvent -> {
                    // Dialog, CreateShoppingList and AddToShoppingList fall to else. There send
                    // suspends this coroutine until the UI takes the event.
                    when (event) {
                        is ShoppingListBottomSheetEvent.Show -> {
                            isBottomSheetVisible.update { true }
                        }

                        is ShoppingListBottomSheetEvent.Hide -> {
                            isBottomSheetVisible.update { false }
                        }

                        else -> {
                            _uiEvent.send(event)
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the offer save and then the discount save; each runs independently, so neither waits
     * for the other.
     */
    private fun saveOffersAndDiscounts(
        offers: Map<OfferModels.StoreOffer, Pair<Int, Int>>,
        discounts: List<OfferModels.Discount>,
        listId: UUID,
        storeId: Int?,
    ) {
        saveOffersToShoppingList(
            offers = offers,
            shoppingListId = listId,
            storeId = storeId
        )
        saveDiscountsToShoppingList(
            discounts = discounts,
            shoppingListId = listId
        )
    }

    /**
     * Default title that createNewSuspend and createNew use when the caller passes none.
     */
    fun defaultShoppingListTitle() = defaultShoppingListTitle.get()

    /**
     * Each call adds another live subscription to the repository's lists stream. Two calls
     * therefore leave two subscriptions writing shoppingListsFlow until onCleared.
     */
    fun getShoppingLists() {
        disposables += shoppingListRepository.shoppingLists
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { lists -> shoppingListsFlow.value = lists },
                { Timber.e(it) }
            )
    }

    /**
     * Returns synchronously with the repository's result; onEvent calls it from inside its
     * launched coroutine.
     */
    fun createNewSuspend(
        title: String = defaultShoppingListTitle()
    ): ShoppingList? = shoppingListRepository.createListSuspend(title)

    /**
     * The callback runs on the main thread and only when the created list is non-null. Errors are
     * only logged, and disposal in onCleared drops a pending result.
     */
    fun createNew(
        title: String = defaultShoppingListTitle(),
        callback: ((ShoppingList) -> Unit)? = null
    ) {
        disposables += shoppingListRepository.createList(title)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { list ->
                    Timber.d("Created new shopping list!")
                    list?.let { callback?.invoke(it) }
                },
                { Timber.e(it, "Error creating new shopping list.") }
            )
    }

    /**
     * Hands the selected items to the repository, which skips duplicates. It then logs one
     * analytics event for each item in the list the repository returns, tagged with the given
     * context.
     */
    fun addUniqueShoppingListItems(
        holidaySuggestionContext: String,
        selectedItems: List<ShoppingListItem>,
        listId: UUID
    ) {
        // Not kept in disposables, as saveIngredients' chain is not: the add outlives the sheet that
        // starts it and is dismissed right after.
        shoppingListRepository.addItemsSkipDuplicates(
            listId = listId,
            items = selectedItems
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { items ->
                    items.forEach {
                        logAddHolidaySuggestionItemToShoppingList(
                            shoppinglistId = listId,
                            itemName = it.title,
                            itemId = it.articleId,
                            context = holidaySuggestionContext
                        )
                    }
                },
                { Timber.e(it, "Error adding suggestion items to shopping list.") }
            )
    }

    /**
     * Builds shopping items for the chosen ingredients on the io scheduler, merges them with each
     * other and then with the target list, and writes both updates and new items. There is no
     * observeOn, so onIngredientsSaved is not moved to the main thread. Any error in the chain is
     * only logged.
     */
    fun saveIngredients(
        ingredientItems: List<RecipeV2.IngredientItem>,
        recipeId: Long,
        shoppingListId: UUID,
        method: String,
        context: String? = null,
        onIngredientsSaved: () -> Unit = {}
    ) {
        // firstOrError takes a single snapshot of the list. Edits made while the chain runs are
        // not seen by the matching below.
        val shoppingList = shoppingListRepository.shoppingList(
            id = shoppingListId
        )
            .firstOrError()

        // fromCallable wraps the ingredient list so that zipWith can pair it with the recipe
        // detail. A failed recipe fetch fails the whole save.
        val zip = Single.fromCallable {
            ingredientItems
        }.zipWith(
            recipeRepository.recipeDetailSingle(recipeId),
            { ingredients, recipe -> Pair(ingredients, recipe) }
        ).flatMap { pair ->
            logAddRecipeToShoppingList(
                shoppingListId = shoppingListId,
                recipeId = recipeId,
                quantity = pair.first.size,
                totalQuantity =
                pair.second.ingredientGroups?.sumOf { it.ingredients.orEmpty().size } ?: 0,
                title = pair.second.title,
                supplierName = pair.second.details?.sponsorship?.supplierName,
                supplierId = pair.second.details?.sponsorship?.supplierId
            )
            // flatMap may finish the article lookups in any order, so toList can hold items in a
            // different order from ingredientItems. A failed lookup fails the whole save.
            Observable.fromIterable(pair.first).flatMap {
                logAddItemToShoppingList(
                    shoppinglistId = shoppingListId,
                    recipeId = recipeId,
                    itemName = it.text,
                    itemId = it.ingredientId,
                    title = pair.second.title,
                    method = method,
                    context = context
                )
                // Each ingredient becomes one item tied to this recipe. An empty unit becomes "st"
                // in both the Quantity and the RecipeInfo, while a null unit gives "" in the
                // Quantity and stays null in the RecipeInfo.
                articlesRepository.loadArticle(it.ingredientId)
                    .map { article ->
                        ShoppingListItem.createWith(
                            title = it.ingredient ?: "",
                            articleId = article.id,
                            groupId = article.parentId.toString(),
                            groupIdExtended = article.parentIdExtended.toString(),
                            quantity = Quantity.from(it),
                            recipes = listOf(
                                RecipeInfo(
                                    id = recipeId,
                                    quantity = it.quantity,
                                    unit = if (it.unit == "") "st" else it.unit
                                )
                            )
                        )
                    }
                    .toObservable()
            }.toList()
        }.toFlowable().subscribeOn(Schedulers.io())

        // Pairs the built items with the list snapshot. Each side emits once, so the flatMap body
        // runs once.
        zip.zipWith(shoppingList.toFlowable())
            .flatMap { itemsAndShoppingList ->
                val ingredientsToAddToShoppingList = arrayListOf<ShoppingListItem>()
                val itemsToChange = arrayListOf<Pair<ShoppingListItem, ShoppingListItem>>()
                val groupedDuplicates = arrayListOf<ShoppingListItem>()

                // Repeats within the new ingredients are merged first; only then is each merged
                // item checked against the unchecked items already in the list.
                groupedDuplicates.addAll(combineDuplicates(itemsAndShoppingList))
                val distributedIngredients =
                    distinguishArticle(groupedDuplicates, itemsAndShoppingList.second)

                ingredientsToAddToShoppingList.addAll(distributedIngredients.first)
                itemsToChange.addAll(distributedIngredients.second)

                // updateItems is subscribed on its own and not awaited, so onIngredientsSaved can
                // run before the updates finish. Its errors are only logged.
                if (itemsToChange.isNotEmpty()) {
                    shoppingListRepository.updateItems(
                        itemsAndShoppingList.second.listId,
                        changeItems(itemsToChange)
                    ).subscribe({}, { Timber.e(it, "Error updating shopping list items.") })
                }
                // Called even when every ingredient matched an existing item, in which case the
                // list passed is empty.
                shoppingListRepository.addItems(
                    itemsAndShoppingList.second.listId,
                    ingredientsToAddToShoppingList
                ).toFlowable()
            }.subscribeOn(Schedulers.io())
            .subscribe({
                // Runs for each value the add emits.
                onIngredientsSaved.invoke()
            }, { Timber.e(it, "Error saving ingredients to shopping list.") })
    }

    // Merges items with the same article whose units are equal or convertible into each other.
    fun combineDuplicates(itemsAndShoppingList: Pair<List<ShoppingListItem>, ShoppingList>): List<ShoppingListItem> {
        // An item is appended when its article is new. Otherwise it is merged into each earlier
        // entry with that article whose unit is equal or convertible.
        val groupedDuplicates = mutableListOf<ShoppingListItem>()
        for (item in itemsAndShoppingList.first) {
            if (groupedDuplicates.map { it.articleId }.contains(item.articleId).not()) {
                groupedDuplicates.add(item)
            } else for (duplicatedItem in groupedDuplicates.filter { duplicatedItem ->
                item.articleId == duplicatedItem.articleId
            }) {
                // The units differ and are not both in SET_VOLUME or both in SET_WEIGHT, so no
                // conversion applies and the item is kept as its own entry instead of being
                // merged.
                if (duplicatedItem.quantity?.unit != item.quantity?.unit &&
                    (Converters.SET_VOLUME.contains(duplicatedItem.quantity?.unit)
                            && Converters.SET_VOLUME.contains(item.quantity?.unit)).not() &&
                    (Converters.SET_WEIGHT.contains(duplicatedItem.quantity?.unit)
                            && Converters.SET_WEIGHT.contains(item.quantity?.unit)).not()
                ) {
                    groupedDuplicates.add(item)
                    continue
                }
                // Pools the recipes of both items and sums them in the kept entry's unit: for
                // example 2 and 3 in that unit give 5. A missing quantity counts as 0 and a
                // missing unit as "" in the conversion.
                val convertedQuantities = arrayListOf<RecipeInfo>()
                convertedQuantities.addAll(duplicatedItem.recipes as MutableList<RecipeInfo>)
                convertedQuantities.addAll(item.recipes as MutableList<RecipeInfo>)
                val quantityTotal = convertedQuantities.fold(0f) { total, it ->
                    total + Converters.getConvertedQuantity(
                        it.quantity ?: 0f,
                        it.unit ?: "",
                        duplicatedItem.quantity!!.unit
                    )
                }
                // The kept entry's unit wins. Its quantity adds the new item's converted amount,
                // and its recipes collapse into one RecipeInfo that carries the first recipe's id
                // and the pooled total.
                val quantity = duplicatedItem.copy(
                    quantity = Quantity(
                        quantity = (duplicatedItem.quantity!!.quantity + Converters.getConvertedQuantity(
                            item.quantity!!.quantity,
                            item.quantity!!.unit,
                            duplicatedItem.quantity!!.unit
                        )),
                        unit = duplicatedItem.quantity!!.unit
                    ),
                    recipes = listOf(
                        RecipeInfo(
                            id = convertedQuantities.first().id,
                            quantity = quantityTotal,
                            unit = duplicatedItem.quantity!!.unit
                        )
                    )
                )
                // The merged entry is removed and re-added, so it moves to the end of the list.
                groupedDuplicates.remove(duplicatedItem)
                groupedDuplicates.add(quantity)
            }
        }
        return groupedDuplicates
    }

    // Splits items into those to add as new and those matching an unchecked item already in the list.
    fun distinguishArticle(
        items: List<ShoppingListItem>,
        shoppingList: ShoppingList
    ): Pair<List<ShoppingListItem>, List<Pair<ShoppingListItem, ShoppingListItem>>> {
        // Collects items that have no matching unchecked list item with the same article. Checked
        // items never count as matches.
        val notInList = arrayListOf<ShoppingListItem>()
        val alreadyInList = arrayListOf<Pair<ShoppingListItem, ShoppingListItem>>()

        items.forEach { item: ShoppingListItem ->
            val doubledArticle = shoppingList.items
                .filter {
                    it.articleId == item.articleId && !it.isChecked
                }

            if (doubledArticle.isNotEmpty()) {
                for (it in doubledArticle) {
                    // A list item with a null quantity always matches. Otherwise the units must be
                    // equal, or both in SET_VOLUME, or both in SET_WEIGHT.
                    if ((item.quantity?.unit != it.quantity?.unit &&
                                it.quantity != null) &&
                        (Converters.SET_VOLUME.contains(item.quantity?.unit)
                                && Converters.SET_VOLUME.contains(it.quantity?.unit)).not() &&
                        (Converters.SET_WEIGHT.contains(item.quantity?.unit)
                                && Converters.SET_WEIGHT.contains(it.quantity?.unit)).not()
                    ) {
                        // The item counts as new only once the last candidate has also failed to
                        // match.
                        if (it == doubledArticle.last()) notInList.add(item)
                        continue
                    } else {
                        // The first matching list item wins, and break stops the search there, so
                        // each new item is paired with at most one existing item.
                        alreadyInList.add(Pair(item, it))
                        break
                    }
                }
            } else {
                notInList.add(item)
            }
        }
        return Pair(notInList, alreadyInList)
    }

    /**
     * Builds one change request per matched pair, addressed by the existing item's itemId.
     */
    fun changeItems(
        itemsToChange: List<Pair<ShoppingListItem, ShoppingListItem>>
    ): List<ShoppingListItemChangeRequest> {
        val changeItems = arrayListOf<ShoppingListItemChangeRequest>()
        itemsToChange.forEach {
            val builder = ShoppingListItemChangeRequest.Builder(
                itemId = it.second.itemId
            )
            // Recipes are merged for every pair, even when the quantity is left unchanged.
            builder.recipes(
                combineRecipes(it)
            )
            // The quantity changes only when the new item has a nonzero quantity. The new amount
            // is converted into the existing unit and added: for example, if conversion leaves 3
            // as 3, an existing 2 becomes 5. If the existing item has no quantity, the new one is
            // used as it is.
            if (it.first.quantity != null && it.first.quantity?.quantity != 0f) {
                if (it.second.quantity != null) {
                    val convertedQuantity: Float = Converters.getConvertedQuantity(
                        it.first.quantity!!.quantity,
                        it.first.quantity!!.unit,
                        it.second.quantity!!.unit
                    )
                    builder.quantity(
                        Quantity(
                            it.second.quantity!!.quantity + convertedQuantity,
                            it.second.quantity!!.unit
                        )
                    )
                } else {
                    builder.quantity(it.first.quantity)
                }
            }
            changeItems.add(builder.build())
        }
        return changeItems
    }

    /**
     * Starts from the existing item's recipes and folds in each new recipe. An unknown id is
     * appended, and a known id is replaced by one entry holding the old quantity plus the new one
     * converted into the old unit.
     */
    fun combineRecipes(itemToChange: Pair<ShoppingListItem, ShoppingListItem>): List<RecipeInfo> {
        val alreadyInList = itemToChange.second
        val recipes = arrayListOf<RecipeInfo>()
        recipes.addAll(alreadyInList.recipes as MutableList<RecipeInfo>)
        itemToChange.first.recipes?.forEach { newItem ->
            if (recipes.map { it.id }.contains(newItem.id)) {
                recipes.find {
                    it.id == newItem.id
                }?.let { it ->
                    recipes.remove(it)
                    // A missing new quantity counts as 0, and a null old unit is converted to "".
                    val convertedQuantity =
                        Converters.getConvertedQuantity(
                            newItem.quantity ?: 0f,
                            newItem.unit ?: "",
                            it.unit ?: ""
                        )
                    val quantity =
                        it.quantity?.plus(convertedQuantity)
                    // If the old quantity is null, the new quantity is used as it is; a null old
                    // unit falls back to the new unit. The rebuilt entry goes to the end of the
                    // list.
                    recipes.add(
                        RecipeInfo(
                            id = it.id,
                            quantity = quantity ?: newItem.quantity,
                            unit = it.unit ?: newItem.unit
                        )
                    )
                }
            } else {
                recipes.add(newItem)
            }
        }
        return recipes
    }

    /**
     * Turns each discount into one item whose article id is the discount id, with the same fixed
     * group ids for all. The Rx subscribe inside the launch is neither awaited nor kept.
     */
    fun saveDiscountsToShoppingList(
        discounts: List<OfferModels.Discount>,
        shoppingListId: UUID,
        recipe: List<RecipeInfo>? = null,
    ) {
        viewModelScope.launch {
            val items = discounts.map {
                ShoppingListItem.createWith(
                    title = it.name
                ).copy(
                    articleId = it.id.toInt(),
                    recipes = recipe,
                    articleGroupId = "8",
                    articleGroupIdExtended = "8"
                )
            }
            shoppingListRepository.addItems(shoppingListId, items)
                .subscribe({}, { Timber.e(it, "Error adding discounts to shopping list.") })
        }
    }

    /**
     * Records the offer ids for the store, then adds one item per offer using the group ids of its
     * category, and finally logs analytics. The add runs as its own subscription, so the logging
     * does not wait for it.
     */
    fun saveOffersToShoppingList(
        offers: Map<OfferModels.StoreOffer, Pair<Int, Int>?>,
        shoppingListId: UUID,
        recipe: List<RecipeInfo>? = null,
        storeId: Int?,
    ) {
        viewModelScope.launch {
            // Runs before any items are built; if it throws, the coroutine ends and nothing is
            // added or logged.
            offersRepository.addOfferIdsForStore(
                offerIds = offers.entries.map { it.key.id.toLong() },
                storeId = storeId
            )
            val items = offers.entries.map {
                ShoppingListItem.createWith(
                    title = it.key.name
                ).copy(
                    articleId = it.key.id.toInt(),
                    recipes = recipe,
                    articleGroupId = it.key.category.articleGroupId.toString(),
                    articleGroupIdExtended = it.key.category.expandedArticleGroupId.toString()
                )
            }
            shoppingListRepository.addItems(
                listId = shoppingListId,
                items = items,
            ).subscribe({}, { Timber.e(it, "Error adding offers to shopping list.") })

            logAddToShoppingListInternal(offers, storeId)
        }
    }

    /**
     * Waits two seconds inside viewModelScope, so the review event is dropped if the view model is
     * cleared first.
     */
    fun triggerHappyReview() {
        viewModelScope.launch {
            delay(2000)
            storeEventChannelHolder.send(StoreEvent.HappyReview)
        }
    }

    /**
     * Nothing is logged without a store id. Each map value, passed as indexAndSize, may be null.
     */
    private fun logAddToShoppingListInternal(
        offers: Map<OfferModels.StoreOffer, Pair<Int, Int>?>,
        storeId: Int?
    ) {
        storeId?.let {
            offers.onEach { entry ->
                logAddOfferToShoppingList(
                    storeId = it,
                    offerId = entry.key.id,
                    offerType = entry.key.offerType,
                    indexAndSize = entry.value
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes only the subscriptions held in disposables. Coroutines in viewModelScope are
        // cancelled by ViewModel itself.
        disposables.clear()
    }
}
