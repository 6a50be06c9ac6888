/*
 * Keeps one process-wide Tracker reference and provides top-level functions and screen extensions
 * that forward to it, so callers can log without holding a Tracker. Each public function reads
 * TrackerHolder.get() on every call and uses a safe call, so nothing happens and no error occurs
 * before set() has run. Most wrappers pass their arguments straight through. Some call a
 * differently named Tracker method, reorder arguments, convert values or map onboarding stores
 * into analytics records first. The login wrappers build a Bundle and hand it to queueLoginEvent
 * rather than a log method.
 */
package se.valsanix.handla.analytics

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import java.util.UUID
import se.valsanix.handla.login.LoginFragment
import se.valsanix.handla.shoppinglists.Favourite
import se.valsanix.handla.shoppinglists.ShoppingListItem
import se.valsanix.handla.shoppinglists.adapter.AddArticleItem
import se.valsanix.handla.stores.repos.OnboardingStore
import se.valsanix.handla.stores.storemap.StoreMapActivity
import se.valsanix.handla.stores.tracking.StampCardLogEvent

/**
 * Singleton for holding an instance of Tracker that is needed
 * for example in class extensions.
 */
object TrackerHolder {
    /**
     * Null until set() runs. Each later set() replaces the instance for all callers.
     */
    private var tracker: Tracker? = null

    /**
     * Wrappers read the holder on every call, so a Tracker set after startup is picked up without
     * re-registering anything.
     */
    fun set(tracker: Tracker) {
        this.tracker = tracker
    }

    /**
     * Returns the current instance, or null before set() has been called.
     */
    fun get(): Tracker? = tracker ?: null
}

/**
 * The receiver only selects the overload through its type bound and is never passed on, so the
 * Tracker receives just the name and args.
 */
fun <T> T.setActiveScreen(name: String, args: Bundle? = null) where T : Fragment {
    TrackerHolder.get()?.setActiveScreen(name, args)
}

/**
 * An AppCompatActivity also satisfies this ComponentActivity bound. All three overloads forward
 * identically, so the result is the same whichever one is chosen.
 */
fun <T> T.setActiveScreen(name: String, args: Bundle? = null) where T : ComponentActivity {
    TrackerHolder.get()?.setActiveScreen(name, args)
}

fun <T> T.setActiveScreen(name: String, args: Bundle? = null) where T : AppCompatActivity {
    TrackerHolder.get()?.setActiveScreen(name, args)
}

/**
 * A Fragment-only variant that passes the name without args to setActiveScreenNoLog.
 */
fun <T> T.setActiveScreenNoLog(name: String) where T : Fragment {
    TrackerHolder.get()?.setActiveScreenNoLog(name)
}

/**
 * The top-level counterpart of the extensions above. It needs no receiver, so any class can call
 * it.
 */
fun setUserProperty(property: Pair<String, String>) {
    TrackerHolder.get()?.setUserProperty(property)
}

fun logCurrentStore(storeId: Int) {
    TrackerHolder.get()?.logCurrentStore(storeId)
}

fun logLikedRecipeSelect() {
    TrackerHolder.get()?.logLikedRecipeSelect()
}

/**
 * This wrapper and the recipe-list wrappers after it forward the list id unchanged.
 */
fun logRecipeListSelect(listId: Long) {
    TrackerHolder.get()?.logRecipeListSelect(listId)
}

fun logRecipeListRename(listId: Long) {
    TrackerHolder.get()?.logRecipeListRename(listId)
}

fun logRecipeListDelete(listId: Long) {
    TrackerHolder.get()?.logRecipeListDelete(listId)
}

/**
 * listName defaults to null, so callers that have no list name can leave it out.
 */
fun logRecipeListDeleteRecipe(listId: Long, recipeId: Long, recipeName: String?, listName: String? = null) {
    TrackerHolder.get()?.logRecipeListDeleteRecipe(listId, recipeId, recipeName, listName)
}

/**
 * The index and size pair is forwarded as a single nullable value and is not unpacked here.
 */
fun logAddOfferToShoppingList(storeId: Int?, offerId: String, offerType: String?, indexAndSize: Pair<Int, Int>?) {
    TrackerHolder.get()?.logAddOfferToShoppingList(storeId, offerId, offerType, indexAndSize)
}

fun logSponsoredAdView(recipeId: Long, recipeName: String, supplierName: String, supplierId: Long) {
    TrackerHolder.get()?.logSponsoredAdView(recipeId, recipeName, supplierName, supplierId)
}

fun logSelectBonusPoints() {
    TrackerHolder.get()?.logSelectBonusPoints()
}

fun logSelectBonusHistory() {
    TrackerHolder.get()?.logSelectBonusHistory()
}


fun logSelectRecipes() {
    TrackerHolder.get()?.logSelectRecipes()
}

fun logSelectRecipe(recipeId: Long, recipeName: String?, listName: String? = null) {
    TrackerHolder.get()?.logSelectRecipe(recipeId, recipeName, listName)
}

/**
 * All four trailing parameters default to null and are forwarded positionally.
 */
fun logUnsaveRecipe(recipeId: Long, recipeName: String?, listName: String? = null, context: String? = null, supplierName: String? = null, supplierId: Long? = null) {
    TrackerHolder.get()?.logUnsaveRecipe(recipeId, recipeName, listName, context, supplierName, supplierId)
}

fun logSaveRecipe(recipeId: Long, recipeName: String?, listName: String? = null, context: String? = null, supplierName: String? = null, supplierId: Long? = null) {
    TrackerHolder.get()?.logSaveRecipe(recipeId, recipeName, context, listName, supplierName, supplierId)
}

