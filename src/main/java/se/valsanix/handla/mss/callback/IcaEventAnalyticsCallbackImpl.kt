/*
 * Connects the analytics callback interface from the se.valsanix.mss.analytics.ica package to the
 * app's own logging functions in se.valsanix.handla.analytics. Each override takes the event's
 * fields and passes them, unchanged and in the same order, to the logMss function of the same
 * event. The class therefore keeps no state and adds no logic. Control goes from the caller of the
 * interface into one top-level function per event and then returns, with no result. The class
 * imposes no order of calls, so any sequence of events comes from the caller.
 */
package se.valsanix.handla.mss.callback

import se.valsanix.handla.analytics.logMssPurchase
import se.valsanix.handla.analytics.logMssScreenView
import se.valsanix.handla.analytics.logMssSelfScanBonus
import se.valsanix.handla.analytics.logMssSelfScanBulk
import se.valsanix.handla.analytics.logMssSelfScanBulkDiscountProgressBarExpand
import se.valsanix.handla.analytics.logMssSelfScanBulkDiscountProgressBarInfoShow
import se.valsanix.handla.analytics.logMssSelfScanBulkDiscountProgressBarMinimize
import se.valsanix.handla.analytics.logMssSelfScanBulkDiscountProgressBarShow
import se.valsanix.handla.analytics.logMssSelfScanBulkDiscountRequirementMet
import se.valsanix.handla.analytics.logMssSelfScanBulkDiscountSelect
import se.valsanix.handla.analytics.logMssSelfScanBulkDiscountView
import se.valsanix.handla.analytics.logMssSelfScanCancel
import se.valsanix.handla.analytics.logMssSelfScanCheckout
import se.valsanix.handla.analytics.logMssSelfScanMinusClicked
import se.valsanix.handla.analytics.logMssSelfScanOpen
import se.valsanix.handla.analytics.logMssSelfScanPaymentFailed
import se.valsanix.handla.analytics.logMssSelfScanPaymentStarted
import se.valsanix.handla.analytics.logMssSelfScanPause
import se.valsanix.handla.analytics.logMssSelfScanPlusClicked
import se.valsanix.handla.analytics.logMssSelfScanStarted
import se.valsanix.handla.analytics.logMssSelfScanWeeklyOfferCtaSelect
import se.valsanix.handla.analytics.logMssSelfScanWeeklyOfferModalOpen
import se.valsanix.mss.analytics.ica.IcaEventAnalyticsCallback

/**
 * The class has no constructor parameters and no fields. One instance can serve every event, and
 * separate instances behave the same.
 */
class IcaEventAnalyticsCallbackImpl : IcaEventAnalyticsCallback {
    /**
     * A screen view carries only the event name and the screen name. Unlike every other method
     * here, it passes on no store fields.
     */
    override fun eventScreenView(
        eventName: String,
        screenName: String
    ) {
        // Arguments are passed by position. Because eventName and screenName are both String,
        // swapping them would still compile but would log each value in the other's role. Keep
        // this order matched to the signature of logMssScreenView.
        logMssScreenView(
            eventName,
            screenName
        )
    }

    override fun eventSelfScanOpen(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String
    ) {
        // storeId and storeName are forwarded as given. Nothing here checks that the Int and the
        // name belong to the same store, so a mismatched pair is logged exactly as received.
        logMssSelfScanOpen(
            eventName,
            screenName,
            storeId,
            storeName
        )
    }

    override fun eventSelfScanStarted(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String
    ) {
        logMssSelfScanStarted(
            eventName,
            screenName,
            storeId,
            storeName
        )
    }

    override fun eventSelfScanPause(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        totalQuantity: Int
    ) {
        // totalQuantity is passed on with no range check. A quantity of zero or a negative count
        // reaches the logger untouched.
        logMssSelfScanPause(
            eventName,
            screenName,
            storeId,
            storeName,
            totalQuantity
        )
    }

    override fun eventSelfScanCancel(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        totalQuantity: Int
    ) {
        logMssSelfScanCancel(
            eventName,
            screenName,
            storeId,
            storeName,
            totalQuantity
        )
    }

    /**
     * Checkout has the same five common fields as pause and cancel, plus one more String, context,
     * in the last position.
     */
    override fun eventSelfScanCheckout(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        totalQuantity: Int,
        context: String
    ) {
        // context comes after the Int totalQuantity, so it sits apart from the other Strings,
        // eventName, screenName and storeName. It can only be misplaced if this order drifts from
        // the callee's order.
        logMssSelfScanCheckout(
            eventName,
            screenName,
            storeId,
            storeName,
            totalQuantity,
            context
        )
    }

    /**
     * Bulk, bonus, pause, cancel and payment-started all share one five-field shape. They differ
     * only in which logging function receives the values.
     */
    override fun eventSelfScanBulk(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        totalQuantity: Int
    ) {
        logMssSelfScanBulk(
            eventName,
            screenName,
            storeId,
            storeName,
            totalQuantity
        )
    }

