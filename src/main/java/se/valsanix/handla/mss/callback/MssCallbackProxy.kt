/*
 * Implements MssCallback by handing almost every call to one of the five callbacks given to the
 * constructor: user data, shopping lists, startup offers, navigation and analytics. Arguments and
 * results pass through unchanged, and nothing is caught, so null or empty results and thrown
 * exceptions from those callbacks reach the caller as they are. Only three methods answer on their
 * own: the error hook reports to Crashlytics, the theme is fixed to light, and logout does
 * nothing. The proxy keeps no state beyond the constructor-held callbacks and needs no particular
 * call order.
 */
package se.valsanix.handla.mss.callback

import android.content.Context

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

import se.valsanix.mss.analytics.ica.IcaEventAnalyticsCallback
import se.valsanix.mss.external.NavigateToExternalScreenCallback
import se.valsanix.mss.external.NavigateToExternalScreenType
import se.valsanix.mss.init.MssCallback
import se.valsanix.mss.offers.StartupOffersCallback
import se.valsanix.mss.shoppinglists.ShoppingListsCallback
import se.valsanix.mss.shoppinglists.models.ExternalArticleGroup
import se.valsanix.mss.shoppinglists.models.ExternalArticleGroupExtended
import se.valsanix.mss.shoppinglists.models.ExternalOfferData
import se.valsanix.mss.shoppinglists.models.ExternalShoppingList
import se.valsanix.mss.shoppinglists.models.ExternalStore
import se.valsanix.mss.ui.theme.Mode
import se.valsanix.mss.user.UserDataProviderCallback

/**
 * Offer lookups are split across two of these callbacks: shoppingListsCallback answers offers by
 * id set, while startupOffersCallback answers both offers by store and search by id set.
 */
