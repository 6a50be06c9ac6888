/*
 * Wraps the backend APIs for a self-scanning store app. Store, configuration, message, receipt and
 * survey calls pass straight through to CommonApi. Every trip call follows the same path: start an
 * ElapsedTime, make one blocking API call, branch on the sealed result, send success or failure
 * analytics with the elapsed milliseconds, sometimes push the result onto mssApiNotificationFlow,
 * and return the result. The only shared state is the notification flow and the two configuration
 * sources that are read on each call. initPayment checks a configuration flag before it reaches
 * the network.
 */
package se.valsanix.mss.api

import se.valsanix.common.utils.ElapsedTime
import se.valsanix.mss.analytics.logAbortPayment
import se.valsanix.mss.analytics.logAbortPaymentByTransactionId
import se.valsanix.mss.analytics.logAbortPaymentByTransactionIdFailed
import se.valsanix.mss.analytics.logAbortPaymentFailed
import se.valsanix.mss.analytics.logActivateDiscountFailed
import se.valsanix.mss.analytics.logActivatedDiscount
import se.valsanix.mss.analytics.logAddEntityFailed
import se.valsanix.mss.analytics.logAddedEntity
import se.valsanix.mss.analytics.logConfirmPayment
import se.valsanix.mss.analytics.logConfirmPaymentFailed
import se.valsanix.mss.analytics.logDeactivateDiscountFailed
import se.valsanix.mss.analytics.logDeactivatedDiscount
import se.valsanix.mss.analytics.logDeleteEntityFailed
import se.valsanix.mss.analytics.logDeletedEntity
import se.valsanix.mss.analytics.logEditEntityFailed
import se.valsanix.mss.analytics.logEditedEntity
import se.valsanix.mss.analytics.logGetAssistanceStatus
import se.valsanix.mss.analytics.logGetAssistanceStatusFailed
import se.valsanix.mss.analytics.logGetCheckoutControlsCalculation
import se.valsanix.mss.analytics.logGetCheckoutControlsCalculationFailed
import se.valsanix.mss.analytics.logGetCheckoutControlsDetermination
import se.valsanix.mss.analytics.logGetCheckoutControlsDeterminationFailed
import se.valsanix.mss.analytics.logGetOptionalDiscounts
import se.valsanix.mss.analytics.logGetOptionalDiscountsFailed
import se.valsanix.mss.analytics.logGetTrips
import se.valsanix.mss.analytics.logGetTripsFailed
import se.valsanix.mss.analytics.logInitCheckout
import se.valsanix.mss.analytics.logInitCheckoutFailed
import se.valsanix.mss.analytics.logInitPayment
import se.valsanix.mss.analytics.logInitPaymentFailed
import se.valsanix.mss.analytics.logInitTrip
import se.valsanix.mss.analytics.logInitTripFailed
import se.valsanix.mss.analytics.logRefreshTrip
import se.valsanix.mss.analytics.logRefreshTripFailed
import se.valsanix.mss.analytics.logRequestAssistance
import se.valsanix.mss.analytics.logRequestAssistanceFailed
import se.valsanix.mss.api.common.CommonApi
import se.valsanix.mss.api.common.models.PostSurveyBodyApi
import se.valsanix.mss.api.trip.AbortPaymentResult
import se.valsanix.mss.api.trip.ActivateOptionalDiscountResult
import se.valsanix.mss.api.trip.AddEntityResult
import se.valsanix.mss.api.trip.AssistanceRequestResult
import se.valsanix.mss.api.trip.AssistanceStatusResult
import se.valsanix.mss.api.trip.ConfirmPaymentResult
import se.valsanix.mss.api.trip.DeactivateOptionalDiscountResult
import se.valsanix.mss.api.trip.DeleteEntityResult
import se.valsanix.mss.api.trip.EditEntityResult
import se.valsanix.mss.api.trip.EntityOperationApi
import se.valsanix.mss.api.trip.GetCheckoutControlsCalculationResult
import se.valsanix.mss.api.trip.GetCheckoutControlsDeterminationResult
import se.valsanix.mss.api.trip.GetOptionalDiscountsResult
import se.valsanix.mss.api.trip.GetTripsResult
import se.valsanix.mss.api.trip.InitCheckoutResult
import se.valsanix.mss.api.trip.InitPaymentResult
import se.valsanix.mss.api.trip.InitTripData
import se.valsanix.mss.api.trip.InitTripResult
import se.valsanix.mss.api.trip.RefreshTripResult
import se.valsanix.mss.api.trip.TripApi
import se.valsanix.mss.api.trip.printableError
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.discount.discountTypeAsString
import se.valsanix.mss.models.discount.voucherTypeAsString
import se.valsanix.mss.models.receipt.MssTotals
import se.valsanix.mss.models.receipt.firstOrNull
import se.valsanix.mss.models.receipt.statusCount
import se.valsanix.mss.network.PROBLEM_SOURCE_APP_VALIDATION
import se.valsanix.mss.zerofriction.ZeroFrictionConfiguration

