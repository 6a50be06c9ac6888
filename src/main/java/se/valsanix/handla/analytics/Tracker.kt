/*
 * Turns user actions across the app into named analytics events and hands each one to the injected
 * TagManagerFacade. Nearly every method builds a fresh Bundle from Constants keys and calls the
 * facade's log; push and QR code tracking use logWithoutScreenName instead. User id, user
 * properties, enablement and the active screen are passed straight through. The class keeps no
 * state of its own: the only value it reads back is the facade's lastScreen, in logCurrentStore
 * and logRecipeListAddRecipe, and StoresRepository is used only to resolve stores for stamp-card
 * events. Optional values follow two patterns: some are skipped so their key is absent, others are
 * put as null so the key exists with a null value.
 */
package se.valsanix.handla.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import se.valsanix.handla.shoppinglists.Favourite
import se.valsanix.handla.shoppinglists.ShoppingListItem
import se.valsanix.handla.shoppinglists.adapter.AddArticleItem
import se.valsanix.handla.stores.repos.StoresRepository
import se.valsanix.handla.stores.storemap.StoreMapActivity
import se.valsanix.handla.stores.tracking.StampCardLogEvent
import se.valsanix.handla.stores.tracking.StampCardLogType
import timber.log.Timber

/**
 * General facade class for all tracking purposes.
 */