/**
 * context has no default here and is passed last, after supplierName and supplierId.
 */
fun logRecipeListAddRecipe(listId: Long, recipeId: Long, recipeName: String?, context: String, supplierName: String? = null, supplierId: Long? = null) {
    TrackerHolder.get()?.logRecipeListAddRecipe(listId, recipeId, recipeName, supplierName, supplierId, context)
}

/**
 * A call with only a list id and a shared flag resolves here, because the other overload requires
 * a recipe id, a name and a flag before its defaults.
 */
fun logRecipeListCreate(listId: Long, shared: Boolean?) {
    TrackerHolder.get()?.logRecipeListCreate(listId, shared)
}

/**
 * supplierId and supplierName default to null and are forwarded id first, matching this signature.
 */
fun logRecipeListCreate(listId: Long, recipeId: Long?, recipeName: String?, shared: Boolean?, supplierId: Long? = null, supplierName: String? = null) {
    TrackerHolder.get()?.logRecipeListCreate(listId, recipeId, recipeName, shared, supplierId, supplierName)
}

fun logRecipeListOpen(recipeListId: Long) {
    TrackerHolder.get()?.logRecipeListOpen(recipeListId)
}

fun logSortRecipes(sorting: String) {
    TrackerHolder.get()?.logSortRecipes(sorting)
}

/**
 * quantity is forwarded as an Int. The filter string is passed as given.
 */
fun logSearchStore(searchTerm: String, context: String, quantity: Int, filter: String) {
    TrackerHolder.get()?.logSearchStore(searchTerm, context, quantity, filter)
}

fun logStoreSelect(storeId: Int) {
    TrackerHolder.get()?.logStoreSelect(storeId)
}

fun logReorderStores() {
    TrackerHolder.get()?.logReorderStores()
}

fun logAddFavoriteStore(storeId: Int) {
    TrackerHolder.get()?.logAddFavoriteStore(storeId)
}

fun logRemoveFavoriteStore(storeId: Int) {
    TrackerHolder.get()?.logRemoveFavoriteStore(storeId)
}

/**
 * The public name says delete, but the call goes to Tracker's logRemoveShoppingList.
 */
fun logDeleteShoppingList(offlineId: UUID) {
    TrackerHolder.get()?.logRemoveShoppingList(offlineId)
}

fun logRestoreShoppingList(offlineId: UUID) {
    TrackerHolder.get()?.logRestoreShoppingList(offlineId)
}

/**
 * Both the edited and the original ShoppingListItem are passed whole, so the Tracker receives both
 * versions.
 */
fun logEditShoppingListItem(shoppinglistId: UUID, editedItem: ShoppingListItem, originalItem: ShoppingListItem) {
    TrackerHolder.get()?.logEditShoppingListItem(shoppinglistId, editedItem, originalItem)
}

fun logShareShoppingListString(shoppinglistId: UUID) {
    TrackerHolder.get()?.logShareShoppingListString(shoppinglistId)
}

fun logShareShoppingListReadMore(shoppinglistId: UUID) {
    TrackerHolder.get()?.logShareShoppingListReadMore(shoppinglistId)
}

/**
 * Here the item comes before the list id, unlike the other list wrappers, and that order is kept
 * when forwarding.
 */
fun logMoveShoppingListItem(item: ShoppingListItem, shoppinglistId: UUID) {
    TrackerHolder.get()?.logMoveShoppingListItem(item, shoppinglistId)
}

fun logSortShoppingList(shoppinglistId: UUID, sorting: String) {
    TrackerHolder.get()?.logSortShoppingList(shoppinglistId, sorting)
}

fun logCheckShoppingListItem(shoppinglistId: UUID, shoppingListItem: ShoppingListItem) {
    TrackerHolder.get()?.logCheckShoppingListItem(shoppinglistId, shoppingListItem)
}

fun logRenameShoppingList(shoppinglistId: UUID) {
    TrackerHolder.get()?.logRenameShoppingList(shoppinglistId)
}

fun logStorePhoneSelect(storeId: Int, linkCategory: String, linkName: String) {
    TrackerHolder.get()?.logStorePhoneSelect(storeId, linkName, linkCategory)
}

fun logStoreEmailSelect(storeId: Int, linkCategory: String, linkName: String) {
    TrackerHolder.get()?.logStoreEmailSelect(storeId, linkCategory, linkName)
}

/**
 * Every parameter is nullable and is forwarded in the declared order.
 */
fun logStoreFindItemSelect(
    storeId: Int?,
    context: String?,
    shoppinglistId: UUID?,
    itemId: UUID?,
    itemName: String?,
    linkCategory: String?,
    linkName: String?
) {
    TrackerHolder.get()?.logStoreFindItemSelect(
        storeId,
        context,
        shoppinglistId,
        itemId,
        itemName,
        linkCategory,
        linkName
    )
}

fun logStoreLinkClick(storeId: Int, linkName: String, url: String, linkCategory: String) {
    // Forwards to logStoreLink, keeping linkName, url and linkCategory in this function's order.
    TrackerHolder.get()?.logStoreLink(storeId, linkName, url, linkCategory)
}

fun logStoreMapSearch(storeId: Int) {
    TrackerHolder.get()?.logStoreMapSearch(storeId)
}

/**
 * The SearchResultArticle object is passed whole.
 */
fun logStoreMapLocateArticle(storeId: Int, article: StoreMapActivity.SearchResultArticle) {
    TrackerHolder.get()?.logStoreMapLocateArticle(storeId, article)
}

