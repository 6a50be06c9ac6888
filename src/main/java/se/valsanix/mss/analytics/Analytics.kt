/*
 * Defines the contract for analytics events and a set of internal top-level functions that send
 * each event to every registered sink. Every interface method has an empty default body, so an
 * implementation overrides only the events it records, and the rest do nothing. Each top-level
 * function writes a Timber debug line and then calls the interface method of the same name on each
 * entry of AnalyticsHolder.targets. When that list is null, only the debug line is written; one
 * function does both steps only when MSS_DEBUG is set, and a few reshape their input before
 * forwarding. No call is wrapped in try/catch, so a target that throws stops the targets after it,
 * and the exception reaches the caller.
 */
package se.valsanix.mss.analytics

import se.valsanix.mss.models.PrintableError
import se.valsanix.mss.trip.models.TripStateId
import se.valsanix.mss.trip.store.StoreSelectionLogData
import se.valsanix.mss.init.MSS_DEBUG
import se.valsanix.mss.models.LocationServicesStatus
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.trip.utils.tripStateLogData
import se.valsanix.mss.ui.navigation.NavRoute
import timber.log.Timber

/**
 * Sink for analytics events. Implementations are stored in AnalyticsHolder.targets, and the
 * top-level functions below call into them. Because every member has a body, a new event added
 * with an empty body leaves existing implementations compiling unchanged. Renaming or removing a
 * member breaks every override of it.
 */
interface Analytics {

    /**
     * Here and in the other members, elapsedTimeMs is a duration supplied by the caller. Nothing
     * in this file measures it, checks its sign or caps it, so zero or a negative value reaches
     * targets as given.
     */
    fun logGetMessagesFailed(reason: PrintableError.Extended, elapsedTimeMs: Long) {}

    /**
     * The facade passes route.event here, not the NavRoute, so a target sees only that String. The
     * facade's debug line prints the NavRoute through its toString instead.
     */
    fun logComposeNavigation(route: String) {}

    /**
     * The failed onboarding events take reason first. The get variant then takes the version, and
     * the post variant also takes the onboarded flag it tried to send, so positional callers must
     * match each layout exactly.
     */
    fun logGetOnboardingStatusFailed(
        reason: PrintableError.Extended,
        versionIdentifier: String,
        elapsedTimeMs: Long
    ) {
    }

    fun logPostOnboardingStatusFailed(
        reason: PrintableError.Extended,
        versionIdentifier: String,
        onboarded: Boolean,
        elapsedTimeMs: Long
    ) {
    }

    fun logGetOnboardingStatus(
        versionIdentifier: String,
        onboarded: Boolean,
        elapsedTimeMs: Long
    ) {
    }

    fun logPostOnboardingStatus(
        versionIdentifier: String,
        onboarded: Boolean,
        elapsedTimeMs: Long
    ) {
    }

    /**
     * The facade forwards both amounts as Float values exactly as received. Nothing here compares
     * amountDueBeforeOperation with amountDueAfterOperation; that judgement is made before this is
     * called.
     */
    fun logUnexpectedReceiptAmountAfterDiscountOperation(
        activated: Boolean,
        amountDueBeforeOperation: Float,
        amountDueAfterOperation: Float
    ) {}

    /**
     * Receipt ids are Long here and in logInitTrip, while item counts in the next event are Int.
     */
    fun logUnexpectedReceiptId(
        currentId: Long,
        newId: Long
    ) {}

    fun logUnexpectedReceiptItemCount(
        currentCount: Int,
        newCount: Int
    ) {}

    /**
     * code and exception are both nullable and are forwarded untouched, so a target must accept a
     * request that has neither, one that has both, or one that has only one of them.
     */
    fun logNetworkRequest(
        correlationId: String,
        successful: Boolean,
        method: String,
        url: String,
        host: String,
        path: String,
        elapsedTimeMs: Long,
        code: Int?,
        exception: Exception?,
    ) {}

    /**
     * This event and the store-scoped one below take the same arguments, so only the method name
     * tells targets which lookup failed.
     */
    fun logGetUrgentMessageActiveFailed(
        reason: PrintableError.Extended,
        elapsedTimeMs: Long,
    ) {}

    fun logGetUrgentMessageActiveByStoreFailed(
        reason: PrintableError.Extended,
        elapsedTimeMs: Long,
    ) {}

    /**
     * text reaches targets in full, and the facade also prints it in full in its debug line.
     */
    fun logUrgentMessageDisplayed(
        text: String,
    ) {}

    fun logUrgentMessageRemoved() {}

    /**
     * extras defaults to null, and the facade forwards a null metaData as null, not as an empty
     * map. A target that treats the two differently will see both. The facade maps its own
     * eventType and metaData parameters onto eventName and extras.
     */
    fun logSendUiEvent(
        source: String,
        sourceHash: Int,
        eventName: String,
        extras: Map<String, Any?>? = null
    ) {}

    /**
     * apiSource is a plain String here; the facade neither validates it nor maps it.
     */
    fun logMssStart(
        apiSource: String,
        elapsedTimeMs: Long,
    ) {}

    /**
     * The values are non-null Any. The facade passes the map object it received, with no copy and
     * no filtering.
     */
    fun logTripAnalytics(
        data: Map<String, Any>,
    ) {}

    /**
     * The three strings come from tripStateLogData on a TripState, computed once in the facade.
     * failedReason and failedReasonDetailed may be null, while tripStateIdName may not.
     */
    fun logTripState(
        tripStateIdName: String,
        failedReason: String?,
        failedReasonDetailed: String?,
    ) {}

    /**
     * Both click events carry no data, so targets learn only that the event happened.
     */
    fun logActiveTripCardClick() {}
    fun logActiveTripCardUnhandledClick() {}
    fun logPullToRefresh(
        action: String,
    ) {}
    /**
     * identifier is forwarded as given; this layer only records the event and does no timeout
     * handling.
     */
    fun logOkHttpTimeoutBug(
        identifier: String,
    ) {}
    fun logApiSourceChanged(
        newSource: String,
    ) {}
    fun logOnCreateFromSystemNotification() {}
    /**
     * scheme is a non-null String and is paired with a flag. The separate
     * logOnCreateFromSystemNotification event carries no arguments at all.
     */
    fun logOnNewIntent(
        scheme: String,
        isFromSystemNotification: Boolean,
    ) {}
    /**
     * Receives the same StoreSelectionLogData object the facade was given; no fields are unpacked
     * on the way.
     */
    fun logStoreSelectionOperationResult(
        logData : StoreSelectionLogData
    ){}

    /**
     * Keys and values are both non-null Strings, and the facade forwards the map unchanged.
     */
    fun logGS1ParserResult(
        data : Map<String, String>,
    ) {}

    fun logOpenSwish(
        successful: Boolean,
        callbackUrl: String,
    ) {}

    /**
     * The facade below calls this only when MSS_DEBUG is true, so no target receives it when that
     * flag is false. Any of the three token values may be null.
     */
    fun logExtendaTripToken(
        correlationId: String,
        extendaTripToken: String?,
        grantAccessToken: String?,
        appAccessToken: String?,
    ) {}

    fun logRequestAssistance(
        correlationId: String,
        assistanceMessage: String,
        elapsedTimeMs: Long,
    ) {}

    /**
     * assistanceMessage comes before reason here, unlike most failure events, which take reason
     * first. Positional callers must keep this order.
     */
    fun logRequestAssistanceFailed(
        assistanceMessage: String,
        reason: PrintableError.Extended,
        elapsedTimeMs: Long,
    ) {}

    fun logGetStoresByPosition(
        correlationId: String,
        elapsedTimeMs: Long,
    ) {}

    fun logGetStoresByPositionFailed(
        reason: PrintableError.Extended,
        elapsedTimeMs: Long,
    ) {}

    fun logRefreshTrip(
        correlationId: String,
        itemCount: Int,
        elapsedTimeMs: Long,
    ) {}

