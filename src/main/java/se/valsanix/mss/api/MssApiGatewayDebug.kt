/*
 * Puts the common, trip and entity-operation APIs behind MssApiGateway, and lets debug
 * configuration flags replace real responses with simulated failures or canned data. Most methods
 * run a when chain. Each Simulate flag is tested in order through shouldSimulateFailure, and the
 * first one that is set returns a synthetic result; if none is set, the call goes to commonApi,
 * tripApi or the entity-operation API chosen for the current store. The private
 * shouldSimulateFailure clears any flag it finds set, so a simulated outcome lasts for one call
 * and the real path comes back afterwards. Debug flags read with getBlocking stay on until
 * something else changes them. A few branches make the real call and then change its successful
 * result, and lastStoreId keeps the store of the latest initTrip in storage for use at checkout.
 */
package se.valsanix.mss.api

import kotlinx.coroutines.runBlocking
import org.threeten.bp.LocalDateTime
import se.valsanix.mss.api.common.ActivatedMssStoresResult
import se.valsanix.mss.api.common.CommonApi
import se.valsanix.mss.api.common.GetConfigurationResult
import se.valsanix.mss.api.common.GetMessagesResult
import se.valsanix.mss.api.common.GetMssStoreResult
import se.valsanix.mss.api.common.GetOnboardingStatusResult
import se.valsanix.mss.api.common.PostDebugLogResult
import se.valsanix.mss.api.common.PostOnboardingStatusResult
import se.valsanix.mss.api.common.PostSurveyResult
import se.valsanix.mss.api.common.PurchaseReceiptDetailsResult
import se.valsanix.mss.api.common.PurchaseReceiptsResult
import se.valsanix.mss.api.common.StoresByPositionResult
import se.valsanix.mss.api.common.UrgentMessageActiveByStoreResult
import se.valsanix.mss.api.common.UrgentMessageActiveResult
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
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.Configuration.*
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.debug.MosWalkabout
import se.valsanix.mss.debug.debugMockedStores
import se.valsanix.mss.debug.debugSimulateSlowNetwork
import se.valsanix.mss.debug.shouldSimulateFailure
import se.valsanix.mss.models.controls.BasketControlsStatus
import se.valsanix.mss.models.controls.BasketControlsSummary
import se.valsanix.mss.models.controls.CheckoutControlsDeterminationStatus
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.discount.DiscountStatus
import se.valsanix.mss.models.discount.DiscountType
import se.valsanix.mss.models.discount.VoucherType
import se.valsanix.mss.models.receipt.MssReceipt
import se.valsanix.mss.models.receipt.MssTotals
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.PROBLEM_SOURCE_APP_VALIDATION
import se.valsanix.mss.storage.KeyValueStorage
import com.google.android.gms.maps.model.LatLng
import se.valsanix.mss.trip.store.distanceTo
import se.valsanix.mss.urgent.UrgentMessage
import se.valsanix.mss.zerofriction.ZeroFrictionConfiguration

/**
 * Results from the real and the simulated paths have the same types. Simulated and canned results
 * can only be told apart by the correlation ids in the companion object. Two EntityOperationApi
 * instances are injected, and currentEntityOperationApi picks one of them on each entity call.
 */