fun logRecipePortion(quantity: Int, recipeId: Long, title: String?, supplierId: Long?, supplierName: String?) {
    // supplierName is forwarded ahead of supplierId. Their types differ, so the compiler would
    // reject an accidental swap.
    TrackerHolder.get()?.logRecipePortion(quantity, recipeId, title, supplierName, supplierId)
}

fun logShareRecipe(recipeId: Long, recipeName: String?, listName: String? = null) {
    TrackerHolder.get()?.logShareRecipe(recipeId, recipeName, listName)
}

fun logShareRecipe(recipeId: Long, context: String, supplierId: Long?, supplierName: String?, recipeName: String?) {
    // Uses named arguments and leaves out listName, so Tracker's logShareRecipe must declare a
    // default for that parameter.
    TrackerHolder.get()?.logShareRecipe(recipeId, recipeName, context = context, supplierName = supplierName, supplierId = supplierId)
}

fun logShakeRecipe(recipeId: Long, title: String?) {
    TrackerHolder.get()?.logShakeRecipe(recipeId, title)
}

/**
 * recipeId is nullable and the rating stays a Float. context and title follow in order.
 */
fun logRateRecipe(recipeId: Long?, currentUserRating: Float, context: String, title: String?) {
    TrackerHolder.get()?.logRateRecipe(recipeId, currentUserRating, context, title)
}

fun logSearchRecipe(query: String, context: String, count: Int) {
    TrackerHolder.get()?.logSearchRecipe(query, context, count)
}

/**
 * A two-argument call such as logSearchRecipe("soppa", 3) lands here. The three-argument form with
 * context goes to the overload above.
 */
fun logSearchRecipe(query: String?, count: Int) {
    TrackerHolder.get()?.logSearchRecipe(query, count)
}

fun logSearchFilter(filter: String, type: String) {
    TrackerHolder.get()?.logSearchFilter(filter, type)
}

/**
 * supplierName is passed before supplierId, the reverse of this signature. The types differ, so a
 * swap cannot compile.
 */
fun logCookRecipe(recipeId: Long, isChecked: Boolean, title: String?, supplierId: Long?, supplierName: String?) {
    TrackerHolder.get()?.logCookRecipe(recipeId, isChecked, title, supplierName, supplierId)
}

/**
 * Like logCookRecipe, this puts supplierName before supplierId and adds context last.
 */
fun logOpenCookRecipeMode(recipeId: Long, title: String?, supplierId: Long?, supplierName: String?, context: String?) {
    TrackerHolder.get()?.logOpenCookRecipeMode(recipeId, title, supplierName, supplierId, context)
}

fun logRemoveShoppingListItem(listId: UUID, item: ShoppingListItem) {
    TrackerHolder.get()?.logRemoveShoppingListItem(listId, item)
}

fun logRemoveCheckedItems() {
    TrackerHolder.get()?.logRemoveCheckedItems()
}

fun logRemoveShoppingListRecipe(
    listId: UUID,
    recipeId: Long,
    recipeName: String,
    index: Int,
    size: Int
) {
    // recipeName is forwarded before recipeId. String and Long differ, so a mistaken swap fails to
    // compile.
    TrackerHolder.get()?.logRemoveShoppingListRecipe(listId, recipeName, recipeId, index, size)
}

fun logRestoreCheckedItems(listId: UUID, itemId: UUID, itemName: String) {
    TrackerHolder.get()?.logRestoreCheckedItems(listId, itemId, itemName)
}

fun logShopOnline(remoteId: String) {
    TrackerHolder.get()?.logShopOnline(remoteId)
}

/**
 * id and consumerItemId are both nullable Ints, so swapping them would compile. Keep their order
 * when editing.
 */
fun logScanItemToShoppingList(shoppinglistId: UUID, name: String, id: Int?, consumerItemId: Int?) {
    TrackerHolder.get()?.logScanItemToShoppingList(shoppinglistId, name, id, consumerItemId)
}

fun logSelectShoppingList(listId: UUID, name: String, indexOf: Int, size: Int) {
    TrackerHolder.get()?.logSelectShoppingList(listId, name, indexOf, size)
}

fun logSelectHolidaySuggestionShoppingList(listId: UUID, context: String) {
    TrackerHolder.get()?.logSelectHolidaySuggestionShoppingList(listId, context)
}

fun logShoppingListOpen() {
    TrackerHolder.get()?.logShoppingListOpen()
}

/**
 * Chosen for a three-argument call with a non-null String third argument. For example, (5L,
 * "Pasta", "Veckan") resolves here, and a null third argument goes to the next overload.
 */
fun logShoppingListOpen(
    recipeId: Long,
    recipeName: String?,
    listName: String
) {
    TrackerHolder.get()?.logShoppingListOpen(recipeId, recipeName, listName)
}

/**
 * Every argument after recipeName has a default, so a two-argument call lands here.
 */
fun logShoppingListOpen(recipeId: Long, recipeName: String?, context: String? = null, supplierName: String? = null, supplierId: Long? = null) {
    TrackerHolder.get()?.logShoppingListOpen(recipeId, recipeName, supplierName, context, supplierId)
}

fun logCreateShoppingList(shoppingListId: UUID) {
    TrackerHolder.get()?.logCreateShoppingList(shoppingListId)
}

/**
 * This overload adds a recipe id and name to the new list id. The one-argument form above passes
 * only the id.
 */
fun logCreateShoppingList(shoppingListId: UUID, recipeId: Long, recipeName: String?) {
    TrackerHolder.get()?.logCreateShoppingList(shoppingListId, recipeId, recipeName)
}

