/*
 * Feeds a mixed shopping-list screen to a RecyclerView. The items list holds headers, alert rows,
 * plain and offer product rows, recipe cards and footer markers, and each element's class picks
 * both the layout and the view holder. Row holders report taps and long presses through the
 * adapter's holder-facing overrides. Each override forwards to a private Callback object, which
 * calls ShoppingListDetailViewModel, logs analytics, navigates to recipe details or starts a drag.
 * A ShoppingListItemMoveHelper on the same list sends drag moves and drag checks back to the view
 * model.
 */
package se.valsanix.handla.shoppinglists.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import java.util.UUID
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logCheckShoppingListItem
import se.valsanix.handla.analytics.logMoveShoppingListItem
import se.valsanix.handla.analytics.logRemoveCheckedItems
import se.valsanix.handla.analytics.logSelectRecipe
import se.valsanix.handla.databinding.ItemMaxLimitBinding
import se.valsanix.handla.databinding.ItemRecipeBinding
import se.valsanix.handla.databinding.ItemShoppingListHeaderBinding
import se.valsanix.handla.databinding.ItemShoppingListHeaderCheckedBinding
import se.valsanix.handla.databinding.ItemShoppingListHeaderRecipesBinding
import se.valsanix.handla.databinding.ItemShoppingListRemoveCheckedItemsBinding
import se.valsanix.handla.databinding.ItemShoppingListRestoreCheckedItemsBinding
import se.valsanix.handla.databinding.ItemShoppingListRowBasicBinding
import se.valsanix.handla.databinding.ItemShoppingListRowBasicOfferBinding
import se.valsanix.handla.recipes.RecipeDetailFragment
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.shoppinglists.MoveItem
import se.valsanix.handla.shoppinglists.models.ShoppingListSorted
import se.valsanix.handla.shoppinglists.touch.ShoppingListItemMoveHelper
import se.valsanix.handla.shoppinglists.viewmodel.ShoppingListDetailViewModel

/**
 * Passed as the list name when a recipe selection is logged from this screen.
 */
private const val LIST_NAME = "inköpslista"

/**
 * Takes the list it is attached to, so a long press can look up the row's holder and start a drag.
 * onRecipeSave and onRecipeUnsave receive the recipe when its heart is tapped.
 */