    fun logRefreshTripFailed(
        reason: PrintableError.Extended,
        elapsedTimeMs: Long,
    ) {}

    /**
     * assistanceRequested and notFound are independent flags. Nothing in this file rules out both
     * being true.
     */
    fun logGetAssistanceStatus(
        correlationId: String,
        assistanceRequested: Boolean,
        notFound: Boolean,
        elapsedTimeMs: Long,
    ) {}

    fun logGetAssistanceStatusFailed(
        reason: PrintableError.Extended,
        elapsedTimeMs: Long,
    ) {}

    /**
     * result is a free-form String, as in logCheckCustomer; neither facade restricts it to a fixed
     * set of values.
     */
    fun logCheckForAnActiveTripResult(
        result: String,
        elapsedTimeMs: Long,
    ) {}

    fun logCheckCustomer(
        result: String,
        elapsedTimeMs: Long,
    ) {}

    /**
     * lastKnownTripStateId may be null, while result may not.
     */
    fun logVerifyTripStateResult(
        lastKnownTripStateId: TripStateId?,
        result: TripStateId,
    ) {}

    /**
     * This is a separate channel from logUnexpectedError. Each facade calls only its own method,
     * so a target that overrides one of the two misses the other's messages.
     */
    fun logTripAnalyticsUnexpectedError(message: String) {}

    fun logUnexpectedError(message: String) {}

    fun logPurchaseReceiptDetails(
        correlationId: String,
        numberOfReceipts: Int,
        elapsedTimeMs: Long
    ) {}

    fun logPurchaseReceiptDetailsFailed(
        reason: PrintableError.Extended,
        elapsedTimeMs: Long,
    ) {}

    fun logGetExtendaTripTokenSuccessful(
        correlationId: String,
        elapsedTimeMs: Long,
    ){}

    fun logGetExtendaTripTokenFailed(
        reason: PrintableError.Extended,
        elapsedTimeMs: Long,
    ){}

    /**
     * Receives the simple name of the runtime class of a LocationServicesStatus, computed in the
     * facade, not the status object itself.
     */
    fun logLocationServicesStatus(locationServicesStatus: String) {}

    fun logPurchaseReceipts(
        correlationId: String,
        numberOfReceipts: Int,
        elapsedTimeMs: Long
    ) {}

    fun logPurchaseReceiptsFailed(
        reason: PrintableError.Extended,
        elapsedTimeMs: Long,
    ) {}

    /**
     * correlationId reaches targets, but the facade's debug line shows only error.
     */
    fun logReceiptMergeError(correlationId: String, error: String) {}

    /**
     * source is the Exception object itself, so a target can read its type, message and stack
     * trace.
     */
    fun logVeryBadState(message: String, source: Exception) {}

    /**
     * storeId is an Int here, while the failure event below carries the id as a String.
     */
    fun logGetMssStore(storeId: Int, fromCache: Boolean, elapsedTimeMs: Long) {}

    /**
     * Because the id is typed as a String, a failure can be reported with the id in whatever text
     * form the caller held.
     */
    fun logGetMssStoreFailed(storeIdAsString: String, reason: PrintableError.Extended, elapsedTimeMs: Long) {}

    /**
     * storeId is an Int and receiptId a Long, matching the types used by logGetMssStore and
     * logUnexpectedReceiptId. The facade forwards all six values unchanged.
     */
    fun logInitTrip(
        correlationId: String,
        storeId: Int,
        receiptId: Long,
        pinCode: String,
        recovered: Boolean,
        elapsedTimeMs: Long,
    ) {}

    /**
     * storeId comes before reason, unlike most failure events, which start with reason.
     */
    fun logInitTripFailed(
        storeId: Int,
        reason: PrintableError.Extended,
        elapsedTimeMs: Long,
    ) {}

    /**
     * The three status counts and tripsCount are forwarded as separate numbers. Nothing here
     * checks that they add up to tripsCount.
     */
    fun logGetTrips(
        correlationId: String,
        tripsCount: Int,
        statusShoppingCount: Int,
        statusLockedCount: Int,
        statusAbandonedCount: Int,
        elapsedTimeMs: Long,
    ) {}

    fun logGetTripsFailed(
        reason: PrintableError.Extended,
        elapsedTimeMs: Long,
    ) {}

    /**
     * The logRecoverFailed facade sets message1 to the error's reason and message2 to the message
     * of an Extended error, or null for a Light one.
     */
    fun logRecoverFailed(reason: String, message1: String, message2: String?) {}

    /**
     * callbackBody may be null, while callbackName may not.
     */
    fun logPayexCallback(callbackName: String, callbackBody: String?) {}

    fun logPayexLoadUrl(source: String) {}

    fun logPayexUndefinedUrl(url: String) {}

    fun logPayexPaymentMethod(paymentMethod: String) {}

    /**
     * Records a boolean decision together with the url it was made for. No decision is made in
     * this layer.
     */
    fun logPayexShouldOverrideUrlLoading(shouldOverride: Boolean, url: String) {}

    fun logDisplayedDialog(title: String, text: String) {}

    /**
     * Has no arguments, so only the fact that the warning was shown reaches targets.
     */
    fun logDisplayedBadConnectivityWarning() {}

    fun logGetConfigurationFailed(
        reason: PrintableError.Extended,
        elapsedTimeMs: Long,
    ) {}

    /**
     * All three identifiers are Strings, and no amount is passed, even though the event concerns a
     * monetary amount.
     */
    fun logUnexpectedMonetaryAmountForActivatedDiscount(
        discountId: String,
        discountType: String,
        discountVoucherType: String
    ) {}

    fun logInitCheckout(
        correlationId: String,
        elapsedTimeMs: Long,
    ) {}

    fun logInitCheckoutFailed(
        reason: PrintableError.Extended,
        elapsedTimeMs: Long,
    ) {}

    /**
     * Both durations are forwarded as given. Nothing in this file compares them or checks that one
     * contains the other.
     */
    fun logInitCheckoutControlsDeterminationResult(
        result: String,
        elapsedTimeMs: Long,
        elapsedTimeMsIncludingInitCheckout: Long,
    ) {}

    /**
     * The two booleans report only whether each value was null. Targets never see the exit code or
     * the receipts themselves.
     */
    fun logConfirmPayment(
        correlationId: String,
        exitCodeIsNull: Boolean,
        receiptsIsNull: Boolean,
        elapsedTimeMs: Long,
    ) {}

    /**
     * skipPayment is forwarded as given, and the facade prints it in its debug line but leaves out
     * correlationId.
     */
    fun logInitPayment(
        correlationId: String,
        skipPayment: Boolean,
        elapsedTimeMs: Long,
    ) {}

    fun logInitPaymentFailed(
        reason: PrintableError.Extended,
        elapsedTimeMs: Long,
    ) {}

    fun logAbortPayment(
        correlationId: String,
        elapsedTimeMs: Long,
    ) {}

    fun logAbortPaymentFailed(
        reason: PrintableError.Extended,
        elapsedTimeMs: Long,
    ) {}

    fun logAbortPaymentByTransactionId(
        correlationId: String,
        elapsedTimeMs: Long,
    ) {}

    fun logAbortPaymentByTransactionIdFailed(
        reason: PrintableError.Extended,
        elapsedTimeMs: Long,
    ) {}

    fun logConfirmPaymentFailed(
        reason: PrintableError.Extended,
        elapsedTimeMs: Long
    ) {}

    /**
     * loggableData is a String-to-String map that is passed through without filtering. The Float
     * amounts carry the receipt totals the caller read after the add.
     */
    fun logAddedEntity(
        correlationId: String,
        apiTarget: String,
        posIdentity: String,
        barcodeType: String,
        loggableData: Map<String, String>,
        productName: String,
        receiptDueAmount: Float,
        receiptDiscountAmount: Float,
        elapsedTimeMs: Long,
    ) {}