fun logCreateHolidaySuggestionShoppingList(shoppinglistId: UUID, context: String) {
    TrackerHolder.get()?.logCreateHolidaySuggestionShoppingList(shoppinglistId, context)
}

/**
 * Both quantities are Ints in the same order, so a swap between them would not be caught by the
 * compiler.
 */
fun logAddRecipeToShoppingList(shoppingListId: UUID, recipeId: Long, quantity: Int, totalQuantity: Int, title: String?, supplierName: String?, supplierId: Long?) {
    TrackerHolder.get()?.logAddRecipeToShoppingList(shoppingListId, recipeId, quantity, totalQuantity, title, supplierName, supplierId)
}

fun logAddItemToShoppingList(
    shoppinglistId: UUID,
    recipeId: Long,
    itemName: String?,
    itemId: Int,
    title: String?,
    method: String,
    context: String?
) {
    TrackerHolder.get()?.logAddItemToShoppingList(shoppinglistId, recipeId, itemName, itemId, title, method, context)
}

fun logAddHolidaySuggestionItemToShoppingList(
    shoppinglistId: UUID,
    itemName: String,
    itemId: Int,
    context: String
) {
    // itemId is moved ahead of itemName when forwarding. Int and String differ, so the compiler
    // guards the order.
    TrackerHolder.get()?.logAddHolidaySuggestionItemToShoppingList(shoppinglistId, itemId, itemName, context)
}

fun logAddReminderItemToShoppingList(
    shoppingListId: UUID,
    itemName: String,
    itemId: UUID
) {
    // itemId is a UUID here, while the holiday-suggestion variant above takes an Int.
    TrackerHolder.get()?.logAddReminderItemToShoppingList(shoppingListId, itemName, itemId)
}

fun logAddArticleItemToShoppingList(
    shoppinglistId: UUID,
    item: AddArticleItem
) {
    // The AddArticleItem is passed whole, as in logAddFavouriteItem further down.
    TrackerHolder.get()?.logAddArticleItemToShoppingList(shoppinglistId, item)
}

fun logAddFavouriteItemToShoppingList(
    shoppinglistId: UUID,
    item: ShoppingListItem
) {
    TrackerHolder.get()?.logAddFavouriteItemToShoppingList(shoppinglistId, item)
}

fun logFavouriteAddedToShoppingList(
    shoppinglistId: UUID,
    quantity: Int,
    totalQuantity: Int
) {
    // quantity and totalQuantity are both Ints, so keep their order, because a swap would still
    // compile.
    TrackerHolder.get()?.logFavouriteAddedToShoppingList(shoppinglistId, quantity, totalQuantity)
}

fun logOpenShoppingListSettings() {
    TrackerHolder.get()?.logOpenShoppingListSettings()
}

fun logMostPurchasedAddedToFavourites(quantity: Int, totalQuantity: Int) {
    // Same two-Int shape as logFavouriteAddedToShoppingList, forwarded in the same order.
    TrackerHolder.get()?.logMostPurchasedAddedToFavourites(quantity, totalQuantity)
}

fun logAddFavouriteItem(item: AddArticleItem) {
    TrackerHolder.get()?.logAddFavouriteItem(item)
}

fun logMostPurchasedItemAddedToFavourites(item: Favourite) {
    // This and the Favourite wrappers below pass the Favourite object whole.
    TrackerHolder.get()?.logMostPurchasedItemAddedToFavourites(item)
}

fun logFavouriteItemEdit(item: Favourite) {
    TrackerHolder.get()?.logFavouriteItemEdit(item)
}

fun logFavouriteItemDelete(item: Favourite) {
    TrackerHolder.get()?.logFavouriteItemDelete(item)
}

fun logFavouriteReorderItem(item: Favourite) {
    TrackerHolder.get()?.logFavouriteReorderItem(item)
}

fun logFavouriteUndoDeletion(item: Favourite) {
    TrackerHolder.get()?.logFavouriteUndoDeletion(item)
}

fun logRecipeComment(
    recipeId: Long,
    recipeName: String?,
    supplierId: Long?,
    supplierName: String?
) {
    TrackerHolder.get()?.logRecipeComment(recipeId, recipeName, supplierId, supplierName)
}

fun logDigitalIdLauncherShortcut() {
    // The shortcut and widget wrappers take no arguments and only forward the call.
    TrackerHolder.get()?.logDigitalIdLauncherShortcut()
}

fun logStoresLauncherShortcut() {
    TrackerHolder.get()?.logStoresLauncherShortcut()
}

fun logStoreLauncherShortcut() {
    TrackerHolder.get()?.logStoreLauncherShortcut()
}

fun logShoppingListsShortcut() {
    TrackerHolder.get()?.logShoppingListsShortcut()
}

fun logRecipeShortcut() {
    TrackerHolder.get()?.logRecipeShortcut()
}

fun logShoppingListShortcut() {
    TrackerHolder.get()?.logShoppingListShortcut()
}

fun logAppWidgetEnabled() {
    TrackerHolder.get()?.logAppWidgetEnabled()
}

fun logRecipeTimerOpen(recipeId: Long, recipeName: String?, supplierId: Long?, supplierName: String?) {
    // The timer wrappers share the shape (recipeId, recipeName, supplierId, supplierName) and
    // forward in that order.
    TrackerHolder.get()?.logRecipeTimerOpen(recipeId, recipeName, supplierId, supplierName)
}