class Tracker @Inject constructor(
    private val analyticsFacade: TagManagerFacade,
    private val storesRepository: StoresRepository
) {
    /**
     * Passes the id to the facade as is, null included; nothing here treats a null differently
     * from a real id.
     */
    fun setAnalyticsId(id: String?) {
        analyticsFacade.setUserId(id)
    }

    /**
     * Forwards the pair unchanged; neither string is checked, trimmed or lowercased here.
     */
    fun setUserProperty(property: Pair<String, String>) {
        analyticsFacade.setUserProperty(property)
    }

    fun removeUserProperty(key: String) {
        analyticsFacade.removeUserProperty(key)
    }

    /**
     * The log methods below never read this flag themselves, so they call the facade whether or
     * not tracking has been enabled.
     */
    fun setAnalyticsEnabled(enabled: Boolean) {
        analyticsFacade.setEnabled(enabled)
    }

    fun setActiveScreen(screen: String, args: Bundle?) {
        // Sets the facade's active screen first and then emits a screen-displayed event for it;
        // setActiveScreenNoLog performs only the first of these two steps.
        analyticsFacade.setActiveScreen(screen)
        logViewScreen(screen, args)
    }

    /**
     * Use when the facade should know the current screen but no screen-displayed event should be
     * emitted for this change.
     */
    fun setActiveScreenNoLog(screen: String) {
        analyticsFacade.setActiveScreen(screen)
    }

    /**
     * Goes to the facade's queueLoginEvent rather than log. Parameters default to null, so callers
     * can queue a login event that carries no extra data.
     */
    fun queueLoginEvent(event: String, parameters: Bundle? = null) {
        analyticsFacade.queueLoginEvent(event, parameters)
    }

    /**
     * Builds the screen-displayed parameters with the screen name first and then every entry of
     * args. Bundle.putAll replaces existing keys, so an args entry under PARAMETER_SCREEN_NAME
     * overrides the screen argument. With args null, only the name is sent.
     */
    private fun logViewScreen(screen: String, args: Bundle?) {
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SCREEN_NAME, screen)
            if (args != null) {
                this.putAll(args)
            }
        }
        analyticsFacade.log(Constants.EVENT_SCREEN_DISPLAYED, params)
    }

    /**
     * The chosen menu entry is itself the event name, and it is logged with no parameter bundle.
     */
    fun logQuickMenuSelect(event: String) {
        analyticsFacade.log(event)
    }

    /**
     * Emits another screen-displayed event rather than a dedicated store event, tagged with the
     * facade's lastScreen and the store id. A null lastScreen leaves the screen-name key holding
     * null. The store id is put as an Int here, whereas most store events in this class send it as
     * text.
     */
    fun logCurrentStore(storeId: Int) {
        analyticsFacade.log(Constants.EVENT_SCREEN_DISPLAYED, Bundle().apply {
            putString(Constants.PARAMETER_SCREEN_NAME, analyticsFacade.lastScreen)
            putInt(Constants.PARAMETER_STORE_ID, storeId)
        })
    }

    /*
     * "Liked recipes"
     */
    fun logLikedRecipeSelect() {
        analyticsFacade.log(Constants.EVENT_LIKED_RECIPE_SELECT)
    }

    /*
     * "What's On"
     */
    fun logCateringCardHide() {
        analyticsFacade.log(Constants.EVENT_CATERING_CARD_HIDE)
    }

    /*
     *  RecipeList
     */
    fun logRecipeListSelect(listId: Long) {
        // The list id is sent as its decimal string, so 42L becomes "42", matching the rename and
        // delete events that follow.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_LIST_ID, listId.toString())
        }
        analyticsFacade.log(Constants.EVENT_RECIPE_LIST_SELECT, params)
    }

    fun logRecipeListRename(listId: Long) {
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_LIST_ID, listId.toString())
        }
        analyticsFacade.log(Constants.EVENT_RECIPE_LIST_RENAME, params)
    }

    fun logRecipeListDelete(listId: Long) {
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_LIST_ID, listId.toString())
        }
        analyticsFacade.log(Constants.EVENT_RECIPE_LIST_DELETE, params)
    }

    fun logRecipeListDeleteRecipe(listId: Long, recipeId: Long, recipeName: String?, listName: String?) {
        // Recipe and list names are put even when null, so those keys are present with a null
        // value rather than missing.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_LIST_ID, listId.toString())
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_RECIPE_NAME, recipeName)
            putString(Constants.PARAMETER_LIST_NAME, listName)
        }
        analyticsFacade.log(Constants.EVENT_RECIPE_LIST_DELETE_RECIPE, params)
    }

    fun logAddOfferToShoppingList(storeId: Int?, offerId: String, offerType: String?, indexAndSize: Pair<Int, Int>?) {
        // Only the offer id is always sent. The store id, the index/size pair and the offer type
        // are each added only when non-null, so absent values leave their keys out entirely. For
        // indexAndSize = Pair(2, 10), the bundle gets index "2" and length "10".
        val params = Bundle().apply {
            putString(Constants.PARAMETER_OFFER_ID, offerId)
            if(storeId != null) {
                putString(Constants.PARAMETER_STORE_ID, storeId.toString())
            }

            if (indexAndSize != null) {
                val (listItemIndex, listSize) = indexAndSize

                putString(Constants.PARAMETER_LIST_ITEM_INDEX, listItemIndex.toString())
                putString(Constants.PARAMETER_LIST_ITEM_LENGTH, listSize.toString())
            }
            offerType?.let { this.putString(Constants.PARAMETER_OFFER_TYPE, it) }
        }
        analyticsFacade.log(Constants.EVENT_SHOPPINGLIST_ADD_OFFER, params)
    }


    /*
     * Advertising
     */

    //Recipes
    fun logSponsoredAdView(recipeId: Long, recipeName: String, supplierName: String, supplierId: Long) {
        // All four values are required, and both ids are converted to decimal text before being
        // stored.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_RECIPE_NAME, recipeName)
            putString(Constants.PARAMETER_SUPPLIER_NAME, supplierName)
            putString(Constants.PARAMETER_SUPPLIER_ID, supplierId.toString())
        }
        analyticsFacade.log(Constants.EVENT_SPONSORED_AD_VIEW, params)
    }

    /*
     * Bonus
     */
    fun logSelectBonusPoints() {
        analyticsFacade.log(Constants.EVENT_BONUS_POINTS_SELECT)
    }

    fun logSelectBonusHistory() {
        analyticsFacade.log(Constants.EVENT_BONUS_HISTORY_SELECT)
    }

    /*
     * Recipes
     */
    fun logSelectRecipes() {
        analyticsFacade.log(Constants.EVENT_SELECT_RECIPES)
    }

    fun logSelectRecipe(recipeId: Long, recipeName: String?, listName: String?) {
        // A null recipe name is replaced by "N/A", so the name key always has a value, while a
        // null list name is stored as null.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_NAME, recipeName ?: "N/A")
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_LIST_NAME, listName)
        }
        analyticsFacade.log(Constants.EVENT_SELECT_RECIPE, params)
    }

    fun logRecipeListOpen(recipeListId: Long) {
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_LIST_ID, recipeListId.toString())
        }
        analyticsFacade.log(Constants.EVENT_RECIPE_LIST_OPEN, params)
    }

    /*
     * Add recipe to recipe list
     */
    fun logRecipeListAddRecipe(
        listId: Long,
        recipeId: Long,
        recipeName: String?,
        supplierName: String?,
        supplierId: Long?,
        context: String
    ) {
        // Context is always put. Supplier details are added only when the facade's lastScreen,
        // lowercased with the default locale, equals "recept". So "Recept" qualifies, while a null
        // lastScreen or any other screen name leaves both supplier keys out.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_LIST_ID, listId.toString())
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_RECIPE_NAME, recipeName ?: "N/A")
            putString(Constants.PARAMETER_CONTEXT, context)
            // Inside this branch a null supplierId still creates its key, holding null, because
            // the conversion uses ?. instead of skipping the put.
            if (analyticsFacade.lastScreen?.lowercase(Locale.getDefault()) == "recept") {
                putString(Constants.PARAMETER_SUPPLIER_ID, supplierId?.toString())
                putString(Constants.PARAMETER_SUPPLIER_NAME, supplierName)
            }
        }

        analyticsFacade.log(Constants.EVENT_RECIPE_LIST_ADD_RECIPE, params)
    }

    /*
     * Create recipe list with recipe
     */
    fun logRecipeListCreate(
        listId: Long,
        recipeId: Long?,
        recipeName: String?,
        shared: Boolean? = null,
        supplierId: Long? = null,
        supplierName: String? = null
    ) {
        val params = Bundle().apply {
            // This overload stores the list id with putLong, while the two-argument overload
            // stores it as a string under the same key.
            putLong(Constants.PARAMETER_RECIPE_LIST_ID, listId)
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_RECIPE_NAME, recipeName)
            // true becomes 1 and false becomes 0; a null shared leaves the key out entirely.
            shared?.let {
                putInt(Constants.PARAMETER_SHARED, if (it) 1 else 0)
            }
            // supplierId is added only when non-null, but supplierName on the next line is always
            // put, null included.
            supplierId?.let {
                putLong(Constants.PARAMETER_SUPPLIER_ID, it)
            }
            putString(Constants.PARAMETER_SUPPLIER_NAME, supplierName)
        }
        analyticsFacade.log(Constants.EVENT_RECIPE_LIST_CREATE, params)
    }

    fun logRecipeListCreate(listId: Long, shared: Boolean?) {
        // This variant has no recipe data. It sends the list id as a decimal string and shared as
        // 1 or 0, omitting shared when it is null.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_LIST_ID, listId.toString())
            shared?.let {
                putInt(Constants.PARAMETER_SHARED, if (it) 1 else 0)
            }
        }
        analyticsFacade.log(Constants.EVENT_RECIPE_LIST_CREATE, params)
    }

    fun logUnsaveRecipe(
        recipeId: Long,
        recipeName: String?,
        listName: String? = null,
        context: String? = null,
        supplierName: String?,
        supplierId: Long?
    ) {
        // recipeName falls back to "N/A"; list name, context and supplier values are put as they
        // are, so nulls appear as null-valued keys. The defaulted listName and context come before
        // the required supplier parameters, so callers that skip them must pass supplierName and
        // supplierId by name.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_NAME, recipeName ?: "N/A")
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_LIST_NAME, listName)
            putString(Constants.PARAMETER_CONTEXT, context)
            putString(Constants.PARAMETER_SUPPLIER_ID, supplierId?.toString())
            putString(Constants.PARAMETER_SUPPLIER_NAME, supplierName)
        }
        analyticsFacade.log(Constants.EVENT_UNSAVE_RECIPE, params)
    }

    fun logSaveRecipe(
        recipeId: Long,
        recipeName: String?,
        location: String? = null,
        listName: String? = null,
        supplierName: String? = null,
        supplierId: Long? = null
    ) {
        // location is reported under the context key. Every optional value except the recipe name
        // is put even when null.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_NAME, recipeName ?: "N/A")
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_CONTEXT, location)
            putString(Constants.PARAMETER_LIST_NAME, listName)
            putString(Constants.PARAMETER_SUPPLIER_ID, supplierId?.toString())
            putString(Constants.PARAMETER_SUPPLIER_NAME, supplierName)
        }
        analyticsFacade.log(Constants.EVENT_SAVE_RECIPE, params)
    }

    fun logSortRecipes(sorting: String) {
        // The chosen sorting is recorded under the generic method key, not a sorting-specific one.
        val params = Bundle().apply { putString(Constants.PARAMETER_METHOD, sorting) }
        analyticsFacade.log(Constants.EVENT_SORT_RECIPES, params)
    }

    fun logSearchStore(searchTerm: String, context: String, quantity: Int, filter: String) {
        // quantity is sent as text, so 7 becomes "7", like the other quantity parameters that use
        // putString.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SEARCH_TERM, searchTerm)
            putString(Constants.PARAMETER_CONTEXT, context)
            putString(Constants.PARAMETER_QUANTITY, quantity.toString())
            putString(Constants.PARAMETER_FILTER, filter)
        }
        analyticsFacade.log(Constants.EVENT_SEARCH_STORE, params)
    }

    /*
     * Stores
     */
    fun logStoreSelect(storeId: Int) {
        val params = Bundle().apply {
            putString(Constants.PARAMETER_STORE_ID, storeId.toString())
        }
        analyticsFacade.log(Constants.EVENT_STORE_SELECT, params)
    }

    fun logReorderStores() {
        analyticsFacade.log(Constants.EVENT_REORDER_STORES)
    }

    fun logAddFavoriteStore(storeId: Int) {
        val params = Bundle().apply {
            putString(Constants.PARAMETER_STORE_ID, storeId.toString())
        }
        // Saving a favourite store is reported as the save-store event carrying only the store id;
        // logRemoveFavoriteStore mirrors it.
        analyticsFacade.log(Constants.EVENT_SAVE_STORE, params)
    }

    fun logRemoveFavoriteStore(storeId: Int) {
        val params = Bundle().apply {
            putString(Constants.PARAMETER_STORE_ID, storeId.toString())
        }
        analyticsFacade.log(Constants.EVENT_REMOVE_STORE, params)
    }

    fun logStoreEmailSelect(storeId: Int, linkCategory: String, linkName: String) {
        val params = Bundle().apply {
            putString(Constants.PARAMETER_STORE_ID, storeId.toString())
            putString(Constants.PARAMETER_LINK_CATEGORY, linkCategory)
            putString(Constants.PARAMETER_LINK_NAME, linkName)
        }
        analyticsFacade.log(Constants.EVENT_STORE_MAIL_SELECT, params)
    }

    fun logStoreFindItemSelect(
        storeId: Int?, context: String?, shoppinglistId: UUID?, itemId: UUID?, itemName: String?,
        linkCategory: String?, linkName: String?
    ) {
        // Without a store id nothing is logged at all, and the caller gets no sign that the event
        // was dropped.
        if (storeId == null) return

        // context is put even when null, while each of the other optional values is added only
        // when non-null, so those keys are absent rather than null.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_STORE_ID, storeId.toString())
            putString(Constants.PARAMETER_CONTEXT, context)
            if (shoppinglistId != null) {
                putString(Constants.PARAMETER_SHOPPINGLIST_ID, shoppinglistId.toString())
            }
            if (itemId != null) {
                putString(Constants.PARAMETER_ITEM_ID, itemId.toString())
            }
            if (itemName != null) {
                putString(Constants.PARAMETER_ITEM_NAME, itemName)
            }
            if (linkCategory != null) {
                putString(Constants.PARAMETER_LINK_CATEGORY, linkCategory)
            }
            if (linkName != null) {
                putString(Constants.PARAMETER_LINK_NAME, linkName)
            }
        }
        analyticsFacade.log(Constants.EVENT_STORE_FIND_ITEM, params)
    }

    fun logStorePhoneSelect(storeId: Int, linkName: String, linkCategory: String) {
        // Same keys as logStoreEmailSelect but sent as the phone-select event. Here linkName comes
        // before linkCategory, the reverse of the email variant, so positional callers must follow
        // this order.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_STORE_ID, storeId.toString())
            putString(Constants.PARAMETER_LINK_CATEGORY, linkCategory)
            putString(Constants.PARAMETER_LINK_NAME, linkName)
        }
        analyticsFacade.log(Constants.EVENT_STORE_PHONE_SELECT, params)
    }

    fun logStoreLink(storeId: Int, linkName: String, url: String, linkCategory: String) {
        // The url is recorded exactly as passed, query string included, under the link-url key.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_STORE_ID, storeId.toString())
            putString(Constants.PARAMETER_LINK_NAME, linkName)
            putString(Constants.PARAMETER_LINK_URL, url)
            putString(Constants.PARAMETER_LINK_CATEGORY, linkCategory)
        }
        analyticsFacade.log(Constants.EVENT_WEB_LINK_SELECT, params)
    }

    /*
     * ShoppingLists items
     */
    fun logMoveShoppingListItem(item: ShoppingListItem, shoppinglistId: UUID) {
        // The item id and title are read from the ShoppingListItem, with the id converted by
        // toString.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHOPPINGLIST_ID, shoppinglistId.toString())
            putString(Constants.PARAMETER_ITEM_ID, item.itemId.toString())
            putString(Constants.PARAMETER_ITEM_NAME, item.title)
        }
        analyticsFacade.log(Constants.EVENT_MOVE_SHOPPINGLIST_ITEM, params)
    }

    fun logSortShoppingList(shoppinglistId: UUID, sorting: String) {
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHOPPINGLIST_ID, shoppinglistId.toString())
            putString(Constants.PARAMETER_SORTING, sorting)
        }
        analyticsFacade.log(Constants.EVENT_SORT_SHOPPINGLIST, params)
    }

    fun logRenameShoppingList(shoppinglistId: UUID) {
        val params = Bundle().apply { putString(Constants.PARAMETER_SHOPPINGLIST_ID, shoppinglistId.toString()) }
        analyticsFacade.log(Constants.EVENT_RENAME_SHOPPINGLIST, params)
    }

    fun logRemoveShoppingListItem(listId: UUID, item: ShoppingListItem) {
        // The parameters are identical either way. Only the event name depends on the item's
        // checked flag: a checked item is reported as removal of a checked item, otherwise as an
        // ordinary removal.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHOPPINGLIST_ID, listId.toString())
            putString(Constants.PARAMETER_ITEM_ID, item.itemId.toString())
            putString(Constants.PARAMETER_ITEM_NAME, item.title)
        }
        val action = if (item.isChecked) Constants.EVENT_REMOVE_CHECKED_SHOPPINGLIST_ITEM else Constants.EVENT_REMOVE_SHOPPINGLIST_ITEM
        analyticsFacade.log(action, params)
    }

    fun logRemoveShoppingListRecipe(listId: UUID, recipeName: String, recipeId: Long, index: Int, size: Int) {
        // The list name is always the fixed literal "recept", whatever list the recipe came from.
        // Index and size are sent as strings, so index 2 and size 5 become "2" and "5".
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHOPPINGLIST_ID, listId.toString())
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_RECIPE_NAME, recipeName)
            putString(Constants.PARAMETER_LIST_NAME, "recept")
            putString(Constants.PARAMETER_LIST_ITEM_LENGTH, size.toString())
            putString(Constants.PARAMETER_LIST_ITEM_INDEX, index.toString())
        }
        analyticsFacade.log(Constants.EVENT_REMOVE_SHOPPINGLIST_RECIPE, params)
    }

    fun logRemoveCheckedItems() {
        analyticsFacade.log(Constants.EVENT_REMOVE_CHECKED_SHOPPINGLIST_ITEMS)
    }

    fun logRestoreCheckedItems(listId: UUID, itemId: UUID, itemName: String) {
        // Restoring a single item is reported as the reset-checked-items event, identified by list
        // id, item id and name.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHOPPINGLIST_ID, listId.toString())
            putString(Constants.PARAMETER_ITEM_ID, itemId.toString())
            putString(Constants.PARAMETER_ITEM_NAME, itemName)
        }
        analyticsFacade.log(Constants.EVENT_RESET_CHECKED_SHOPPINGLIST_ITEMS, params)
    }

    /*
     * ShoppingList changes
     */
    fun logCreateShoppingList(shoppingListId: UUID) {
        // Two overloads share the create event. This one sends only the list id; the next adds the
        // recipe id and name.
        val params = Bundle().apply { putString(Constants.PARAMETER_SHOPPINGLIST_ID, shoppingListId.toString()) }
        analyticsFacade.log(Constants.EVENT_CREATE_SHOPPINGLIST, params)
    }

    fun logCreateShoppingList(shoppingListId: UUID, recipeId: Long, recipeName: String?) {
        // recipeName falls back to "N/A", so the recipe-name key is never null for this event.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHOPPINGLIST_ID, shoppingListId.toString())
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_RECIPE_NAME, recipeName ?: "N/A")
        }
        analyticsFacade.log(Constants.EVENT_CREATE_SHOPPINGLIST, params)
    }

    fun logCreateHolidaySuggestionShoppingList(shoppinglistId: UUID, context: String) {
        // This also uses the generic create event. The fixed list-type literal and the caller's
        // context are what separate these lists from ordinary ones in the data.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHOPPINGLIST_ID, shoppinglistId.toString())
            putString(Constants.PARAMETER_CONTEXT, context)
            putString(Constants.PARAMETER_LIST_TYPE, "högtidslista")
        }
        analyticsFacade.log(Constants.EVENT_CREATE_SHOPPINGLIST, params)
    }

    fun logShareShoppingListString(shoppinglistId: UUID) {
        // Both share methods send the same event and the same list id; they differ only in the
        // literal method value, which tells the share actions apart.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHOPPINGLIST_ID, shoppinglistId.toString())
            putString(Constants.PARAMETER_METHOD, "skicka inköpslista")
        }
        analyticsFacade.log(Constants.EVENT_SHARE_SHOPPINGLIST, params)
    }

    fun logShareShoppingListReadMore(shoppinglistId: UUID) {
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHOPPINGLIST_ID, shoppinglistId.toString())
            putString(Constants.PARAMETER_METHOD, "läs mer på store.example")
        }
        analyticsFacade.log(Constants.EVENT_SHARE_SHOPPINGLIST, params)
    }

    fun logRemoveShoppingList(shoppingListId: UUID) {
        val params = Bundle().apply { putString(Constants.PARAMETER_SHOPPINGLIST_ID, shoppingListId.toString()) }
        analyticsFacade.log(Constants.EVENT_REMOVE_SHOPPINGLIST, params)
    }

    fun logRestoreShoppingList(shoppinglistId: UUID) {
        val params = Bundle().apply { putString(Constants.PARAMETER_SHOPPINGLIST_ID, shoppinglistId.toString()) }
        analyticsFacade.log(Constants.EVENT_RESTORE_SHOPPINGLIST, params)
    }

    fun logCheckShoppingListItem(shoppingListId: UUID, shoppingListItem: ShoppingListItem) {
        // The event name follows the item's checked flag: a checked item logs the reset event and
        // an unchecked one the check event. logHolidaySuggestionItemSelected maps its flag the
        // other way round, so callers must pass the state each method expects.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHOPPINGLIST_ID, shoppingListId.toString())
            putString(Constants.PARAMETER_ITEM_ID, shoppingListItem.itemId.toString())
            putString(Constants.PARAMETER_ITEM_NAME, shoppingListItem.title)
        }
        val action = if (shoppingListItem.isChecked) Constants.EVENT_RESET_CHECKED_SHOPPINGLIST_ITEM else Constants.EVENT_CHECK_SHOPPINGLIST_ITEM
        analyticsFacade.log(action, params)
    }

    fun logEditShoppingListItem(shoppingListId: UUID, editedItem: ShoppingListItem, originalItem: ShoppingListItem) {
        // The item name comes from the edited item, so a renamed item is logged under its new
        // title.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHOPPINGLIST_ID, shoppingListId.toString())
            putString(Constants.PARAMETER_ITEM_ID, editedItem.articleId.toString())
            putString(Constants.PARAMETER_ITEM_NAME, editedItem.title)

            // Only the first difference found is named, checked in this order: title, quantity
            // amount, quantity unit, then article group (either id). If both the title and the
            // amount changed, only "namn" is reported; identical items fall through to "okänd".
            // Two null quantities compare equal, so items without any quantity count as unchanged
            // there.
            val method = when {
                editedItem.title != originalItem.title -> "namn"
                editedItem.quantity?.quantity != originalItem.quantity?.quantity -> "antal"
                editedItem.quantity?.unit != originalItem.quantity?.unit -> "enhet"
                editedItem.articleGroupId != originalItem.articleGroupId || (editedItem.articleGroupIdExtended != originalItem.articleGroupIdExtended) -> "kategori"
                else -> "okänd"
            }
            putString(Constants.PARAMETER_METHOD, method)
        }
        // The event is chosen from the edited item's checked state, so edits to checked items are
        // counted separately from edits to open ones.
        val action = if (editedItem.isChecked) Constants.EVENT_EDIT_SHOPPINGLIST_CHECKED_ITEM else Constants.EVENT_EDIT_SHOPPINGLIST_ITEM
        analyticsFacade.log(action, params)
    }

    fun logScanItemToShoppingList(shoppinglistId: UUID, name: String, id: Int?, consumerItemId: Int?) {
        // The method literal is fixed. The item id is added as a string only when known, and
        // consumerItemId is put as an Int, also only when non-null.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHOPPINGLIST_ID, shoppinglistId.toString())
            if (id != null) {
                putString(Constants.PARAMETER_ITEM_ID, id.toString())
            }
            consumerItemId?.let { this.putInt(Constants.PARAMETER_CONSUMER_ITEM_ID, it) }
            putString(Constants.PARAMETER_ITEM_NAME, name)
            putString(Constants.PARAMETER_METHOD, "scanna")
        }
        analyticsFacade.log(Constants.EVENT_SHOPPINGLIST_ADD_ITEM, params)
    }

    fun logSelectShoppingList(shoppinglistId: UUID, name: String, indexOf: Int, size: Int) {
        // Index and size are sent as text, so 0 and 3 become "0" and "3".
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHOPPINGLIST_ID, shoppinglistId.toString())
            putString(Constants.PARAMETER_LIST_NAME, name)
            putString(Constants.PARAMETER_LIST_ITEM_INDEX, indexOf.toString())
            putString(Constants.PARAMETER_LIST_ITEM_LENGTH, size.toString())
            putString(Constants.PARAMETER_LIST_NAME, "inköpslista")
        }
        analyticsFacade.log(Constants.EVENT_SELECT_SHOPPINGLIST, params)
    }

    /**
     * Three overloads share the open event: one with no parameters, one with a recipe and list
     * name, and one with a recipe, context and supplier.
     */
    fun logShoppingListOpen() {
        analyticsFacade.log(Constants.EVENT_SHOPPING_LIST_OPEN)
    }

    fun logShoppingListOpen(recipeId: Long, recipeName: String?, listName: String) {
        // recipeName falls back to "N/A", while listName is required and put unchanged.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_RECIPE_NAME, recipeName ?: "N/A")
            putString(Constants.PARAMETER_LIST_NAME, listName)
        }
        analyticsFacade.log(Constants.EVENT_SHOPPING_LIST_OPEN, params)
    }

    fun logShoppingListOpen(recipeId: Long, recipeName: String?, supplierName: String?, context: String?, supplierId: Long?) {
        // context, supplierId and supplierName may all be null and are put regardless, producing
        // null-valued keys.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_RECIPE_NAME, recipeName ?: "N/A")
            putString(Constants.PARAMETER_CONTEXT, context)
            putString(Constants.PARAMETER_SUPPLIER_ID, supplierId?.toString())
            putString(Constants.PARAMETER_SUPPLIER_NAME, supplierName)
        }
        analyticsFacade.log(Constants.EVENT_SHOPPING_LIST_OPEN, params)
    }

    fun logAddRecipeToShoppingList(
        shoppingListId: UUID, recipeId: Long, quantity: Int, totalQuantity: Int,
        title: String?, supplierName: String?, supplierId: Long?
    ) {
        // quantity and totalQuantity go under separate keys as strings, so 2 and 4 become "2" and
        // "4". The recipe title is put even when null, without the "N/A" fallback that some other
        // recipe events use.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHOPPINGLIST_ID, shoppingListId.toString())
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_RECIPE_NAME, title)
            putString(Constants.PARAMETER_QUANTITY, quantity.toString())
            putString(Constants.PARAMETER_TOTAL_QUANTITY, totalQuantity.toString())
            putString(Constants.PARAMETER_SUPPLIER_ID, supplierId?.toString())
            putString(Constants.PARAMETER_SUPPLIER_NAME, supplierName)
        }

        analyticsFacade.log(Constants.EVENT_ADD_SHOPPINGLIST_RECIPE, params)
    }

    fun logSelectHolidaySuggestionShoppingList(shoppinglistId: UUID, context: String) {
        // Uses the same select event as logSelectShoppingList, but with fixed list-name and
        // list-type literals plus the caller's context, and no index or size.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHOPPINGLIST_ID, shoppinglistId.toString())
            putString(Constants.PARAMETER_LIST_NAME, "inköpslista")
            putString(Constants.PARAMETER_LIST_TYPE, "högtidslista")
            putString(Constants.PARAMETER_CONTEXT, context)
        }
        analyticsFacade.log(Constants.EVENT_SELECT_SHOPPINGLIST, params)
    }

    fun logAddItemToShoppingList(
        shoppinglistId: UUID,
        recipeId: Long,
        itemName: String?,
        itemId: Int,
        title: String?,
        method: String,
        context: String? = null
    ) {
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHOPPINGLIST_ID, shoppinglistId.toString())
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_RECIPE_NAME, title)
            putString(Constants.PARAMETER_ITEM_NAME, itemName)
            putString(Constants.PARAMETER_ITEM_ID, itemId.toString())
            putString(Constants.PARAMETER_METHOD, method)
            // A non-null context also sets the fixed list-type literal, so context and list type
            // are either both present or both absent. method always comes from the caller.
            context?.let {
                putString(Constants.PARAMETER_CONTEXT, context)
                putString(Constants.PARAMETER_LIST_TYPE, "högtidslista")
            }
        }
        analyticsFacade.log(Constants.EVENT_SHOPPINGLIST_ADD_ITEM, params)
    }

    fun logAddHolidaySuggestionItemToShoppingList(shoppinglistId: UUID, itemId: Int, itemName: String, context: String) {
        // All values are required here, and the method literal is fixed, unlike
        // logAddItemToShoppingList where the caller chooses it.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHOPPINGLIST_ID, shoppinglistId.toString())
            putString(Constants.PARAMETER_ITEM_NAME, itemName)
            putString(Constants.PARAMETER_ITEM_ID, itemId.toString())
            putString(Constants.PARAMETER_LIST_TYPE, "högtidslista")
            putString(Constants.PARAMETER_CONTEXT, context)
            putString(Constants.PARAMETER_METHOD, "förslag")
        }
        analyticsFacade.log(Constants.EVENT_SHOPPINGLIST_ADD_ITEM, params)
    }

    fun logAddReminderItemToShoppingList(shoppingListId: UUID, itemName: String, itemId: UUID) {
        // Reminder items carry a UUID item id, converted by toString, and a fixed method literal.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHOPPINGLIST_ID, shoppingListId.toString())
            putString(Constants.PARAMETER_ITEM_ID, itemId.toString())
            putString(Constants.PARAMETER_ITEM_NAME, itemName)
            putString(Constants.PARAMETER_METHOD, "påminnelse")
        }
        analyticsFacade.log(Constants.EVENT_SHOPPINGLIST_ADD_ITEM, params)
    }

    fun logAddArticleItemToShoppingList(shoppinglistId: UUID, item: AddArticleItem) {
        // The method is picked by priority: isCustom wins over isCommonArticle, so an item flagged
        // as both is reported as "fritext", and one with neither flag as "förslag". A null
        // articleId leaves the item-id key out.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHOPPINGLIST_ID, shoppinglistId.toString())
            item.articleId?.let { putString(Constants.PARAMETER_ITEM_ID, it.toString()) }
            putString(Constants.PARAMETER_ITEM_NAME, item.name)
            val method = when {
                item.isCustom -> "fritext"
                item.isCommonArticle -> "vanligaste varor"
                else -> "förslag"
            }
            putString(Constants.PARAMETER_METHOD, method)
        }
        analyticsFacade.log(Constants.EVENT_SHOPPINGLIST_ADD_ITEM, params)
    }

    fun logAddFavouriteItemToShoppingList(shoppinglistId: UUID, item: ShoppingListItem) {
        // Adding a favourite to a list uses the generic add-item event with a fixed method
        // literal; the id and title come from the ShoppingListItem.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHOPPINGLIST_ID, shoppinglistId.toString())
            putString(Constants.PARAMETER_ITEM_ID, item.itemId.toString())
            putString(Constants.PARAMETER_ITEM_NAME, item.title)
            putString(Constants.PARAMETER_METHOD, "favoritvara")
        }
        analyticsFacade.log(Constants.EVENT_SHOPPINGLIST_ADD_ITEM, params)
    }

    fun logFavouriteAddedToShoppingList(shoppinglistId: UUID, quantity: Int, totalQuantity: Int) {
        // This is the bulk variant: how many favourites were added and how many exist, both as
        // strings, under the add-favourite event.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHOPPINGLIST_ID, shoppinglistId.toString())
            putString(Constants.PARAMETER_QUANTITY, quantity.toString())
            putString(Constants.PARAMETER_TOTAL_QUANTITY, totalQuantity.toString())
        }
        analyticsFacade.log(Constants.EVENT_SHOPPING_LIST_ADD_FAVOURITE, params)
    }

    fun logOpenShoppingListSettings() {
        analyticsFacade.log(Constants.EVENT_SHOPPING_LIST_SETTINGS_SELECT)
    }

    /*
     * Favourites
     */
    fun logMostPurchasedAddedToFavourites(quantity: Int, totalQuantity: Int) {
        // Same two counts as logFavouriteAddedToShoppingList, but sent as the favourites add event
        // and without a list id.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_QUANTITY, quantity.toString())
            putString(Constants.PARAMETER_TOTAL_QUANTITY, totalQuantity.toString())
        }
        analyticsFacade.log(Constants.EVENT_FAVOURITE_ADD_FAVOURITE, params)
    }

    fun logAddFavouriteItem(item: AddArticleItem) {
        // Uses the same method priority as logAddArticleItemToShoppingList, but logs the favourite
        // add-item event and carries no list id.
        val params = Bundle().apply {
            item.articleId?.let { putString(Constants.PARAMETER_ITEM_ID, it.toString()) }
            putString(Constants.PARAMETER_ITEM_NAME, item.name)
            val method = when {
                item.isCustom -> "fritext"
                item.isCommonArticle -> "vanligaste varor"
                else -> "förslag"
            }
            putString(Constants.PARAMETER_METHOD, method)
        }
        analyticsFacade.log(Constants.EVENT_FAVOURITE_ADD_ITEM, params)
    }

    fun logMostPurchasedItemAddedToFavourites(item: Favourite) {
        // The favourite's id and text are sent as item id and name, together with a fixed method
        // literal that marks where the item was added from.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_ITEM_ID, item.id.toString())
            putString(Constants.PARAMETER_ITEM_NAME, item.text)
            putString(Constants.PARAMETER_METHOD, "köphistorik")
        }
        analyticsFacade.log(Constants.EVENT_FAVOURITE_ADD_ITEM, params)
    }

    fun logFavouriteItemEdit(item: Favourite) {
        // Edit, delete, reorder and undo for a favourite all send only its id and text; the four
        // methods differ just in event name.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_ITEM_ID, item.id.toString())
            putString(Constants.PARAMETER_ITEM_NAME, item.text)
        }
        analyticsFacade.log(Constants.EVENT_FAVOURITE_EDIT_ITEM, params)
    }

    fun logFavouriteItemDelete(item: Favourite) {
        val params = Bundle().apply {
            putString(Constants.PARAMETER_ITEM_ID, item.id.toString())
            putString(Constants.PARAMETER_ITEM_NAME, item.text)
        }
        analyticsFacade.log(Constants.EVENT_FAVOURITE_DELETE_ITEM, params)
    }

    fun logFavouriteReorderItem(item: Favourite) {
        val params = Bundle().apply {
            putString(Constants.PARAMETER_ITEM_ID, item.id.toString())
            putString(Constants.PARAMETER_ITEM_NAME, item.text)
        }
        analyticsFacade.log(Constants.EVENT_FAVOURITE_REORDER_ITEM, params)
    }

    fun logFavouriteUndoDeletion(item: Favourite) {
        // Undoing a deletion is reported as the favourite reset event, not as a new add.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_ITEM_ID, item.id.toString())
            putString(Constants.PARAMETER_ITEM_NAME, item.text)
        }
        analyticsFacade.log(Constants.EVENT_FAVOURITE_RESET_ITEM, params)
    }

    /*
     * Storemap
     */
    fun logStoreMapSearch(storeId: Int) {
        val params = Bundle().apply { putString(Constants.PARAMETER_STORE_ID, storeId.toString()) }
        analyticsFacade.log(Constants.EVENT_STORE_MAP_SEARCH, params)
    }

    fun logStoreMapLocateArticle(storeId: Int, article: StoreMapActivity.SearchResultArticle) {
        // The article id is converted by toString and logged together with the article name and
        // the store id.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_STORE_ID, storeId.toString())
            putString(Constants.PARAMETER_ITEM_NAME, article.name)
            putString(Constants.PARAMETER_ITEM_ID, article.id.toString())
        }
        analyticsFacade.log(Constants.EVENT_STORE_MAP_LOCATE_ITEM, params)
    }

    /*
     * Adjust recipe portions and ingredient quantity
     */
    @Suppress("LongParameterList")
    fun logRecipePortion(quantity: Int, recipeId: Long, title: String?, supplierName: String?, supplierId: Long?) {
        // The chosen portion count is sent as a string under the generic quantity key.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_NAME, title)
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_QUANTITY, quantity.toString())
            putString(Constants.PARAMETER_SUPPLIER_ID, supplierId?.toString())
            putString(Constants.PARAMETER_SUPPLIER_NAME, supplierName)
        }
        analyticsFacade.log(Constants.EVENT_RECIPE_PORTION, params)
    }

    /*
     * Share recipe
     */
    @Suppress("LongParameterList")
    fun logShareRecipe(
        recipeId: Long,
        recipeName: String?,
        listName: String? = null,
        context: String? = null,
        supplierName: String? = null,
        supplierId: Long? = null
    ) {
        // Unlike logSaveRecipe, a null recipe name is put as null here rather than being replaced
        // with "N/A".
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_NAME, recipeName)
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_LIST_NAME, listName)
            putString(Constants.PARAMETER_CONTEXT, context)
            putString(Constants.PARAMETER_SUPPLIER_ID, supplierId?.toString())
            putString(Constants.PARAMETER_SUPPLIER_NAME, supplierName)
        }
        analyticsFacade.log(Constants.EVENT_SHARE_RECIPE, params)
    }

    /*
    * Shake recipe
    */
    fun logShakeRecipe(recipeId: Long, title: String?) {
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_RECIPE_NAME, title)
        }
        analyticsFacade.log(Constants.EVENT_SHAKE_RECIPE, params)
    }


    /*
     * Rate recipe
     */
    fun logRateRecipe(recipeId: Long?, currentUserRating: Float, context: String, title: String?) {
        // The rating is stored with putFloat under the quantity key, so 4.5f stays a Float rather
        // than being turned into text as quantities are elsewhere.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_RECIPE_NAME, title)
            putFloat(Constants.PARAMETER_QUANTITY, currentUserRating)
            putString(Constants.PARAMETER_CONTEXT, context)
        }
        analyticsFacade.log(Constants.EVENT_RATE_RECIPE, params)
    }

    /*
    * Rate recipe open modal
    */
    fun logOpenRateRecipe(recipeId: Long?, context: String, title: String?) {
        // Opening the rating modal sends the same recipe, title and context values as the rating
        // event itself, minus the rating.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_RECIPE_NAME, title)
            putString(Constants.PARAMETER_CONTEXT, context)
        }
        analyticsFacade.log(Constants.EVENT_RATE_RECIPE_OPEN, params)
    }

    /*
    * Cooking
    */
    fun logOpenCookRecipeMode(recipeId: Long, title: String?, supplierName: String?, supplierId: Long?, context: String?) {
        // All optional values, including context, are put even when null.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_RECIPE_NAME, title)
            putString(Constants.PARAMETER_SUPPLIER_NAME, supplierName)
            putString(Constants.PARAMETER_SUPPLIER_ID, supplierId?.toString())
            putString(Constants.PARAMETER_CONTEXT, context)
        }
        analyticsFacade.log(Constants.EVENT_COOK_RECIPE_MODE, params)
    }

    fun logCookRecipe(recipeId: Long, isChecked: Boolean, title: String?, supplierName: String?, supplierId: Long?) {
        // The list name is a fixed literal. isChecked only selects between the check and uncheck
        // events, which carry identical parameters.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_RECIPE_NAME, title)
            putString(Constants.PARAMETER_LIST_NAME, "tillaga recept")
            putString(Constants.PARAMETER_SUPPLIER_NAME, supplierName)
            putString(Constants.PARAMETER_SUPPLIER_ID, supplierId?.toString())
        }
        val action = if (isChecked) Constants.EVENT_COOK_RECIPE_CHECK else Constants.EVENT_COOK_RECIPE_UNCHECK
        analyticsFacade.log(action, params)
    }

    /*
     * Search recipes
     */
    fun logSearchFilter(filter: String, type: String) {
        val params = Bundle().apply {
            putString(Constants.PARAMETER_FILTER, filter)
            putString(Constants.PARAMETER_FILTER_TYPE, type)
        }
        analyticsFacade.log(Constants.EVENT_SEARCH_FILTER, params)
    }

    /*
     * Search my recipes
     */
    fun logSearchRecipe(query: String, context: String, count: Int) {
        // This overload adds a fixed search-category literal and the caller's context; the result
        // count is sent as text.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SEARCH_TERM, query)
            putString(Constants.PARAMETER_SEARCH_CATEGORY, "dina recept")
            putString(Constants.PARAMETER_CONTEXT, context)
            putString(Constants.PARAMETER_QUANTITY, count.toString())
        }
        analyticsFacade.log(Constants.EVENT_SEARCH_RECIPE, params)
    }

    /*
     * Search recipes
     */
    fun logSearchRecipe(query: String?, count: Int) {
        // A null query is logged as the empty string, so the search-term key always holds a
        // String. No category or context is sent by this overload.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SEARCH_TERM, query ?: "")
            putString(Constants.PARAMETER_QUANTITY, count.toString())
        }
        analyticsFacade.log(Constants.EVENT_SEARCH_RECIPE, params)
    }

    /*
     * Shop online
     */
    fun logShopOnline(remoteId: String) {
        // The remote id is sent as given under the shopping-list id key, with no UUID conversion.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHOPPINGLIST_ID, remoteId)
        }
        analyticsFacade.log(Constants.EVENT_SHOPPINGLIST_ONLINE, params)
    }

    /*
     * Comments
     */
    fun logRecipeComment(recipeId: Long, recipeName: String?, supplierId: Long?, supplierName: String?) {
        // Both comment events send the same four values, with the recipe name falling back to
        // "N/A"; they differ only in event name.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_RECIPE_NAME, recipeName ?: "N/A")
            putString(Constants.PARAMETER_SUPPLIER_NAME, supplierName)
            putString(Constants.PARAMETER_SUPPLIER_ID, supplierId?.toString())
        }
        analyticsFacade.log(Constants.EVENT_RECIPE_COMMENT, params)
    }

    fun logRecipeCommentShowMore(recipeId: Long, recipeName: String?, supplierId: Long?, supplierName: String?) {
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_RECIPE_NAME, recipeName ?: "N/A")
            putString(Constants.PARAMETER_SUPPLIER_NAME, supplierName)
            putString(Constants.PARAMETER_SUPPLIER_ID, supplierId?.toString())
        }
        analyticsFacade.log(Constants.EVENT_RECIPE_COMMENT_MORE, params)
    }

    /*
     * Launcher shortcuts
     */
    fun logDigitalIdLauncherShortcut() {
        // Every launcher shortcut logs the shared use-shortcut event and is told apart only by its
        // shortcut-name literal. The shoppingList, shoppingLists and recipe variants further down
        // follow the same pattern.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHORTCUT_NAME, "digitalId")
        }
        analyticsFacade.log(Constants.EVENT_USE_SHORTCUT, params)
    }

    fun logStoreLauncherShortcut() {
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHORTCUT_NAME, "store")
        }
        analyticsFacade.log(Constants.EVENT_USE_SHORTCUT, params)
    }

    fun logStoresLauncherShortcut() {
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHORTCUT_NAME, "stores")
        }
        analyticsFacade.log(Constants.EVENT_USE_SHORTCUT, params)
    }

    /*
     * Push notifications and campaign tracking
     */
    fun logPushNotificationEvent(screenName: String, campaignName: String, variantName: String?) {
        // The screen name is stored under the literal key "kort" rather than a Constants key. The
        // variant is included only when non-null, while the campaign is always sent.
        val params = Bundle().apply {
            variantName?.let { putString(Constants.PUSH_VARIANT_NAME, it) }
            putString("kort", screenName)
            putString(Constants.CAMPAIGN_NAME, campaignName)
        }
        analyticsFacade.log(Constants.PUSH_EVENT_NAME, params)
    }

    fun logPushNotificationEvent(campaignName: String, variantName: String?) {
        // Same campaign and variant handling as the other overload, but routed through
        // logWithoutScreenName and with no screen value.
        val params = Bundle().apply {
            variantName?.let { putString(Constants.PUSH_VARIANT_NAME, it) }
            putString(Constants.CAMPAIGN_NAME, campaignName)
        }
        analyticsFacade.logWithoutScreenName(Constants.PUSH_EVENT_NAME, params)
    }

    fun logQrCodeEvent(screenName: String, source: String?, campaignName: String?, storeId: String?) {
        // The screen name is always present; source, campaign and store id are each added only
        // when non-null. The store id arrives here as a String and is passed through unchanged.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SCREEN_NAME, screenName)
            source?.let { putString(Constants.TRACKING_SOURCE, it) }
            campaignName?.let { putString(Constants.CAMPAIGN_NAME, it) }
            storeId?.let { putString(Constants.PARAMETER_STORE_ID, it) }
        }
        analyticsFacade.logWithoutScreenName(Constants.QRCODE_EVENT_NAME, params)
    }

    fun logTrackingEvent(trackingEvent: String, trackingSource: String, trackingCampaign: String) {
        val params = Bundle().apply {
            putString(Constants.TRACKING_SOURCE, trackingSource)
            putString(Constants.CAMPAIGN_NAME, trackingCampaign)
        }
        // Only the exact, case-sensitive value "qrcode" maps to the QR code event. Any other
        // trackingEvent, "QRCODE" included, is logged under the literal name "N/A" with the same
        // parameters.
        val action = if (trackingEvent == "qrcode") Constants.QRCODE_EVENT_NAME else "N/A"
        analyticsFacade.logWithoutScreenName(action, params)
    }

    fun logShoppingListShortcut() {
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHORTCUT_NAME, "shoppingList")
        }
        analyticsFacade.log(Constants.EVENT_USE_SHORTCUT, params)
    }

    fun logShoppingListsShortcut() {
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHORTCUT_NAME, "shoppingLists")
        }
        analyticsFacade.log(Constants.EVENT_USE_SHORTCUT, params)
    }

    fun logRecipeShortcut() {
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHORTCUT_NAME, "recipe")
        }
        analyticsFacade.log(Constants.EVENT_USE_SHORTCUT, params)
    }

    /*
     * App widget
     */
    fun logAppWidgetEnabled() {
        analyticsFacade.log(Constants.EVENT_ENABLE_WIDGET)
    }

    /*
     * Timer
     */
    fun logRecipeTimerOpen(recipeId: Long, recipeName: String?, supplierId: Long?, supplierName: String?) {
        // The six timer methods send the same recipe and supplier values and differ only in event
        // name. The recipe name and supplier values are put even when null.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_RECIPE_NAME, recipeName)
            putString(Constants.PARAMETER_SUPPLIER_NAME, supplierName)
            putString(Constants.PARAMETER_SUPPLIER_ID, supplierId?.toString())
        }
        analyticsFacade.log(Constants.EVENT_COOKING_TIMER_OPEN, params)
    }

    fun logRecipeTimerStarted(recipeId: Long, recipeName: String?, supplierId: Long?, supplierName: String?) {
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_RECIPE_NAME, recipeName)
            putString(Constants.PARAMETER_SUPPLIER_NAME, supplierName)
            putString(Constants.PARAMETER_SUPPLIER_ID, supplierId?.toString())
        }
        analyticsFacade.log(Constants.EVENT_COOKING_TIMER_STARTED, params)
    }

    fun logRecipeTimerAdjusted(recipeId: Long, recipeName: String?, supplierId: Long?, supplierName: String?) {
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_RECIPE_NAME, recipeName)
            putString(Constants.PARAMETER_SUPPLIER_NAME, supplierName)
            putString(Constants.PARAMETER_SUPPLIER_ID, supplierId?.toString())
        }
        analyticsFacade.log(Constants.EVENT_COOKING_TIMER_EDIT, params)
    }

    fun logRecipeTimerPaused(recipeId: Long, recipeName: String?, supplierId: Long?, supplierName: String?) {
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_RECIPE_NAME, recipeName)
            putString(Constants.PARAMETER_SUPPLIER_NAME, supplierName)
            putString(Constants.PARAMETER_SUPPLIER_ID, supplierId?.toString())
        }
        analyticsFacade.log(Constants.EVENT_COOKING_TIMER_PAUSED, params)
    }

    fun logRecipeTimerExpired(recipeId: Long, recipeName: String?, supplierId: Long?, supplierName: String?) {
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_RECIPE_NAME, recipeName)
            putString(Constants.PARAMETER_SUPPLIER_NAME, supplierName)
            putString(Constants.PARAMETER_SUPPLIER_ID, supplierId?.toString())
        }
        analyticsFacade.log(Constants.EVENT_COOKING_TIMER_EXPIRED, params)
    }

    fun logRecipeTimerReset(recipeId: Long, recipeName: String?, supplierId: Long?, supplierName: String?) {
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_RECIPE_NAME, recipeName)
            putString(Constants.PARAMETER_SUPPLIER_NAME, supplierName)
            putString(Constants.PARAMETER_SUPPLIER_ID, supplierId?.toString())
        }
        analyticsFacade.log(Constants.EVENT_COOKING_TIMER_RESET, params)
    }

    /*
    * Source link
    */
    fun logRecipeSourceLinkClick(recipeId: Long, recipeName: String?, linkTarget: String, url: String) {
        // linkTarget is recorded under the link-name key. The event is the link-click event, not
        // the link-select event that store and settings links use.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_RECIPE_NAME, recipeName)
            putString(Constants.PARAMETER_LINK_NAME, linkTarget)
            putString(Constants.PARAMETER_LINK_URL, url)
        }
        analyticsFacade.log(Constants.EVENT_WEB_LINK_CLICK, params)
    }

    fun logOfferSelect(shoppinglistId: UUID, offerId: Long, offerType: String, index: Int?, size: Int?) {
        // Index and size are each added on their own when non-null, so a known index with an
        // unknown size sends only the index. The list-name literal is fixed.
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHOPPINGLIST_ID, shoppinglistId.toString())
            putString(Constants.PARAMETER_OFFER_ID, offerId.toString())
            putString(Constants.PARAMETER_OFFER_TYPE, offerType)
            putString(Constants.PARAMETER_LIST_NAME, "inköpslista")
            index?.let { putString(Constants.PARAMETER_LIST_ITEM_INDEX, it.toString()) }
            size?.let { putString(Constants.PARAMETER_LIST_ITEM_LENGTH, it.toString()) }
        }
        analyticsFacade.log(Constants.EVENT_SELECT_OFFER, params)
    }

    fun logOfferSelect(
        recipeId: Long,
        recipeName: String?,
        offerId: Long,
        offerType: String,
        index: Int,
        numOfRecipesInList: Int
    ) {
        // In this recipe variant, index and numOfRecipesInList are required and sent as strings,
        // so 0 and 12 become "0" and "12".
        val params = Bundle().apply {
            putString(Constants.PARAMETER_RECIPE_ID, recipeId.toString())
            putString(Constants.PARAMETER_RECIPE_NAME, recipeName)
            putString(Constants.PARAMETER_OFFER_ID, offerId.toString())
            putString(Constants.PARAMETER_OFFER_TYPE, offerType)
            putString(Constants.PARAMETER_LIST_ITEM_INDEX, index.toString())
            putString(Constants.PARAMETER_LIST_ITEM_LENGTH, numOfRecipesInList.toString())
        }
        analyticsFacade.log(Constants.EVENT_SELECT_OFFER, params)
    }

    fun logOfferSelect(offerId: String, storeId: Int, offerType: String?, indexSizePair: Pair<Int, Int>?) {
        val params = Bundle().apply {
            putString(Constants.PARAMETER_OFFER_ID, offerId)
            // A storeId of 0 or below drops not only the store id but also the offer type, index
            // and length. For storeId 0 only the offer id is sent; for storeId 5 all five keys are
            // present.
            storeId.takeIf { it > 0 }?.let {
                putString(Constants.PARAMETER_STORE_ID, it.toString())
                putString(Constants.PARAMETER_OFFER_TYPE, offerType)
                putString(Constants.PARAMETER_LIST_ITEM_INDEX, indexSizePair?.first.toString())
                putString(Constants.PARAMETER_LIST_ITEM_LENGTH, indexSizePair?.second.toString())
            }
        }
        analyticsFacade.log(Constants.EVENT_SELECT_OFFER, params)
    }

    fun logStoreOfferCheckedChange(
        offerId: String,
        storeId: Int,
        isChecked: Boolean,
        offerType: String?,
        indexSizePair: Pair<Int, Int>?
    ) {
        val params = Bundle().apply {
            // Here the storeId > 0 check guards only the store id; offer type, index and length
            // are put whatever the store value.
            storeId.takeIf { it > 0 }?.let {
                putString(Constants.PARAMETER_STORE_ID, it.toString())
            }

            putString(Constants.PARAMETER_LIST_ITEM_INDEX, indexSizePair?.first.toString())
            putString(Constants.PARAMETER_LIST_ITEM_LENGTH, indexSizePair?.second.toString())
            putString(Constants.PARAMETER_OFFER_ID, offerId)
            putString(Constants.PARAMETER_OFFER_TYPE, offerType)
        }
        val action = if (isChecked) Constants.EVENT_OFFER_CHECK else Constants.EVENT_OFFER_UNCHECK
        analyticsFacade.log(action, params)
    }

    fun logOfferViewed(offerId: String, storeId: Int, isFiltered: Boolean, offerType: String?, indexSizePair: Pair<Int, Int>?) {
        val params = Bundle().apply {
            storeId.takeIf { it > 0 }?.let {
                putString(Constants.PARAMETER_STORE_ID, it.toString())
            }
            putString(Constants.PARAMETER_OFFER_TYPE, offerType)
            // isFiltered becomes one of two fixed context literals, so every viewed event carries
            // a context.
            putString(Constants.PARAMETER_CONTEXT, if (isFiltered) "filtrerad" else "ofiltrerad")
            putString(Constants.PARAMETER_LIST_ITEM_INDEX, indexSizePair?.first.toString())
            putString(Constants.PARAMETER_LIST_ITEM_LENGTH, indexSizePair?.second.toString())
            putString(Constants.PARAMETER_OFFER_ID, offerId)
        }
        analyticsFacade.log(Constants.EVENT_OFFER_VIEWED, params)
    }

    fun logAppSettingsDarkMode(isDarkModeEnabled: Boolean) {
        // The Boolean is converted with stringify before being stored as text under the value key.
        // The setting toggles that follow use the same conversion.
        val params = Bundle().apply { putString(Constants.PARAMETER_VALUE, isDarkModeEnabled.stringify()) }
        analyticsFacade.log(Constants.EVENT_APP_SETTING_DARK_MODE, params)
    }

    fun logAlphabeticalOrderShoppingList(isChecked: Boolean) {
        val params = Bundle().apply { putString(Constants.PARAMETER_VALUE, isChecked.stringify()) }
        analyticsFacade.log(Constants.EVENT_ALPHABETICAL_ORDER_SHOPPING_LIST, params)
    }

    fun logAlphabeticalOrderFavourite(isChecked: Boolean) {
        val params = Bundle().apply { putString(Constants.PARAMETER_VALUE, isChecked.stringify()) }
        analyticsFacade.log(Constants.EVENT_ALPHABETICAL_ORDER_FAVOURITE, params)
    }

    fun logAppSettingShoppingList(isChecked: Boolean) {
        val params = Bundle().apply { putString(Constants.PARAMETER_VALUE, isChecked.stringify()) }
        analyticsFacade.log(Constants.EVENT_APP_SETTING_SHOPPINGLIST, params)
    }

    fun logOpenPartnersMoreWebLink(name: String, url: String) {
        val params = Bundle().apply {
            putString(Constants.PARAMETER_LINK_NAME, name)
            // split always returns at least one element, so the first part is everything before
            // the first "?". For "page?a=1&b=2" the logged value is "page", and a url without "?"
            // is logged whole.
            val linkWithoutQueryArgs = url.split("?").firstOrNull()
            putString(Constants.PARAMETER_LINK_URL, linkWithoutQueryArgs ?: "N/A")
            putString(Constants.PARAMETER_LINK_CATEGORY, "partnererbjudande")
        }
        analyticsFacade.log(Constants.EVENT_WEB_LINK_SELECT, params)
    }

    fun logOpenSettingsLink(name: String, url: String) {
        val params = Bundle().apply {
            putString(Constants.PARAMETER_LINK_NAME, name)
            // The logged url is the given url with a fixed utm query appended, where utm_content
            // is the link name. The combined string is built only for this event and is not
            // returned to the caller.
            putString(Constants.PARAMETER_LINK_URL, "$url?utm_source=shop-app&utm_medium=referral&utm_campaign=hem&utm_content=$name")
            putString(Constants.PARAMETER_LINK_CATEGORY, "stammis")
        }
        analyticsFacade.log(Constants.EVENT_WEB_LINK_SELECT, params)
    }

    /*
     * Smart reminders
     */
    fun logSmartRemindersSettings(isChecked: Boolean) {
        // The reminder setting toggle goes through the same stringify conversion as the other
        // setting events.
        val params = Bundle().apply { putString(Constants.PARAMETER_VALUE, isChecked.stringify()) }
        analyticsFacade.log(Constants.EVENT_APP_SETTING_SHOPPINGLIST_REMINDER, params)
    }

    fun logSmartRemindersNoticeShown() {
        analyticsFacade.log(Constants.EVENT_SMART_REMINDERS_NOTICE_SHOWN)
    }

    fun logSmartRemindersNoticeOpened() {
        analyticsFacade.log(Constants.EVENT_SMART_REMINDERS_NOTICE_OPENED)
    }

    fun logSmartRemindersSuppressOneWeek() {
        analyticsFacade.log(Constants.EVENT_SMART_REMINDERS_SUPPRESS_ONE_WEEK)
    }

    fun logSmartRemindersNoticeCancel() {
        analyticsFacade.log(Constants.EVENT_SMART_REMINDERS_NOTICE_CANCEL)
    }

    fun logSmartRemindersRevertHide() {
        analyticsFacade.log(Constants.EVENT_SMART_REMINDERS_REVERT_HIDE)
    }

    fun logSmartRemindersAddToShoppingList(shoppingListId: UUID, total: Int, selected: Int) {
        // selected is sent as the quantity and total as the total quantity, so picking 3 of 8
        // gives quantity "3" and total "8".
        val params = Bundle().apply {
            putString(Constants.PARAMETER_SHOPPINGLIST_ID, shoppingListId.toString())
            putString(Constants.PARAMETER_QUANTITY, selected.toString())
            putString(Constants.PARAMETER_TOTAL_QUANTITY, total.toString())
        }
        analyticsFacade.log(Constants.EVENT_SMART_REMINDERS_ADD_SUGGESTION, params)
    }

    /* Swish */
    fun logSwishDepositSelect(screenName: String, cardType: String) {
        // The screen name is passed in by the caller here instead of being read from the facade's
        // lastScreen.
        analyticsFacade.log(Constants.EVENT_SWISH_DEPOSIT_SELECT, Bundle().apply {
            putString(Constants.PARAMETER_SCREEN_NAME, screenName)
            putString(Constants.PARAMETER_CARD_TYPE, cardType)
        })
    }

    /* Mobile payment */
    fun logMobilePaymentSelect(screenName: String, cardType: String) {
        analyticsFacade.log(Constants.EVENT_PAYMENT_SELECT, Bundle().apply {
            putString(Constants.PARAMETER_SCREEN_NAME, screenName)
            putString(Constants.PARAMETER_CARD_TYPE, cardType)
        })
    }

    fun logQuickBalanceShow(screenName: String) {
        analyticsFacade.log(Constants.EVENT_QUICK_BALANCE_SHOW, Bundle().apply {
            putString(Constants.PARAMETER_SCREEN_NAME, screenName)
        })
    }

    fun logQuickBalance(screenName: String, value: String) {
        // value arrives already as text and is stored unchanged next to the screen name.
        analyticsFacade.log(Constants.EVENT_QUICK_BALANCE, Bundle().apply {
            putString(Constants.PARAMETER_SCREEN_NAME, screenName)
            putString(Constants.PARAMETER_VALUE, value)
        })
    }

    fun logWebLinkSelect() {
        // Four overloads share the link-select event. This one takes no arguments and sends fixed
        // link-name and context literals.
        analyticsFacade.log(Constants.EVENT_WEB_LINK_SELECT, Bundle().apply {
            putString(Constants.PARAMETER_LINK_NAME, "delat stammis konto")
            putString(Constants.PARAMETER_CONTEXT, "hantera receptsamling")
        })
    }

    fun logWebLinkSelect(
        linkName: String,
        linkUrl: String,
    ) {
        // Only the link name and url are sent, with no category or screen, unlike the other
        // link-select overloads.
        analyticsFacade.log(Constants.EVENT_WEB_LINK_SELECT, Bundle().apply {
            putString(Constants.PARAMETER_LINK_NAME, linkName)
            putString(Constants.PARAMETER_LINK_URL, linkUrl)
        })
    }

    fun logWebLinkSelect(
        screenName: String? = null,
        linkName: String,
        linkUrl: String,
        linkCategory: String
    ) {
        analyticsFacade.log(
            Constants.EVENT_WEB_LINK_SELECT, Bundle().apply {
                // screenName defaults to null and is then left out. Because it is the first
                // parameter and has a default, callers that omit it must name the remaining
                // arguments.
                screenName?.let { putString(Constants.PARAMETER_SCREEN_NAME, it) }
                putString(Constants.PARAMETER_LINK_NAME, linkName)
                putString(Constants.PARAMETER_LINK_URL, linkUrl)
                putString(Constants.PARAMETER_LINK_CATEGORY, linkCategory)
            }
        )
    }

    fun logWebLinkSelect(
        screenName: String,
        cardType: String,
        linkName: String,
        linkUrl: String,
        linkCategory: String
    ) {
        // This overload also records the card type; all five values are required.
        analyticsFacade.log(Constants.EVENT_WEB_LINK_SELECT, Bundle().apply {
            putString(Constants.PARAMETER_SCREEN_NAME, screenName)
            putString(Constants.PARAMETER_CARD_TYPE, cardType)
            putString(Constants.PARAMETER_LINK_NAME, linkName)
            putString(Constants.PARAMETER_LINK_URL, linkUrl)
            putString(Constants.PARAMETER_LINK_CATEGORY, linkCategory)
        })
    }

    /* Swish */
    fun logSwishDepositStarted(value: String, method: String) {
        // Both value and method are caller strings, stored without conversion.
        analyticsFacade.log(Constants.EVENT_SWISH_DEPOSIT_STARTED, Bundle().apply {
            putString(Constants.PARAMETER_VALUE, value)
            putString(Constants.PARAMETER_METHOD, method)
        })
    }

    fun logSwishDepositSucceeded(value: String) {
        analyticsFacade.log(Constants.EVENT_SWISH_DEPOSIT_SUCCEEDED, Bundle().apply {
            putString(Constants.PARAMETER_VALUE, value)
        })
    }

    /**
     * A null error is stored as a null-valued key rather than being omitted.
     */
    fun logSwishDepositFailed(error: String?) {
        analyticsFacade.log(Constants.EVENT_SWISH_DEPOSIT_FAILED, Bundle().apply {
            putString(Constants.PARAMETER_ERROR, error)
        })
    }

    /* Stamp card */
    fun logStampCardEvent(event: StampCardLogEvent) {
        // When no store matches the account number, the whole block is skipped and no stamp-card
        // event is logged. When one matches, its repository id, not the account number, is sent as
        // the store id.
        storesRepository.loadStoreByAccountNumber(event.storeAccountNumber)?.let {
            // Used as an expression without else, so this when must cover every StampCardLogType;
            // a new type will not compile until it is mapped to an event here.
            val eventName = when (event.type) {
                StampCardLogType.Hide -> Constants.EVENT_STAMP_CARD_HIDE
                StampCardLogType.Viewed -> Constants.EVENT_STAMP_CARD_VIEWED
                StampCardLogType.Started -> Constants.EVENT_STAMP_CARD_STARTED
                StampCardLogType.Success -> Constants.EVENT_STAMP_CARD_SUCCESS
            }

            val params = Bundle().apply {
                putString(Constants.PARAMETER_STORE_ID, it.id.toString())
                // The stamp count is added only when present and is put with putString. Inside
                // this inner let, it refers to the count, not the store.
                event.stampCount?.let { putString(Constants.PARAMETER_STAMP_CARD_COUNT, it) }
            }

            analyticsFacade.log(eventName, params)
        }
    }

    /* Offer filters */
    fun logFilterCheck(filterName: String, filterType: String?) {
        // filterType is optional and omitted when null, whereas logFilterUncheck requires a
        // context instead.
        analyticsFacade.log(Constants.EVENT_OFFER_FILTER_CHECK, Bundle().apply {
            putString(Constants.PARAMETER_FILTER_NAME, filterName)
            filterType?.let { putString(Constants.PARAMETER_FILTER_TYPE, it) }
        })
    }

    fun logFilterUncheck(filterName: String, context: String) {
        analyticsFacade.log(Constants.EVENT_OFFER_FILTER_UNCHECK, Bundle().apply {
            putString(Constants.PARAMETER_FILTER_NAME, filterName)
            putString(Constants.PARAMETER_CONTEXT, context)
        })
    }

    fun logOfferFilterOpen() {
        analyticsFacade.log(Constants.EVENT_OFFER_FILTER_OPEN)
    }

    fun logOfferFilterClose() {
        analyticsFacade.log(Constants.EVENT_OFFER_FILTER_CLOSE)
    }

    fun logOfferFilterReset() {
        analyticsFacade.log(Constants.EVENT_OFFER_FILTER_RESET)
    }

    /**
     * quantity arrives as a String and is sent unchanged under the filter-quantity key.
     */
    fun logOfferFilterShowAll(quantity: String) {
        analyticsFacade.log(Constants.EVENT_OFFER_FILTER_SHOW_ALL, Bundle().apply {
            putString(Constants.PARAMETER_FILTER_QTY, quantity)
        })
    }

    fun logOfferDetail(offerId: String) {
        // Offer details are reported as a screen-displayed event whose screen name is the
        // offer-detail constant, not as an event of their own; the offer id is added to it.
        analyticsFacade.log(Constants.EVENT_SCREEN_DISPLAYED, Bundle().apply {
            putString(Constants.PARAMETER_SCREEN_NAME, Constants.EVENT_OFFER_DETAIL_VIEW)
            putString(Constants.PARAMETER_OFFER_ID, offerId)
        })
    }

    /* App Rate */
    fun logAppRateView() {
        analyticsFacade.log(Constants.EVENT_APP_RATE_VIEW)
    }

    fun logAppRateAnswer(value: String) {
        // The answer is the caller's string, sent unchanged under the value key.
        analyticsFacade.log(Constants.EVENT_APP_RATE_ANSWER, Bundle().apply {
            putString(Constants.PARAMETER_VALUE, value)
        })
    }

    fun logAppRateClose() {
        analyticsFacade.log(Constants.EVENT_APP_RATE_CLOSE)
    }

    /*  Overview General  */
    fun logEmptyState() {
        analyticsFacade.log(Constants.EVENT_EMPTY_STATE)
    }

    /* Mobile payment */
    fun logMobilePaymentChangeCard() {
        analyticsFacade.log(Constants.EVENT_MOBILE_PAYMENT_CHANGE_CARD)
    }

    fun logMobilePaymentScanQrCode() {
        analyticsFacade.log(Constants.EVENT_MOBILE_PAYMENT_SCAN_QR_CODE)
    }

    fun logMobilePaymentApprove() {
        analyticsFacade.log(Constants.EVENT_MOBILE_PAYMENT_APPROVE)
    }

    fun logMobilePaymentSucceeded(cardTypeCode: String, value: String) {
        // The card type code goes under the card-type-codes key, separate from the card-type key
        // used by logMobilePaymentSelect.
        analyticsFacade.log(Constants.EVENT_MOBILE_PAYMENT_SUCCEEDED, Bundle().apply {
            putString(Constants.PARAMETER_VALUE, value)
            putString(Constants.PARAMETER_CARD_TYPE_CODES, cardTypeCode)
        })
    }

    fun logMobilePaymentFailed(error: String) {
        // error is non-null here, unlike logSwishDepositFailed, so the key always holds a value.
        analyticsFacade.log(Constants.EVENT_MOBILE_PAYMENT_FAILED, Bundle().apply {
            putString(Constants.PARAMETER_ERROR, error)
        })
    }

    fun logMobilePaymentCancel() {
        analyticsFacade.log(Constants.EVENT_MOBILE_PAYMENT_CANCEL)
    }

    /* Consent */
    fun logConsentUpdate() {
        analyticsFacade.log(Constants.EVENT_CONSENT_UPDATE)
    }

    /*   Offers   */
    fun logShowAllPartnerOffers() {
        analyticsFacade.log(Constants.EVENT_PARTNER_OFFERS_SHOW_ALL)
    }

    /*   Overview Account   */
    fun logAccountSettingsSelect() {
        analyticsFacade.log(Constants.EVENT_ACCOUNT_SETTINGS)
    }

    /*   Bonus   */
    fun logBonusCarouselSwipe() {
        analyticsFacade.log(Constants.EVENT_BONUS_SURFACE_SWIPE)
    }

    fun logBonusCarouselSelect() {
        analyticsFacade.log(Constants.EVENT_BONUS_SURFACE_SELECT)
    }

    fun logAccountNavigationSelect(linkName: String, listName: String) {
        // Account-specific link and list keys are used here rather than the general link-name and
        // list-name keys.
        analyticsFacade.log(Constants.EVENT_ACCOUNT_NAV_SELECT, Bundle().apply {
            putString(Constants.PARAMETER_ACCOUNT_LINK_NAME, linkName)
            putString(Constants.PARAMETER_ACCOUNT_LIST_NAME, listName)
        })
    }

    /* Technical info */
    fun logTechInfoSelect() {
        analyticsFacade.log(Constants.EVENT_TECH_INFO_SELECT)
    }

    fun logTechInfoSend() {
        analyticsFacade.log(Constants.EVENT_TECH_INFO_SENT)
    }

    fun logBulkDiscountSelect(storeId: Int) {
        // A storeId of 0 or below still logs the event, but with an empty parameter bundle.
        analyticsFacade.log(Constants.EVENT_BULK_DISCOUNT_SELECT, Bundle().apply {
            storeId.takeIf { it > 0 }?.let {
                putString(Constants.PARAMETER_STORE_ID, it.toString())
            }
        })
    }

    /* Digital receipt */
    fun logDigitalReceiptSelect(state: String) {
        analyticsFacade.log(Constants.EVENT_DIGITAL_RECEIPT_SELECT, Bundle().apply {
            putString(Constants.PARAMETER_STATE, state)
        })
    }

    fun logPurchaseHistoryInformation() {
        analyticsFacade.log(Constants.EVENT_PURCHASE_HISTORY_INFORMATION)
    }

    /*   Account account menu   */
    fun logAccountMenuNavigationSelect(linkName: String) {
        analyticsFacade.log(Constants.EVENT_ACCOUNT_MENU_NAV_SELECT, Bundle().apply {
            // The link name is reported under the list-name key.
            putString(Constants.PARAMETER_LIST_NAME, linkName)
        })
    }

    /* Self-scanning */
    fun logMssScreenView(eventName: String, screenName: String) {
        // The self-scan methods take the event name from the caller instead of a constant and
        // write only to self-scan keys. The store id goes in as an Int.
        analyticsFacade.log(eventName, Bundle().apply {
            putString(Constants.PARAMETER_MSS_SCREEN_NAME, screenName)
        })
    }

    /**
     * Open and started carry identical parameters; only the event name supplied by the caller
     * distinguishes them.
     */
    fun logMssSelfScanOpen(eventName: String, screenName: String, storeId: Int, storeName: String) {
        analyticsFacade.log(eventName, Bundle().apply {
            putString(Constants.PARAMETER_MSS_SCREEN_NAME, screenName)
            putInt(Constants.PARAMETER_MSS_STORE_ID, storeId)
            putString(Constants.PARAMETER_MSS_STORE_NAME, storeName)
        })
    }

    fun logMssSelfScanStarted(eventName: String, screenName: String, storeId: Int, storeName: String) {
        analyticsFacade.log(eventName, Bundle().apply {
            putString(Constants.PARAMETER_MSS_SCREEN_NAME, screenName)
            putInt(Constants.PARAMETER_MSS_STORE_ID, storeId)
            putString(Constants.PARAMETER_MSS_STORE_NAME, storeName)
        })
    }

    fun logMssSelfScanPause(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        totalQuantity: Int
    ) {
        // Pause, cancel, bulk, bonus and payment-started each add the total quantity as an Int to
        // the screen and store values.
        analyticsFacade.log(eventName, Bundle().apply {
            putString(Constants.PARAMETER_MSS_SCREEN_NAME, screenName)
            putInt(Constants.PARAMETER_MSS_STORE_ID, storeId)
            putString(Constants.PARAMETER_MSS_STORE_NAME, storeName)
            putInt(Constants.PARAMETER_MSS_TOTAL_QUANTITY, totalQuantity)
        })
    }

    fun logMssSelfScanCancel(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        totalQuantity: Int
    ) {
        analyticsFacade.log(eventName, Bundle().apply {
            putString(Constants.PARAMETER_MSS_SCREEN_NAME, screenName)
            putInt(Constants.PARAMETER_MSS_STORE_ID, storeId)
            putString(Constants.PARAMETER_MSS_STORE_NAME, storeName)
            putInt(Constants.PARAMETER_MSS_TOTAL_QUANTITY, totalQuantity)
        })
    }

    fun logMssSelfScanCheckout(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        totalQuantity: Int,
        context: String
    ) {
        // Checkout additionally records the caller's context under the self-scan context key.
        analyticsFacade.log(eventName, Bundle().apply {
            putString(Constants.PARAMETER_MSS_SCREEN_NAME, screenName)
            putInt(Constants.PARAMETER_MSS_STORE_ID, storeId)
            putString(Constants.PARAMETER_MSS_STORE_NAME, storeName)
            putInt(Constants.PARAMETER_MSS_TOTAL_QUANTITY, totalQuantity)
            putString(Constants.PARAMETER_MSS_CONTEXT, context)
        })
    }

    fun logMssSelfScanBulk(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        totalQuantity: Int
    ) {
        analyticsFacade.log(eventName, Bundle().apply {
            putString(Constants.PARAMETER_MSS_SCREEN_NAME, screenName)
            putInt(Constants.PARAMETER_MSS_STORE_ID, storeId)
            putString(Constants.PARAMETER_MSS_STORE_NAME, storeName)
            putInt(Constants.PARAMETER_MSS_TOTAL_QUANTITY, totalQuantity)
        })
    }

    fun logMssSelfScanBonus(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        totalQuantity: Int
    ) {
        analyticsFacade.log(eventName, Bundle().apply {
            putString(Constants.PARAMETER_MSS_SCREEN_NAME, screenName)
            putInt(Constants.PARAMETER_MSS_STORE_ID, storeId)
            putString(Constants.PARAMETER_MSS_STORE_NAME, storeName)
            putInt(Constants.PARAMETER_MSS_TOTAL_QUANTITY, totalQuantity)
        })
    }

    fun logMssSelfScanPaymentStarted(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        totalQuantity: Int
    ) {
        analyticsFacade.log(eventName, Bundle().apply {
            putString(Constants.PARAMETER_MSS_SCREEN_NAME, screenName)
            putInt(Constants.PARAMETER_MSS_STORE_ID, storeId)
            putString(Constants.PARAMETER_MSS_STORE_NAME, storeName)
            putInt(Constants.PARAMETER_MSS_TOTAL_QUANTITY, totalQuantity)
        })
    }

    fun logMssPurchase(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        totalQuantity: Int,
        value: Float,
        transactionId: String
    ) {
        // The purchase keeps value as a Float and quantity as an Int, plus the transaction id
        // string; nothing is converted to text.
        analyticsFacade.log(eventName, Bundle().apply {
            putString(Constants.PARAMETER_MSS_SCREEN_NAME, screenName)
            putInt(Constants.PARAMETER_MSS_STORE_ID, storeId)
            putString(Constants.PARAMETER_MSS_STORE_NAME, storeName)
            putInt(Constants.PARAMETER_MSS_TOTAL_QUANTITY, totalQuantity)
            putFloat(Constants.PARAMETER_MSS_VALUE, value)
            putString(Constants.PARAMETER_MSS_TRANSACTION_ID, transactionId)
        })
    }

    fun logMssSelfScanPaymentFailed(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        totalQuantity: Int,
        error: String
    ) {
        // The failure reason is a required string under the self-scan error key.
        analyticsFacade.log(eventName, Bundle().apply {
            putString(Constants.PARAMETER_MSS_SCREEN_NAME, screenName)
            putInt(Constants.PARAMETER_MSS_STORE_ID, storeId)
            putString(Constants.PARAMETER_MSS_STORE_NAME, storeName)
            putInt(Constants.PARAMETER_MSS_TOTAL_QUANTITY, totalQuantity)
            putString(Constants.PARAMETER_MSS_ERROR, error)
        })
    }

    fun logMssSelfScanBulkDiscountView(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
    ) {
        // The bulk-discount view, select and progress-bar methods that follow all send the same
        // three values; only eventName tells them apart.
        analyticsFacade.log(eventName, Bundle().apply {
            putString(Constants.PARAMETER_MSS_SCREEN_NAME, screenName)
            putInt(Constants.PARAMETER_MSS_STORE_ID, storeId)
            putString(Constants.PARAMETER_MSS_STORE_NAME, storeName)
        })
    }

    fun logMssSelfScanBulkDiscountSelect(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
    ) {
        analyticsFacade.log(eventName, Bundle().apply {
            putString(Constants.PARAMETER_MSS_SCREEN_NAME, screenName)
            putInt(Constants.PARAMETER_MSS_STORE_ID, storeId)
            putString(Constants.PARAMETER_MSS_STORE_NAME, storeName)
        })
    }

    fun logMssSelfScanBulkDiscountProgressBarExpand(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
    ) {
        analyticsFacade.log(eventName, Bundle().apply {
            putString(Constants.PARAMETER_MSS_SCREEN_NAME, screenName)
            putInt(Constants.PARAMETER_MSS_STORE_ID, storeId)
            putString(Constants.PARAMETER_MSS_STORE_NAME, storeName)
        })
    }

    fun logMssSelfScanBulkDiscountProgressBarInfoShow(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
    ) {
        analyticsFacade.log(eventName, Bundle().apply {
            putString(Constants.PARAMETER_MSS_SCREEN_NAME, screenName)
            putInt(Constants.PARAMETER_MSS_STORE_ID, storeId)
            putString(Constants.PARAMETER_MSS_STORE_NAME, storeName)
        })
    }

    fun logMssSelfScanBulkDiscountProgressBarMinimize(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
    ) {
        analyticsFacade.log(eventName, Bundle().apply {
            putString(Constants.PARAMETER_MSS_SCREEN_NAME, screenName)
            putInt(Constants.PARAMETER_MSS_STORE_ID, storeId)
            putString(Constants.PARAMETER_MSS_STORE_NAME, storeName)
        })
    }

    fun logMssSelfScanBulkDiscountProgressBarShow(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
    ) {
        analyticsFacade.log(eventName, Bundle().apply {
            putString(Constants.PARAMETER_MSS_SCREEN_NAME, screenName)
            putInt(Constants.PARAMETER_MSS_STORE_ID, storeId)
            putString(Constants.PARAMETER_MSS_STORE_NAME, storeName)
        })
    }

    fun logMssSelfScanBulkDiscountRequirementMet(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        ) {
        analyticsFacade.log(eventName, Bundle().apply {
            putString(Constants.PARAMETER_MSS_SCREEN_NAME, screenName)
            putInt(Constants.PARAMETER_MSS_STORE_ID, storeId)
            putString(Constants.PARAMETER_MSS_STORE_NAME, storeName)
        })
    }

    fun logMssSelfScanPlusClicked(eventName: String, screenName: String, storeId: Int, storeName: String) {
        // Plus and minus clicks likewise send only the screen and store values.
        analyticsFacade.log(eventName, Bundle().apply {
            putString(Constants.PARAMETER_MSS_SCREEN_NAME, screenName)
            putInt(Constants.PARAMETER_MSS_STORE_ID, storeId)
            putString(Constants.PARAMETER_MSS_STORE_NAME, storeName)
        })
    }

    fun logMssSelfScanMinusClicked(eventName: String, screenName: String, storeId: Int, storeName: String) {
        analyticsFacade.log(eventName, Bundle().apply {
            putString(Constants.PARAMETER_MSS_SCREEN_NAME, screenName)
            putInt(Constants.PARAMETER_MSS_STORE_ID, storeId)
            putString(Constants.PARAMETER_MSS_STORE_NAME, storeName)
        })
    }

    fun logMssSelfScanWeeklyOfferModalOpen(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        offerId: String,
        listLength: Int,
        listItemIndex: Int
    ) {
        // Offer id, list length and item index are added. Length and index stay Ints, unlike the
        // string index and length of the general offer events.
        analyticsFacade.log(eventName, Bundle().apply {
            putString(Constants.PARAMETER_MSS_SCREEN_NAME, screenName)
            putInt(Constants.PARAMETER_MSS_STORE_ID, storeId)
            putString(Constants.PARAMETER_MSS_STORE_NAME, storeName)
            putString(Constants.PARAMETER_MSS_OFFER_ID, offerId)
            putInt(Constants.PARAMETER_MSS_LIST_LENGTH, listLength)
            putInt(Constants.PARAMETER_MSS_LIST_ITEM_INDEX, listItemIndex)
        })
    }

    fun logMssSelfScanWeeklyOfferCtaSelect(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        offerId: String,
        linkName: String,
        listItemIndex: Int
    ) {
        // The call-to-action variant replaces the list length with the link name but keeps the
        // item index.
        analyticsFacade.log(eventName, Bundle().apply {
            putString(Constants.PARAMETER_MSS_SCREEN_NAME, screenName)
            putInt(Constants.PARAMETER_MSS_STORE_ID, storeId)
            putString(Constants.PARAMETER_MSS_STORE_NAME, storeName)
            putString(Constants.PARAMETER_MSS_OFFER_ID, offerId)
            putString(Constants.PARAMETER_MSS_LINK_NAME, linkName)
            putInt(Constants.PARAMETER_MSS_LIST_ITEM_INDEX, listItemIndex)
        })
    }

    // HOLIDAY LIST
    fun logHolidayListSelect(screenName: String, context: String) {
        // Select and hide both fix the list-type literal and take the screen name and context from
        // the caller.
        analyticsFacade.log(Constants.HOLIDAY_LIST_SELECT, Bundle().apply {
            putString(Constants.PARAMETER_SCREEN_NAME, screenName)
            putString(Constants.PARAMETER_LIST_TYPE, "högtidslista")
            putString(Constants.PARAMETER_CONTEXT, context)
        })
    }

    fun logHolidayListHide(screenName: String, context: String) {
        analyticsFacade.log(Constants.HOLIDAY_LIST_HIDE, Bundle().apply {
            putString(Constants.PARAMETER_SCREEN_NAME, screenName)
            putString(Constants.PARAMETER_LIST_TYPE, "högtidslista")
            putString(Constants.PARAMETER_CONTEXT, context)
        })
    }

    fun logHolidaySuggestionItemSelected(isChecked: Boolean, itemId: String, itemName: String?, context: String) {
        // A true isChecked maps to the check event and false to the reset event. This is the
        // reverse of logCheckShoppingListItem, which reads the item's current flag.
        val action = if (isChecked) Constants.EVENT_CHECK_SHOPPINGLIST_ITEM else Constants.EVENT_RESET_CHECKED_SHOPPINGLIST_ITEM

        analyticsFacade.log(action, Bundle().apply {
            putString(Constants.PARAMETER_ITEM_ID, itemId)
            // A null name is sent as the empty string, so the key always holds a String.
            putString(Constants.PARAMETER_ITEM_NAME, itemName ?: "")
            putString(Constants.PARAMETER_CONTEXT, context)
            putString(Constants.PARAMETER_LIST_TYPE, "högtidslista")
        })
    }

    //STORE LIST
    fun logOnboardingReorderStoreList() {
        // bundleOf() with no pairs gives an empty bundle, so the event carries no parameters.
        analyticsFacade.log(Constants.ONBOARDING_REORDER_STORE_LIST, bundleOf())
    }

    fun logOnboardingCancel(stepName: String){
        // bundleOf builds a one-entry bundle from the step-name pair.
        analyticsFacade.log(
            Constants.ONBOARDING_CANCEL, bundleOf(
                Constants.PARAMETER_STEP_NAME to stepName
            )
        )
    }

    fun logOnboardingSaveStoreList(analyticsOnboardingStores: List<AnalyticsOnboardingStore>) {
        try {
            // The stores are serialised with the AnalyticsOnboardingStore serializer into one JSON
            // array string, so the whole list fits a single string parameter; an empty list yields
            // "[]".
            val savedStoresList = Json.encodeToString(
                ListSerializer(AnalyticsOnboardingStore.serializer()),
                analyticsOnboardingStores
            )
            analyticsFacade.log(Constants.ONBOARDING_SAVE_STORE_LIST, Bundle().apply {
                putString(Constants.PARAMETER_STORES, savedStoresList)
            })
        } catch (e: Exception) {
            // Any exception thrown while encoding or logging is caught and reported through Timber
            // with this message only, without the exception itself, and no event is sent.
            Timber.e("Could not encode analytics value")
        }
    }

    fun logOnboardingSaveStore(analyticsOnboardingStores: List<AnalyticsOnboardingStore>) {
        try {
            // Same encoding and failure handling as logOnboardingSaveStoreList, but sent as the
            // single-store save event.
            val savedStoresList = Json.encodeToString(
                ListSerializer(AnalyticsOnboardingStore.serializer()),
                analyticsOnboardingStores
            )
            analyticsFacade.log(Constants.ONBOARDING_SAVE_STORE, Bundle().apply {
                putString(Constants.PARAMETER_STORES, savedStoresList)
            })
        } catch (e: Exception) {
            Timber.e( "Could not encode analytics value ")
        }
    }

    //RECIPE LIST
    fun logRecipeListShare(shared: Boolean) =
        analyticsFacade.log(Constants.EVENT_RECIPE_LIST_SHARE, Bundle().apply {
            // The method body is an expression and returns whatever the facade's log returns.
            // shared is mapped to 1 or 0.
            putInt(Constants.PARAMETER_SHARED, if (shared) 1 else 0)
        })

    fun logRecipeListEditOpen(shared: Boolean?) =
        analyticsFacade.log(Constants.EVENT_RECIPE_LIST_EDIT_OPEN, Bundle().apply {
            // With shared null the bundle stays empty, but the event is still logged.
            shared?.let {
                putInt(Constants.PARAMETER_SHARED, if (it) 1 else 0)
            }
        })

    /**
     * Sends an explicitly empty Bundle rather than calling the one-argument form of log.
     */
    fun logRecipeListCreateOpen() = analyticsFacade.log(Constants.EVENT_RECIPE_LIST_CREATE_OPEN, Bundle())

    fun logCtaSelect(savedRecipe: Boolean) {
        // savedRecipe picks between two fixed link-name literals, and the context is always the
        // literal RecipeSaveModal.
        val linkName = if (savedRecipe) "spara" else "inte nu"

        analyticsFacade.log(Constants.EVENT_CTA_SELECT, Bundle().apply {
            putString(Constants.PARAMETER_LINK_NAME, linkName)
            putString(Constants.PARAMETER_CONTEXT, "RecipeSaveModal")
        })
    }

    fun logStoreSwipe() {
        // The store swipe is logged with an empty bundleOf() bundle, so it carries no parameters.
        analyticsFacade.log(Constants.EVENT_STORE_SWIPE, bundleOf())
    }
}