    /**
     * The failure variant keeps apiTarget, posIdentity, barcodeType and loggableData but drops
     * correlationId, productName and the receipt amounts.
     */
    fun logAddEntityFailed(
        reason: PrintableError.Extended,
        apiTarget: String,
        posIdentity: String,
        barcodeType: String,
        loggableData: Map<String, String>,
        elapsedTimeMs: Long,
    ) {}

    /**
     * Unlike the added and deleted events, an edit carries a quantity Int and no loggableData map.
     */
    fun logEditedEntity(
        correlationId: String,
        apiTarget: String,
        posIdentity: String,
        barcodeType: String,
        quantity: Int,
        productName: String,
        receiptDueAmount: Float,
        receiptDiscountAmount: Float,
        elapsedTimeMs: Long,
    ) {}

    /**
     * Like the other entity failures, this takes reason first, then the identifying fields, then
     * elapsedTimeMs last.
     */
    fun logEditEntityFailed(
        reason: PrintableError.Extended,
        apiTarget: String,
        posIdentity: String,
        barcodeType: String,
        quantity: Int,
        elapsedTimeMs: Long,
    ) {}

    fun logDeletedEntity(
        correlationId: String,
        apiTarget: String,
        posIdentity: String,
        barcodeType: String,
        loggableData: Map<String, String>,
        productName: String,
        receiptDueAmount: Float,
        receiptDiscountAmount: Float,
        elapsedTimeMs: Long,
    ) {}

    fun logDeleteEntityFailed(
        reason: PrintableError.Extended,
        apiTarget: String,
        posIdentity: String,
        barcodeType: String,
        loggableData: Map<String, String>,
        elapsedTimeMs: Long,
    ) {}

    fun logGetCheckoutControlsDetermination(
        correlationId: String,
        determinationStatus: String,
        elapsedTimeMs: Long,
    ) {}

    fun logGetCheckoutControlsDeterminationFailed(
        reason: PrintableError.Extended,
        elapsedTimeMs: Long,
    ) {}

    /**
     * basketControls may be null, while calculationStatus may not.
     */
    fun logGetCheckoutControlsCalculation(
        correlationId: String,
        calculationStatus: String,
        basketControls: String?,
        elapsedTimeMs: Long,
    ) {}

    fun logGetCheckoutControlsCalculationFailed(
        reason: PrintableError.Extended,
        elapsedTimeMs: Long,
    ) {}

    /**
     * The three counts are forwarded independently. Nothing here requires the bulk and bonus
     * counts to stay within numberOfDiscounts.
     */
    fun logGetOptionalDiscounts(
        correlationId: String,
        numberOfDiscounts: Int,
        numberOfBulkDiscounts: Int,
        numberOfBonusDiscounts: Int,
        elapsedTimeMs: Long,
    ) {}

    fun logGetOptionalDiscountsFailed(
        reason: PrintableError.Extended,
        elapsedTimeMs: Long,
    ) {}

    /**
     * discountValue and the two receipt amounts are Floats, forwarded unchanged. The deactivation
     * event below has the same layout.
     */
    fun logActivatedDiscount(
        correlationId: String,
        discountId: String,
        discountType: String,
        voucherType: String,
        discountValue: Float,
        receiptDueAmount: Float,
        receiptDiscountAmount: Float,
        elapsedTimeMs: Long,
    ) {}

    /**
     * reason sits after the four discount fields here, while the success event begins with
     * correlationId, so the two layouts differ for positional callers.
     */
    fun logActivateDiscountFailed(
        discountId: String,
        discountType: String,
        voucherType: String,
        discountValue: Float,
        reason: PrintableError.Extended,
        elapsedTimeMs: Long,
    ) {}

    fun logDeactivatedDiscount(
        correlationId: String,
        discountId: String,
        discountType: String,
        voucherType: String,
        discountValue: Float,
        receiptDueAmount: Float,
        receiptDiscountAmount: Float,
        elapsedTimeMs: Long,
    ) {}

    fun logDeactivateDiscountFailed(
        discountId: String,
        discountType: String,
        voucherType: String,
        discountValue: Float,
        reason: PrintableError.Extended,
        elapsedTimeMs: Long,
    ) {}

    fun logUploadFeedback(
        uniqueSurveyIdentifier: String,
        elapsedTimeMs: Long,
    ) {}

    /**
     * reason comes first, then the survey identifier, the same order as logUploadLogFailed.
     */
    fun logUploadFeedbackFailed(
        reason: PrintableError.Extended,
        uniqueSurveyIdentifier: String,
        elapsedTimeMs: Long,
    ) {}

    /**
     * feedbackText reaches targets in full; only the facade's debug line shortens it. storeId and
     * receiptId may be null.
     */
    fun logFeedbackSubmit(
        uniqueSurveyIdentifier: String,
        feedbackType: String,
        feedbackTypeId: Int,
        feedbackRating: String,
        feedbackRatingId: Int,
        feedbackText: String,
        storeId: Int?,
        receiptId: Long?,
        uploadFileLog: Boolean,
    ) {}

    fun logUploadLog(uniqueSurveyIdentifier: String, elapsedTimeMs: Long) {}

    fun logUploadLogFailed(reason: PrintableError.Extended, uniqueSurveyIdentifier: String, elapsedTimeMs: Long) {}

}

/**
 * This is the pattern every facade below follows: write one Timber debug line, then forward the
 * same arguments to each target. The ?. on targets means a null list skips forwarding without
 * error, and an empty list runs no iterations.
 */