fun logRecipeTimerStarted(recipeId: Long, recipeName: String?, supplierId: Long?, supplierName: String?) {
    TrackerHolder.get()?.logRecipeTimerStarted(recipeId, recipeName, supplierId, supplierName)
}

fun logRecipeTimerAdjusted(recipeId: Long, recipeName: String?, supplierId: Long?, supplierName: String?) {
    TrackerHolder.get()?.logRecipeTimerAdjusted(recipeId, recipeName, supplierId, supplierName)
}

fun logRecipeTimerPaused(recipeId: Long, recipeName: String?, supplierId: Long?, supplierName: String?) {
    TrackerHolder.get()?.logRecipeTimerPaused(recipeId, recipeName, supplierId, supplierName)
}

fun logRecipeTimerExpired(recipeId: Long, recipeName: String?, supplierId: Long?, supplierName: String?) {
    TrackerHolder.get()?.logRecipeTimerExpired(recipeId, recipeName, supplierId, supplierName)
}

fun logRecipeTimerReset(recipeId: Long, recipeName: String?, supplierId: Long?, supplierName: String?) {
    TrackerHolder.get()?.logRecipeTimerReset(recipeId, recipeName, supplierId, supplierName)
}

fun logRecipeSourceLinkClick(recipeId: Long, recipeName: String?, linkTarget: String, url: String) {
    // linkTarget and url are both Strings, so their order is not checked by the compiler.
    TrackerHolder.get()?.logRecipeSourceLinkClick(recipeId, recipeName, linkTarget, url)
}

fun logRecipeCommentShowMore(recipeId: Long, recipeName: String?, supplierId: Long?, supplierName: String?) {
    TrackerHolder.get()?.logRecipeCommentShowMore(recipeId, recipeName, supplierId, supplierName)
}

fun logOpenRateRecipe(recipeId: Long?, context: String, title: String?) {
    TrackerHolder.get()?.logOpenRateRecipe(recipeId, context, title)
}

fun logStoreOfferCheckedChange(storeId: Int, offerId: String, isChecked: Boolean, offerType: String?, indexSizePair: Pair<Int, Int>?) {
    // offerId is moved ahead of storeId. String and Int differ, so a swap cannot compile.
    TrackerHolder.get()?.logStoreOfferCheckedChange(offerId, storeId, isChecked, offerType, indexSizePair)
}

fun logOfferSelect(shoppinglistId: UUID, offerId: Long, offerType: String, index: Int?, size: Int?) {
    // The three logOfferSelect overloads are told apart by their first parameter: a UUID list id,
    // a Long recipe id, or a String offer id.
    TrackerHolder.get()?.logOfferSelect(shoppinglistId, offerId, offerType, index, size)
}

fun logOfferSelect(recipeId: Long, recipeName: String?, offerId: Long, offerType: String, index: Int, numOfRecipesInList: Int) {
    TrackerHolder.get()?.logOfferSelect(recipeId, recipeName, offerId, offerType, index, numOfRecipesInList)
}

fun logOfferSelect(offerId: String, storeId: Int, offerType: String?, indexSizePair: Pair<Int, Int>?) {
    TrackerHolder.get()?.logOfferSelect(offerId, storeId, offerType, indexSizePair)
}

fun logOfferInViewport(offerId: String, storeId: Int, isFiltered: Boolean, offerType: String?, indexSizePair: Pair<Int, Int>?) {
    // The public name says viewport, but the call goes to Tracker's logOfferViewed with the same
    // arguments.
    TrackerHolder.get()?.logOfferViewed(offerId, storeId, isFiltered, offerType, indexSizePair)
}

fun logAppSettingShoppingList(isChecked: Boolean) {
    // The settings toggles forward only the new checked state.
    TrackerHolder.get()?.logAppSettingShoppingList(isChecked)
}

fun logAlphabeticalOrderShoppingList(isChecked: Boolean) {
    TrackerHolder.get()?.logAlphabeticalOrderShoppingList(isChecked)
}

fun logAlphabeticalOrderFavourite(isChecked: Boolean) {
    TrackerHolder.get()?.logAlphabeticalOrderFavourite(isChecked)
}

fun logOpenPartnersMoreWebLink(name: String, url: String) {
    TrackerHolder.get()?.logOpenPartnersMoreWebLink(name, url)
}

fun logOpenSettingsLink(name: String, url: String) {
    TrackerHolder.get()?.logOpenSettingsLink(name, url)
}

fun logSmartReminderSettings(isChecked: Boolean) {
    // The singular SmartReminder names here call Tracker methods spelled SmartReminders.
    TrackerHolder.get()?.logSmartRemindersSettings(isChecked)
}

fun logSmartReminderNoticeShown() {
    TrackerHolder.get()?.logSmartRemindersNoticeShown()
}

fun logSmartReminderNoticeOpened() {
    TrackerHolder.get()?.logSmartRemindersNoticeOpened()
}

fun logSmartReminderSuppressOneWeek() {
    TrackerHolder.get()?.logSmartRemindersSuppressOneWeek()
}

fun logSmartRemindersNoticeCancel() {
    TrackerHolder.get()?.logSmartRemindersNoticeCancel()
}

fun logSmartRemindersRevertHide() {
    TrackerHolder.get()?.logSmartRemindersRevertHide()
}

fun logSmartRemindersAddToShoppingList(
    shoppingListId: UUID,
    total: Int,
    selectedFromSet: Int
) {
    TrackerHolder.get()?.logSmartRemindersAddToShoppingList(shoppingListId, total, selectedFromSet)
}