class MssApiGatewayDebug(
    private val storage: KeyValueStorage,
    private val commonApi: CommonApi,
    private val tripApi: TripApi,
    private val entityOperationApi: EntityOperationApi,
    private val entityOperationApiZeroFriction: EntityOperationApi,
    private val configurationProvider: ConfigurationProvider,
    private val mosWalkabout: MosWalkabout,
    private val zeroFrictionConfiguration: ZeroFrictionConfiguration,
) : MssApiGateway {
    /**
     * This value is read from storage once, at construction, and is 0 when nothing has been
     * stored. Until some initTrip has stored a value, the skip-QR checkout path therefore sends
     * "0" as its checkout identifier.
     */
    private var lastStoreId: Int = storage.getInt(
        LAST_STORE_ID_KEY,
        0,
    )
        set(value) {
            field = value
            // Every assignment writes through to storage, so the value survives into a new gateway
            // built over the same storage. Reads use the backing field and never go back to
            // storage.
            storage.putInt(LAST_STORE_ID_KEY, value)
        }

    /**
     * The getter runs on every access. A change in the zero-friction setting for the current store
     * therefore applies to the next entity call without rebuilding the gateway. Only addEntity,
     * editEntity and deleteEntity read this property, and their simulated failures return before
     * it is touched.
     */
    private val currentEntityOperationApi: EntityOperationApi
        get() = when (zeroFrictionConfiguration.isScanNGoEntityOperationsEnabledForCurrentStore()) {
            true -> entityOperationApiZeroFriction
            false -> entityOperationApi
        }

    /**
     * Passed straight through; no debug flag affects the lookup of activated stores.
     */
    override fun activatedMssStores(): ActivatedMssStoresResult =
        commonApi.activatedMssStores()

    override fun getMssStore(storeId: Int): GetMssStoreResult =
        commonApi.getMssStore(storeId)

    /**
     * This overload takes the extendaStoreId string instead of the numeric id, and is also
     * forwarded unchanged.
     */
    override fun getMssStore(extendaStoreId: String): GetMssStoreResult =
        commonApi.getMssStore(extendaStoreId)

    /**
     * Returns at most three stores of each kind, nearest first. DebugMosWalkabout takes priority,
     * so DebugMockStores is never read while walkabout is on.
     */
    override fun storesByPosition(latitude: Double, longitude: Double): StoresByPositionResult =
        when (configurationProvider.getBlocking(DebugMosWalkabout)) {
            true -> {
                // runBlocking blocks the calling thread until the walkabout store pair arrives, so
                // this method must be called where blocking is allowed. A null pair, or a pair
                // with either list empty, ends the ?. chain, and the elvis operator falls back to
                // the real commonApi.storesByPosition call.
                runBlocking { mosWalkabout.mosWalkaboutStoresAsync().await() }
                    ?.takeIf { it.first.isNotEmpty() && it.second.isNotEmpty() }
                    ?.let { (activatedMssStores, nonMssStores) ->
                        val position = LatLng(latitude, longitude)
                        // Sorting by distance from the given position and then take(3) keeps the
                        // three nearest. With stores at distances 4, 1, 7, 2 and 5, the result
                        // holds the ones at 1, 2 and 4 in that order. A list of two stores gives
                        // back both.
                        StoresByPositionResult.Successful(
                            correlationId = mockedCorrelationId,
                            mssStores = activatedMssStores.sortedBy { position.distanceTo(it) }.take(3),
                            nonMssStores = nonMssStores.sortedBy { position.distanceTo(it) }.take(3),
                        )
                    }
                    ?: commonApi.storesByPosition(latitude, longitude)
            }

            false -> {
                // Only reached when walkabout mode is off. The store lists come from
                // debugMockedStores and not from the network.
                if (configurationProvider.getBlocking(DebugMockStores)) {
                    val (activatedMssStores, nonMssStores) = debugMockedStores()
                    // The mock is used only if both lists are non-empty, which is the same rule as
                    // in the walkabout branch. If either list is empty, the real lookup runs.
                    if (activatedMssStores.isNotEmpty() && nonMssStores.isNotEmpty()) {
                        val position = LatLng(latitude, longitude)
                        // A fixed 500 ms Thread.sleep blocks the caller before the mocked answer,
                        // so the answer is not instant. This pause does not depend on
                        // debugSimulateSlowNetwork.
                        Thread.sleep(500L)
                        StoresByPositionResult.Successful(
                            correlationId = mockedCorrelationId,
                            mssStores = activatedMssStores.sortedBy { position.distanceTo(it) }.take(3),
                            nonMssStores = nonMssStores.sortedBy { position.distanceTo(it) }.take(3),
                        )
                    } else {
                        commonApi.storesByPosition(latitude, longitude)
                    }
                } else {
                    // Neither debug store source is on, so the plain real lookup runs.
                    commonApi.storesByPosition(latitude, longitude)
                }
            }
        }

    /**
     * The order of the branches matters. The private helper clears a flag only when it returns
     * true, and a when stops at the first match. With both flags set, the first call therefore
     * fails with NoResponse, the second with JsonDecoding, and the third reaches commonApi.
     */
    override fun getConfiguration(): GetConfigurationResult = when {
        // Every simulated failure carries simulatedCorrelationId and simulatedProblemSource, which
        // tell it apart from a real response wherever those fields are read.
        shouldSimulateFailure(SimulateFailGetConfigurationRequestNoResponse) ->
            GetConfigurationResult.Failed.RequestError(
                correlationId = simulatedCorrelationId,
                problemSource = simulatedProblemSource,
                networkError = NetworkError.NoResponse
            )

        shouldSimulateFailure(SimulateFailGetConfigurationRequestBadResponse) ->
            GetConfigurationResult.Failed.RequestError(
                correlationId = simulatedCorrelationId,
                problemSource = simulatedProblemSource,
                networkError = NetworkError.JsonDecoding
            )

        else -> commonApi.getConfiguration()
    }

    /**
     * Same two-flag pattern as getConfiguration: one simulated failure per flag, NoResponse before
     * JsonDecoding, then the real request.
     */
    override fun getMessages(): GetMessagesResult = when {
        shouldSimulateFailure(SimulateFailGetMessagesRequestNoResponse) ->
            GetMessagesResult.Failed.RequestError(
                correlationId = simulatedCorrelationId,
                problemSource = simulatedProblemSource,
                networkError = NetworkError.NoResponse
            )

        shouldSimulateFailure(SimulateFailGetMessagesRequestBadResponse) ->
            GetMessagesResult.Failed.RequestError(
                correlationId = simulatedCorrelationId,
                problemSource = simulatedProblemSource,
                networkError = NetworkError.JsonDecoding
            )

        else -> commonApi.getMessages()
    }

    /**
     * Same two-flag pattern for the receipt list; the real request runs only once both flags are
     * clear.
     */
    override fun purchaseReceipts(): PurchaseReceiptsResult =
        when {
            shouldSimulateFailure(SimulateFailPurchaseReceiptsRequestNoResponse) ->
                PurchaseReceiptsResult.Failed.RequestError(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                    networkError = NetworkError.NoResponse
                )

            shouldSimulateFailure(SimulateFailPurchaseReceiptsRequestBadResponse) ->
                PurchaseReceiptsResult.Failed.RequestError(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                    networkError = NetworkError.JsonDecoding
                )

            else -> commonApi.purchaseReceipts()
        }

    /**
     * receiptId reaches commonApi only when neither flag is set; simulated failures ignore it.
     */
    override fun purchaseReceiptDetails(receiptId: Long): PurchaseReceiptDetailsResult =
        when {
            shouldSimulateFailure(SimulateFailPurchaseReceiptDetailsRequestNoResponse) ->
                PurchaseReceiptDetailsResult.Failed.RequestError(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                    networkError = NetworkError.NoResponse
                )

            shouldSimulateFailure(SimulateFailPurchaseReceiptDetailsRequestBadResponse) ->
                PurchaseReceiptDetailsResult.Failed.RequestError(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                    networkError = NetworkError.JsonDecoding
                )

            else -> commonApi.purchaseReceiptDetails(receiptId)
        }

    /**
     * Although the helper is named for failures, this flag produces a successful answer with two
     * global messages. The flag is cleared as it is read, so the canned list is returned once and
     * later calls reach commonApi.
     */
    override fun getUrgentMessageActive(): UrgentMessageActiveResult =
        if (shouldSimulateFailure(SimulateHasUrgentMessageGlobal)) {
            // Both entries share id 2 and differ in severity, 7 then 9, and in text. The list
            // keeps the order written here.
            UrgentMessageActiveResult.Successful(
                correlationId = simulatedCorrelationId,
                messages = listOf(
                    UrgentMessage.Global(
                        id = 2,
                        severity = 7,
                        text = "BUG if displayed",
                    ),
                    UrgentMessage.Global(
                        id = 2,
                        severity = 9,
                        text = "Just nu har vi en driftstörning som drabbar mobil självscanning. Felsökning pågår.",
                    ),
                ),
            )
        } else {
            commonApi.getUrgentMessageActive()
        }

    override fun getUrgentMessageActiveByStore(storeId: Int): UrgentMessageActiveByStoreResult =
        if (shouldSimulateFailure(SimulateHasUrgentMessageStore)) {
            // The storeId argument is copied into each canned message, so the result matches
            // whichever store was asked for. The ids 4 and 8 and the severities 5 and 10 are
            // fixed.
            UrgentMessageActiveByStoreResult.Successful(
                correlationId = simulatedCorrelationId,
                messages = listOf(
                    UrgentMessage.Store(
                        id = 4,
                        severity = 5,
                        text = "BUG if displayed",
                        storeId = storeId,
                    ),
                    UrgentMessage.Store(
                        id = 8,
                        severity = 10,
                        text = "Swish upplever just nu problem. Endast kortbetalning möjlig.",
                        storeId = storeId,
                    ),
                ),
            )
        } else {
            commonApi.getUrgentMessageActiveByStore(storeId)
        }

    /**
     * The onboarding, survey and debug-log calls have no debug hooks and go straight to commonApi.
     */
    override fun getOnboardingStatus(version: String): GetOnboardingStatusResult =
        commonApi.getOnboardingStatus(version)

    override fun postOnboardingStatus(version: String, onboarded: Boolean): PostOnboardingStatusResult =
        commonApi.postOnboardingStatus(version, onboarded)

    override fun postSurvey(survey: PostSurveyBodyApi): PostSurveyResult =
        commonApi.postSurvey(survey)

    /**
     * The log bytes are handed to commonApi unchanged; there is no simulated failure for this
     * upload.
     */
    override fun postDebugLog(
        uniqueSurveyIdentifier: String,
        logFileName: String,
        logFileContent: ByteArray
    ): PostDebugLogResult =
        commonApi.postDebugLog(uniqueSurveyIdentifier, logFileName, logFileContent)

    /**
     * The trip list is forwarded unchanged.
     */
    override fun getTrips(): GetTripsResult =
        tripApi.getTrips()

    override fun initTrip(data: InitTripData): InitTripResult {
        // This is assigned before any flag is checked. An initTrip that then returns a simulated
        // failure still updates lastStoreId for a later skip-QR checkout.
        lastStoreId = data.store.storeId
        // Four flags are tested in this order: NoResponse, BadResponse, SystemStop and
        // AbandonedTripInCurrentStore. Only the first one that is set fires and is cleared; the
        // others stay set for later calls.
        return when {
            shouldSimulateFailure(SimulateFailInitTripRequestNoResponse) ->
                InitTripResult.Failed.RequestError(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                    networkError = NetworkError.NoResponse,
                )

            shouldSimulateFailure(SimulateFailInitTripRequestBadResponse) ->
                InitTripResult.Failed.RequestError(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                    networkError = NetworkError.JsonDecoding,
                )

            shouldSimulateFailure(SimulateFailInitTripRequestSystemStop) ->
                InitTripResult.Failed.SystemStop(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                )

            // A domain failure and not a transport failure: it has no networkError, only a
            // correlation id and a problem source.
            shouldSimulateFailure(SimulateFailInitTripRequestAbandonedTripInCurrentStore) ->
                InitTripResult.Failed.AbandonedTripInCurrentStore(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                )

            else -> tripApi.initTrip(data)
        }
    }

    /**
     * The first three branches call the imported shouldSimulateFailure, which takes the provider
     * and several flags in one check. Flags named for refresh, abort checkout, recovery of an
     * active trip, checkout recovery and aborted purchase all end as the same kind of failed
     * refresh.
     */
    override fun refreshTrip(receiptId: Long): RefreshTripResult =
        when {
            shouldSimulateFailure(
                configurationProvider,
                SimulateFailRefreshTripRequestNoResponse,
                SimulateFailAbortCheckoutRequestNoResponse,
                SimulateFailRecoverActiveTripFailedNoResponse,
                SimulateFailRecoverCheckoutUserRejectedScannedItemsFailedNoResponse,
                SimulateFailPurchaseAbortedFailedNoResponse,
            ) -> RefreshTripResult.Failed.RequestError(
                correlationId = simulatedCorrelationId,
                problemSource = simulatedProblemSource,
                networkError = NetworkError.NoResponse,
            )

            shouldSimulateFailure(
                configurationProvider,
                SimulateFailRefreshTripRequestBadResponse,
                SimulateFailAbortCheckoutRequestBadResponse,
                SimulateFailRecoverActiveTripFailedBadResponse,
                SimulateFailRecoverCheckoutUserRejectedScannedItemsFailedBadResponse,
                SimulateFailPurchaseAbortedFailedBadResponse,
            ) -> RefreshTripResult.Failed.RequestError(
                correlationId = simulatedCorrelationId,
                problemSource = simulatedProblemSource,
                networkError = NetworkError.JsonDecoding,
            )

            shouldSimulateFailure(
                configurationProvider,
                SimulateFailRefreshTripRequestSystemStop,
                SimulateFailAbortCheckoutRequestSystemStop,
                SimulateFailRecoverActiveTripFailedSystemStop,
                SimulateFailRecoverCheckoutUserRejectedScannedItemsFailedSystemStop,
                SimulateFailPurchaseAbortedFailedSystemStop,
            ) -> RefreshTripResult.Failed.SystemStop(
                correlationId = simulatedCorrelationId,
                problemSource = simulatedProblemSource,
            )

            // Unlike the branches above, this one makes the real request and then changes the
            // answer.
            shouldSimulateFailure(configurationProvider, SimulateFailRecoverActiveTripFailedReceiptLocked) -> {
                val realRefreshTripResult = tripApi.refreshTrip(receiptId)
                when (realRefreshTripResult) {
                    is RefreshTripResult.Successful -> {
                        // copy keeps every field of the real receipt except status, which becomes
                        // Locked, and the correlation id is replaced with the simulated one. A
                        // real result that is not successful passes through unchanged, so the
                        // locked state can only be simulated when the server call succeeds.
                        val lockedReceipt = realRefreshTripResult.receipt.copy(status = MssReceipt.Status.Locked)
                        RefreshTripResult.Successful(
                            correlationId = simulatedCorrelationId,
                            receipt = lockedReceipt,
                        )
                    }

                    else -> realRefreshTripResult
                }
            }

            else -> tripApi.refreshTrip(receiptId)
        }

    /**
     * The call goes to currentEntityOperationApi only after all five flags have been found clear.
     */
    override fun addEntity(
        receiptId: Long,
        posIdentity: String,
        barcodeType: String,
        loggableData: Map<String, String>,
    ): AddEntityResult =
        when {
            // Simulated entity failures report simulatedTarget and not the posIdentity passed in,
            // so their target never names the scanned item.
            shouldSimulateFailure(SimulateFailAddEntityRequestNotFound) ->
                AddEntityResult.Failed.EntityNotFound(
                    correlationId = simulatedCorrelationId,
                    target = simulatedTarget,
                    problemSource = simulatedProblemSource,
                )

            // Checked after NotFound. With both flags set, this call reports not found and the
            // next call reports not for sale in Scan&Go.
            shouldSimulateFailure(SimulateFailAddEntityRequestNotForSaleMss) ->
                AddEntityResult.Failed.EntityNotForSaleInScanNGo(
                    correlationId = simulatedCorrelationId,
                    target = simulatedTarget,
                    problemSource = simulatedProblemSource,
                )

            shouldSimulateFailure(SimulateFailAddEntityRequestNoResponse) ->
                AddEntityResult.Failed.RequestError(
                    correlationId = simulatedCorrelationId,
                    target = simulatedTarget,
                    problemSource = simulatedProblemSource,
                    networkError = NetworkError.NoResponse,
                )

            shouldSimulateFailure(SimulateFailAddEntityRequestBadResponse) ->
                AddEntityResult.Failed.RequestError(
                    correlationId = simulatedCorrelationId,
                    target = simulatedTarget,
                    problemSource = simulatedProblemSource,
                    networkError = NetworkError.JsonDecoding,
                )

            shouldSimulateFailure(SimulateFailAddEntityRequestSystemStop) ->
                AddEntityResult.Failed.SystemStop(
                    correlationId = simulatedCorrelationId,
                    target = simulatedTarget,
                    problemSource = simulatedProblemSource,
                )

            else -> currentEntityOperationApi.addEntity(receiptId, posIdentity, barcodeType, loggableData)
        }

    /**
     * editEntity has no not-for-sale case; its four flags run in the order NotFound, NoResponse,
     * BadResponse, SystemStop. quantity only ever reaches the real API.
     */
    override fun editEntity(receiptId: Long, posIdentity: String, barcodeType: String, quantity: Int): EditEntityResult =
        when {
            shouldSimulateFailure(SimulateFailEditEntityRequestNotFound) ->
                EditEntityResult.Failed.EntityNotFound(
                    correlationId = simulatedCorrelationId,
                    target = simulatedTarget,
                    problemSource = simulatedProblemSource,
                )

            shouldSimulateFailure(SimulateFailEditEntityRequestNoResponse) ->
                EditEntityResult.Failed.RequestError(
                    correlationId = simulatedCorrelationId,
                    target = simulatedTarget,
                    problemSource = simulatedProblemSource,
                    networkError = NetworkError.NoResponse,
                )

            shouldSimulateFailure(SimulateFailEditEntityRequestBadResponse) ->
                EditEntityResult.Failed.RequestError(
                    correlationId = simulatedCorrelationId,
                    target = simulatedTarget,
                    problemSource = simulatedProblemSource,
                    networkError = NetworkError.JsonDecoding,
                )

            shouldSimulateFailure(SimulateFailEditEntityRequestSystemStop) ->
                EditEntityResult.Failed.SystemStop(
                    correlationId = simulatedCorrelationId,
                    target = simulatedTarget,
                    problemSource = simulatedProblemSource,
                )

            else -> currentEntityOperationApi.editEntity(receiptId, posIdentity, barcodeType, quantity)
        }

    /**
     * Mirrors editEntity with the delete flags. loggableData is forwarded untouched to whichever
     * entity API is current.
     */
    override fun deleteEntity(
        receiptId: Long,
        posIdentity: String,
        barcodeType: String,
        loggableData: Map<String, String>,
    ): DeleteEntityResult =
        when {
            shouldSimulateFailure(SimulateFailDeleteEntityRequestNotFound) ->
                DeleteEntityResult.Failed.EntityNotFound(
                    correlationId = simulatedCorrelationId,
                    target = simulatedTarget,
                    problemSource = simulatedProblemSource,
                )

            shouldSimulateFailure(SimulateFailDeleteEntityRequestNoResponse) ->
                DeleteEntityResult.Failed.RequestError(
                    correlationId = simulatedCorrelationId,
                    target = simulatedTarget,
                    problemSource = simulatedProblemSource,
                    networkError = NetworkError.NoResponse,
                )

            shouldSimulateFailure(SimulateFailDeleteEntityRequestBadResponse) ->
                DeleteEntityResult.Failed.RequestError(
                    correlationId = simulatedCorrelationId,
                    target = simulatedTarget,
                    problemSource = simulatedProblemSource,
                    networkError = NetworkError.JsonDecoding,
                )

            shouldSimulateFailure(SimulateFailDeleteEntityRequestSystemStop) ->
                DeleteEntityResult.Failed.SystemStop(
                    correlationId = simulatedCorrelationId,
                    target = simulatedTarget,
                    problemSource = simulatedProblemSource,
                )

            else -> currentEntityOperationApi.deleteEntity(receiptId, posIdentity, barcodeType, loggableData)
        }

    /**
     * InvalidCheckoutIdentifier is checked first through the single-flag helper. The next three
     * branches each pair an init-checkout flag with its recover-checkout counterpart in one
     * multi-flag check.
     */
    override fun initCheckout(receiptId: Long, checkoutIdentifier: String): InitCheckoutResult =
        when {
            shouldSimulateFailure(SimulateFailInitCheckoutRequestInvalidCheckoutIdentifier) ->
                InitCheckoutResult.Failed.InvalidCheckoutIdentifier(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                )

            shouldSimulateFailure(
                configurationProvider,
                SimulateFailInitCheckoutRequestNoResponse,
                SimulateFailRecoverCheckoutFetchedDataFailedNoResponse,
            ) ->
                InitCheckoutResult.Failed.RequestError(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                    networkError = NetworkError.NoResponse,
                )

            shouldSimulateFailure(
                configurationProvider,
                SimulateFailInitCheckoutRequestBadResponse,
                SimulateFailRecoverCheckoutFetchedDataFailedBadResponse,
            ) ->
                InitCheckoutResult.Failed.RequestError(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                    networkError = NetworkError.JsonDecoding,
                )

            shouldSimulateFailure(
                configurationProvider,
                SimulateFailInitCheckoutRequestSystemStop,
                SimulateFailRecoverCheckoutFetchedDataFailedSystemStop,
            ) ->
                InitCheckoutResult.Failed.SystemStop(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                )

            shouldSimulateFailure(SimulateFailAbortCheckoutReceiptLocked) -> {
                // This real request sends checkoutIdentifier exactly as passed. The lastStoreId
                // substitution in the final branch does not apply here.
                val realLockCheckoutResult = tripApi.initCheckout(receiptId, checkoutIdentifier)
                // A successful real checkout start is reported as a NoResponse failure, so the
                // real request has succeeded while the caller receives a failure. A failed real
                // result is returned as it is.
                when (realLockCheckoutResult) {
                    is InitCheckoutResult.Successful ->
                        InitCheckoutResult.Failed.RequestError(
                            correlationId = simulatedCorrelationId,
                            problemSource = simulatedProblemSource,
                            networkError = NetworkError.NoResponse,
                        )

                    else -> realLockCheckoutResult
                }
            }

            // With QR scanning skipped, the last visited store id stands in for the checkout identifier.
            else -> tripApi.initCheckout(
                receiptId = receiptId,
                checkoutIdentifier = if (configurationProvider.getBlocking(DebugSkipQrCodeEnabled)) {
                    // With no stored value, lastStoreId is 0 and the identifier sent is "0".
                    lastStoreId.toString()
                } else checkoutIdentifier,
            )
        }

    /**
     * The Error flag is not a transport failure. It returns Successful with status Error, after a
     * blocking pause.
     */
    override fun getCheckoutControlsDetermination(transactionId: String): GetCheckoutControlsDeterminationResult =
        when {
            shouldSimulateFailure(SimulateFailGetCheckoutControlsDeterminationRequestError) -> {
                // Blocks the calling thread for 2000 ms. This comes on top of the
                // debugSimulateSlowNetwork call made when the flag was cleared.
                Thread.sleep(2000L)
                GetCheckoutControlsDeterminationResult.Successful(
                    correlationId = simulatedCorrelationId,
                    status = CheckoutControlsDeterminationStatus.Error,
                )
            }

            shouldSimulateFailure(SimulateFailGetCheckoutControlsDeterminationRequestNoResponse) ->
                GetCheckoutControlsDeterminationResult.Failed.RequestError(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                    networkError = NetworkError.NoResponse,
                )

            shouldSimulateFailure(SimulateFailGetCheckoutControlsDeterminationRequestBadResponse) ->
                GetCheckoutControlsDeterminationResult.Failed.RequestError(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                    networkError = NetworkError.JsonDecoding,
                )

            shouldSimulateFailure(SimulateFailGetCheckoutControlsDeterminationRequestSystemStop) ->
                GetCheckoutControlsDeterminationResult.Failed.SystemStop(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                )

            else -> tripApi.getCheckoutControlsDetermination(transactionId)
        }

    override fun getCheckoutControlsCalculation(transactionId: String): GetCheckoutControlsCalculationResult =
        when {
            shouldSimulateFailure(SimulateFailGetCheckoutControlsCalculationRequestError) -> {
                // Same shape as the determination case, but with a 5000 ms blocking sleep. The
                // summary has status Error, an empty list of controls and null JSON.
                Thread.sleep(5000L)
                GetCheckoutControlsCalculationResult.Successful(
                    correlationId = simulatedCorrelationId,
                    basketControlsSummary = BasketControlsSummary(
                        status = BasketControlsStatus.Error,
                        basketControls = emptyList(),
                        basketControlsJson = null,
                    ),
                )
            }

            shouldSimulateFailure(SimulateFailGetCheckoutControlsCalculationRequestNoResponse) ->
                GetCheckoutControlsCalculationResult.Failed.RequestError(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                    networkError = NetworkError.NoResponse,
                )

            shouldSimulateFailure(SimulateFailGetCheckoutControlsCalculationRequestBadResponse) ->
                GetCheckoutControlsCalculationResult.Failed.RequestError(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                    networkError = NetworkError.JsonDecoding,
                )

            shouldSimulateFailure(SimulateFailGetCheckoutControlsCalculationRequestSystemStop) ->
                GetCheckoutControlsCalculationResult.Failed.SystemStop(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                )

            else -> tripApi.getCheckoutControlsCalculation(transactionId)
        }

    /**
     * Flags are tested in the order NoDiscounts, NoResponse, BadResponse, SystemStop, then the two
     * Debug flags. The Debug flags are read with getBlocking and never cleared here, so while one
     * is on, every call takes its branch.
     */
    override fun getOptionalDiscounts(receiptId: Long, mssTotals: MssTotals): GetOptionalDiscountsResult =
        when {
            // Despite the helper's name, this flag gives a successful answer with no discounts. It
            // is cleared like the failure flags.
            shouldSimulateFailure(SimulateGetOptionalDiscountsRequestNoDiscounts) ->
                GetOptionalDiscountsResult.SuccessfulNoDiscounts(
                    correlationId = simulatedCorrelationId,
                )

            shouldSimulateFailure(SimulateFailGetOptionalDiscountsRequestNoResponse) ->
                GetOptionalDiscountsResult.Failed.RequestError(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                    networkError = NetworkError.NoResponse,
                )

            shouldSimulateFailure(SimulateFailGetOptionalDiscountsRequestBadResponse) ->
                GetOptionalDiscountsResult.Failed.RequestError(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                    networkError = NetworkError.JsonDecoding,
                )

            shouldSimulateFailure(SimulateFailGetOptionalDiscountsRequestSystemStop) ->
                GetOptionalDiscountsResult.Failed.SystemStop(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                )

            configurationProvider.getBlocking(DebugMockGetOptionalDiscounts) -> {
                // Canned discounts are returned without any tripApi call; receiptId and mssTotals
                // are ignored on this branch.
                debugSimulateSlowNetwork(configurationProvider, 500L)
                GetOptionalDiscountsResult.Successful(
                    correlationId = mockedCorrelationId,
                    bulkDiscounts = mockedBulkDiscounts,
                    bonusDiscounts = mockedBonusDiscounts,
                )
            }

            configurationProvider.getBlocking(DebugAddFakeDiscountToSuccessfulGetOptionalDiscounts) -> {
                // Only reached when DebugMockGetOptionalDiscounts is off, because that branch
                // comes first.
                val realResult = tripApi.getOptionalDiscounts(receiptId, mssTotals)
                when (realResult) {
                    is GetOptionalDiscountsResult.Successful -> {
                        // One fixed entry with Percentage, Bulk and Selectable values is appended
                        // to the real bulk discounts. Real bonus discounts are dropped, because
                        // bonusDiscounts is set to an empty list, and the correlation id becomes
                        // mockedCorrelationId. A failed real result passes through untouched.
                        GetOptionalDiscountsResult.Successful(
                            correlationId = mockedCorrelationId,
                            bulkDiscounts = realResult.bulkDiscounts + listOf(
                                Discount(
                                    "1337",
                                    "Storköpsrabatt",
                                    "Storköpsrabatt",
                                    LocalDateTime.of(2023, 4, 4, 12, 12),
                                    "2023-04-04",
                                    10f,
                                    0f,
                                    DiscountType.Percentage,
                                    VoucherType.Bulk,
                                    DiscountStatus.Selectable,
                                ),
                            ),
                            bonusDiscounts = emptyList(),
                        )
                    }

                    else -> realResult
                }
            }

            else -> tripApi.getOptionalDiscounts(receiptId, mssTotals)
        }

    /**
     * Three flags in the order NoResponse, BadResponse, SystemStop; the discount is forwarded only
     * when all three are clear.
     */
    override fun activateOptionalDiscount(receiptId: Long, discount: Discount): ActivateOptionalDiscountResult =
        when {
            shouldSimulateFailure(SimulateFailActivateOptionalDiscountRequestNoResponse) ->
                ActivateOptionalDiscountResult.Failed.RequestError(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                    networkError = NetworkError.NoResponse,
                )

            shouldSimulateFailure(SimulateFailActivateOptionalDiscountRequestBadResponse) ->
                ActivateOptionalDiscountResult.Failed.RequestError(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                    networkError = NetworkError.JsonDecoding,
                )

            shouldSimulateFailure(SimulateFailActivateOptionalDiscountRequestSystemStop) ->
                ActivateOptionalDiscountResult.Failed.SystemStop(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                )

            else -> tripApi.activateOptionalDiscount(receiptId, discount)
        }

    /**
     * Same three-flag pattern as activateOptionalDiscount, applied to the deactivate request.
     */
    override fun deactivateOptionalDiscount(receiptId: Long, discount: Discount): DeactivateOptionalDiscountResult =
        when {
            shouldSimulateFailure(SimulateFailDeactivateOptionalDiscountRequestNoResponse) ->
                DeactivateOptionalDiscountResult.Failed.RequestError(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                    networkError = NetworkError.NoResponse,
                )

            shouldSimulateFailure(SimulateFailDeactivateOptionalDiscountRequestBadResponse) ->
                DeactivateOptionalDiscountResult.Failed.RequestError(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                    networkError = NetworkError.JsonDecoding,
                )

            shouldSimulateFailure(SimulateFailDeactivateOptionalDiscountRequestSystemStop) ->
                DeactivateOptionalDiscountResult.Failed.SystemStop(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                )

            else -> tripApi.deactivateOptionalDiscount(receiptId, discount)
        }

    /**
     * Outcomes are tried in this order: PaymentNotEnabled, skip payment, the transport and
     * system-stop failures, and finally the real call, which runs only if PaymentEnabled is on.
     */
    override fun initPayment(receiptId: Long): InitPaymentResult =
        when {
            shouldSimulateFailure(configurationProvider, SimulateFailRecoverPaymentFetchedDataFailedNotEnabled) ->
                InitPaymentResult.Failed.PaymentNotEnabled(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                )

            // SuccessfulSkipPayment is a success result, even though it is tested through a
            // failure check.
            shouldSimulateFailure(configurationProvider, SimulateInitPaymentRequestSkipPayment) ->
                InitPaymentResult.SuccessfulSkipPayment(
                    correlationId = simulatedCorrelationId,
                )

            shouldSimulateFailure(
                configurationProvider,
                SimulateFailInitPaymentRequestNoResponse,
                SimulateFailRecoverPaymentFetchedDataFailedNoResponse,
            ) ->
                InitPaymentResult.Failed.RequestError(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                    networkError = NetworkError.NoResponse,
                )

            shouldSimulateFailure(
                configurationProvider,
                SimulateFailInitPaymentRequestBadResponse,
                SimulateFailRecoverPaymentFetchedDataFailedBadResponse,
            ) ->
                InitPaymentResult.Failed.RequestError(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                    networkError = NetworkError.JsonDecoding,
                )

            shouldSimulateFailure(
                configurationProvider,
                SimulateFailInitPaymentRequestSystemStop,
                SimulateFailRecoverPaymentFetchedDataFailedSystemStop,
            ) ->
                InitPaymentResult.Failed.SystemStop(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                )

            // PaymentEnabled is read but never cleared. When it is off and no simulation flag is
            // set, no request is made and the last branch answers locally.
            configurationProvider.getBlocking(PaymentEnabled) ->
                tripApi.initPayment(receiptId)

            else ->
                InitPaymentResult.Failed.PaymentNotEnabled(
                    "NA",
                    PROBLEM_SOURCE_APP_VALIDATION,
                )
        }

    /**
     * The return type is inferred from tripApi.abortPayment. Aborting has no debug hooks.
     */
    override fun abortPayment(receiptId: Long) =
        tripApi.abortPayment(receiptId)

    @Throws(InterruptedException::class)
    override fun abortPaymentByTransactionId(transactionId: Long): AbortPaymentResult =
        tripApi.abortPaymentByTransactionId(transactionId)

    override fun confirmPayment(receiptId: Long): ConfirmPaymentResult {
        // Unlike the other methods, both flags here are read and cleared before the when, which
        // lets the combined branch see both at once. Tested inside the when, the first true test
        // would end the chain and leave the other flag for a later call.
        val simulateFailConfirmPaymentRequestNoExitCode = shouldSimulateFailure(SimulateFailConfirmPaymentRequestNoExitCode)
        val simulateFailConfirmPaymentRequestNoReceipts = shouldSimulateFailure(SimulateFailConfirmPaymentRequestNoReceipts)
        return when {
            // With both flags set, the real payment is confirmed and a success is returned with
            // exitCode and receipts set to null. The real purchase and expiry times are kept. A
            // failed real result is returned unchanged.
            simulateFailConfirmPaymentRequestNoExitCode && simulateFailConfirmPaymentRequestNoReceipts -> {
                when (val realResult = tripApi.confirmPayment(receiptId)) {
                    is ConfirmPaymentResult.Successful -> {
                        ConfirmPaymentResult.Successful(
                            correlationId = simulatedCorrelationId,
                            exitCode = null,
                            receipts = null,
                            dateAndTimeOfPurchase = realResult.dateAndTimeOfPurchase,
                            dateAndTimeExitCodeExpires = realResult.dateAndTimeExitCodeExpires,
                        )
                    }

                    else -> realResult
                }
            }

            // Only exitCode is set to null; the real receipts are kept.
            simulateFailConfirmPaymentRequestNoExitCode -> {
                when (val realResult = tripApi.confirmPayment(receiptId)) {
                    is ConfirmPaymentResult.Successful -> {
                        ConfirmPaymentResult.Successful(
                            correlationId = simulatedCorrelationId,
                            exitCode = null,
                            receipts = realResult.receipts,
                            dateAndTimeOfPurchase = realResult.dateAndTimeOfPurchase,
                            dateAndTimeExitCodeExpires = realResult.dateAndTimeExitCodeExpires,
                        )
                    }

                    else -> realResult
                }
            }

            // Only receipts is set to null; the real exitCode is kept.
            simulateFailConfirmPaymentRequestNoReceipts -> {
                when (val realResult = tripApi.confirmPayment(receiptId)) {
                    is ConfirmPaymentResult.Successful -> {
                        ConfirmPaymentResult.Successful(
                            correlationId = simulatedCorrelationId,
                            exitCode = realResult.exitCode,
                            receipts = null,
                            dateAndTimeOfPurchase = realResult.dateAndTimeOfPurchase,
                            dateAndTimeExitCodeExpires = realResult.dateAndTimeExitCodeExpires,
                        )
                    }

                    else -> realResult
                }
            }

            // Reached only when neither NoExitCode nor NoReceipts was set, because a set flag
            // would already have returned above.
            shouldSimulateFailure(
                configurationProvider,
                SimulateFailConfirmPaymentRequestNoResponse,
                SimulateFailRecoverPaymentConfirmedFailedNoResponse,
            ) ->
                ConfirmPaymentResult.Failed.RequestError(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                    networkError = NetworkError.NoResponse,
                )

            shouldSimulateFailure(
                configurationProvider,
                SimulateFailConfirmPaymentRequestBadResponse,
                SimulateFailRecoverPaymentConfirmedFailedBadResponse,
            ) ->
                ConfirmPaymentResult.Failed.RequestError(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                    networkError = NetworkError.JsonDecoding,
                )

            shouldSimulateFailure(configurationProvider, SimulateFailConfirmPaymentRequestSuccessfulButNoResponse) -> {
                // The real confirmation is sent, and its result, success or failure, is discarded.
                // The caller always gets NoResponse from this branch.
                tripApi.confirmPayment(receiptId)
                ConfirmPaymentResult.Failed.RequestError(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                    networkError = NetworkError.NoResponse,
                )
            }

            shouldSimulateFailure(
                configurationProvider,
                SimulateFailConfirmPaymentRequestSystemStop,
                SimulateFailRecoverPaymentConfirmedFailedSystemStop,
            ) ->
                ConfirmPaymentResult.Failed.SystemStop(
                    correlationId = simulatedCorrelationId,
                    problemSource = simulatedProblemSource,
                )

            // DebugMockConfirmPayment is read without being cleared. While it stays on, every
            // confirmation is canned and no tripApi call is made.
            configurationProvider.getBlocking(DebugMockConfirmPayment) -> {
                debugSimulateSlowNetwork(configurationProvider, 500L)
                // The outer list holds one receipt whose lines are joined with newlines, so
                // receipts contains exactly one string. The lines are padded with non-breaking
                // spaces.
                val text = listOf(
                    listOf(
                        "Exempelbutiken Storstad Syd\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0",
                        "Exempelgatan 12   \u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0",
                        "123 45 Stad    \u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0",
                        "Tel.nr.\u00a008-1234567\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0",
                        "Org.nr.\u00a0111111-1111\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0",
                        "S\u00e4ljare:\u00a01\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0Kassa:\u00a089\u00a0Nr:\u00a03202",
                        "Datum:\u00a02022-01-31\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0Tid:\u00a010:17",
                        "------------------------------------------",
                        "Mandelmj\u00f6l                            34.9",
                        "------------------------------------------",
                        "TACK\u00a0OCH\u00a0V\u00c4LKOMMEN\u00a0\u00c5TER!\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0",
                    ),
                ).map { lines -> lines.joinToString("\n") }
                // The purchase time is the moment of this call, and the exit code expires five
                // minutes later. The exit code string is fixed.
                ConfirmPaymentResult.Successful(
                    correlationId = mockedCorrelationId,
                    exitCode = "115156221230",
                    receipts = text,
                    dateAndTimeOfPurchase = LocalDateTime.now(),
                    dateAndTimeExitCodeExpires = LocalDateTime.now().plusMinutes(5),
                )
            }

            else -> tripApi.confirmPayment(receiptId)
        }
    }

    /**
     * Assistance requests go straight to tripApi with no simulation.
     */
    override fun assistanceRequest(receiptId: Long, description: String): AssistanceRequestResult {
        return tripApi.assistanceRequest(receiptId, description)
    }

    /**
     * Assistance status is forwarded the same way.
     */
    override fun assistanceStatus(receiptId: Long): AssistanceStatusResult {
        return tripApi.assistanceStatus(receiptId)
    }

    // A simulated failure fires once: the flag is switched off again when it is consumed.
    private fun shouldSimulateFailure(configuration: Configuration<Boolean>): Boolean {
        val shouldFail = configurationProvider.getBlocking(configuration)
        // A false flag costs only one read. A true flag is written back to false before
        // debugSimulateSlowNetwork is called with 500L, so even if that call blocks or fails, the
        // flag is already off.
        if (shouldFail) {
            configurationProvider.setBlocking(configuration, false)
            debugSimulateSlowNetwork(configurationProvider, 500L)
        }
        return shouldFail
    }

    companion object {
        /**
         * The storage key from which lastStoreId is read at construction and to which it is
         * written on every assignment.
         */
        private const val LAST_STORE_ID_KEY = "lastStoreId"

        /**
         * Correlation id for results produced by Simulate flags, including altered real results.
         * Canned data from the Debug mocks uses mockedCorrelationId instead, so a result shows
         * which of the two produced it.
         */
        private val simulatedCorrelationId = "SIMULATED_FAILURE"
        /**
         * Used as the target in every simulated entity failure, in place of the item the caller
         * passed.
         */
        private val simulatedTarget = "SIMULATED_ENTITY_OPERATION_TARGET"
        /**
         * Problem source for simulated failures. The local payment-disabled answer in initPayment
         * uses PROBLEM_SOURCE_APP_VALIDATION instead.
         */
        private val simulatedProblemSource = "SIMULATED"

        private val mockedCorrelationId = "MOCKED"
    }
}