internal fun logMssStart(apiSource: String, elapsedTimeMs: Long) {
    Timber.d("logMssStart - apiSource: $apiSource elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logMssStart(apiSource, elapsedTimeMs) }
}

internal fun logCheckCustomer(result: String, elapsedTimeMs: Long) {
    Timber.d("logCheckCustomer - result: $result elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logCheckCustomer(result, elapsedTimeMs) }
}

internal fun logApiSourceChanged(newSource: String) {
    Timber.d("logApiSourceChanged - newSource: $newSource")
    AnalyticsHolder.targets?.forEach { it.logApiSourceChanged(newSource) }
}

/**
 * Forwards route.event, so targets get a String, while the debug line interpolates the whole
 * NavRoute.
 */
internal fun logComposeNavigation(route: NavRoute) {
    Timber.d("logComposeNavigation - route: $route")
    AnalyticsHolder.targets?.forEach { it.logComposeNavigation(route.event) }
}

/**
 * Parameter names differ from the interface: eventType is passed as eventName and metaData as
 * extras. metaData defaults to null and stays null when forwarded.
 */
internal fun logSendUiEvent(
    source: String,
    sourceHash: Int,
    eventType: String,
    metaData: Map<String, Any?>? = null
) {
    // The label reads eventName for the eventType value, so the debug text uses the interface's
    // parameter names.
    Timber.d("logSendUiEvent - source: $source sourceHash: $sourceHash eventName: $eventType extras: $metaData")
    AnalyticsHolder.targets?.forEach { it.logSendUiEvent(source, sourceHash, eventType, metaData) }
}

internal fun logPullToRefresh(action: String) {
    Timber.d("logPullToRefresh: $action")
    AnalyticsHolder.targets?.forEach { it.logPullToRefresh(action) }
}

internal fun logDisplayedDialog(title: String, text: String) {
    Timber.d("logDisplayedDialog - title: $title text: $text")
    AnalyticsHolder.targets?.forEach { it.logDisplayedDialog(title, text) }
}

internal fun logDisplayedBadConnectivityWarning() {
    Timber.d("logDisplayedBadConnectivityWarning")
    AnalyticsHolder.targets?.forEach { it.logDisplayedBadConnectivityWarning() }
}

/**
 * Reduces the status to status.javaClass.simpleName, the name of its runtime class. For an
 * anonymous class, Java returns an empty string, so such a status would be forwarded as an empty
 * name.
 */
internal fun logLocationServicesStatus(status: LocationServicesStatus) {
    Timber.d("logLocationServicesStatus - status: ${status.javaClass.simpleName}")
    AnalyticsHolder.targets?.forEach {
        it.logLocationServicesStatus(status.javaClass.simpleName)
    }
}

/**
 * Computes the log data once and uses the same object for the debug line and for every target, so
 * tripStateLogData runs exactly once per call, however many targets there are.
 */
internal fun logTripState(tripState: TripState) {
    val data = tripState.tripStateLogData()
    Timber.d("logTripState - data: $data")
    AnalyticsHolder.targets?.forEach {
        it.logTripState(data.tripStateIdName, data.failedReason, data.failedReasonDetailed)
    }
}

/**
 * Like logGetExtendaTripTokenSuccessful and logNetworkRequest, this debug line includes
 * correlationId, while most success facades leave it out of the debug text.
 */
internal fun logGetStoresByPosition(correlationId: String, elapsedTimeMs: Long) {
    Timber.d("logGetStoresByPosition - correlationId: $correlationId elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logGetStoresByPosition(correlationId, elapsedTimeMs) }
}

internal fun logGetStoresByPositionFailed(
    reason: PrintableError.Extended,
    elapsedTimeMs: Long
) {
    Timber.d("logGetStoresByPositionFailed - reason: $reason elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logGetStoresByPositionFailed(reason, elapsedTimeMs) }
}

/**
 * The nullable lastKnownTripStateId is printed as null in the debug line when absent, because
 * Kotlin string templates render null that way.
 */
internal fun logVerifyTripStateResult(lastKnownTripStateId: TripStateId?, result: TripStateId) {
    Timber.d("logVerifyTripStateResult - lastKnownTripStateId: $lastKnownTripStateId result: $result")
    AnalyticsHolder.targets?.forEach {
        it.logVerifyTripStateResult(lastKnownTripStateId, result)
    }
}

internal fun logGetMssStore(storeId: Int, fromCache: Boolean, elapsedTimeMs: Long) {
    Timber.d("logGetMssStore - storeId: $storeId fromCache: $fromCache elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logGetMssStore(storeId, fromCache, elapsedTimeMs) }
}

/**
 * Prints reason through its toString, and so does every failure facade below that takes a
 * PrintableError.Extended.
 */
internal fun logGetMssStoreFailed(
    storeIdAsString: String,
    reason: PrintableError.Extended,
    elapsedTimeMs: Long
) {
    Timber.d("logGetMssStoreFailed - storeIdAsString: $storeIdAsString reason: $reason elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logGetMssStoreFailed(storeIdAsString, reason, elapsedTimeMs) }
}

/**
 * correlationId is forwarded to targets but does not appear in the debug line.
 */
internal fun logGetTrips(
    correlationId: String,
    tripsCount: Int,
    statusShoppingCount: Int,
    statusLockedCount: Int,
    statusAbandonedCount: Int,
    elapsedTimeMs: Long
) {
    Timber.d("logGetTrips - tripsCount: $tripsCount statusShoppingCount: $statusShoppingCount statusLockedCount: $statusLockedCount statusAbandonedCount: $statusAbandonedCount elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach {
        it.logGetTrips(correlationId,
            tripsCount,
            statusShoppingCount,
            statusLockedCount,
            statusAbandonedCount,
            elapsedTimeMs)
    }
}

internal fun logGetTripsFailed(
    reason: PrintableError.Extended,
    elapsedTimeMs: Long
) {
    Timber.d("logGetTripsFailed - reason: $reason elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logGetTripsFailed(reason, elapsedTimeMs) }
}

/**
 * The debug line prints every argument except correlationId, including pinCode and the recovered
 * flag.
 */
internal fun logInitTrip(
    correlationId: String,
    storeId: Int,
    receiptId: Long,
    pinCode: String,
    recovered: Boolean,
    elapsedTimeMs: Long
) {
    Timber.d("logInitTrip - storeId: $storeId receiptId: $receiptId pinCode: $pinCode recovered: $recovered elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach {
        it.logInitTrip(correlationId, storeId, receiptId, pinCode, recovered, elapsedTimeMs)
    }
}

internal fun logInitTripFailed(
    storeId: Int,
    reason: PrintableError.Extended,
    elapsedTimeMs: Long
) {
    Timber.d("logInitTripFailed - storeId: $storeId reason: $reason elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logInitTripFailed(storeId, reason, elapsedTimeMs) }
}

/**
 * The debug line prints the map through its toString, so keys a and b with values 1 and 2 appear
 * as {a=1, b=2}.
 */
internal fun logGS1ParserResult(data: Map<String, String>) {
    Timber.d("logGS1ParserResult - data: $data")
    AnalyticsHolder.targets?.forEach { it.logGS1ParserResult(data) }
}

/**
 * Each entity facade prints every argument except correlationId, then forwards the full set
 * positionally in the interface's order.
 */
internal fun logAddedEntity(
    correlationId: String,
    apiTarget: String,
    posIdentity: String,
    barcodeType: String,
    loggableData: Map<String, String>,
    productName: String,
    receiptDueAmount: Float,
    receiptDiscountAmount: Float,
    elapsedTimeMs: Long
) {
    // Float amounts are rendered by Kotlin's Float toString, so 12.5f prints as 12.5 and 10f as
    // 10.0.
    Timber.d("logAddedEntity - apiTarget: $apiTarget posIdentity: $posIdentity barcodeType: $barcodeType loggableData: $loggableData productName: $productName receiptDueAmount: $receiptDueAmount receiptDiscountAmount: $receiptDiscountAmount elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach {
        it.logAddedEntity(correlationId,
            apiTarget,
            posIdentity,
            barcodeType,
            loggableData,
            productName,
            receiptDueAmount,
            receiptDiscountAmount,
            elapsedTimeMs)
    }
}

/**
 * The argument order matches the interface exactly; reordering either side without the other would
 * pass the wrong strings silently, because apiTarget, posIdentity and barcodeType share the String
 * type.
 */
internal fun logAddEntityFailed(
    reason: PrintableError.Extended,
    apiTarget: String,
    posIdentity: String,
    barcodeType: String,
    loggableData: Map<String, String>,
    elapsedTimeMs: Long
) {
    Timber.d("logAddEntityFailed - reason: $reason apiTarget: $apiTarget posIdentity: $posIdentity barcodeType: $barcodeType loggableData: $loggableData elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach {
        it.logAddEntityFailed(reason,
            apiTarget,
            posIdentity,
            barcodeType,
            loggableData,
            elapsedTimeMs)
    }
}

/**
 * quantity is an Int and is not range-checked here, so zero or a negative value is forwarded as
 * given.
 */
internal fun logEditedEntity(
    correlationId: String,
    apiTarget: String,
    posIdentity: String,
    barcodeType: String,
    quantity: Int,
    productName: String,
    receiptDueAmount: Float,
    receiptDiscountAmount: Float,
    elapsedTimeMs: Long
) {
    Timber.d("logEditedEntity - apiTarget: $apiTarget posIdentity: $posIdentity barcodeType: $barcodeType quantity: $quantity productName: $productName receiptDueAmount: $receiptDueAmount receiptDiscountAmount: $receiptDiscountAmount elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach {
        it.logEditedEntity(correlationId,
            apiTarget,
            posIdentity,
            barcodeType,
            quantity,
            productName,
            receiptDueAmount,
            receiptDiscountAmount,
            elapsedTimeMs)
    }
}

internal fun logEditEntityFailed(
    reason: PrintableError.Extended,
    apiTarget: String,
    posIdentity: String,
    barcodeType: String,
    quantity: Int,
    elapsedTimeMs: Long
) {
    Timber.d("logEditEntityFailed - reason: $reason apiTarget: $apiTarget posIdentity: $posIdentity barcodeType: $barcodeType quantity: $quantity elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach {
        it.logEditEntityFailed(reason,
            apiTarget,
            posIdentity,
            barcodeType,
            quantity,
            elapsedTimeMs)
    }
}

/**
 * Same shape as logAddedEntity. Only the method called on each target differs.
 */
internal fun logDeletedEntity(
    correlationId: String,
    apiTarget: String,
    posIdentity: String,
    barcodeType: String,
    loggableData: Map<String, String>,
    productName: String,
    receiptDueAmount: Float,
    receiptDiscountAmount: Float,
    elapsedTimeMs: Long
) {
    Timber.d("logDeletedEntity - apiTarget: $apiTarget posIdentity: $posIdentity barcodeType: $barcodeType loggableData: $loggableData productName: $productName receiptDueAmount: $receiptDueAmount receiptDiscountAmount: $receiptDiscountAmount elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach {
        it.logDeletedEntity(correlationId,
            apiTarget,
            posIdentity,
            barcodeType,
            loggableData,
            productName,
            receiptDueAmount,
            receiptDiscountAmount,
            elapsedTimeMs)
    }
}

/**
 * Same argument order as logAddEntityFailed, with the three String identifiers in the same fixed
 * positions.
 */
internal fun logDeleteEntityFailed(
    reason: PrintableError.Extended,
    apiTarget: String,
    posIdentity: String,
    barcodeType: String,
    loggableData: Map<String, String>,
    elapsedTimeMs: Long
) {
    Timber.d("logDeleteEntityFailed - reason: $reason apiTarget: $apiTarget posIdentity: $posIdentity barcodeType: $barcodeType loggableData: $loggableData elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach {
        it.logDeleteEntityFailed(reason,
            apiTarget,
            posIdentity,
            barcodeType,
            loggableData,
            elapsedTimeMs)
    }
}

/**
 * itemCount is forwarded without any check against earlier counts.
 */
internal fun logRefreshTrip(correlationId: String, itemCount: Int, elapsedTimeMs: Long) {
    Timber.d("logRefreshTrip - itemCount: $itemCount elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logRefreshTrip(correlationId, itemCount, elapsedTimeMs) }
}

internal fun logRefreshTripFailed(reason: PrintableError.Extended, elapsedTimeMs: Long) {
    Timber.d("logRefreshTripFailed - reason: $reason elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logRefreshTripFailed(reason, elapsedTimeMs) }
}

/**
 * error arrives as a ready-made String. correlationId reaches targets but not the debug line.
 */
internal fun logReceiptMergeError(correlationId: String, error: String) {
    Timber.d("logReceiptMergeError - error: $error")
    AnalyticsHolder.targets?.forEach { it.logReceiptMergeError(correlationId, error) }
}

/**
 * No comparison of currentId and newId happens here. Both are forwarded whatever their values,
 * including when they are equal.
 */
internal fun logUnexpectedReceiptId(currentId: Long, newId: Long) {
    Timber.d("logUnexpectedReceiptId - currentId: $currentId newId: $newId")
    AnalyticsHolder.targets?.forEach { it.logUnexpectedReceiptId(currentId, newId) }
}

internal fun logUnexpectedReceiptItemCount(currentCount: Int, newCount: Int) {
    Timber.d("logUnexpectedReceiptItemCount - currentCount: $currentCount newCount: $newCount")
    AnalyticsHolder.targets?.forEach { it.logUnexpectedReceiptItemCount(currentCount, newCount) }
}

/**
 * The three values are printed and forwarded as received. Nothing here computes or checks the
 * difference between the two amounts.
 */
internal fun logUnexpectedReceiptAmountAfterDiscountOperation(
    activated: Boolean,
    amountDueBeforeOperation: Float,
    amountDueAfterOperation: Float
) {
    Timber.d("logUnexpectedReceiptAmountAfterDiscountOperation - activated: $activated amountDueBeforeOperation: $amountDueBeforeOperation amountDueAfterOperation: $amountDueAfterOperation")
    AnalyticsHolder.targets?.forEach {
        it.logUnexpectedReceiptAmountAfterDiscountOperation(activated,
            amountDueBeforeOperation,
            amountDueAfterOperation)
    }
}

/**
 * The third argument is named discountVoucherType here and in the interface, while the discount
 * events below name their similar argument voucherType.
 */
internal fun logUnexpectedMonetaryAmountForActivatedDiscount(
    discountId: String,
    discountType: String,
    discountVoucherType: String
) {
    Timber.d("logUnexpectedMonetaryAmountForActivatedDiscount - discountId: $discountId discountType: $discountType discountVoucherType: $discountVoucherType")
    AnalyticsHolder.targets?.forEach {
        it.logUnexpectedMonetaryAmountForActivatedDiscount(discountId, discountType,
            discountVoucherType)
    }
}

internal fun logInitCheckout(correlationId: String, elapsedTimeMs: Long) {
    Timber.d("logInitCheckout - elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logInitCheckout(correlationId, elapsedTimeMs) }
}

internal fun logInitCheckoutFailed(
    reason: PrintableError.Extended,
    elapsedTimeMs: Long
) {
    Timber.d("logInitCheckoutFailed - reason: $reason elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logInitCheckoutFailed(reason, elapsedTimeMs) }
}

/**
 * Both durations are printed and forwarded as given, and neither is derived from the other here.
 */
internal fun logInitCheckoutControlsDeterminationResult(
    result: String,
    elapsedTimeMs: Long,
    elapsedTimeMsIncludingInitCheckout: Long
) {
    Timber.d("logInitCheckoutControlsDeterminationResult - result: $result elapsedTimeMs: $elapsedTimeMs elapsedTimeMsIncludingInitCheckout: $elapsedTimeMsIncludingInitCheckout")
    AnalyticsHolder.targets?.forEach {
        it.logInitCheckoutControlsDeterminationResult(
            result,
            elapsedTimeMs,
            elapsedTimeMsIncludingInitCheckout)
    }
}

internal fun logGetCheckoutControlsDetermination(
    correlationId: String,
    determinationStatus: String,
    elapsedTimeMs: Long
) {
    Timber.d("logGetCheckoutControlsDetermination - determinationStatus: $determinationStatus elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach {
        it.logGetCheckoutControlsDetermination(correlationId, determinationStatus, elapsedTimeMs)
    }
}

internal fun logGetCheckoutControlsDeterminationFailed(
    reason: PrintableError.Extended,
    elapsedTimeMs: Long
) {
    Timber.d("logGetCheckoutControlsDeterminationFailed - reason: $reason elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logGetCheckoutControlsDeterminationFailed(reason, elapsedTimeMs) }
}

/**
 * A null basketControls prints as null in the debug line and reaches targets as null.
 */
internal fun logGetCheckoutControlsCalculation(
    correlationId: String,
    calculationStatus: String,
    basketControls: String?,
    elapsedTimeMs: Long
) {
    Timber.d("logGetCheckoutControlsCalculation - calculationStatus: $calculationStatus basketControls: $basketControls elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach {
        it.logGetCheckoutControlsCalculation(correlationId, calculationStatus, basketControls, elapsedTimeMs)
    }
}

internal fun logGetCheckoutControlsCalculationFailed(
    reason: PrintableError.Extended,
    elapsedTimeMs: Long
) {
    Timber.d("logGetCheckoutControlsCalculationFailed - reason: $reason elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logGetCheckoutControlsCalculationFailed(reason, elapsedTimeMs) }
}

/**
 * correlationId is forwarded but not printed, while the three counts appear in the debug line.
 */
internal fun logGetOptionalDiscounts(
    correlationId: String,
    numberOfDiscounts: Int,
    numberOfBulkDiscounts: Int,
    numberOfBonusDiscounts: Int,
    elapsedTimeMs: Long
) {
    Timber.d("logGetOptionalDiscounts - numberOfDiscounts: $numberOfDiscounts numberOfBulkDiscounts: $numberOfBulkDiscounts numberOfBonusDiscounts: $numberOfBonusDiscounts elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach {
        it.logGetOptionalDiscounts(correlationId,
            numberOfDiscounts,
            numberOfBulkDiscounts,
            numberOfBonusDiscounts,
            elapsedTimeMs)
    }
}

internal fun logGetOptionalDiscountsFailed(
    reason: PrintableError.Extended,
    elapsedTimeMs: Long
) {
    Timber.d("logGetOptionalDiscountsFailed - reason: $reason elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logGetOptionalDiscountsFailed(reason, elapsedTimeMs) }
}

/**
 * Passes all eight values positionally. discountId, discountType and voucherType are all Strings,
 * so their order must stay aligned with the interface.
 */
internal fun logActivatedDiscount(
    correlationId: String,
    discountId: String,
    discountType: String,
    voucherType: String,
    discountValue: Float,
    receiptDueAmount: Float,
    receiptDiscountAmount: Float,
    elapsedTimeMs: Long
) {
    Timber.d("logActivatedDiscount - discountId: $discountId discountType: $discountType voucherType: $voucherType discountValue: $discountValue receiptDueAmount: $receiptDueAmount receiptDiscountAmount: $receiptDiscountAmount elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach {
        it.logActivatedDiscount(correlationId,
            discountId,
            discountType,
            voucherType,
            discountValue,
            receiptDueAmount,
            receiptDiscountAmount,
            elapsedTimeMs)
    }
}

/**
 * reason is fifth here, matching the interface's failure layout for discounts, not the
 * reason-first order of most failure facades.
 */
internal fun logActivateDiscountFailed(
    discountId: String,
    discountType: String,
    voucherType: String,
    discountValue: Float,
    reason: PrintableError.Extended,
    elapsedTimeMs: Long
) {
    Timber.d("logActivateDiscountFailed - discountId: $discountId discountType: $discountType voucherType: $voucherType discountValue: $discountValue reason: $reason elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach {
        it.logActivateDiscountFailed(discountId,
            discountType,
            voucherType,
            discountValue,
            reason,
            elapsedTimeMs)
    }
}

/**
 * Mirrors logActivatedDiscount argument for argument; only the target method differs.
 */
internal fun logDeactivatedDiscount(
    correlationId: String,
    discountId: String,
    discountType: String,
    voucherType: String,
    discountValue: Float,
    receiptDueAmount: Float,
    receiptDiscountAmount: Float,
    elapsedTimeMs: Long
) {
    Timber.d("logDeactivatedDiscount - discountId: $discountId discountType: $discountType voucherType: $voucherType discountValue: $discountValue receiptDueAmount: $receiptDueAmount receiptDiscountAmount: $receiptDiscountAmount elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach {
        it.logDeactivatedDiscount(correlationId,
            discountId,
            discountType,
            voucherType,
            discountValue,
            receiptDueAmount,
            receiptDiscountAmount,
            elapsedTimeMs)
    }
}

internal fun logDeactivateDiscountFailed(
    discountId: String,
    discountType: String,
    voucherType: String,
    discountValue: Float,
    reason: PrintableError.Extended,
    elapsedTimeMs: Long
) {
    Timber.d("logDeactivateDiscountFailed - discountId: $discountId discountType: $discountType voucherType: $voucherType discountValue: $discountValue reason: $reason elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach {
        it.logDeactivateDiscountFailed(discountId,
            discountType,
            voucherType,
            discountValue,
            reason,
            elapsedTimeMs)
    }
}

/**
 * skipPayment is printed and forwarded unchanged; this function makes no payment decision.
 */
internal fun logInitPayment(correlationId: String, skipPayment: Boolean, elapsedTimeMs: Long) {
    Timber.d("logInitPayment - skipPayment: $skipPayment elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logInitPayment(correlationId, skipPayment, elapsedTimeMs) }
}

internal fun logInitPaymentFailed(
    reason: PrintableError.Extended,
    elapsedTimeMs: Long
) {
    Timber.d("logInitPaymentFailed - reason: $reason elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logInitPaymentFailed(reason, elapsedTimeMs) }
}

/**
 * The debug line shows only elapsedTimeMs, and correlationId goes to targets alone.
 */
internal fun logAbortPayment(correlationId: String, elapsedTimeMs: Long) {
    Timber.d("logAbortPayment - elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logAbortPayment(correlationId, elapsedTimeMs) }
}

internal fun logAbortPaymentFailed(
    reason: PrintableError.Extended,
    elapsedTimeMs: Long
) {
    Timber.d("logAbortPaymentFailed - reason: $reason elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logAbortPaymentFailed(reason, elapsedTimeMs) }
}

internal fun logAbortPaymentByTransactionId(correlationId: String, elapsedTimeMs: Long) {
    Timber.d("logAbortPayment - elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logAbortPaymentByTransactionId(correlationId, elapsedTimeMs) }
}

internal fun logAbortPaymentByTransactionIdFailed(
    reason: PrintableError.Extended,
    elapsedTimeMs: Long
) {
    Timber.d("logAbortPaymentByTransactionIdFailed - reason: $reason elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logAbortPaymentByTransactionIdFailed(reason, elapsedTimeMs) }
}

internal fun logPayexLoadUrl(source: String) {
    Timber.d("logPayexLoadUrl - source: $source")
    AnalyticsHolder.targets?.forEach { it.logPayexLoadUrl(source) }
}

/**
 * A null callbackBody is printed as null by string interpolation and forwarded as null.
 */
internal fun logPayexCallback(callbackName: String, callbackBody: String?) {
    Timber.d("logPayexCallback - callbackName: $callbackName callbackBody: $callbackBody")
    AnalyticsHolder.targets?.forEach { it.logPayexCallback(callbackName, callbackBody) }
}

internal fun logPayexPaymentMethod(paymentMethod: String) {
    Timber.d("logPayexPaymentMethod - paymentMethod: $paymentMethod")
    AnalyticsHolder.targets?.forEach { it.logPayexPaymentMethod(paymentMethod) }
}

/**
 * The boolean is recorded with its url; whether loading is overridden is decided by the caller,
 * not here.
 */
internal fun logPayexShouldOverrideUrlLoading(shouldOverride: Boolean, url: String) {
    Timber.d("logPayexShouldOverrideUrlLoading - shouldOverride: $shouldOverride url: $url")
    AnalyticsHolder.targets?.forEach { it.logPayexShouldOverrideUrlLoading(shouldOverride, url) }
}

/**
 * url is forwarded unchanged, and the debug line prints it in full.
 */
internal fun logPayexUndefinedUrl(url: String) {
    Timber.d("logPayexUndefinedUrl - url: $url")
    AnalyticsHolder.targets?.forEach { it.logPayexUndefinedUrl(url) }
}

/**
 * Only the two null flags and the timing are printed. correlationId goes to targets alone.
 */
internal fun logConfirmPayment(
    correlationId: String,
    exitCodeIsNull: Boolean,
    receiptsIsNull: Boolean,
    elapsedTimeMs: Long
) {
    Timber.d("logConfirmPayment - exitCodeIsNull: $exitCodeIsNull receiptsIsNull: $receiptsIsNull elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach {
        it.logConfirmPayment(correlationId, exitCodeIsNull, receiptsIsNull, elapsedTimeMs)
    }
}

internal fun logConfirmPaymentFailed(
    reason: PrintableError.Extended,
    elapsedTimeMs: Long
) {
    Timber.d("logConfirmPaymentFailed - reason: $reason elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logConfirmPaymentFailed(reason, elapsedTimeMs) }
}

/**
 * Splits a PrintableError into two strings for targets: message1 is its reason, and message2 is
 * the message of an Extended error or null for a Light one. A Light error whose reason is R
 * reaches targets as (reason, R, null). The when is an argument expression, so it must be
 * exhaustive, and a new PrintableError subtype would need its own branch here for this to compile.
 */
internal fun logRecoverFailed(reason: String, printableReason: PrintableError) {
    // The debug line prints the whole PrintableError through toString, while targets receive only
    // the extracted strings.
    Timber.d("logRecoverFailed - reason: $reason printableReason: $printableReason")
    AnalyticsHolder.targets?.forEach {
        it.logRecoverFailed(reason,
            printableReason.reason,
            when (printableReason) {
                is PrintableError.Extended -> printableReason.message
                is PrintableError.Light -> null
            })
    }
}

/**
 * Receipt counts are forwarded as given; no check is made that numberOfReceipts is positive.
 */
internal fun logPurchaseReceipts(correlationId: String, numberOfReceipts: Int, elapsedTimeMs: Long) {
    Timber.d("logPurchaseReceipts - numberOfReceipts: $numberOfReceipts elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logPurchaseReceipts(correlationId, numberOfReceipts, elapsedTimeMs) }
}

internal fun logPurchaseReceiptsFailed(
    reason: PrintableError.Extended,
    elapsedTimeMs: Long
) {
    Timber.d("logPurchaseReceiptsFailed - reason: $reason elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logPurchaseReceiptsFailed(reason, elapsedTimeMs) }
}

/**
 * Same shape as logPurchaseReceipts, sent to a different target method.
 */
internal fun logPurchaseReceiptDetails(correlationId: String, numberOfReceipts: Int, elapsedTimeMs: Long) {
    Timber.d("logPurchaseReceiptDetails - numberOfReceipts: $numberOfReceipts elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logPurchaseReceiptDetails(correlationId, numberOfReceipts, elapsedTimeMs) }
}

internal fun logPurchaseReceiptDetailsFailed(
    reason: PrintableError.Extended,
    elapsedTimeMs: Long
) {
    Timber.d("logPurchaseReceiptDetailsFailed - reason: $reason elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logPurchaseReceiptDetailsFailed(reason, elapsedTimeMs) }
}

/**
 * Forwards nine arguments positionally in the interface's order. method, url, host and path are
 * all Strings, so swapping two of them would not be caught by the compiler.
 */
internal fun logNetworkRequest(
    correlationId: String,
    successful: Boolean,
    method: String,
    url: String,
    host: String,
    path: String,
    elapsedTimeMs: Long,
    code: Int?,
    exception: Exception?
) {
    // Only exception?.message is printed, which is null both when there is no exception and when
    // the exception has no message. Targets receive the Exception object itself.
    Timber.d("logNetworkRequest - successful: $successful method: $method url: $url host: $host path: $path elapsedTimeMs: $elapsedTimeMs code: $code exception: ${exception?.message} correlationId: $correlationId")
    AnalyticsHolder.targets?.forEach {
        it.logNetworkRequest(
            correlationId,
            successful,
            method,
            url,
            host,
            path,
            elapsedTimeMs,
            code,
            exception)
    }
}

internal fun logUnexpectedError(message: String) {
    Timber.d("logUnexpectedError - message: $message")
    // The argument is passed by name. It has the same effect as a positional call, because the
    // interface method has a single parameter.
    AnalyticsHolder.targets?.forEach { it.logUnexpectedError(message = message) }
}

internal fun logVeryBadState(message: String, source: Exception) {
    // source is printed through toString, which for a Throwable gives its class name and message,
    // without the stack trace.
    Timber.d("logVeryBadState - message: $message source: $source")
    AnalyticsHolder.targets?.forEach {
        it.logVeryBadState(message = message, source = source)
    }
}

internal fun logGetConfigurationFailed(
    reason: PrintableError.Extended,
    elapsedTimeMs: Long
) {
    Timber.d("logGetConfigurationFailed - reason: $reason elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logGetConfigurationFailed(reason, elapsedTimeMs) }
}

internal fun logGetMessagesFailed(reason: PrintableError.Extended, elapsedTimeMs: Long) {
    Timber.d("logGetMessagesFailed - reason: $reason elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logGetMessagesFailed(reason, elapsedTimeMs) }
}

internal fun logGetUrgentMessageActiveFailed(
    reason: PrintableError.Extended,
    elapsedTimeMs: Long
) {
    Timber.d("logGetUrgentMessageActiveFailed - reason: $reason elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logGetUrgentMessageActiveFailed(reason, elapsedTimeMs) }
}

internal fun logGetUrgentMessageActiveByStoreFailed(
    reason: PrintableError.Extended,
    elapsedTimeMs: Long
) {
    Timber.d("logGetUrgentMessageActiveByStoreFailed - reason: $reason elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logGetUrgentMessageActiveByStoreFailed(reason, elapsedTimeMs) }
}

internal fun logUrgentMessageDisplayed(text: String) {
    Timber.d("logUrgentMessageDisplayed - text: $text")
    AnalyticsHolder.targets?.forEach { it.logUrgentMessageDisplayed(text) }
}

internal fun logUrgentMessageRemoved() {
    Timber.d("logUrgentMessageRemoved")
    AnalyticsHolder.targets?.forEach { it.logUrgentMessageRemoved() }
}

/**
 * versionIdentifier and onboarded are printed and forwarded unchanged, and the post variant below
 * has the same three parameters.
 */
internal fun logGetOnboardingStatus(
    versionIdentifier: String,
    onboarded: Boolean,
    elapsedTimeMs: Long
) {
    Timber.d("logGetOnboardingStatus - versionIdentifier: $versionIdentifier onboarded: $onboarded elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logGetOnboardingStatus(versionIdentifier, onboarded, elapsedTimeMs) }
}

internal fun logGetOnboardingStatusFailed(
    reason: PrintableError.Extended,
    versionIdentifier: String,
    elapsedTimeMs: Long
) {
    Timber.d("logGetOnboardingStatusFailed - reason: $reason versionIdentifier: $versionIdentifier elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach {
        it.logGetOnboardingStatusFailed(
            reason,
            versionIdentifier,
            elapsedTimeMs)
    }
}

internal fun logPostOnboardingStatus(
    versionIdentifier: String,
    onboarded: Boolean,
    elapsedTimeMs: Long
) {
    Timber.d("logPostOnboardingStatus - versionIdentifier: $versionIdentifier onboarded: $onboarded elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logPostOnboardingStatus(versionIdentifier, onboarded, elapsedTimeMs) }
}

/**
 * onboarded is the value the caller tried to send, forwarded alongside the failure reason.
 */
internal fun logPostOnboardingStatusFailed(
    reason: PrintableError.Extended,
    versionIdentifier: String,
    onboarded: Boolean,
    elapsedTimeMs: Long
) {
    Timber.d("logPostOnboardingStatusFailed - reason: $reason versionIdentifier: $versionIdentifier onboarded: $onboarded elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach {
        it.logPostOnboardingStatusFailed(
            reason,
            versionIdentifier,
            onboarded,
            elapsedTimeMs)
    }
}

/**
 * Takes nine arguments, and two nullable ids pass through as null when absent.
 */
internal fun logFeedbackSubmit(
    uniqueSurveyIdentifier: String,
    feedbackType: String,
    feedbackTypeId: Int,
    feedbackRating: String,
    feedbackRatingId: Int,
    feedbackText: String,
    storeId: Int?,
    receiptId: Long?,
    uploadFileLog: Boolean,
) {
    // Shows at most the first ten characters of feedbackText, followed by a literal "..". For
    // "Great store overall" it prints "Great stor..", and for "Fine" it prints "Fine..".
    // feedbackTypeId and feedbackRatingId are left out of the debug line but reach targets.
    Timber.d("logFeedbackSubmit - uniqueSurveyIdentifier: $uniqueSurveyIdentifier feedbackType: $feedbackType feedbackRating: $feedbackRating feedbackText: ${
        feedbackText.take(
            10)
    }.. storeId: $storeId receiptId: $receiptId uploadFileLog: $uploadFileLog")
    // Targets receive the full, untruncated feedbackText.
    AnalyticsHolder.targets?.forEach {
        it.logFeedbackSubmit(
            uniqueSurveyIdentifier,
            feedbackType,
            feedbackTypeId,
            feedbackRating,
            feedbackRatingId,
            feedbackText,
            storeId,
            receiptId,
            uploadFileLog,
        )
    }
}

internal fun logUploadFeedback(uniqueSurveyIdentifier: String, elapsedTimeMs: Long) {
    Timber.d("logUploadFeedback uniqueSurveyIdentifier: $uniqueSurveyIdentifier elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logUploadFeedback(uniqueSurveyIdentifier, elapsedTimeMs) }
}

/**
 * reason is first here and in logUploadLogFailed, with the survey identifier second.
 */
internal fun logUploadFeedbackFailed(
    reason: PrintableError.Extended,
    uniqueSurveyIdentifier: String,
    elapsedTimeMs: Long
) {
    Timber.d("logUploadFeedbackFailed - reason: $reason uniqueSurveyIdentifier: $uniqueSurveyIdentifier elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach {
        it.logUploadFeedbackFailed(reason,
            uniqueSurveyIdentifier,
            elapsedTimeMs)
    }
}

internal fun logUploadLog(uniqueSurveyIdentifier: String, elapsedTimeMs: Long) {
    Timber.d("logUploadLog - uniqueSurveyIdentifier: $uniqueSurveyIdentifier elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logUploadLog(uniqueSurveyIdentifier, elapsedTimeMs) }
}

internal fun logUploadLogFailed(
    reason: PrintableError.Extended,
    uniqueSurveyIdentifier: String,
    elapsedTimeMs: Long
) {
    Timber.d("logUploadLogFailed - reason: $reason uniqueSurveyIdentifier: $uniqueSurveyIdentifier elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach {
        it.logUploadLogFailed(reason,
            uniqueSurveyIdentifier,
            elapsedTimeMs)
    }
}

/**
 * assistanceRequested and notFound are printed and forwarded side by side; no combination of the
 * two is rejected.
 */
internal fun logGetAssistanceStatus(
    correlationId: String,
    assistanceRequested: Boolean,
    notFound: Boolean,
    elapsedTimeMs: Long
) {
    Timber.d("logGetAssistanceStatus - assistanceRequested: $assistanceRequested notFound: $notFound elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach {
        it.logGetAssistanceStatus(
            correlationId,
            assistanceRequested,
            notFound,
            elapsedTimeMs,
        )
    }
}

internal fun logGetAssistanceStatusFailed(
    reason: PrintableError.Extended,
    elapsedTimeMs: Long,
) {
    Timber.d("logGetAssistanceStatusFailed - reason: $reason elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logGetAssistanceStatusFailed(reason, elapsedTimeMs) }
}

internal fun logRequestAssistance(
    correlationId: String,
    assistanceMessage: String,
    elapsedTimeMs: Long
) {
    Timber.d("logRequestAssistance - assistanceMessage: $assistanceMessage elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logRequestAssistance(correlationId, assistanceMessage, elapsedTimeMs) }
}

/**
 * assistanceMessage comes first, as in the interface; callers that pass reason first will not
 * compile, because the types differ.
 */
internal fun logRequestAssistanceFailed(
    assistanceMessage: String,
    reason: PrintableError.Extended,
    elapsedTimeMs: Long
) {
    Timber.d("logRequestAssistanceFailed - assistanceMessage: $assistanceMessage reason: $reason elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach {
        it.logRequestAssistanceFailed(assistanceMessage,
            reason,
            elapsedTimeMs)
    }
}

/**
 * result is a free-form String printed and forwarded as given.
 */
internal fun logCheckForAnActiveTripResult(result: String, elapsedTimeMs: Long) {
    Timber.d("logCheckForAnActiveTripResult - result: $result elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logCheckForAnActiveTripResult(result, elapsedTimeMs) }
}

internal fun logGetExtendaTripTokenSuccessful(
    correlationId: String,
    elapsedTimeMs: Long
) {
    Timber.d("logGetExtendaTripTokenSuccessful - correlationId: $correlationId elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logGetExtendaTripTokenSuccessful(correlationId, elapsedTimeMs) }
}

/**
 * Prints reason but no correlationId, like most failure facades.
 */
internal fun logGetExtendaTripTokenFailed(
    reason: PrintableError.Extended,
    elapsedTimeMs: Long
) {
    Timber.d("logGetExtendaTripTokenFailed - reason: $reason elapsedTimeMs: $elapsedTimeMs")
    AnalyticsHolder.targets?.forEach { it.logGetExtendaTripTokenFailed(reason, elapsedTimeMs) }
}

/**
 * The debug line and the forwarding both sit inside the MSS_DEBUG check, so when that flag is
 * false the call produces no output and invokes no target.
 */
internal fun logExtendaTripToken(
    correlationId: String,
    extendaTripToken: String?,
    grantAccessToken: String?,
    appAccessToken: String?
) {
    if (MSS_DEBUG) {
        Timber.d("logExtendaTripToken - correlationId: $correlationId extendaTripToken: $extendaTripToken grantAccessToken: $grantAccessToken appAccessToken: $appAccessToken")
        AnalyticsHolder.targets?.forEach {
            it.logExtendaTripToken(
                correlationId,
                extendaTripToken,
                grantAccessToken,
                appAccessToken,
            )
        }
    }
}

/**
 * identifier is printed and forwarded. This function does not change any HTTP client settings.
 */
internal fun logOkHttpTimeoutBug(identifier: String) {
    Timber.d("logOkHttpTimeoutBug - identifier: $identifier")
    AnalyticsHolder.targets?.forEach {
        it.logOkHttpTimeoutBug(identifier)
    }
}

internal fun logActiveTripCardClick() {
    Timber.d("logActiveTripCardClick")
    AnalyticsHolder.targets?.forEach { it.logActiveTripCardClick() }
}

internal fun logActiveTripCardUnhandledClick() {
    Timber.d("logActiveTripCardUnhandledClick")
    AnalyticsHolder.targets?.forEach { it.logActiveTripCardUnhandledClick() }
}


/**
 * The debug text comes entirely from the toString of StoreSelectionLogData, and targets get the
 * same object.
 */
internal fun logStoreSelectionOperationResult(logData: StoreSelectionLogData) {
    Timber.d("logStoreSelectionOperationResult - $logData")
    AnalyticsHolder.targets?.forEach { analytics -> analytics.logStoreSelectionOperationResult(logData) }
}

/**
 * The whole map is printed through its toString, and the same map object is forwarded.
 */
internal fun logTripAnalytics(data: Map<String, Any>) {
    Timber.d("logTripAnalytics - $data")
    AnalyticsHolder.targets?.forEach { analytics -> analytics.logTripAnalytics(data) }
}

/**
 * This goes to logTripAnalyticsUnexpectedError only, not to logUnexpectedError.
 */
internal fun logTripAnalyticsUnexpectedError(message: String) {
    Timber.d("logTripAnalyticsUnexpectedError - $message")
    AnalyticsHolder.targets?.forEach { analytics -> analytics.logTripAnalyticsUnexpectedError(message) }
}

internal fun logOnCreateFromSystemNotification() {
    Timber.d("logOnCreateFromSystemNotification")
    AnalyticsHolder.targets?.forEach { analytics -> analytics.logOnCreateFromSystemNotification() }
}

/**
 * scheme and the flag are printed and forwarded unchanged.
 */
internal fun logOnNewIntent(
    scheme: String,
    isFromSystemNotification: Boolean,
) {
    Timber.d("logOnNewIntent - scheme: $scheme isFromSystemNotification: $isFromSystemNotification")
    AnalyticsHolder.targets?.forEach { analytics -> analytics.logOnNewIntent(scheme, isFromSystemNotification) }
}

/**
 * successful and callbackUrl are only recorded; this function opens nothing and does not check the
 * url.
 */
internal fun logOpenSwish(
    successful: Boolean,
    callbackUrl: String,
) {
    Timber.d("logOpenSwish - successful: $successful callbackUrl: $callbackUrl")
    AnalyticsHolder.targets?.forEach { analytics -> analytics.logOpenSwish(successful, callbackUrl) }
}