fun logPushNotificationWithScreen(
    screenName: String,
    campaignName: String,
    variantName: String? = null
) {
    // Calls the three-argument logPushNotificationEvent. The wrapper below uses the two-argument
    // form without a screen name.
    TrackerHolder.get()?.logPushNotificationEvent(screenName, campaignName, variantName)
}

fun logPushNotificationEvent(
    campaignName: String,
    variantName: String? = null
) {
    TrackerHolder.get()?.logPushNotificationEvent(campaignName, variantName)
}

fun logQrCodeEvent(screenName: String, source: String?, campaignName: String?, storeId: String?) {
    // Only screenName is required. The other three values may be null.
    TrackerHolder.get()?.logQrCodeEvent(screenName, source, campaignName, storeId)
}

fun logTrackingEvent(trackingEvent: String, trackingSource: String, trackingCampaign: String) {
    TrackerHolder.get()?.logTrackingEvent(trackingEvent, trackingSource, trackingCampaign)
}

fun logSwishDepositSelect(screenName: String, cardType: String) {
    TrackerHolder.get()?.logSwishDepositSelect(screenName, cardType)
}

fun logMobilePaymentSelect(screenName: String, cardType: String) {
    TrackerHolder.get()?.logMobilePaymentSelect(screenName, cardType)
}

fun logQuickBalance(screenName: String, value: Int) {
    // The Int is converted with toString, so 200 arrives as "200".
    TrackerHolder.get()?.logQuickBalance(screenName, value.toString())
}

fun logQuickBalanceShow(screenName: String) {
    TrackerHolder.get()?.logQuickBalanceShow(screenName)
}

fun logWebLinkSelect() {
    // The four logWebLinkSelect overloads are picked by argument count: none, two, four (with a
    // nullable screenName) or five.
    TrackerHolder.get()?.logWebLinkSelect()
}

fun logWebLinkSelect(linkName: String, linkUrl: String) {
    TrackerHolder.get()?.logWebLinkSelect(linkName, linkUrl)
}

fun logWebLinkSelect(screenName: String?, linkName: String, linkUrl: String, linkCategory: String) {
    TrackerHolder.get()?.logWebLinkSelect(screenName, linkName, linkUrl, linkCategory)
}

fun logWebLinkSelect(screenName: String, cardType: String, linkName: String, linkUrl: String, linkCategory: String) {
    TrackerHolder.get()?.logWebLinkSelect(screenName, cardType, linkName, linkUrl, linkCategory)
}

fun logCateringCardHide() {
    TrackerHolder.get()?.logCateringCardHide()
}

fun logSwishDepositStarted(value: String, method: String) {
    TrackerHolder.get()?.logSwishDepositStarted(value, method)
}

fun logSwishDepositSucceeded(value: String) {
    TrackerHolder.get()?.logSwishDepositSucceeded(value)
}

fun logSwishDepositFailed(error: String?) {
    // Only the failure wrapper takes a nullable value. The started and succeeded wrappers require
    // their strings.
    TrackerHolder.get()?.logSwishDepositFailed(error)
}

fun logQuickMenuSelect(event: String) {
    TrackerHolder.get()?.logQuickMenuSelect(event)
}

fun logStampCardEventToTracker(event: StampCardLogEvent) {
    // Forwards the StampCardLogEvent unchanged to Tracker's logStampCardEvent.
    TrackerHolder.get()?.logStampCardEvent(event)
}

fun logFilterCheck(filterName: String, filterType: String? = null) {
    // filterType defaults to null, whereas logFilterUncheck requires a context.
    TrackerHolder.get()?.logFilterCheck(filterName, filterType)
}

fun logOfferFilterOpen() {
    TrackerHolder.get()?.logOfferFilterOpen()
}

fun logOfferFilterClose() {
    TrackerHolder.get()?.logOfferFilterClose()
}

fun logFilterUncheck(filterName: String, context: String) {
    TrackerHolder.get()?.logFilterUncheck(filterName, context)
}

fun logOfferFilterReset() {
    TrackerHolder.get()?.logOfferFilterReset()
}

fun logOfferFilterShowAll(quantity: String) {
    // quantity is already a String here, unlike the Int quantities elsewhere.
    TrackerHolder.get()?.logOfferFilterShowAll(quantity)
}

fun logOfferDetail(offerId: String) {
    TrackerHolder.get()?.logOfferDetail(offerId)
}

fun logAppRateView() {
    TrackerHolder.get()?.logAppRateView()
}

fun logAppRateAnswerAccepted() {
    // Passes a fixed "1". The declined wrapper passes "0", the same encoding that
    // Boolean.stringify produces.
    TrackerHolder.get()?.logAppRateAnswer("1")
}

fun logAppRateAnswerDeclined() {
    TrackerHolder.get()?.logAppRateAnswer("0")
}

fun logAppRateClose() {
    TrackerHolder.get()?.logAppRateClose()
}

fun logEmptyState() {
    TrackerHolder.get()?.logEmptyState()
}

fun logMobilePaymentChangeCard() {
    TrackerHolder.get()?.logMobilePaymentChangeCard()
}

fun logMobilePaymentScanQrCode() {
    TrackerHolder.get()?.logMobilePaymentScanQrCode()
}

fun logMobilePaymentApprove() {
    TrackerHolder.get()?.logMobilePaymentApprove()
}

fun logMobilePaymentSucceeded(cardTypeCode: String, value: String) {
    TrackerHolder.get()?.logMobilePaymentSucceeded(cardTypeCode, value)
}

fun logMobilePaymentFailed(error: String) {
    TrackerHolder.get()?.logMobilePaymentFailed(error)
}