class MssCallbackProxy(
    private val userDataProviderCallback: UserDataProviderCallback,
    private val shoppingListsCallback: ShoppingListsCallback,
    private val navigateToExternalScreenCallback: NavigateToExternalScreenCallback,
    private val icaEventAnalyticsCallback: IcaEventAnalyticsCallback,
    private val startupOffersCallback: StartupOffersCallback,
): MssCallback {
    /**
     * The exception is only recorded as a non-fatal Crashlytics report and is not rethrown, so the
     * caller carries on; none of the injected callbacks is involved.
     */
    override fun onSplunkError(e: Exception) {
        Firebase.crashlytics.recordException(e)
    }

    /**
     * A null from the user data callback is returned as is; no fallback value is made here.
     */
    override suspend fun getPid(): String? {
        return userDataProviderCallback.getPid()
    }

    /**
     * No emptiness check happens here; an empty list from the shopping lists callback reaches the
     * caller unchanged.
     */
    override suspend fun articleGroups(): List<ExternalArticleGroup> {
        return shoppingListsCallback.articleGroups()
    }

    /**
     * Same pass-through as articleGroups, but for the extended group model.
     */
    override suspend fun articleGroupsExtended(): List<ExternalArticleGroupExtended> {
        return shoppingListsCallback.articleGroupsExtended()
    }

    /**
     * This overload goes to the shopping lists callback. Each requested id that is found maps to
     * an offer.
     */
    override suspend fun offers(offerIds: Set<String>, storeId: Int): Map<String, ExternalOfferData> {
        return shoppingListsCallback.offers(
            offerIds = offerIds,
            storeId = storeId
        )
    }

    /**
     * Unlike the overload taking an id set, this one goes to the startup offers callback and
     * returns a list rather than a map keyed by offer id.
     */
    override suspend fun offers(storeId: Int): List<ExternalOfferData> {
        return startupOffersCallback.offers(
            storeId = storeId
        )
    }

    /**
     * The offer ids are passed to the startup offers callback's search. That
     * callback handles search, not the shopping lists one.
     */
    override suspend fun search(offerIds: Set<String>, storeId: Int): Map<String, ExternalOfferData> {
        return startupOffersCallback.search(
            offerIds = offerIds,
            storeId = storeId
        )
    }

    /**
     * The parameters are passed on under the same names. The Boolean result is returned
     * unchanged.
     */
    override suspend fun onCheckShoppingListItem(shoppingListId: String, shoppingListItemId: String, isChecked: Boolean, updatedAt: Long): Boolean {
        return shoppingListsCallback.onCheckShoppingListItem(
            shoppingListId = shoppingListId,
            shoppingListItemId = shoppingListItemId,
            isChecked = isChecked,
            updatedAt = updatedAt
        )
    }

    /**
     * The Boolean comes straight from the shopping lists callback, and any exception it throws is
     * not caught here.
     */
    override suspend fun onRefreshShoppingList(shoppingListId: String): Boolean {
        return shoppingListsCallback.onRefreshShoppingList(
            shoppingListId = shoppingListId
        )
    }

    /**
     * Refreshes all lists rather than one by id; the result is likewise passed through.
     */
    override suspend fun onRefreshShoppingLists(): Boolean {
        return shoppingListsCallback.onRefreshShoppingLists()
    }

    /**
     * The Flow object itself is returned, not wrapped, so when and on which dispatcher it emits is
     * decided by the shopping lists callback.
     */
    override fun shoppingListsFlow(): Flow<List<ExternalShoppingList>> {
        return shoppingListsCallback.shoppingListsFlow()
    }

    /**
     * A null store from the callback is returned unchanged.
     */
    override suspend fun store(storeId: Int): ExternalStore? {
        return shoppingListsCallback.store(storeId)
    }

    /**
     * The activity context is passed on so the navigation callback can start an activity from it;
     * this proxy does not keep a reference to it.
     */
    override fun navigateToExternalScreen(
        activityContext: Context,
        type: NavigateToExternalScreenType
    ) {
        navigateToExternalScreenCallback.navigateToExternalScreen(
            activityContext,
            type
        )
    }

    /**
     * Always a single-value flow of Mode.Light that then completes, so no theme setting is read
     * and dark mode never reaches the caller from here.
     */
    override fun getThemeMode(): Flow<Mode> {
        return flowOf(Mode.Light)
    }

    /**
     * Each analytics method forwards its arguments by position, in the same order, to the
     * analytics callback; because several parameters share a type, a reordered interface signature
     * would still compile but would send values into the wrong fields.
     */
    override fun eventScreenView(
        eventName: String,
        screenName: String,
    ) {
        icaEventAnalyticsCallback.eventScreenView(
            eventName,
            screenName
        )
    }

    /**
     * storeId and storeName follow the screen pair here and in the other self-scan events.
     */
    override fun eventSelfScanOpen(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
    ) {
        icaEventAnalyticsCallback.eventSelfScanOpen(
            eventName,
            screenName,
            storeId,
            storeName,
        )
    }

    override fun eventSelfScanStarted(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
    ) {
        icaEventAnalyticsCallback.eventSelfScanStarted(
            eventName,
            screenName,
            storeId,
            storeName,
        )
    }

    /**
     * totalQuantity comes after the store fields; the Pause, Cancel, Bulk, Bonus and
     * PaymentStarted events share this five-argument shape.
     */
    override fun eventSelfScanPause(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        totalQuantity: Int,
    ) {
        icaEventAnalyticsCallback.eventSelfScanPause(
            eventName,
            screenName,
            storeId,
            storeName,
            totalQuantity,
        )
    }

    override fun eventSelfScanCancel(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        totalQuantity: Int,
    ) {
        icaEventAnalyticsCallback.eventSelfScanCancel(
            eventName,
            screenName,
            storeId,
            storeName,
            totalQuantity,
        )
    }

    /**
     * Here context is a String passed on to the analytics callback, not an Android Context.
     */
    override fun eventSelfScanCheckout(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        totalQuantity: Int,
        context: String,
    ) {
        icaEventAnalyticsCallback.eventSelfScanCheckout(
            eventName,
            screenName,
            storeId,
            storeName,
            totalQuantity,
            context,
        )
    }

    override fun eventSelfScanBulk(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        totalQuantity: Int,
    ) {
        icaEventAnalyticsCallback.eventSelfScanBulk(
            eventName,
            screenName,
            storeId,
            storeName,
            totalQuantity,
        )
    }

    override fun eventSelfScanBonus(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        totalQuantity: Int,
    ) {
        icaEventAnalyticsCallback.eventSelfScanBonus(
            eventName,
            screenName,
            storeId,
            storeName,
            totalQuantity,
        )
    }

    override fun eventSelfScanPaymentStarted(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        totalQuantity: Int,
    ) {
        icaEventAnalyticsCallback.eventSelfScanPaymentStarted(
            eventName,
            screenName,
            storeId,
            storeName,
            totalQuantity,
        )
    }

    /**
     * value is a Float and goes on unrounded next to transactionId; any conversion is left to the
     * analytics callback.
     */
    override fun eventPurchase(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        totalQuantity: Int,
        value: Float,
        transactionId: String,
    ) {
        icaEventAnalyticsCallback.eventPurchase(
            eventName,
            screenName,
            storeId,
            storeName,
            totalQuantity,
            value,
            transactionId,
        )
    }

    /**
     * error is a plain String, not an exception, so no stack trace reaches the analytics callback.
     */
    override fun eventSelfScanPaymentFailed(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        totalQuantity: Int,
        error: String,
    ) {
        icaEventAnalyticsCallback.eventSelfScanPaymentFailed(
            eventName,
            screenName,
            storeId,
            storeName,
            totalQuantity,
            error,
        )
    }

    /**
     * The bulk discount events, like the plus and minus clicks below, carry only the four screen
     * and store fields.
     */
    override fun eventSelfScanBulkDiscountView(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
    ) {
        icaEventAnalyticsCallback.eventSelfScanBulkDiscountView(
            eventName,
            screenName,
            storeId,
            storeName,
        )
    }

    override fun eventSelfScanBulkDiscountSelect(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
    ) {
        icaEventAnalyticsCallback.eventSelfScanBulkDiscountSelect(
            eventName,
            screenName,
            storeId,
            storeName,
        )
    }

    override fun eventSelfScanBulkDiscountProgressBarExpand(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
    ) {
        icaEventAnalyticsCallback.eventSelfScanBulkDiscountProgressBarExpand(
            eventName,
            screenName,
            storeId,
            storeName,
        )
    }

    override fun eventSelfScanBulkDiscountProgressBarInfoShow(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
    ) {
        icaEventAnalyticsCallback.eventSelfScanBulkDiscountProgressBarInfoShow(
            eventName,
            screenName,
            storeId,
            storeName,
        )
    }

    override fun eventSelfScanBulkDiscountProgressBarMinimize(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
    ) {
        icaEventAnalyticsCallback.eventSelfScanBulkDiscountProgressBarMinimize(
            eventName,
            screenName,
            storeId,
            storeName,
        )
    }

    override fun eventSelfScanBulkDiscountProgressBarShow(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
    ) {
        icaEventAnalyticsCallback.eventSelfScanBulkDiscountProgressBarShow(
            eventName,
            screenName,
            storeId,
            storeName,
        )
    }

    override fun eventSelfScanBulkDiscountRequirementMet(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
    ) {
        icaEventAnalyticsCallback.eventSelfScanBulkDiscountRequirementMet(
            eventName,
            screenName,
            storeId,
            storeName,
        )
    }

    override fun eventSelfScanPlusClicked(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
    ) {
        icaEventAnalyticsCallback.eventSelfScanPlusClicked(
            eventName,
            screenName,
            storeId,
            storeName,
        )
    }

    override fun eventSelfScanMinusClicked(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
    ) {
        icaEventAnalyticsCallback.eventSelfScanMinusClicked(
            eventName,
            screenName,
            storeId,
            storeName,
        )
    }


    /**
     * listLength and listItemIndex are both Int and sit next to each other, so their order must
     * match the analytics callback's parameters exactly.
     */
    override fun eventSelfScanWeeklyOfferModalOpen(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        offerId: String,
        listLength: Int,
        listItemIndex: Int,
    ) {
        icaEventAnalyticsCallback.eventSelfScanWeeklyOfferModalOpen(
            eventName,
            screenName,
            storeId,
            storeName,
            offerId,
            listLength,
            listItemIndex,
        )
    }

    /**
     * linkName takes the slot that listLength has in the modal-open event, and listItemIndex stays
     * last.
     */
    override fun eventSelfScanWeeklyOfferCtaSelect(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        offerId: String,
        linkName: String,
        listItemIndex: Int,
    ) {
        icaEventAnalyticsCallback.eventSelfScanWeeklyOfferCtaSelect(
            eventName,
            screenName,
            storeId,
            storeName,
            offerId,
            linkName,
            listItemIndex,
        )
    }

    // Intentionally a no-op
    override fun performLogoutAndRestartApp() {}
}
