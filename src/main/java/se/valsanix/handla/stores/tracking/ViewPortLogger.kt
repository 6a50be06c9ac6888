/*
 * Routes offer and stamp card tracking events to the analytics logging functions and drops
 * repeated view events. Offer views are sent only while a remote config flag is on, and each offer
 * id is sent at most once while the store id stays the same. A change of store clears that memory.
 * Stamp card views are limited to once per store account in the same way. Check, uncheck, select
 * and the other stamp card types go through on every call.
 */
package se.valsanix.handla.stores.tracking

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject
import se.valsanix.handla.analytics.logOfferInViewport
import se.valsanix.handla.analytics.logOfferSelect
import se.valsanix.handla.analytics.logStampCardEventToTracker
import se.valsanix.handla.analytics.logStoreOfferCheckedChange

class ViewPortLogger @Inject constructor(remoteConfig: FirebaseRemoteConfig) {

    /**
     * Read once in the constructor, so a later remote config fetch does not change it for this
     * instance.
     */
    private val isOfferViewEventEnabled: Boolean = remoteConfig.getBoolean(
        KEY_ENABLE_OFFER_VIEW_EVENT
    )
    /**
     * Offer ids already logged as viewed for lastStoreId; the list keeps growing until the store
     * changes.
     */
    private val offerLogEntries: MutableList<String> = mutableListOf()
    private val stampCardLogEntries: MutableList<String> = mutableListOf()
    private var lastStoreId: Int? = null
    private var lastAccount: String? = null

    fun logOfferEvent(
        event: OffersLogEvent,
        isFiltered: Boolean,
        indexSizePair: Pair<Int, Int>?
    ) {
        with(event) {
            when (type) {
                OffersLogType.OfferViewed -> logOfferViewed(
                    offerId,
                    storeId,
                    isFiltered,
                    offerType,
                    indexSizePair
                )
                OffersLogType.OfferUncheck -> logUncheck(offerId, storeId, offerType, indexSizePair)
                OffersLogType.OfferCheck -> logCheck(offerId, storeId, offerType, indexSizePair)
                OffersLogType.OfferSelect -> logSelect(offerId, storeId, offerType, indexSizePair)
            }
        }
    }

    fun logStampCardEvent(
        event: StampCardLogEvent
    ) {

        when(event.type){
            StampCardLogType.Started,
            StampCardLogType.Success,
            StampCardLogType.Hide -> logStampCardEventToTracker(event)
            StampCardLogType.Viewed -> logStampCardViewed(event)
        }
    }

    private fun logStampCardViewed(event: StampCardLogEvent) {
        // Only the latest account is remembered: views for accounts A, B, A log three times, while
        // A, A logs once.
        if (lastAccount != event.storeAccountNumber) {
            stampCardLogEntries.clear()
            lastAccount = event.storeAccountNumber
        }

        // After the reset above, lastAccount equals the event's account, so this checks whether
        // that account was already logged.
        if (!stampCardLogEntries.contains(lastAccount)) {
            stampCardLogEntries.add(event.storeAccountNumber)
            logStampCardEventToTracker(event)
        }
    }

    private fun logOfferViewed(
        offerId: String,
        storeId: Int,
        isFiltered: Boolean,
        offerType: String?,
        indexSizePair: Pair<Int, Int>?
    ) {
        if (!isOfferViewEventEnabled) return

        // Example: offers "x", "y", "x" viewed in store 5 log x and y. A later "x" in store 7
        // clears the list and logs again.
        if (lastStoreId == null || lastStoreId != storeId) {
            offerLogEntries.clear()
            lastStoreId = storeId
        }

        if (!offerLogEntries.contains(offerId)) {
            offerLogEntries.add(offerId)
            logOfferInViewport(offerId, storeId, isFiltered, offerType, indexSizePair)
        }
    }

    private fun logSelect(
        offerId: String,
        storeId: Int,
        offerType: String?,
        indexSizePair: Pair<Int, Int>?
    ) {
        logOfferSelect(offerId, storeId, offerType, indexSizePair)
    }

    private fun logUncheck(
        offerId: String,
        storeId: Int,
        offerType: String?,
        indexSizePair: Pair<Int, Int>?
    ) {
        // Passes false to mark an uncheck, while logCheck passes true to the same function.
        logStoreOfferCheckedChange(storeId, offerId, false, offerType, indexSizePair)
    }

    private fun logCheck(
        offerId: String,
        storeId: Int,
        offerType: String?,
        indexSizePair: Pair<Int, Int>?
    ) {
        logStoreOfferCheckedChange(storeId, offerId, true, offerType, indexSizePair)
    }

    companion object {
        const val KEY_ENABLE_OFFER_VIEW_EVENT = "android_analytics_enable_offer_view_event"
    }
}