fun logMobilePaymentCancel() {
    TrackerHolder.get()?.logMobilePaymentCancel()
}

fun logLoginSucceeded(method: String)
{
    // Login events go through queueLoginEvent, not a direct log call.
    // This one carries only "Method". The other login events
    // also set "ScreenName" to "Login".
    TrackerHolder.get()?.queueLoginEvent(Constants.EVENT_LOGIN_SUCCEEDED, Bundle().apply {
        // A fresh Bundle is built on each call, so no two queued events share a parameter object.
        putString(Constants.PARAMETER_LOGIN_METHOD, method)
    })
}

fun logLoginStarted(method: String)
{
    TrackerHolder.get()?.queueLoginEvent(Constants.EVENT_LOGIN_STARTED, Bundle().apply {
        putString(Constants.PARAMETER_SCREEN_NAME, LoginFragment.SCREEN_NAME)
        putString(Constants.PARAMETER_LOGIN_METHOD, method)
    })
}

fun logLoginFailed(method: String, error: String)
{
    TrackerHolder.get()?.queueLoginEvent(Constants.EVENT_LOGIN_FAILED, Bundle().apply {
        putString(Constants.PARAMETER_SCREEN_NAME, LoginFragment.SCREEN_NAME)
        putString(Constants.PARAMETER_LOGIN_METHOD, method)
        // The error text goes into the same bundle as the method and the screen name.
        putString(Constants.PARAMETER_LOGIN_ERROR, error)
    })
}

fun logLoginPromoterOpen()
{
    TrackerHolder.get()?.queueLoginEvent(Constants.EVENT_LOGIN_PROMOTER_OPEN, Bundle().apply {
        putString(Constants.PARAMETER_SCREEN_NAME, LoginFragment.SCREEN_NAME)
    })
}

fun logConsentUpdate() {
    // Unlike the login wrappers, this calls the Tracker's own logConsentUpdate rather than
    // queueLoginEvent.
    TrackerHolder.get()?.logConsentUpdate()
}

fun logShowAllPartnerOffers() {
    TrackerHolder.get()?.logShowAllPartnerOffers()
}

fun logAccountSettingsSelect() {
    TrackerHolder.get()?.logAccountSettingsSelect()
}

fun logBonusCarouselSwipe() {
    TrackerHolder.get()?.logBonusCarouselSwipe()
}

fun logBonusCarouselSelect() {
    TrackerHolder.get()?.logBonusCarouselSelect()
}

fun logAccountNavigationSelect(linkName: String, listName: String) {
    TrackerHolder.get()?.logAccountNavigationSelect(linkName, listName)
}

fun logTechInfoSelect() {
    TrackerHolder.get()?.logTechInfoSelect()
}

fun logTechInfoSend() {
    TrackerHolder.get()?.logTechInfoSend()
}

fun logBulkDiscountSelect(storeId: Int) {
    TrackerHolder.get()?.logBulkDiscountSelect(storeId)
}

fun logAccountMenuNavigationSelect(linkName: String) {
    TrackerHolder.get()?.logAccountMenuNavigationSelect(linkName)
}

fun logDigitalReceiptSelect(state: String) {
    TrackerHolder.get()?.logDigitalReceiptSelect(state)
}

fun logPurchaseHistoryInformation() {
    TrackerHolder.get()?.logPurchaseHistoryInformation()
}

/**
 * The Mss wrappers take the event name from the caller rather than a constant, and forward
 * screenName, storeId and storeName as given.
 */
fun logMssScreenView(
    eventName: String,
    screenName: String
) {
    TrackerHolder.get()?.logMssScreenView(eventName, screenName)
}

fun logMssSelfScanOpen(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String
) {
    TrackerHolder.get()?.logMssSelfScanOpen(eventName, screenName, storeId, storeName)
}

fun logMssSelfScanStarted(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String,
) {
    TrackerHolder.get()?.logMssSelfScanStarted(eventName, screenName, storeId, storeName)
}

fun logMssSelfScanPause(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String,
    totalQuantity: Int
) {
    // totalQuantity is added after storeName, and the later self-scan wrappers keep that position.
    TrackerHolder.get()?.logMssSelfScanPause(eventName, screenName, storeId, storeName, totalQuantity)
}

fun logMssSelfScanCancel(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String,
    totalQuantity: Int
) {
    TrackerHolder.get()?.logMssSelfScanCancel(eventName, screenName, storeId, storeName, totalQuantity)
}

fun logMssSelfScanCheckout(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String,
    totalQuantity: Int,
    context: String
) {
    // Checkout is the only one in this group that also passes a context string, placed last.
    TrackerHolder.get()?.logMssSelfScanCheckout(eventName, screenName, storeId, storeName, totalQuantity, context)
}

fun logMssSelfScanBulk(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String,
    totalQuantity: Int
) {
    TrackerHolder.get()?.logMssSelfScanBulk(eventName, screenName, storeId, storeName, totalQuantity)
}

fun logMssSelfScanBonus(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String,
    totalQuantity: Int
) {
    TrackerHolder.get()?.logMssSelfScanBonus(eventName, screenName, storeId, storeName, totalQuantity)
}

fun logMssSelfScanPaymentStarted(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String,
    totalQuantity: Int
) {
    TrackerHolder.get()?.logMssSelfScanPaymentStarted(eventName, screenName, storeId, storeName, totalQuantity)
}

