package se.valsanix.mss.analytics

import se.valsanix.mss.models.PrintableError
import se.valsanix.mss.trip.models.TripStateId
import se.valsanix.mss.trip.store.StoreSelectionLogData

/**
 * Every method has an empty default body, so an implementation overrides only the events it
 * records and the rest are silent no-ops. A new method added with a body compiles against every
 * existing implementation, but it also logs nothing until someone overrides it. Success events
 * mostly take a correlationId, while their failure counterparts take a PrintableError.Extended
 * instead.
 */
interface Analytics {

    /**
     * Failure events take PrintableError.Extended and a duration in milliseconds as Long. This
     * pattern repeats through the interface.
     */
    fun logGetMessagesFailed(reason: PrintableError.Extended, elapsedTimeMs: Long) {}

    fun logComposeNavigation(route: String) {}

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
     * Both amounts are Float values, taken before and after a discount activation or deactivation,
     * as chosen by activated.
     */
    fun logUnexpectedReceiptAmountAfterDiscountOperation(
        activated: Boolean,
        amountDueBeforeOperation: Float,
        amountDueAfterOperation: Float
    ) {}

    fun logUnexpectedReceiptId(
        currentId: Long,
        newId: Long
    ) {}

    fun logUnexpectedReceiptItemCount(
        currentCount: Int,
        newCount: Int
    ) {}

    /**
     * code and exception are both nullable and independent of successful. An override must not
     * assume either one is present, even when successful is false.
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

    fun logGetUrgentMessageActiveFailed(
        reason: PrintableError.Extended,
        elapsedTimeMs: Long,
    ) {}

    fun logGetUrgentMessageActiveByStoreFailed(
        reason: PrintableError.Extended,
        elapsedTimeMs: Long,
    ) {}

    fun logUrgentMessageDisplayed(
        text: String,
    ) {}

    fun logUrgentMessageRemoved() {}

    /**
     * extras defaults to null, so most callers omit it. An override must treat null as "no
     * extras", separately from an empty map.
     */
    fun logSendUiEvent(
        source: String,
        sourceHash: Int,
        eventName: String,
        extras: Map<String, Any>? = null
    ) {}

    fun logMssStart(
        apiSource: String,
        elapsedTimeMs: Long,
    ) {}

    fun logTripAnalytics(
        data: Map<String, Any>,
    ) {}

    /**
     * Both failure reasons are nullable, so a state with no failure passes null for each.
     * Overrides should not format them unconditionally.
     */
    fun logTripState(
        tripStateIdName: String,
        failedReason: String?,
        failedReasonDetailed: String?,
    ) {}

    fun logActiveTripCardClick() {}
    fun logActiveTripCardUnhandledClick() {}
    fun logPullToRefresh(
        action: String,
    ) {}
    fun logOkHttpTimeoutBug(
        identifier: String,
    ) {}
    fun logApiSourceChanged(
        newSource: String,
    ) {}
    fun logOnCreateFromSystemNotification() {}
    fun logOnNewIntent(
        scheme: String,
        isFromSystemNotification: Boolean,
    ) {}
    fun logStoreSelectionOperationResult(
        logData : StoreSelectionLogData
    ){}

    fun logGS1ParserResult(
        data : Map<String, String>,
    ) {}

    fun logOpenSwish(
        successful: Boolean,
        callbackUrl: String,
    ) {}

    /**
     * All three tokens are nullable and may be absent independently. correlationId is the only
     * argument that is always present.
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

    fun logCheckForAnActiveTripResult(
        result: String,
        elapsedTimeMs: Long,
    ) {}

    fun logCheckCustomer(
        result: String,
        elapsedTimeMs: Long,
    ) {}

    /**
     * lastKnownTripStateId may be null, while result is always a TripStateId. logTripState, by
     * contrast, receives the state only as a name string.
     */
    fun logVerifyTripStateResult(
        lastKnownTripStateId: TripStateId?,
        result: TripStateId,
    ) {}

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

    fun logReceiptMergeError(correlationId: String, error: String) {}

    /**
     * source is typed Exception, not Throwable, so an Error cannot be passed here without wrapping
     * it.
     */
    fun logVeryBadState(message: String, source: Exception) {}

    fun logGetMssStore(storeId: Int, fromCache: Boolean, elapsedTimeMs: Long) {}

    /**
     * Unlike logGetMssStore, which takes an Int storeId, this failure variant receives the id as a
     * String.
     */
    fun logGetMssStoreFailed(storeIdAsString: String, reason: PrintableError.Extended, elapsedTimeMs: Long) {}

    fun logInitTrip(
        correlationId: String,
        storeId: Int,
        receiptId: Long,
        pinCode: String,
        recovered: Boolean,
        elapsedTimeMs: Long,
    ) {}

    fun logInitTripFailed(
        storeId: Int,
        reason: PrintableError.Extended,
        elapsedTimeMs: Long,
    ) {}

    /**
     * The three status counts are passed separately from tripsCount. Nothing here requires that
     * they add up to it.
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
     * message2 is optional, while reason and message1 are always supplied.
     */
    fun logRecoverFailed(reason: String, message1: String, message2: String?) {}

    /**
     * callbackBody may be null, so a callback can be logged by name alone.
     */
    fun logPayexCallback(callbackName: String, callbackBody: String?) {}

    fun logPayexLoadUrl(source: String) {}

    fun logPayexUndefinedUrl(url: String) {}

    fun logPayexPaymentMethod(paymentMethod: String) {}

    fun logPayexShouldOverrideUrlLoading(shouldOverride: Boolean, url: String) {}

    fun logDisplayedDialog(title: String, text: String) {}

    fun logDisplayedBadConnectivityWarning() {}

    fun logGetConfigurationFailed(
        reason: PrintableError.Extended,
        elapsedTimeMs: Long,
    ) {}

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
     * Two durations are passed. Per its name, elapsedTimeMsIncludingInitCheckout also covers the
     * init-checkout call, while elapsedTimeMs does not.
     */
    fun logInitCheckoutControlsDeterminationResult(
        result: String,
        elapsedTimeMs: Long,
        elapsedTimeMsIncludingInitCheckout: Long,
    ) {}

    fun logConfirmPayment(
        correlationId: String,
        exitCodeIsNull: Boolean,
        receiptsIsNull: Boolean,
        elapsedTimeMs: Long,
    ) {}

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
     * loggableData is a String-to-String map that sits beside the barcode fields. The receipt
     * amounts are Float values taken after the add.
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

    fun logAddEntityFailed(
        reason: PrintableError.Extended,
        apiTarget: String,
        posIdentity: String,
        barcodeType: String,
        loggableData: Map<String, String>,
        elapsedTimeMs: Long,
    ) {}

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

    fun logUploadFeedbackFailed(
        reason: PrintableError.Extended,
        uniqueSurveyIdentifier: String,
        elapsedTimeMs: Long,
    ) {}

    /**
     * storeId and receiptId are nullable, so feedback can be submitted without a store or receipt.
     * The type and rating are each passed both as text and as an Int id.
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