class ShoppingListAdapter(
    private val context: Context,
    private val list: RecyclerView,
    private val totalItemsCount: LiveData<Int>,
    private val checkedItemsCount: LiveData<Int>,
    private val lifecycleOwner: LifecycleOwner,
    private val maxLimit: Int,
    private val shoppingListDetailViewModel: ShoppingListDetailViewModel,
    private val onRecipeSave: (recipe: RecipeV2.Recipe) -> Unit,
    private val onRecipeUnsave: (recipe: RecipeV2.Recipe) -> Unit,
    private val isMoveEnabled: () -> Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ShoppingListItemBase.Callback,
    ShoppingListRecipeViewHolder.Callback,
    RemoveCheckedItemsViewHolder.Callback,
    HeaderItemCheckedViewHolder.Callback,
    FooterItemCheckedViewHolder.Callback,
    MaxAlertViewHolder.Callback {

    /**
     * Store handed to offer rows on bind; changing it does not rebind any rows by itself.
     */
    var currentStore: Int = 0

    /**
     * Given to the checked-items header holder, along with checkedItemsCount and lifecycleOwner.
     */
    private val sortProductsByAlphabetical: LiveData<Boolean> =
        shoppingListDetailViewModel.getSortByAlphabeticalEnabled()

    /**
     * Built during construction with this adapter and the list. It receives the
     * place-checked-items-last setting from the view model and turns finished drags into
     * view-model calls.
     */
    private val itemMoveHelper = ShoppingListItemMoveHelper(
        list,
        this,
        shoppingListDetailViewModel.getPlaceCheckedItemsLast(),
        object : ShoppingListItemMoveHelper.Callback {
            // The item is looked up in the current list only for the analytics event. The move
            // reaches the view model whether or not a list is loaded or the item is found.
            override fun onItemMoved(moveItem: MoveItem) {
                shoppingListDetailViewModel.currentShoppingList?.let { list ->
                    list.items.find { item -> item.itemId == moveItem.itemId }
                        ?.let { shoppingListItem ->
                            logMoveShoppingListItem(
                                shoppingListItem,
                                list.listId
                            )
                        }
                }
                shoppingListDetailViewModel.moveItem(moveItem)
            }

            // A drag that checks an item always sets it checked, then logs the check if the item
            // is in the current list.
            override fun onItemChecked(itemId: UUID) {
                shoppingListDetailViewModel.updateItemIsChecked(itemId, true)
                shoppingListDetailViewModel.currentShoppingList?.let { list ->
                    list.items.find { item -> item.itemId == itemId }?.let { shoppingListItem ->
                        logCheckShoppingListItem(list.listId, shoppingListItem)
                    }
                }
            }
        })

    /**
     * Each element's class chooses the row type in getItemViewType, and an element of any other
     * class makes that method throw. Replacing this list notifies nothing, so the caller must
     * notify.
     */
    var items: List<Any> = listOf()

    var favorites: List<Long> = listOf()
        set(value) {
            field = value
            // With an empty list nothing is notified. Otherwise every row gets a FavoritesPayload,
            // which the payload overload of onBindViewHolder turns into a heart refresh on recipe
            // rows only.
            if (items.isNotEmpty()) {
                notifyItemRangeChanged(0, items.size, FavoritesPayload())
            }
        }

    /**
     * View types are layout resource ids returned by getItemViewType, so each branch inflates the
     * matching binding; an id with no branch throws NotImplementedError.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            // The alert holder gets the live total item count, the lifecycle owner to observe it
            // with, and maxLimit.
            R.layout.item_max_limit -> {
                MaxAlertViewHolder(
                    ItemMaxLimitBinding.inflate(inflater, parent, false),
                    this,
                    this.totalItemsCount,
                    this.lifecycleOwner,
                    maxLimit = maxLimit
                )
            }
            R.layout.item_shopping_list_header -> {
                val headerBinding = ItemShoppingListHeaderBinding.inflate(inflater, parent, false)
                HeaderItemViewHolder(headerBinding)
            }

            R.layout.item_shopping_list_header_checked -> {
                val footerHeaderBinding =
                    ItemShoppingListHeaderCheckedBinding.inflate(inflater, parent, false)
                // The checked header observes the checked count and the alphabetical-sort setting,
                // and it reports back through this adapter.
                HeaderItemCheckedViewHolder(
                    footerHeaderBinding,
                    this,
                    this.checkedItemsCount,
                    this.lifecycleOwner,
                    this.sortProductsByAlphabetical
                )
            }
            R.layout.item_shopping_list_header_recipes -> {
                val headerBinding =
                    ItemShoppingListHeaderRecipesBinding.inflate(inflater, parent, false)
                HeaderItemRecipesViewHolder(headerBinding)
            }

            R.layout.item_shopping_list_row_basic -> {
                val itemBinding = ItemShoppingListRowBasicBinding.inflate(inflater, parent, false)
                ShoppingListItemViewHolder(itemBinding)
            }

            R.layout.item_shopping_list_row_basic_offer -> {
                val itemOfferBinding =
                    ItemShoppingListRowBasicOfferBinding.inflate(inflater, parent, false)
                ShoppingListItemWithOfferViewHolder(itemOfferBinding)
            }
            R.layout.item_recipe -> {
                ShoppingListRecipeViewHolder(
                    ItemRecipeBinding.inflate(inflater, parent, false),
                    this
                )
            }
            R.layout.item_shopping_list_remove_checked_items -> {
                val itemRemoveCheckedItems =
                    ItemShoppingListRemoveCheckedItemsBinding.inflate(inflater, parent, false)
                RemoveCheckedItemsViewHolder(itemRemoveCheckedItems, this)
            }

            R.layout.item_shopping_list_restore_checked_items -> {
                val itemRestoreCheckedBinding =
                    ItemShoppingListRestoreCheckedItemsBinding.inflate(inflater, parent, false)
                FooterItemCheckedViewHolder(itemRestoreCheckedBinding, this)
            }

            else -> throw NotImplementedError("Type is not implemented")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // If at least one FavoritesPayload is present, any other payloads in the same batch are
        // ignored. With none, super runs the full bind below.
        val withOnlyFavoritesPayloads = payloads.filterIsInstance<FavoritesPayload>()
        when {
            // A favorites payload only refreshes the favorite state of recipe rows
            withOnlyFavoritesPayloads.isNotEmpty() -> {
                if (holder is ShoppingListRecipeViewHolder) {
                    // A safe cast, so a non-recipe element at this position skips the refresh
                    // instead of crashing.
                    val item = items[position] as? RecipeV2.Recipe
                    item?.let {
                        holder.bindFavorite(favorites.contains(item.id))
                    }
                }
            }

            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Each holder type is paired with its item class. If the element at the position has another
     * class, the cast yields null and the holder keeps its previous content. Remove-checked and
     * restore-checked rows have no branch here and are never bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MaxAlertViewHolder -> {
                (items[position] as? MaxAlertItem)?.let { item ->
                    holder.bind(item)
                }
            }
            is HeaderItemViewHolder -> {
                (items[position] as? HeaderItem)?.let { item ->
                    holder.bind(item)
                }
            }
            is HeaderItemCheckedViewHolder -> {
                (items[position] as? HeaderItemChecked)?.let { item ->
                    holder.bind(item)
                }
            }
            is HeaderItemRecipesViewHolder -> {
                (items[position] as? HeaderItemRecipes)?.let { item ->
                    holder.bind(item)
                }
            }
            is ShoppingListItemViewHolder -> {
                (items[position] as? ShoppingListItemBasic)?.let { item ->
                    holder.bind(item, this)
                }
            }
            is ShoppingListItemWithOfferViewHolder -> {
                (items[position] as? ShoppingListItemWithOffer)?.let { item ->
                    holder.bind(item, this, currentStore)
                }
            }
            is ShoppingListRecipeViewHolder -> {
                (items[position] as? RecipeV2.Recipe)?.let { item ->
                    holder.bind(item)
                    // The heart state comes from whether the recipe id is in favorites.
                    holder.bindFavorite(favorites.contains(item.id))
                }
            }
        }
    }

    /**
     * The layout ids returned here also select holders in onCreateViewHolder, so a new row class
     * needs an entry in both methods.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is MaxAlertItem -> R.layout.item_max_limit
            is HeaderItem -> R.layout.item_shopping_list_header
            is HeaderItemChecked -> R.layout.item_shopping_list_header_checked
            is HeaderItemRecipes -> R.layout.item_shopping_list_header_recipes
            is ShoppingListItemBasic -> R.layout.item_shopping_list_row_basic
            is ShoppingListItemWithOffer -> R.layout.item_shopping_list_row_basic_offer
            is RemoveCheckedItem -> R.layout.item_shopping_list_remove_checked_items
            is FooterItemChecked -> R.layout.item_shopping_list_restore_checked_items
            is RecipeV2.Recipe -> R.layout.item_recipe
            else -> throw NotImplementedError("Type is not implemented")
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Holder callbacks are forwarded to the private callback object below, which holds the actual
     * behaviour.
     */
    override fun onItemStrike(itemId: UUID, isChecked: Boolean) {
        callback.onItemChecked(itemId, isChecked)
    }

    override fun onEditClick(
        view: View,
        shoppingListId: UUID,
        data: ShoppingListSorted.ShoppingListItemViewData
    ) {
        callback.onEditClick(view, shoppingListId, data)
    }

    override fun onLongClick(viewBinding: ViewDataBinding) {
        callback.onLongClick(viewBinding)
    }

    /**
     * Navigates to the recipe first, then logs the selection under this screen's list name.
     */
    override fun onItemClick(recipe: RecipeV2.Recipe) {
        callback.onRecipeItemClick(recipe)
        logSelectRecipe(recipe.id, recipe.title, LIST_NAME)
    }

    override fun onSaveClick(recipe: RecipeV2.Recipe) {
        callback.onRecipeSaveClick(recipe)
    }

    override fun onRemoveClick(recipe: RecipeV2.Recipe) {
        callback.onRecipeRemoveClick(recipe)
    }

    override fun onRemoveCheckedItemsClick(view: View) {
        callback.onRemoveCheckedItemsClick(view)
    }

    override fun onSortPurchasedProducts() {
        callback.onSortPurchasedProducts()
    }

    override fun onRestoreCheckedItemsClick(view: View) {
        callback.onRestoreCheckedItemsClick(view)
    }

    /**
     * Implements Callback, and every holder-facing override above forwards to it. Most events end
     * in a view-model call.
     */
    private val callback = object : Callback {
        override fun onEditClick(
            view: View,
            shoppingListId: UUID,
            data: ShoppingListSorted.ShoppingListItemViewData
        ) {
            // Only the item, the offer and the valid stores are taken from the row data; the
            // clicked view is not used.
            shoppingListDetailViewModel.onEditClick(
                shoppingListId = shoppingListId,
                item = data.item,
                offer = data.offer,
                validStores = data.validStores
            )
        }

        // Unlike the drag path, this logs before updating and passes on the row's checked value,
        // so it can also uncheck an item.
        override fun onItemChecked(itemId: UUID, isChecked: Boolean) {
            shoppingListDetailViewModel.currentShoppingList?.let { list ->
                list.items.find { item -> item.itemId == itemId }?.let { shoppingListItem ->
                    logCheckShoppingListItem(list.listId, shoppingListItem)
                }
            }
            shoppingListDetailViewModel.updateItemIsChecked(itemId, isChecked)
        }

        // Drags start only when isMoveEnabled returns true at the moment of the press.
        // getChildViewHolder needs viewBinding.root to be a direct child of list.
        override fun onLongClick(viewBinding: ViewDataBinding) {
            if (isMoveEnabled.invoke()) {
                itemMoveHelper.startDrag(list.getChildViewHolder(viewBinding.root))
            }
        }

        // If getMainActivity returns null, no navigation happens.
        override fun onRecipeItemClick(recipe: RecipeV2.Recipe) {
            MainActivity.getMainActivity(context)?.navigateTo(
                RecipeDetailFragment.newInstance(
                    recipe.id
                ), RecipeDetailFragment.TAG
            )
        }

        override fun onRecipeSaveClick(recipe: RecipeV2.Recipe) {
            onRecipeSave(recipe.copy(isSaved = false))
        }

        override fun onRecipeRemoveClick(recipe: RecipeV2.Recipe) {
            onRecipeUnsave(recipe.copy(isSaved = true))
        }


        // Logs the removal, then asks the view model in turn to check for items scheduled for
        // deletion, soft-delete the checked items and show the removal snackbar.
        override fun onRemoveCheckedItemsClick(view: View) {
            logRemoveCheckedItems()
            shoppingListDetailViewModel.checkIfScheduledForDeleteItemsExists()
            shoppingListDetailViewModel.softDeleteCheckedItems()
            shoppingListDetailViewModel.showCheckedItemsRemovedSnackbar()
        }

        // The restore button in the footer row maps to clearCheckedItems on the view model.
        override fun onRestoreCheckedItemsClick(view: View) {
            shoppingListDetailViewModel.clearCheckedItems()
        }

        // Toggles alphabetical sorting of purchased products in the view model.
        override fun onSortPurchasedProducts() {
            shoppingListDetailViewModel.toggleSortPurchasedProductsByAlphabetical()
        }
    }

    /**
     * Internal event set implemented by the private callback; the holder-facing overrides map onto
     * it one to one and rename the recipe events.
     */
    interface Callback {
        fun onItemChecked(itemId: UUID, isChecked: Boolean)
        fun onEditClick(view: View, shoppingListId: UUID, data: ShoppingListSorted.ShoppingListItemViewData)
        fun onLongClick(viewBinding: ViewDataBinding)
        fun onRecipeItemClick(recipe: RecipeV2.Recipe)
        fun onRecipeSaveClick(recipe: RecipeV2.Recipe)
        fun onRecipeRemoveClick(recipe: RecipeV2.Recipe)
        fun onRemoveCheckedItemsClick(view: View)
        fun onRestoreCheckedItemsClick(view: View)
        fun onSortPurchasedProducts()
    }

    /**
     * Carries no data; onBindViewHolder checks only its type.
     */
    class FavoritesPayload
}