/**
 * Holds two EntityOperationApi instances, and activeEntityOperationApi picks between them on every
 * access. Only editEntity reads that selector; addEntity and deleteEntity call tripApi directly.
 * configurationProvider is read only by initPayment, and zeroFrictionConfiguration only by the
 * selector.
 */
class MssApiGatewayProd(
    private val commonApi: CommonApi,
    private val tripApi: TripApi,
    private val entityOperationApi: EntityOperationApi,
    private val entityOperationApiZeroFriction: EntityOperationApi,
    private val configurationProvider: ConfigurationProvider,
    private val mssApiNotificationFlow: MssApiNotificationFlow,
    private val zeroFrictionConfiguration: ZeroFrictionConfiguration,
) : MssApiGateway {

    /**
     * The common-data methods down to postDebugLog delegate without timing, analytics or
     * notifications, so errors and return types are exactly those of CommonApi.
     */
    override fun activatedMssStores() = commonApi.activatedMssStores()

    override fun getMssStore(storeId: Int) = commonApi.getMssStore(storeId)

    /**
     * Overload keyed by a String store identifier, as opposed to the Int storeId above; both
     * resolve through CommonApi.
     */
    override fun getMssStore(extendaStoreId: String) = commonApi.getMssStore(extendaStoreId)

    override fun storesByPosition(latitude: Double, longitude: Double) =
        commonApi.storesByPosition(latitude, longitude)

    override fun getConfiguration() = commonApi.getConfiguration()

    override fun getMessages() = commonApi.getMessages()

    override fun purchaseReceipts() = commonApi.purchaseReceipts()

    override fun purchaseReceiptDetails(receiptId: Long) = commonApi.purchaseReceiptDetails(receiptId)

    override fun getUrgentMessageActive() = commonApi.getUrgentMessageActive()

    override fun getUrgentMessageActiveByStore(storeId: Int) = commonApi.getUrgentMessageActiveByStore(storeId)

    override fun getOnboardingStatus(version: String) = commonApi.getOnboardingStatus(version)

    override fun postOnboardingStatus(version: String, onboarded: Boolean) = commonApi.postOnboardingStatus(version, onboarded)

    override fun postSurvey(survey: PostSurveyBodyApi) =  commonApi.postSurvey(survey)

    override fun postDebugLog(uniqueSurveyIdentifier: String, logFileName: String, logFileContent: ByteArray) =  commonApi.postDebugLog(uniqueSurveyIdentifier, logFileName, logFileContent)

    /**
     * The timer starts before the network call, so every elapsedTimeMs logged in this class
     * includes the full round trip plus result inspection.
     */
    override fun getTrips(): GetTripsResult {
        val elapsed = ElapsedTime()
        val result = tripApi.getTrips()
        when (result) {
            is GetTripsResult.Successful -> {
                // statusCount() is computed once and its per-status counts are logged next to the
                // total receipt count, so all the figures describe the same list.
                result.receipts.statusCount().let {
                    logGetTrips(
                        result.correlationId,
                        result.receipts.size,
                        it.shoppingCount,
                        it.lockedCount,
                        it.abandonedCount,
                        elapsed.get()
                    )
                }
            }

            is GetTripsResult.Failed -> {
                // The failure log has no correlationId, because only the successful result is read
                // for one here; only the printable reason and timing are recorded.
                logGetTripsFailed(
                    reason = result.printableError(),
                    elapsedTimeMs = elapsed.get()
                )
            }
        }
        // The result is returned exactly as tripApi produced it; logging never changes what the
        // caller sees.
        return result
    }

    override fun initTrip(data: InitTripData): InitTripResult {
        val elapsed = ElapsedTime()
        val result = tripApi.initTrip(data)
        when (result) {
            is InitTripResult.Successful -> {
                // recovered is always false on this path, so every trip started through this
                // method is reported as a fresh start. storeId comes from the request data, not
                // from the response.
                logInitTrip(
                    correlationId = result.correlationId,
                    storeId = data.store.storeId,
                    receiptId = result.receipt.id,
                    pinCode = result.receipt.pinCode,
                    recovered = false,
                    elapsedTimeMs = elapsed.get()
                )
            }

            is InitTripResult.Failed -> {
                // storeId is taken from the input data, so a failed start can still be tied to a
                // store even though no receipt exists.
                logInitTripFailed(
                    storeId = data.store.storeId,
                    reason = result.printableError(),
                    elapsedTimeMs = elapsed.get()
                )
            }
        }
        return result
    }

    /**
     * Refresh has two success shapes, a full receipt and an empty receipt, and both are reported
     * through the same analytics event.
     */
    override fun refreshTrip(receiptId: Long): RefreshTripResult {
        val elapsed = ElapsedTime()
        val result = tripApi.refreshTrip(receiptId)
        when (result) {
            is RefreshTripResult.Successful -> {
                // itemCount is read from the refreshed receipt, so it reflects the server's count
                // after the refresh.
                logRefreshTrip(
                    correlationId = result.correlationId,
                    itemCount = result.receipt.itemCount,
                    elapsedTimeMs = elapsed.get()
                )
            }

            is RefreshTripResult.SuccessfulEmptyReceipt -> {
                // An empty-receipt refresh is logged as itemCount 0 rather than being left out, so
                // analytics sees it as a normal successful refresh.
                logRefreshTrip(
                    correlationId = result.correlationId,
                    itemCount = 0,
                    elapsedTimeMs = elapsed.get()
                )
            }

            is RefreshTripResult.Failed -> {
                logRefreshTripFailed(
                    reason = result.printableError(),
                    elapsedTimeMs = elapsed.get()
                )
            }
        }
        return result
    }

    override fun addEntity(
        receiptId: Long,
        posIdentity: String,
        barcodeType: String,
        loggableData: Map<String, String>
    ): AddEntityResult {
        // Adds go through tripApi, not through either EntityOperationApi, so the zero-friction
        // selection has no effect here.
        val elapsed = ElapsedTime()
        val result = tripApi.addEntity(receiptId, posIdentity, barcodeType, loggableData)
        when (result) {
            is AddEntityResult.Successful -> {
                // The product name is looked up by posIdentity in the receipt returned after the
                // add. When no entry matches, entity is null and productName is logged as an empty
                // string.
                val entity = result.receipt.entitiesSorted.firstOrNull(posIdentity)
                // Due and discount amounts come from the updated totals, so they show the receipt
                // after this item was added.
                logAddedEntity(
                    correlationId = result.correlationId,
                    apiTarget = result.target,
                    posIdentity = posIdentity,
                    barcodeType = barcodeType,
                    loggableData = loggableData,
                    productName = entity?.name ?: "",
                    receiptDueAmount = result.receipt.totals.amountDue,
                    receiptDiscountAmount = result.receipt.totals.discountAmount,
                    elapsedTimeMs = elapsed.get()
                )
                // The notification is emitted after logging, using the non-suspending tryEmit. Its
                // return value is not checked, so if the flow cannot accept the item, listeners
                // simply miss this event.
                mssApiNotificationFlow.tryEmit(MssApiNotification.AddEntityResult(result))
            }

            is AddEntityResult.Failed -> {
                logAddEntityFailed(
                    reason = result.printableError(),
                    apiTarget = result.target,
                    posIdentity = posIdentity,
                    barcodeType = barcodeType,
                    loggableData = loggableData,
                    elapsedTimeMs = elapsed.get()
                )
                // Failures emit the same notification type as successes and wrap the full result.
                // Listeners must inspect the wrapped result to tell the two apart.
                mssApiNotificationFlow.tryEmit(MssApiNotification.AddEntityResult(result))
            }
        }
        return result
    }

    override fun editEntity(
        receiptId: Long,
        posIdentity: String,
        barcodeType: String,
        quantity: Int
    ): EditEntityResult {
        val elapsed = ElapsedTime()
        // Edits use activeEntityOperationApi, which is resolved at this moment. A store change
        // made between two edits is therefore picked up by the second one.
        val result = activeEntityOperationApi.editEntity(receiptId, posIdentity, barcodeType, quantity)
        when (result) {
            is EditEntityResult.Successful -> {
                // As in addEntity, the name lookup runs against the post-edit receipt and falls
                // back to an empty string when posIdentity is not found.
                val entity = result.receipt.entitiesSorted.firstOrNull(posIdentity)
                // quantity is logged as requested by the caller, not as read back from the
                // receipt.
                logEditedEntity(
                    correlationId = result.correlationId,
                    apiTarget = result.target,
                    posIdentity = posIdentity,
                    barcodeType = barcodeType,
                    quantity = quantity,
                    productName = entity?.name ?: "",
                    receiptDueAmount = result.receipt.totals.amountDue,
                    receiptDiscountAmount = result.receipt.totals.discountAmount,
                    elapsedTimeMs = elapsed.get()
                )
                mssApiNotificationFlow.tryEmit(MssApiNotification.EditEntityResult(result))
            }

            is EditEntityResult.Failed -> {
                // The failure log carries apiTarget from the result, so it shows which backend
                // handled the failed edit.
                logEditEntityFailed(
                    reason = result.printableError(),
                    apiTarget = result.target,
                    posIdentity = posIdentity,
                    barcodeType = barcodeType,
                    quantity = quantity,
                    elapsedTimeMs = elapsed.get()
                )
                mssApiNotificationFlow.tryEmit(MssApiNotification.EditEntityResult(result))
            }
        }
        return result
    }

    // Stores with scan-and-go entity operations use the zero friction API
    private val activeEntityOperationApi: EntityOperationApi
        get() {
            // The getter has no backing field, so this configuration check runs again on every
            // access rather than being cached for the life of the gateway.
            return if (zeroFrictionConfiguration.isScanNGoEntityOperationsEnabledForCurrentStore()) {
                entityOperationApiZeroFriction
            } else {
                entityOperationApi
            }
        }

    override fun deleteEntity(
        receiptId: Long,
        posIdentity: String,
        barcodeType: String,
        loggableData: Map<String, String>
    ): DeleteEntityResult {
        val elapsed = ElapsedTime()
        // Deletes, like adds, go through tripApi regardless of the zero-friction setting.
        val result = tripApi.deleteEntity(receiptId, posIdentity, barcodeType, loggableData)
        when (result) {
            is DeleteEntityResult.Successful -> {
                // The lookup runs against the receipt returned after the delete. If no entry with
                // this posIdentity remains, productName is logged as an empty string.
                val entity = result.receipt.entitiesSorted.firstOrNull(posIdentity)
                logDeletedEntity(
                    correlationId = result.correlationId,
                    apiTarget = result.target,
                    posIdentity = posIdentity,
                    barcodeType = barcodeType,
                    loggableData = loggableData,
                    productName = entity?.name ?: "",
                    receiptDueAmount = result.receipt.totals.amountDue,
                    receiptDiscountAmount = result.receipt.totals.discountAmount,
                    elapsedTimeMs = elapsed.get()
                )
                // Success and failure both emit DeleteEntityResult wrapping the result, matching
                // the add and edit notifications.
                mssApiNotificationFlow.tryEmit(MssApiNotification.DeleteEntityResult(result))
            }

            is DeleteEntityResult.Failed -> {
                logDeleteEntityFailed(
                    reason = result.printableError(),
                    apiTarget = result.target,
                    posIdentity = posIdentity,
                    barcodeType = barcodeType,
                    loggableData = loggableData,
                    elapsedTimeMs = elapsed.get()
                )
                mssApiNotificationFlow.tryEmit(MssApiNotification.DeleteEntityResult(result))
            }
        }
        return result
    }

    override fun initCheckout(receiptId: Long, checkoutIdentifier: String): InitCheckoutResult {
        val elapsed = ElapsedTime()
        // checkoutIdentifier is passed as given; this method does no validation of its own.
        val result = tripApi.initCheckout(receiptId, checkoutIdentifier)
        when (result) {
            is InitCheckoutResult.Successful -> {
                logInitCheckout(
                    correlationId = result.correlationId,
                    elapsedTimeMs = elapsed.get()
                )
            }

            is InitCheckoutResult.Failed -> {
                logInitCheckoutFailed(
                    reason = result.printableError(),
                    elapsedTimeMs = elapsed.get()
                )

                // Of all the failure subtypes, only InvalidCheckoutIdentifier produces a
                // notification. It carries the identifier the caller supplied, not anything read
                // from the response.
                if (result is InitCheckoutResult.Failed.InvalidCheckoutIdentifier) {
                    mssApiNotificationFlow.tryEmit(MssApiNotification.InvalidCheckoutIdentifier(checkoutIdentifier))
                }
            }
        }
        return result
    }

    override fun getCheckoutControlsDetermination(transactionId: String): GetCheckoutControlsDeterminationResult {
        val elapsed = ElapsedTime()
        val result = tripApi.getCheckoutControlsDetermination(transactionId)
        when (result) {
            is GetCheckoutControlsDeterminationResult.Successful -> {
                // The status is logged by its runtime class simple name, so each status subtype
                // appears in analytics under its own class name, with no further fields.
                logGetCheckoutControlsDetermination(result.correlationId,
                    result.status::class.java.simpleName,
                    elapsed.get())
                // Every successful determination pushes its status to listeners; failures are only
                // logged.
                mssApiNotificationFlow.tryEmit(MssApiNotification.CheckoutControlsDeterminationStatus(result.status))
            }

            is GetCheckoutControlsDeterminationResult.Failed -> {
                logGetCheckoutControlsDeterminationFailed(result.printableError(),
                    elapsed.get())
            }
        }
        return result
    }

    override fun getCheckoutControlsCalculation(transactionId: String): GetCheckoutControlsCalculationResult {
        val elapsed = ElapsedTime()
        val result = tripApi.getCheckoutControlsCalculation(transactionId)
        when (result) {
            is GetCheckoutControlsCalculationResult.Successful -> {
                // The calculation log records the summary status's class name and the raw
                // basketControlsJson as returned.
                logGetCheckoutControlsCalculation(result.correlationId,
                    result.basketControlsSummary.status::class.java.simpleName,
                    result.basketControlsSummary.basketControlsJson,
                    elapsed.get())
                // The whole basket controls summary is emitted, so listeners receive the same
                // object that is returned to the caller.
                mssApiNotificationFlow.tryEmit(MssApiNotification.BasketControlsSummary(result.basketControlsSummary))
            }

            is GetCheckoutControlsCalculationResult.Failed -> {
                logGetCheckoutControlsCalculationFailed(result.printableError(),
                    elapsed.get())
            }
        }
        return result
    }

    override fun getOptionalDiscounts(
        receiptId: Long,
        mssTotals: MssTotals
    ): GetOptionalDiscountsResult {
        val elapsed = ElapsedTime()
        // mssTotals is forwarded unchanged; the gateway neither reads nor checks it.
        val result = tripApi.getOptionalDiscounts(receiptId, mssTotals)
        when (result) {
            is GetOptionalDiscountsResult.Successful -> {
                // The total is the sum of the two list sizes. For example, 2 bonus and 3 bulk
                // discounts are logged as numberOfDiscounts 5, numberOfBulkDiscounts 3 and
                // numberOfBonusDiscounts 2.
                logGetOptionalDiscounts(
                    correlationId = result.correlationId,
                    numberOfDiscounts = result.bonusDiscounts.size + result.bulkDiscounts.size,
                    numberOfBulkDiscounts = result.bulkDiscounts.size,
                    numberOfBonusDiscounts = result.bonusDiscounts.size,
                    elapsedTimeMs = elapsed.get()
                )
            }

            is GetOptionalDiscountsResult.SuccessfulNoDiscounts -> {
                // A response with no discounts is logged as three zero counts, which keeps it
                // distinguishable from a failure.
                logGetOptionalDiscounts(
                    correlationId = result.correlationId,
                    numberOfDiscounts = 0,
                    numberOfBulkDiscounts = 0,
                    numberOfBonusDiscounts = 0,
                    elapsedTimeMs = elapsed.get()
                )
            }

            is GetOptionalDiscountsResult.Failed -> {
                logGetOptionalDiscountsFailed(
                    reason = result.printableError(),
                    elapsedTimeMs = elapsed.get()
                )
            }
        }
        return result
    }

    override fun activateOptionalDiscount(
        receiptId: Long,
        discount: Discount
    ): ActivateOptionalDiscountResult {
        val elapsed = ElapsedTime()
        val result = tripApi.activateOptionalDiscount(receiptId, discount)
        when (result) {
            is ActivateOptionalDiscountResult.Successful -> {
                // Discount fields come from the argument the caller passed, while the amounts come
                // from the receipt returned after activation.
                logActivatedDiscount(
                    correlationId = result.correlationId,
                    discountId = discount.id,
                    discountType = discount.discountTypeAsString(),
                    voucherType = discount.voucherTypeAsString(),
                    discountValue = discount.value,
                    receiptDueAmount = result.receipt.totals.amountDue,
                    receiptDiscountAmount = result.receipt.totals.discountAmount,
                    elapsedTimeMs = elapsed.get()
                )
            }

            is ActivateOptionalDiscountResult.Failed -> {
                // Without a receipt, the failure log describes only the discount that was
                // attempted, plus the reason.
                logActivateDiscountFailed(
                    discountId = discount.id,
                    discountType = discount.discountTypeAsString(),
                    voucherType = discount.voucherTypeAsString(),
                    discountValue = discount.value,
                    reason = result.printableError(),
                    elapsedTimeMs = elapsed.get()
                )
            }
        }
        return result
    }

    override fun deactivateOptionalDiscount(
        receiptId: Long,
        discount: Discount
    ): DeactivateOptionalDiscountResult {
        val elapsed = ElapsedTime()
        // Deactivation mirrors activation: the same discount fields are logged, and the receipt
        // totals are logged only on success.
        val result = tripApi.deactivateOptionalDiscount(receiptId, discount)

        when (result) {
            is DeactivateOptionalDiscountResult.Successful -> {
                logDeactivatedDiscount(
                    correlationId = result.correlationId,
                    discountId = discount.id,
                    discountType = discount.discountTypeAsString(),
                    voucherType = discount.voucherTypeAsString(),
                    discountValue = discount.value,
                    receiptDueAmount = result.receipt.totals.amountDue,
                    receiptDiscountAmount = result.receipt.totals.discountAmount,
                    elapsedTimeMs = elapsed.get()
                )
            }

            is DeactivateOptionalDiscountResult.Failed -> {
                logDeactivateDiscountFailed(
                    discountId = discount.id,
                    discountType = discount.discountTypeAsString(),
                    voucherType = discount.voucherTypeAsString(),
                    discountValue = discount.value,
                    reason = result.printableError(),
                    elapsedTimeMs = elapsed.get()
                )
            }
        }

        return result
    }

    override fun initPayment(receiptId: Long): InitPaymentResult {
        val elapsed = ElapsedTime()
        // The flag is read synchronously on every call through getBlocking, so a configuration
        // change applies to the next payment attempt.
        val paymentEnabled = configurationProvider.getBlocking(Configuration.PaymentEnabled)

        if (paymentEnabled) {
            // Only when payment is enabled does the request reach tripApi; the early return keeps
            // the fallback below from also running.
            val result = tripApi.initPayment(receiptId)
            when (result) {
                is InitPaymentResult.Successful -> {
                    logInitPayment(
                        correlationId = result.correlationId,
                        skipPayment = false,
                        elapsedTimeMs = elapsed.get()
                    )
                }

                is InitPaymentResult.SuccessfulSkipPayment -> {
                    // SuccessfulSkipPayment is logged through the same event as a normal success,
                    // with skipPayment set to true to mark it.
                    logInitPayment(
                        correlationId = result.correlationId,
                        skipPayment = true,
                        elapsedTimeMs = elapsed.get()
                    )
                }

                is InitPaymentResult.Failed -> {
                    logInitPaymentFailed(
                        reason = result.printableError(),
                        elapsedTimeMs = elapsed.get()
                    )
                }
            }
            return result
        }

        // When payment is disabled, no request is made, so a failure is built locally. Its
        // correlationId is the literal "NA" and its problemSource marks the failure as app-side
        // validation. The caller receives it like any other InitPaymentResult.Failed.
        val result = InitPaymentResult.Failed.PaymentNotEnabled(
            correlationId = "NA",
            problemSource = PROBLEM_SOURCE_APP_VALIDATION
        )
        // The locally built failure is logged the same way as a server failure, with elapsed time
        // covering only the configuration read.
        logInitPaymentFailed(
            reason = result.printableError(),
            elapsedTimeMs = elapsed.get()
        )
        return result
    }

    override fun confirmPayment(receiptId: Long): ConfirmPaymentResult {
        val elapsed = ElapsedTime()
        val result = tripApi.confirmPayment(receiptId)
        when (result) {
            is ConfirmPaymentResult.Successful -> {
                // Only whether exitCode and receipts are null is recorded, not their values.
                logConfirmPayment(
                    correlationId = result.correlationId,
                    exitCodeIsNull = result.exitCode == null,
                    receiptsIsNull = result.receipts == null,
                    elapsedTimeMs = elapsed.get()
                )
            }

            is ConfirmPaymentResult.Failed -> {
                logConfirmPaymentFailed(
                    reason = result.printableError(),
                    elapsedTimeMs = elapsed.get()
                )
            }
        }
        return result
    }

    override fun abortPayment(receiptId: Long): AbortPaymentResult {
        val elapsed = ElapsedTime()
        val result = tripApi.abortPayment(receiptId)
        when (result) {
            is AbortPaymentResult.Successful -> {
                logAbortPayment(
                    correlationId = result.correlationId,
                    elapsedTimeMs = elapsed.get()
                )
            }

            is AbortPaymentResult.Failed -> {
                // AbortPaymentResult.Failed is turned into a reason through toPrintableError, a
                // different call from the printableError used for the other result types.
                logAbortPaymentFailed(
                    reason = result.toPrintableError(),
                    elapsedTimeMs = elapsed.get()
                )
            }
        }
        return result
    }

    /**
     * The annotation declares InterruptedException for Java callers. Nothing here catches it, so
     * if the tripApi call is interrupted, it propagates before any analytics are sent.
     */
    @Throws(InterruptedException::class)
    override fun abortPaymentByTransactionId(transactionId: Long): AbortPaymentResult {
        val elapsed = ElapsedTime()
        // This variant aborts by transaction id instead of receipt id, but returns the same
        // AbortPaymentResult type and logs under separate event names.
        val result = tripApi.abortPaymentByTransactionId(transactionId)
        when (result) {
            is AbortPaymentResult.Successful -> {
                logAbortPaymentByTransactionId(
                    correlationId = result.correlationId,
                    elapsedTimeMs = elapsed.get()
                )
            }

            is AbortPaymentResult.Failed -> {
                logAbortPaymentByTransactionIdFailed(
                    reason = result.toPrintableError(),
                    elapsedTimeMs = elapsed.get()
                )
            }
        }
        return result
    }

    override fun assistanceRequest(
        receiptId: Long,
        description: String
    ): AssistanceRequestResult {
        val elapsed = ElapsedTime()
        // The free-text description is sent to the server and also copied into analytics on both
        // branches.
        val result = tripApi.assistanceRequest(receiptId, description)
        when (result) {
            is AssistanceRequestResult.Successful -> {
                logRequestAssistance(
                    correlationId = result.correlationId,
                    assistanceMessage = description,
                    elapsedTimeMs = elapsed.get()
                )
            }

            is AssistanceRequestResult.Failed -> {
                logRequestAssistanceFailed(
                    assistanceMessage = description,
                    reason = result.printableError(),
                    elapsedTimeMs = elapsed.get()
                )
            }
        }
        return result
    }

    override fun assistanceStatus(
        receiptId: Long
    ): AssistanceStatusResult {
        val elapsed = ElapsedTime()
        val result = tripApi.assistanceStatus(receiptId)
        when (result) {
            is AssistanceStatusResult.Successful -> {
                // notFound is false on this path, and assistanceRequested reports the server's
                // answer.
                logGetAssistanceStatus(
                    correlationId = result.correlationId,
                    assistanceRequested = result.assistanceRequested,
                    notFound = false,
                    elapsedTimeMs = elapsed.get()
                )
            }

            is AssistanceStatusResult.Failed -> {
                // AssistanceRequestNotFound is logged through the success event, with
                // assistanceRequested false and notFound true, so analytics counts it as a normal
                // outcome. The caller still receives it as a Failed result.
                when (result) {
                    is AssistanceStatusResult.Failed.AssistanceRequestNotFound -> {
                        logGetAssistanceStatus(
                            correlationId = result.correlationId,
                            assistanceRequested = false,
                            notFound = true,
                            elapsedTimeMs = elapsed.get()
                        )
                    }

                    else -> {
                        // All other failure subtypes go to the failure event with their printable
                        // reason.
                        logGetAssistanceStatusFailed(
                            reason = result.printableError(),
                            elapsedTimeMs = elapsed.get()
                        )
                    }
                }
            }
        }
        // Whichever logging path was taken, the unchanged result is returned, including the
        // not-found failure.
        return result
    }
}