fun logMssPurchase(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String,
    totalQuantity: Int,
    value: Float,
    transactionId: String,
) {
    // value stays a Float and transactionId a String, both forwarded after totalQuantity.
    TrackerHolder.get()?.logMssPurchase(eventName, screenName, storeId, storeName, totalQuantity, value, transactionId)
}

fun logMssSelfScanPaymentFailed(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String,
    totalQuantity: Int,
    error: String
) {
    TrackerHolder.get()?.logMssSelfScanPaymentFailed(eventName, screenName, storeId, storeName, totalQuantity, error)
}

fun logMssSelfScanBulkDiscountView(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String
) {
    // The bulk-discount wrappers below all share this four-argument shape.
    TrackerHolder.get()?.logMssSelfScanBulkDiscountView(eventName, screenName, storeId, storeName)
}

fun logMssSelfScanBulkDiscountSelect(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String,
) {
    TrackerHolder.get()?.logMssSelfScanBulkDiscountSelect(eventName, screenName, storeId, storeName)
}

fun logMssSelfScanBulkDiscountProgressBarExpand(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String,
) {
    TrackerHolder.get()?.logMssSelfScanBulkDiscountProgressBarExpand(eventName, screenName, storeId, storeName)
}

fun logMssSelfScanBulkDiscountProgressBarInfoShow(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String,
) {
    TrackerHolder.get()?.logMssSelfScanBulkDiscountProgressBarInfoShow(eventName, screenName, storeId, storeName)
}

fun logMssSelfScanBulkDiscountProgressBarMinimize(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String,
) {
    TrackerHolder.get()?.logMssSelfScanBulkDiscountProgressBarMinimize(eventName, screenName, storeId, storeName)
}

fun logMssSelfScanBulkDiscountProgressBarShow(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String,
) {
    TrackerHolder.get()?.logMssSelfScanBulkDiscountProgressBarShow(eventName, screenName, storeId, storeName)
}

fun logMssSelfScanBulkDiscountRequirementMet(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String,
) {
    TrackerHolder.get()?.logMssSelfScanBulkDiscountRequirementMet(eventName, screenName, storeId, storeName)
}

fun logMssSelfScanPlusClicked(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String,
) {
    TrackerHolder.get()?.logMssSelfScanPlusClicked(eventName, screenName, storeId, storeName)
}

fun logMssSelfScanMinusClicked(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String,
) {
    TrackerHolder.get()?.logMssSelfScanMinusClicked(eventName, screenName, storeId, storeName)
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
    // listLength and listItemIndex are both Ints, so keep their order, because a swap would still
    // compile.
    TrackerHolder.get()?.logMssSelfScanWeeklyOfferModalOpen(eventName, screenName, storeId, storeName, offerId, listLength, listItemIndex)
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
    // Takes a linkName where the modal-open wrapper has listLength, with listItemIndex still last.
    TrackerHolder.get()?.logMssSelfScanWeeklyOfferCtaSelect(eventName, screenName, storeId, storeName, offerId, linkName, listItemIndex)
}

fun logHolidayListSelect(screenName: String, context: String) {
    TrackerHolder.get()?.logHolidayListSelect(screenName, context)
}

fun logHolidayListHide(screenName: String, context: String) {
    TrackerHolder.get()?.logHolidayListHide(screenName, context)
}

fun logHolidaySuggestionItemSelected(isChecked: Boolean, itemId: String, itemName: String?, context: String) {
    // The checked state comes first, then the item id, its nullable name and the context.
    TrackerHolder.get()?.logHolidaySuggestionItemSelected(isChecked, itemId, itemName, context)
}

fun logOnboardingReorderStoreList() {
    TrackerHolder.get()?.logOnboardingReorderStoreList()
}

fun logOnboardingCancel(stepName: String) {
    TrackerHolder.get()?.logOnboardingCancel(stepName)
}

fun logOnboardingSaveStoreList(onboardingStores: List<OnboardingStore>) {
    // Converts the stores with asAnalyticsOnboardingStore before forwarding.
    // logOnboardingSaveStore below does the same conversion.
    TrackerHolder.get()?.logOnboardingSaveStoreList(onboardingStores.asAnalyticsOnboardingStore())
}

fun logOnboardingSaveStore(onboardingStores: List<OnboardingStore>) {
    TrackerHolder.get()?.logOnboardingSaveStore(onboardingStores.asAnalyticsOnboardingStore())
}

fun logRecipeListShare(shared: Boolean) {
    // shared is required here but nullable in logRecipeListEditOpen.
    TrackerHolder.get()?.logRecipeListShare(shared)
}

fun logRecipeListEditOpen(shared: Boolean?) {
    TrackerHolder.get()?.logRecipeListEditOpen(shared)
}

fun logRecipeListCreateOpen() {
    TrackerHolder.get()?.logRecipeListCreateOpen()
}

fun logCtaSelect(savedRecipe: Boolean) {
    TrackerHolder.get()?.logCtaSelect(savedRecipe)
}

fun logStoreSwipe() {
    TrackerHolder.get()?.logStoreSwipe()
}

/**
 * Each store records the size of the whole list and its own position. For example, stores [A, B,
 * C] become records with size 3 and indices 0, 1 and 2 in list order, and an empty list yields an
 * empty list.
 */
private fun List<OnboardingStore>.asAnalyticsOnboardingStore(): List<AnalyticsOnboardingStore> =
    mapIndexed { index, onboardingStore ->
        AnalyticsOnboardingStore(
            onboardingStore.store.id,
            onboardingStore.store.accountNumber,
            this.size,
            index,
            onboardingStore.selectionCriteria,
            onboardingStore.store.storeName
        )
    }