    override fun eventSelfScanBonus(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        totalQuantity: Int
    ) {
        logMssSelfScanBonus(
            eventName,
            screenName,
            storeId,
            storeName,
            totalQuantity
        )
    }

    override fun eventSelfScanPaymentStarted(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        totalQuantity: Int
    ) {
        logMssSelfScanPaymentStarted(
            eventName,
            screenName,
            storeId,
            storeName,
            totalQuantity
        )
    }

    /**
     * This is the only event that carries a monetary value and a transaction id. Its seven
     * arguments mix String, Int and Float.
     */
    override fun eventPurchase(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        totalQuantity: Int,
        value: Float,
        transactionId: String
    ) {
        // value stays a Float all the way to the logger, with no rounding or conversion here. For
        // example, 129.5f arrives at logMssPurchase as 129.5f.
        logMssPurchase(
            eventName,
            screenName,
            storeId,
            storeName,
            totalQuantity,
            value,
            transactionId
        )
    }

    override fun eventSelfScanPaymentFailed(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        totalQuantity: Int,
        error: String
    ) {
        // The failure reason travels as a plain String after totalQuantity. No mapping from an
        // exception or error code happens in this class.
        logMssSelfScanPaymentFailed(
            eventName,
            screenName,
            storeId,
            storeName,
            totalQuantity,
            error
        )
    }

    /**
     * This bulk-discount event, and every method through eventSelfScanMinusClicked, carries only
     * the four common fields. Each one differs from the others solely in the logging function it
     * calls.
     */
    override fun eventSelfScanBulkDiscountView(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String
    ) {
        logMssSelfScanBulkDiscountView(
            eventName,
            screenName,
            storeId,
            storeName
        )
    }

    override fun eventSelfScanBulkDiscountSelect(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String
    ) {
        logMssSelfScanBulkDiscountSelect(
            eventName,
            screenName,
            storeId,
            storeName
        )
    }

    override fun eventSelfScanBulkDiscountProgressBarExpand(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String
    ) {
        logMssSelfScanBulkDiscountProgressBarExpand(
            eventName,
            screenName,
            storeId,
            storeName
        )
    }

    override fun eventSelfScanBulkDiscountProgressBarInfoShow(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String
    ) {
        logMssSelfScanBulkDiscountProgressBarInfoShow(
            eventName,
            screenName,
            storeId,
            storeName
        )
    }

    override fun eventSelfScanBulkDiscountProgressBarMinimize(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String
    ) {
        logMssSelfScanBulkDiscountProgressBarMinimize(
            eventName,
            screenName,
            storeId,
            storeName
        )
    }

    override fun eventSelfScanBulkDiscountProgressBarShow(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String
    ) {
        logMssSelfScanBulkDiscountProgressBarShow(
            eventName,
            screenName,
            storeId,
            storeName
        )
    }

    override fun eventSelfScanBulkDiscountRequirementMet(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String
    ) {
        // Whether the bulk-discount requirement is actually met is decided by the caller. This
        // method only forwards the event.
        logMssSelfScanBulkDiscountRequirementMet(
            eventName,
            screenName,
            storeId,
            storeName
        )
    }

    override fun eventSelfScanPlusClicked(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String
    ) {
        // Plus and minus clicks carry no quantity or item field, so the logged event does not show
        // which line was changed.
        logMssSelfScanPlusClicked(
            eventName,
            screenName,
            storeId,
            storeName
        )
    }

    override fun eventSelfScanMinusClicked(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String
    ) {
        logMssSelfScanMinusClicked(
            eventName,
            screenName,
            storeId,
            storeName
        )
    }

    /**
     * Unlike the other store events, the two weekly-offer events drop totalQuantity. In its place
     * they take an offer id and list-position fields.
     */
    override fun eventSelfScanWeeklyOfferModalOpen(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        offerId: String,
        listLength: Int,
        listItemIndex: Int
    ) {
        // listLength and listItemIndex are forwarded raw. The index is not checked against the
        // length, so index 5 with length 3 is logged as given.
        logMssSelfScanWeeklyOfferModalOpen(
            eventName,
            screenName,
            storeId,
            storeName,
            offerId,
            listLength,
            listItemIndex
        )
    }

    /**
     * In the sixth position, linkName takes the slot that listLength holds in the modal-open
     * event. Both weekly-offer calls have seven arguments, but the types in that slot differ.
     */
    override fun eventSelfScanWeeklyOfferCtaSelect(
        eventName: String,
        screenName: String,
        storeId: Int,
        storeName: String,
        offerId: String,
        linkName: String,
        listItemIndex: Int
    ) {
        // listItemIndex stays last here, as in the modal-open call. An analysis step that pairs a
        // modal-open with its selection can match the two on offerId and index.
        logMssSelfScanWeeklyOfferCtaSelect(
            eventName,
            screenName,
            storeId,
            storeName,
            offerId,
            linkName,
            listItemIndex
        )
    }
}
