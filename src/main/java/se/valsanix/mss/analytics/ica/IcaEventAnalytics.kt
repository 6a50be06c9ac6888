/*
 * Forwards self-scan trip analytics events to an IcaEventAnalyticsCallback, adding the store id,
 * store name, item count, amount due and transaction id kept in sessionProperties. Events arrive
 * two ways. The app calls the EventAnalytics overrides. A collector on tripStateFlow, started at
 * construction, updates session properties and fires the open, purchase and payment-failure
 * events. Every event goes through shouldInvokeCallback, which checks the IcaEventAnalyticsEnabled
 * configuration and the per-session counts in eventCallCount. A TripState.Ready emission clears
 * both the properties and the counts, so each Ready marks the start of a new analytics session.
 */
package se.valsanix.mss.analytics.ica

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import se.valsanix.mss.analytics.Analytics
import se.valsanix.mss.analytics.EventAnalytics
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.storage.KeyValueStorage
import se.valsanix.mss.trip.models.Checkout
import se.valsanix.mss.trip.models.Receipt
import se.valsanix.mss.trip.models.Store
import se.valsanix.mss.trip.models.TripState
import timber.log.Timber

/**
 * Creating an instance has a side effect: init starts collecting tripStateFlow in
 * applicationIoScope for as long as that scope lives. Each instance has its own counts, so two
 * instances on the same flow would both send open, purchase and failure events.
 */
@SuppressWarnings("LargeClass", "TooManyFunctions")
class IcaEventAnalytics(
    storage: KeyValueStorage,
    private val applicationIoScope: CoroutineScope,
    private val configurationProvider: ConfigurationProvider,
    private val tripStateFlow: StateFlow<TripState>,
    internal val callback: IcaEventAnalyticsCallback,
) : Analytics, EventAnalytics {

    /**
     * Built from the injected storage. Written by the trip-state collector and by
     * logEventSelfScanOpen, and read by every event to fill in store and basket fields, so values
     * seen by an event are whatever the latest relevant trip state left there.
     */
    private val sessionProperties: IcaEventAnalyticsSessionProperties =
        IcaEventAnalyticsSessionProperties.create(storage)
    /**
     * Counts how many times each event has passed the gate in the current session; a missing key
     * means zero. Every access synchronizes on the map itself because callers run as separate
     * coroutines in applicationIoScope.
     */
    private val eventCallCount: MutableMap<IcaEventName, Int> = mutableMapOf()

    init {
        // Property initializers run in textual order before this block, so sessionProperties and
        // eventCallCount already exist when the collector starts; moving this init above them
        // would let the collector touch uninitialized fields.
        listenForTripState()
    }

    /**
     * After this, every distinct-per-session event can fire again and the stored store and basket
     * values are cleared, so events logged before the next Store or Receipt state carry the
     * cleared values.
     */
    private fun resetSession() {
        sessionProperties.clear()
        synchronized(eventCallCount) { eventCallCount.clear() }
    }

    /**
     * Launched so the caller returns at once and the work runs in the IO scope.
     */
    override fun logComposeNavigation(route: String) {
        applicationIoScope.launch {
            logComposeNavigationCallback(route)
        }
    }

    /**
     * Stores the store from this state first so later events in the session, which read only
     * sessionProperties, report the same store; the callback itself takes the values straight from
     * the state.
     */
    private suspend fun logEventSelfScanOpen(state: TripState.InitTripInProgress) {
        sessionProperties.storeId = state.store.storeId
        sessionProperties.storeName = state.store.storeName

        shouldInvokeCallback(IcaEventName.SelfScanOpen) {
            Timber.d("callback.eventSelfScanOpen")
            callback.eventSelfScanOpen(
                eventName = it,
                screenName = SCREEN_NAME,
                storeId = state.store.storeId,
                storeName = state.store.storeName,
            )
        }
    }

    /**
     * None of these parameters reach the callback; store fields come from the session, set earlier
     * by the open event or a Store state.
     */
    override fun logInitTrip(
        correlationId: String,
        storeId: Int,
        receiptId: Long,
        pinCode: String,
        recovered: Boolean,
        elapsedTimeMs: Long,
    ) {
        // Like every public event method, this only launches and returns; nothing here orders the
        // delivery of separately launched events relative to each other.
        applicationIoScope.launch {
            shouldInvokeCallback(IcaEventName.SelfScanStarted) {
                Timber.d("callback.eventSelfScanStarted")
                callback.eventSelfScanStarted(
                    eventName = it,
                    screenName = SCREEN_NAME,
                    storeId = sessionProperties.storeId,
                    storeName = sessionProperties.storeName,
                )
            }
        }
    }

    override fun eventTripPaused() {
        applicationIoScope.launch {
            // totalQuantity is the item count from the most recent Receipt state seen in this
            // session.
            shouldInvokeCallback(IcaEventName.SelfScanPause) {
                Timber.d("callback.eventSelfScanPause")
                callback.eventSelfScanPause(
                    eventName = it,
                    screenName = SCREEN_NAME,
                    storeId = sessionProperties.storeId,
                    storeName = sessionProperties.storeName,
                    totalQuantity = sessionProperties.itemCount,
                )
            }
        }
    }

    override fun eventTripCanceled() {
        applicationIoScope.launch {
            shouldInvokeCallback(IcaEventName.SelfScanCancel) {
                Timber.d("callback.eventSelfScanCancel")
                callback.eventSelfScanCancel(
                    eventName = it,
                    screenName = SCREEN_NAME,
                    storeId = sessionProperties.storeId,
                    storeName = sessionProperties.storeName,
                    totalQuantity = sessionProperties.itemCount,
                )
            }
        }
    }

    /**
     * The context argument is the fixed CONTEXT_QR_CODE string.
     */
    @SuppressWarnings("MagicNumber")
    override fun eventScannedQRCodeToInitCheckout() {
        applicationIoScope.launch {
            shouldInvokeCallback(IcaEventName.SelfScanCheckout) {
                Timber.d("callback.eventSelfScanCheckout")
                callback.eventSelfScanCheckout(
                    eventName = it,
                    screenName = SCREEN_NAME,
                    storeId = sessionProperties.storeId,
                    storeName = sessionProperties.storeName,
                    totalQuantity = sessionProperties.itemCount,
                    context = CONTEXT_QR_CODE,
                )
            }
        }
    }

    /**
     * Carries the same store and quantity fields as the pause, cancel and checkout events.
     */
    override fun eventBulkScreenDisplayed() {
        applicationIoScope.launch {
            shouldInvokeCallback(IcaEventName.SelfScanBulk) {
                Timber.d("callback.eventSelfScanBulk")
                callback.eventSelfScanBulk(
                    eventName = it,
                    screenName = SCREEN_NAME,
                    storeId = sessionProperties.storeId,
                    storeName = sessionProperties.storeName,
                    totalQuantity = sessionProperties.itemCount,
                )
            }
        }
    }

    override fun eventBonusScreenDisplayed() {
        applicationIoScope.launch {
            shouldInvokeCallback(IcaEventName.SelfScanBonus) {
                Timber.d("callback.eventSelfScanBonus")
                callback.eventSelfScanBonus(
                    eventName = it,
                    screenName = SCREEN_NAME,
                    storeId = sessionProperties.storeId,
                    storeName = sessionProperties.storeName,
                    totalQuantity = sessionProperties.itemCount,
                )
            }
        }
    }

    override fun eventPaymentScreenDisplayed() {
        applicationIoScope.launch {
            shouldInvokeCallback(IcaEventName.SelfScanPaymentStarted) {
                Timber.d("callback.eventSelfScanPaymentStarted")
                callback.eventSelfScanPaymentStarted(
                    eventName = it,
                    screenName = SCREEN_NAME,
                    storeId = sessionProperties.storeId,
                    storeName = sessionProperties.storeName,
                    totalQuantity = sessionProperties.itemCount,
                )
            }
        }
    }

    /**
     * The bulk-discount dialog and progress-bar events below send store fields only, with no
     * quantity.
     */
    override fun eventStartupBulkDiscountDialogDisplayed() {
        applicationIoScope.launch {
            shouldInvokeCallback(IcaEventName.SelfScanBulkDiscountView) {
                Timber.d("callback.eventSelfScanBulkDiscountView")
                callback.eventSelfScanBulkDiscountView(
                    eventName = it,
                    screenName = SCREEN_NAME,
                    storeId = sessionProperties.storeId,
                    storeName = sessionProperties.storeName,
                )
            }
        }
    }

    override fun eventStartupBulkDiscountDialogDismissed() {
        applicationIoScope.launch {
            shouldInvokeCallback(IcaEventName.SelfScanBulkDiscountSelect) {
                Timber.d("callback.eventSelfScanBulkDiscountSelect")
                callback.eventSelfScanBulkDiscountSelect(
                    eventName = it,
                    screenName = SCREEN_NAME,
                    storeId = sessionProperties.storeId,
                    storeName = sessionProperties.storeName,
                )
            }
        }
    }

    /**
     * Each gamification method maps one UI action to its own IcaEventName, so whether repeats are
     * logged depends on that name's distinctAppSessionEvent flag.
     */
    override fun eventGamificationBulkDiscountDisplayed() {
        applicationIoScope.launch {
            shouldInvokeCallback(IcaEventName.SelfScanBulkDiscountProgressBarShow) {
                Timber.d("callback.eventSelfScanBulkDiscountProgressBarShow")
                callback.eventSelfScanBulkDiscountProgressBarShow(
                    eventName = it,
                    screenName = SCREEN_NAME,
                    storeId = sessionProperties.storeId,
                    storeName = sessionProperties.storeName,
                )
            }
        }
    }

    override fun eventGamificationBulkDiscountInfoDisplayed() {
        applicationIoScope.launch {
            shouldInvokeCallback(IcaEventName.SelfScanBulkDiscountProgressBarInfoShow) {
                Timber.d("callback.eventSelfScanBulkDiscountProgressBarInfoShow")
                callback.eventSelfScanBulkDiscountProgressBarInfoShow(
                    eventName = it,
                    screenName = SCREEN_NAME,
                    storeId = sessionProperties.storeId,
                    storeName = sessionProperties.storeName,
                )
            }
        }
    }

    override fun eventGamificationBulkDiscountMinimized() {
        applicationIoScope.launch {
            shouldInvokeCallback(IcaEventName.SelfScanBulkDiscountProgressBarMinimize) {
                Timber.d("callback.eventSelfScanBulkDiscountProgressBarMinimize")
                callback.eventSelfScanBulkDiscountProgressBarMinimize(
                    eventName = it,
                    screenName = SCREEN_NAME,
                    storeId = sessionProperties.storeId,
                    storeName = sessionProperties.storeName,
                )
            }
        }
    }

    override fun eventGamificationBulkDiscountMaximized() {
        applicationIoScope.launch {
            shouldInvokeCallback(IcaEventName.SelfScanBulkDiscountProgressBarExpand) {
                Timber.d("callback.eventSelfScanBulkDiscountProgressBarExpand")
                callback.eventSelfScanBulkDiscountProgressBarExpand(
                    eventName = it,
                    screenName = SCREEN_NAME,
                    storeId = sessionProperties.storeId,
                    storeName = sessionProperties.storeName,
                )
            }
        }
    }

    override fun eventGamificationBulkDiscountPurchaseRequirementsFulfilled() {
        applicationIoScope.launch {
            shouldInvokeCallback(IcaEventName.SelfScanBulkDiscountRequirementMet) {
                Timber.d("callback.eventSelfScanBulkDiscountRequirementMet")
                callback.eventSelfScanBulkDiscountRequirementMet(
                    eventName = it,
                    screenName = SCREEN_NAME,
                    storeId = sessionProperties.storeId,
                    storeName = sessionProperties.storeName,
                )
            }
        }
    }

    override fun eventSelfScanPlusClicked() {
        applicationIoScope.launch {
            shouldInvokeCallback(IcaEventName.SelfScanPlusClicked) {
                Timber.d("callback.eventSelfScanPlusClicked")
                callback.eventSelfScanPlusClicked(
                    eventName = it,
                    screenName = SCREEN_NAME,
                    storeId = sessionProperties.storeId,
                    storeName = sessionProperties.storeName,
                )
            }
        }
    }

    override fun eventSelfScanMinusClicked() {
        applicationIoScope.launch {
            shouldInvokeCallback(IcaEventName.SelfScanMinusClicked) {
                Timber.d("callback.eventSelfScanMinusClicked")
                callback.eventSelfScanMinusClicked(
                    eventName = it,
                    screenName = SCREEN_NAME,
                    storeId = sessionProperties.storeId,
                    storeName = sessionProperties.storeName,
                )
            }
        }
    }

    /**
     * offerId, listItemIndex and listLength are passed through unchanged from the caller.
     */
    override fun eventSelfScanWeeklyOfferModalOpen(offerId: String, listItemIndex: Int, listLength: Int) {
        applicationIoScope.launch {
            shouldInvokeCallback(IcaEventName.SelfScanWeeklyOfferModalOpen) {
                Timber.d("callback.eventSelfScanWeeklyOfferModalOpen")
                callback.eventSelfScanWeeklyOfferModalOpen(
                    eventName = it,
                    screenName = SCREEN_NAME,
                    storeId = sessionProperties.storeId,
                    storeName = sessionProperties.storeName,
                    offerId = offerId,
                    listLength = listLength,
                    listItemIndex = listItemIndex,
                )
            }
        }
    }

    /**
     * linkName is always the fixed SELF_SCAN_OFFER_LINK_NAME.
     */
    override fun eventSelfScanWeeklyOfferCtaSelect(offerId: String, listItemIndex: Int) {
        applicationIoScope.launch {
            shouldInvokeCallback(IcaEventName.SelfScanWeeklyOfferCtaSelect) {
                Timber.d("callback.eventSelfScanWeeklyOfferCtaSelect")
                callback.eventSelfScanWeeklyOfferCtaSelect(
                    eventName = it,
                    screenName = SCREEN_NAME,
                    storeId = sessionProperties.storeId,
                    storeName = sessionProperties.storeName,
                    offerId = offerId,
                    linkName = SELF_SCAN_OFFER_LINK_NAME,
                    listItemIndex = listItemIndex,
                )
            }
        }
    }

    /**
     * Reads amountDue and transactionId written by the collector. Properties are updated before
     * the event branch on the same emission, so if the confirming state is itself a Receipt or
     * Checkout, its own values are used.
     */
    private suspend fun logEventPurchase() {
        shouldInvokeCallback(IcaEventName.Purchase) {
            Timber.d("callback.eventPurchase")
            callback.eventPurchase(
                eventName = it,
                screenName = SCREEN_NAME,
                storeId = sessionProperties.storeId,
                storeName = sessionProperties.storeName,
                totalQuantity = sessionProperties.itemCount,
                value = sessionProperties.amountDue,
                transactionId = sessionProperties.transactionId,
            )
        }
    }

    /**
     * The error text is taken from the failed state's printable error reason.
     */
    private suspend fun logEventSelfScanPaymentFailed(error: String) {
        shouldInvokeCallback(IcaEventName.SelfScanPaymentFailed) {
            Timber.d("callback.eventSelfScanPaymentFailed")
            callback.eventSelfScanPaymentFailed(
                eventName = it,
                screenName = SCREEN_NAME,
                storeId = sessionProperties.storeId,
                storeName = sessionProperties.storeName,
                totalQuantity = sessionProperties.itemCount,
                error = error,
            )
        }
    }

    @SuppressWarnings("ComplexMethod")
    private fun listenForTripState() {
        // StateFlow conflates: a collector that is still busy sees only the latest value, so a
        // state that is replaced quickly may never be observed and its event or property update is
        // skipped.
        tripStateFlow
            .onEach {
                // These three checks are independent ifs, so one state implementing several of
                // these interfaces updates all matching properties.
                if (it is Store) {
                    sessionProperties.storeId = it.store.storeId
                    sessionProperties.storeName = it.store.storeName
                }
                if (it is Receipt) {
                    sessionProperties.itemCount = it.receipt.itemCount
                    sessionProperties.amountDue = it.receipt.totals.amountDue
                }
                if (it is Checkout) {
                    sessionProperties.transactionId = it.transactionId
                }

                // Only one branch runs per emission. Ready resets the session, so a new trip's
                // distinct events are logged again.
                if (it is TripState.Ready) {
                    resetSession()
                } else if (it is TripState.InitTripInProgress) {
                    // Entering trip initialization is what produces the open event, and also
                    // records the store for the rest of the session.
                    logEventSelfScanOpen(it)
                } else if (it is TripState.PaymentConfirmationFailed) {
                    logEventSelfScanPaymentFailed(it.reason.printableError.reason)
                } else if (it is TripState.PaymentConfirmed) {
                    logEventPurchase()
                } else if (it is TripState.RecoverFailed.RecoverPaymentConfirmedFailed) {
                    // A failed recovery of a confirmed payment is reported as the same
                    // payment-failed event as a normal confirmation failure.
                    logEventSelfScanPaymentFailed(it.reason.printableError.reason)
                }
            }.launchIn(applicationIoScope)
    }

    // Runs the callback only when event analytics is enabled; distinct events fire once per session.
    @SuppressWarnings("ReturnCount")
    suspend fun shouldInvokeCallback(eventName: IcaEventName, invokeCallback: (String) -> Unit) {
        // Configuration is checked before counting, so while analytics is disabled no counts are
        // consumed and distinct events can still fire once it is enabled.
        if (!configurationProvider.get(Configuration.IcaEventAnalyticsEnabled)) return
        // Read, check and increment happen under one lock so two coroutines cannot both see zero
        // and both fire a distinct event. Example: a distinct event is first called with count 0
        // and stored as 1, then fires; a second call sees 1 and returns. A non-distinct event goes
        // through 1, 2, 3 and fires every time. The return inside the block is a non-local return
        // from the inline lambda and releases the lock.
        synchronized(eventCallCount) {
            val eventCount = eventCallCount[eventName] ?: 0
            if (eventName.distinctAppSessionEvent && (eventCount > 0)) return
            eventCallCount[eventName] = eventCount + 1
        }
        // Runs outside the lock so a slow callback does not block other events; the callback
        // receives the enum's eventName string.
        invokeCallback(eventName.eventName)
    }

    private companion object {
        /**
         * Sent as screenName on every event.
         */
        const val SCREEN_NAME = "mobil självscanning"
        const val SELF_SCAN_OFFER_LINK_NAME = "visa mer"
        const val CONTEXT_QR_CODE = "qr code"
    }
}
