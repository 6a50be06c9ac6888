/*
 * Implements the trip API against a cloud backend by wrapping a set of abstract network calls that
 * subclasses supply. Every public operation follows the same sequence: create a correlation id and
 * a timer, run the matching execute request, turn any returned basket into an MssReceipt through
 * handleNewReceipt, and wrap the outcome in that operation's Successful result. On any exception,
 * the operation logs an operation-specific failure exception with the correlation id and elapsed
 * time. It then tries that operation's error parser, and if the parser returns null it falls back
 * to a RequestError tagged as a network problem. The zero-friction configuration is shared state
 * between operations: initTrip can switch plus-minus on for a basket id, and handleNewReceipt
 * reads that flag to decide how every later receipt for the same basket is merged.
 */
package se.valsanix.mss.api.trip.cloud.common

import se.valsanix.common.utils.ElapsedTime
import se.valsanix.mss.analytics.logReceiptMergeError
import se.valsanix.mss.api.ApiFailedToActivateOptionalDiscountException
import se.valsanix.mss.api.ApiFailedToAddEntityException
import se.valsanix.mss.api.ApiFailedToDeactivateOptionalDiscountException
import se.valsanix.mss.api.ApiFailedToDeleteEntityException
import se.valsanix.mss.api.ApiFailedToEditEntityException
import se.valsanix.mss.api.ApiFailedToForceRefreshTripException
import se.valsanix.mss.api.ApiFailedToGetAssistanceStatusException
import se.valsanix.mss.api.ApiFailedToGetCheckoutControlsCalculationException
import se.valsanix.mss.api.ApiFailedToGetCheckoutControlsDeterminationException
import se.valsanix.mss.api.ApiFailedToGetOptionalDiscountsException
import se.valsanix.mss.api.ApiFailedToGetTripsException
import se.valsanix.mss.api.ApiFailedToInitCheckoutException
import se.valsanix.mss.api.ApiFailedToInitTripException
import se.valsanix.mss.api.ApiFailedToPostAssistanceRequestException
import se.valsanix.mss.api.trip.ActivateOptionalDiscountResult
import se.valsanix.mss.api.trip.AddEntityResult
import se.valsanix.mss.api.trip.AssistanceRequestResult
import se.valsanix.mss.api.trip.AssistanceStatusResult
import se.valsanix.mss.api.trip.DeactivateOptionalDiscountResult
import se.valsanix.mss.api.trip.DeleteEntityResult
import se.valsanix.mss.api.trip.EditEntityResult
import se.valsanix.mss.api.trip.GetCheckoutControlsCalculationResult
import se.valsanix.mss.api.trip.GetCheckoutControlsDeterminationResult
import se.valsanix.mss.api.trip.GetOptionalDiscountsResult
import se.valsanix.mss.api.trip.GetTripsResult
import se.valsanix.mss.api.trip.InitCheckoutResult
import se.valsanix.mss.api.trip.InitTripData
import se.valsanix.mss.api.trip.InitTripResult
import se.valsanix.mss.api.trip.RefreshTripResult
import se.valsanix.mss.api.trip.TripApi
import se.valsanix.mss.api.trip.cloud.common.mapper.map
import se.valsanix.mss.api.trip.cloud.common.mapper.ExtendaCloudTripApiDiscountMapper
import se.valsanix.mss.api.trip.cloud.common.mapper.ExtendaCloudTripApiReceiptMapper
import se.valsanix.mss.api.trip.cloud.common.mapper.MergeOption
import se.valsanix.mss.api.trip.cloud.common.mapper.tryToParseActivateOptionalDiscountError
import se.valsanix.mss.api.trip.cloud.common.mapper.tryToParseAddEntityError
import se.valsanix.mss.api.trip.cloud.common.mapper.tryToParseAssistanceRequestError
import se.valsanix.mss.api.trip.cloud.common.mapper.tryToParseAssistanceStatusError
import se.valsanix.mss.api.trip.cloud.common.mapper.tryToParseDeactivateOptionalDiscountError
import se.valsanix.mss.api.trip.cloud.common.mapper.tryToParseDeleteEntityError
import se.valsanix.mss.api.trip.cloud.common.mapper.tryToParseEditEntityError
import se.valsanix.mss.api.trip.cloud.common.mapper.tryToParseGetCheckoutControlsCalculationError
import se.valsanix.mss.api.trip.cloud.common.mapper.tryToParseGetCheckoutControlsDeterminationError
import se.valsanix.mss.api.trip.cloud.common.mapper.tryToParseGetOptionalDiscountsError
import se.valsanix.mss.api.trip.cloud.common.mapper.tryToParseGetTripsError
import se.valsanix.mss.api.trip.cloud.common.mapper.tryToParseInitCheckoutError
import se.valsanix.mss.api.trip.cloud.common.mapper.tryToParseInitTripError
import se.valsanix.mss.api.trip.cloud.common.mapper.tryToParseRefreshTripError
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsAssistanceEvent
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsBasketModel
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsCheckoutModel
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsControlsCalculationModel
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsControlsDeterminationModel
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsOptionalDiscountModel
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.receipt.MergeResult
import se.valsanix.mss.models.receipt.MssReceipt
import se.valsanix.mss.models.receipt.MssTotals
import se.valsanix.mss.network.NetworkBadResponseException
import se.valsanix.mss.network.NetworkJsonDecodingException
import se.valsanix.mss.network.NetworkMissingBodyException
import se.valsanix.mss.network.NetworkRequestException
import se.valsanix.mss.network.NetworkTimeoutExceededException
import se.valsanix.mss.network.PROBLEM_SOURCE_APP_VALIDATION
import se.valsanix.mss.network.PROBLEM_SOURCE_NETWORK_ERROR
import se.valsanix.mss.network.generateCorrelationId
import se.valsanix.mss.network.toNetworkError
import se.valsanix.mss.zerofriction.ZeroFrictionConfiguration

import timber.log.Timber

/**
 * Holds no mutable state of its own. Both constructor dependencies are consulted again on each
 * call, so a configuration change affects the next merge rather than any receipt already returned.
 */
abstract class BaseCloudTripApiClient(
    private val configurationProvider: ConfigurationProvider,
    private val zeroFrictionConfiguration: ZeroFrictionConfiguration
) : TripApi {

    /**
     * Each execute method performs one backend call and returns the decoded model. It may throw
     * the listed exceptions. Every public method below catches any Exception from these calls, so
     * an implementation can throw freely without breaking callers. The identifier argument always
     * receives a fixed label chosen by the calling operation, such as "Get Trips".
     */
    @Throws(InterruptedException::class, NetworkBadResponseException::class, NetworkJsonDecodingException::class, NetworkMissingBodyException::class, NetworkRequestException::class, NetworkTimeoutExceededException::class)
    abstract fun executeGetTripsRequest(correlationId: String, identifier: String): List<FrontendAPIModelsBasketModel>
    /**
     * storeId comes from the InitTripData store. The response's id is the basket id that later
     * keys the plus-minus flag.
     */
    @Throws(InterruptedException::class, NetworkBadResponseException::class, NetworkJsonDecodingException::class, NetworkMissingBodyException::class, NetworkRequestException::class, NetworkTimeoutExceededException::class)
    abstract fun executeInitTripRequest(correlationId: String, identifier: String, storeId: Int): FrontendAPIModelsBasketModel
    /**
     * The refresh, entity, discount and assistance requests all address an existing basket through
     * the receiptId supplied by the caller.
     */
    @Throws(InterruptedException::class, NetworkBadResponseException::class, NetworkJsonDecodingException::class, NetworkMissingBodyException::class, NetworkRequestException::class, NetworkTimeoutExceededException::class)
    abstract fun executeRefreshTripRequest(correlationId: String, identifier: String, receiptId: Long): FrontendAPIModelsBasketModel
    @Throws(InterruptedException::class, NetworkBadResponseException::class, NetworkJsonDecodingException::class, NetworkMissingBodyException::class, NetworkRequestException::class, NetworkTimeoutExceededException::class)
    abstract fun executeAddEntityRequest(correlationId: String, identifier: String, receiptId: Long, posIdentity: String): FrontendAPIModelsBasketModel
    /**
     * The quantity is passed through unchanged; editEntity applies no range check before this
     * call.
     */
    @Throws(InterruptedException::class, NetworkBadResponseException::class, NetworkJsonDecodingException::class, NetworkMissingBodyException::class, NetworkRequestException::class, NetworkTimeoutExceededException::class)
    abstract fun executeEditEntityRequest(correlationId: String, identifier: String, receiptId: Long, posIdentity: String, quantity: Int): FrontendAPIModelsBasketModel
    @Throws(InterruptedException::class, NetworkBadResponseException::class, NetworkJsonDecodingException::class, NetworkMissingBodyException::class, NetworkRequestException::class, NetworkTimeoutExceededException::class)
    abstract fun executeDeleteEntityRequest(correlationId: String, identifier: String, receiptId: Long, posIdentity: String): FrontendAPIModelsBasketModel
    /**
     * The returned checkout model is reduced to its transactionId by initCheckout.
     */
    @Throws(InterruptedException::class, NetworkBadResponseException::class, NetworkJsonDecodingException::class, NetworkMissingBodyException::class, NetworkRequestException::class, NetworkTimeoutExceededException::class)
    abstract fun executeInitCheckoutRequest(correlationId: String, identifier: String, receiptId: Long, checkoutIdentifier: String): FrontendAPIModelsCheckoutModel
    /**
     * The two controls requests take a transactionId string, the same kind of value initCheckout
     * returns.
     */
    @Throws(InterruptedException::class, NetworkBadResponseException::class, NetworkJsonDecodingException::class, NetworkMissingBodyException::class, NetworkRequestException::class, NetworkTimeoutExceededException::class)
    abstract fun executeGetCheckoutControlsDeterminationRequest(correlationId: String, identifier: String, transactionId: String): FrontendAPIModelsControlsDeterminationModel
    @Throws(InterruptedException::class, NetworkBadResponseException::class, NetworkJsonDecodingException::class, NetworkMissingBodyException::class, NetworkRequestException::class, NetworkTimeoutExceededException::class)
    abstract fun executeGetCheckoutControlsCalculationRequest(correlationId: String, identifier: String, transactionId: String): FrontendAPIModelsControlsCalculationModel
    /**
     * The list is not merged into a receipt. getOptionalDiscounts maps it together with the
     * caller's totals.
     */
    @Throws(InterruptedException::class, NetworkBadResponseException::class, NetworkJsonDecodingException::class, NetworkMissingBodyException::class, NetworkRequestException::class, NetworkTimeoutExceededException::class)
    abstract fun executeGetOptionalDiscountsRequest(correlationId: String, identifier: String, receiptId: Long): List<FrontendAPIModelsOptionalDiscountModel>
    @Throws(InterruptedException::class, NetworkBadResponseException::class, NetworkJsonDecodingException::class, NetworkMissingBodyException::class, NetworkRequestException::class, NetworkTimeoutExceededException::class)
    abstract fun executeActivateOptionalDiscountRequest(correlationId: String, identifier: String, receiptId: Long, discountId: String): FrontendAPIModelsBasketModel
    @Throws(InterruptedException::class, NetworkBadResponseException::class, NetworkJsonDecodingException::class, NetworkMissingBodyException::class, NetworkRequestException::class, NetworkTimeoutExceededException::class)
    abstract fun executeDeactivateOptionalDiscountRequest(correlationId: String, identifier: String, receiptId: Long, discountId: String): FrontendAPIModelsBasketModel
    /**
     * No response body is returned, so assistanceRequest counts a call that does not throw as
     * success.
     */
    @Throws(InterruptedException::class, NetworkBadResponseException::class, NetworkJsonDecodingException::class, NetworkMissingBodyException::class, NetworkRequestException::class, NetworkTimeoutExceededException::class)
    abstract fun executeAssistanceRequestRequest(correlationId: String, identifier: String, receiptId: Long, description: String)
    /**
     * Only the event's assistanceNeeded value reaches the caller.
     */
    @Throws(InterruptedException::class, NetworkBadResponseException::class, NetworkJsonDecodingException::class, NetworkMissingBodyException::class, NetworkRequestException::class, NetworkTimeoutExceededException::class)
    abstract fun executeAssistanceStatusRequest(correlationId: String, identifier: String, receiptId: Long): FrontendAPIModelsAssistanceEvent

    /**
     * The subclass supplies this target string. Every entity result, success or failure, carries
     * it, and so do the failure exceptions logged by addEntity, editEntity and deleteEntity.
     */
    abstract fun entityOperationApiTarget(): String

    override fun getTrips(): GetTripsResult {
        Timber.d("getTrips")
        // The id is created before the try so the success result, the logged failure and the
        // failure result all carry the same value.
        val correlationId = generateCorrelationId()
        // The timer starts before the request, so the elapsed time reported on failure covers the
        // network call plus any mapping that ran before the throw.
        val elapsedTime = ElapsedTime()

        return try {
            val tripsResponse = executeGetTripsRequest(correlationId, "Get Trips")
            Timber.d("getTrips response: $tripsResponse")

            // A basket whose merge fails becomes null and is dropped instead of failing the whole
            // call. For example, three baskets with one malformed one yield a Successful result
            // holding two receipts. If every merge fails, the list is empty but the result is
            // still Successful.
            val trips = tripsResponse.mapNotNull {
                handleNewReceipt(correlationId, it)
            }

            GetTripsResult.Successful(correlationId, trips)
        } catch (e: Exception) {
            Timber.e(ApiFailedToGetTripsException(correlationId, elapsedTime.get(), "Failed to get trips", e))
            // The operation-specific parser gets the first chance to turn the exception into a
            // typed failure. Only when it returns null does the generic RequestError, built from
            // toNetworkError, get used.
            e.tryToParseGetTripsError(correlationId)
                ?: GetTripsResult.Failed.RequestError(correlationId, PROBLEM_SOURCE_NETWORK_ERROR, e.toNetworkError())
        }
    }

    override fun initTrip(data: InitTripData): InitTripResult {
        Timber.d("initTrip: $data")

        val correlationId = generateCorrelationId()
        val elapsedTime = ElapsedTime()

        return try {
            val response = executeInitTripRequest(correlationId, "Init trip", data.store.storeId)
            Timber.d("initTrip response: $response")

            // This must run before handleNewReceipt. The merge checks the plus-minus flag for this
            // basket id, and enabling it afterwards would leave the very first receipt of the trip
            // without item collapsing and timestamp sorting.
            if (zeroFrictionConfiguration.isPlusMinusEnabledForCurrentStore()) {
                zeroFrictionConfiguration.enablePlusMinusForBasket(response.id)
            }

            // A null merge result means the basket could not be merged. The return exits the
            // function directly with MalformedReceipt; it is not an exception, so the catch block
            // and its failure log are not involved.
            val trip = handleNewReceipt(correlationId, response)
                ?: return InitTripResult.Failed.MalformedReceipt(correlationId, PROBLEM_SOURCE_APP_VALIDATION)

            InitTripResult.Successful(correlationId, trip)
        } catch (e: Exception) {
            Timber.e(ApiFailedToInitTripException(correlationId, elapsedTime.get(), "Failed to init trip", e))

            e.tryToParseInitTripError(correlationId)
                ?: InitTripResult.Failed.RequestError(correlationId, PROBLEM_SOURCE_NETWORK_ERROR, e.toNetworkError())
        }
    }

    override fun refreshTrip(receiptId: Long): RefreshTripResult {
        Timber.d("refreshTrip")
        val correlationId = generateCorrelationId()
        val elapsedTime = ElapsedTime()

        return try {
            val response = executeRefreshTripRequest(correlationId, "Refresh trip", receiptId)
            Timber.d("refreshTrip response: $response")

            val trip = handleNewReceipt(correlationId, response)
                ?: return RefreshTripResult.Failed.MalformedReceipt(correlationId, PROBLEM_SOURCE_APP_VALIDATION)

            // A merged receipt with itemCount 0 is still a valid trip and is reported as
            // SuccessfulEmptyReceipt. A receipt with itemCount 1 or more is reported as
            // Successful.
            if (trip.itemCount > 0) {
                RefreshTripResult.Successful(correlationId, trip)
            } else {
                RefreshTripResult.SuccessfulEmptyReceipt(correlationId, trip)
            }
        } catch (e: Exception) {
            Timber.e(ApiFailedToForceRefreshTripException(correlationId, elapsedTime.get(), "Failed to refresh trip", e))

            e.tryToParseRefreshTripError(correlationId)
                ?: RefreshTripResult.Failed.RequestError(correlationId, PROBLEM_SOURCE_NETWORK_ERROR, e.toNetworkError())
        }
    }

    override fun addEntity(
        receiptId: Long,
        posIdentity: String,
        barcodeType: String,
        loggableData: Map<String, String>,
    ): AddEntityResult {
        Timber.d("addEntity: $posIdentity")

        val correlationId = generateCorrelationId()
        val elapsedTime = ElapsedTime()

        return try {
            // Only receiptId and posIdentity are sent to the backend. The debug log above shows
            // only posIdentity.
            val response = executeAddEntityRequest(correlationId, "Add entity", receiptId, posIdentity)
            Timber.d("addEntity response: $response")

            // A receipt that fails to merge yields MalformedReceipt, which carries the entity
            // target so it matches the other entity results.
            val trip = handleNewReceipt(correlationId, response)
                ?: return AddEntityResult.Failed.MalformedReceipt(
                    correlationId, entityOperationApiTarget(), PROBLEM_SOURCE_APP_VALIDATION
                )

            AddEntityResult.Successful(correlationId, entityOperationApiTarget(), trip)
        } catch (e: Exception) {
            // Unlike the non-entity operations, the logged exception and both failure results also
            // carry entityOperationApiTarget.
            Timber.e(ApiFailedToAddEntityException(correlationId, entityOperationApiTarget(), elapsedTime.get(), "Failed to add entity", e))

            e.tryToParseAddEntityError(correlationId, entityOperationApiTarget())
                ?: AddEntityResult.Failed.RequestError(
                    correlationId, entityOperationApiTarget(), PROBLEM_SOURCE_NETWORK_ERROR, e.toNetworkError()
                )
        }
    }

    override fun editEntity(receiptId: Long, posIdentity: String, barcodeType: String, quantity: Int): EditEntityResult {
        Timber.d("editEntity: $posIdentity")

        val correlationId = generateCorrelationId()
        val elapsedTime = ElapsedTime()

        return try {
            // The quantity from the caller is forwarded as is. Any validation of zero or negative
            // values is up to the backend, whose rejection comes back through the catch path.
            val response = executeEditEntityRequest(correlationId, "Edit entity", receiptId, posIdentity, quantity)
            Timber.d("editEntity response: $response")

            val trip = handleNewReceipt(correlationId, response)
                ?: return EditEntityResult.Failed.MalformedReceipt(
                    correlationId, entityOperationApiTarget(), PROBLEM_SOURCE_APP_VALIDATION
                )

            EditEntityResult.Successful(correlationId, entityOperationApiTarget(), trip)
        } catch (e: Exception) {
            Timber.e(ApiFailedToEditEntityException(correlationId, entityOperationApiTarget(), elapsedTime.get(), "Failed to edit entity", e))

            e.tryToParseEditEntityError(correlationId, entityOperationApiTarget())
                ?: EditEntityResult.Failed.RequestError(
                    correlationId, entityOperationApiTarget(), PROBLEM_SOURCE_NETWORK_ERROR, e.toNetworkError()
                )
        }
    }

    override fun deleteEntity(receiptId: Long, posIdentity: String, barcodeType: String, loggableData: Map<String, String>): DeleteEntityResult {
        Timber.d("deleteEntity: $posIdentity")

        val correlationId = generateCorrelationId()
        val elapsedTime = ElapsedTime()

        return try {
            val response = executeDeleteEntityRequest(correlationId, "Delete entity", receiptId, posIdentity)
            Timber.d("deleteEntity response: $response")

            // This if/else gives the same outcome as the ?: return form used in addEntity and
            // editEntity: a null merge yields MalformedReceipt.
            val trip = handleNewReceipt(correlationId, response)
            if (trip == null) {
                DeleteEntityResult.Failed.MalformedReceipt(correlationId, entityOperationApiTarget(), PROBLEM_SOURCE_APP_VALIDATION)
            } else {
                DeleteEntityResult.Successful(correlationId, entityOperationApiTarget(), trip)
            }
        } catch (e: Exception) {
            Timber.e(ApiFailedToDeleteEntityException(correlationId, entityOperationApiTarget(), elapsedTime.get(), "Failed to delete entity", e))

            e.tryToParseDeleteEntityError(correlationId, entityOperationApiTarget())
                ?: DeleteEntityResult.Failed.RequestError(
                    correlationId, entityOperationApiTarget(), PROBLEM_SOURCE_NETWORK_ERROR, e.toNetworkError()
                )
        }
    }

    override fun initCheckout(receiptId: Long, checkoutIdentifier: String): InitCheckoutResult {
        Timber.d("initCheckout - receiptId: $receiptId checkoutIdentifier: $checkoutIdentifier")
        val correlationId = generateCorrelationId()
        val elapsedTime = ElapsedTime()

        return try {
            val response = executeInitCheckoutRequest(correlationId, "Init Checkout", receiptId, checkoutIdentifier)
            Timber.d("initCheckout response: $response")

            // Only the transactionId is kept from the checkout response. No receipt is merged
            // here, so handleNewReceipt and its merge options play no part in checkout.
            InitCheckoutResult.Successful(correlationId, response.transactionId)
        } catch (e: Exception) {
            Timber.e(ApiFailedToInitCheckoutException(correlationId, elapsedTime.get(), "Failed to init checkout", e))

            e.tryToParseInitCheckoutError(correlationId)
                ?: InitCheckoutResult.Failed.RequestError(correlationId, PROBLEM_SOURCE_NETWORK_ERROR, e.toNetworkError())
        }
    }

    override fun getCheckoutControlsDetermination(transactionId: String): GetCheckoutControlsDeterminationResult {
        Timber.d("getCheckoutControlsDetermination")
        val correlationId = generateCorrelationId()
        val elapsedTime = ElapsedTime()

        return try {
            val response = executeGetCheckoutControlsDeterminationRequest(correlationId, "Checkout Controls Determination", transactionId)
            Timber.d("getCheckoutControlsDetermination response: $response")

            // The map extension from the mapper package converts the backend model into the value
            // this result holds. An exception it throws is handled by the same catch as a network
            // failure.
            GetCheckoutControlsDeterminationResult.Successful(correlationId, response.map())
        } catch (e: Exception) {
            Timber.e(ApiFailedToGetCheckoutControlsDeterminationException(correlationId, elapsedTime.get(), "Failed to get checkout controls determination", e))

            e.tryToParseGetCheckoutControlsDeterminationError(correlationId)
                ?: GetCheckoutControlsDeterminationResult.Failed.RequestError(correlationId, PROBLEM_SOURCE_NETWORK_ERROR, e.toNetworkError())
        }
    }

    override fun getCheckoutControlsCalculation(transactionId: String): GetCheckoutControlsCalculationResult {
        Timber.d("getCheckoutControlsCalculation")
        val correlationId = generateCorrelationId()
        val elapsedTime = ElapsedTime()

        return try {
            val response = executeGetCheckoutControlsCalculationRequest(correlationId, "Checkout Controls Calculation", transactionId)

            // This follows the same mapping and fallback pattern as the determination call, but
            // for the calculation model.
            GetCheckoutControlsCalculationResult.Successful(correlationId, response.map())
        } catch (e: Exception) {
            Timber.e(ApiFailedToGetCheckoutControlsCalculationException(correlationId, elapsedTime.get(), "Failed to get checkout controls calculation", e))

            e.tryToParseGetCheckoutControlsCalculationError(correlationId)
                ?: GetCheckoutControlsCalculationResult.Failed.RequestError(correlationId, PROBLEM_SOURCE_NETWORK_ERROR, e.toNetworkError())
        }
    }

    override fun getOptionalDiscounts(receiptId: Long, mssTotals: MssTotals): GetOptionalDiscountsResult {
        Timber.d("getOptionalDiscounts")
        val correlationId = generateCorrelationId()
        val elapsedTime = ElapsedTime()

        return try {
            val response = executeGetOptionalDiscountsRequest(correlationId, "Get optional discounts", receiptId)
            Timber.d("getOptionalDiscounts response: $response")
            Timber.d("ExtendaCloudTripApiDiscountMapper call with: $mssTotals")

            // The mapper splits the backend list into bulk and bonus discounts, using the caller's
            // totals.
            val mapped = ExtendaCloudTripApiDiscountMapper.from(response, mssTotals)
            Timber.d("ExtendaCloudTripApiDiscountMapper result: $mapped")

            // A separate result is used only when both lists are empty. For example, one bulk
            // discount and zero bonus discounts still gives Successful, with an empty bonus list.
            if (mapped.bulkDiscounts.isEmpty() && mapped.bonusDiscounts.isEmpty()) {
                GetOptionalDiscountsResult.SuccessfulNoDiscounts(correlationId)
            } else {
                GetOptionalDiscountsResult.Successful(correlationId, mapped.bulkDiscounts, mapped.bonusDiscounts)
            }
        } catch (e: Exception) {
            Timber.e(ApiFailedToGetOptionalDiscountsException(correlationId, elapsedTime.get(), "Failed to get optional discounts", e))

            e.tryToParseGetOptionalDiscountsError(correlationId)
                ?: GetOptionalDiscountsResult.Failed.RequestError(correlationId, PROBLEM_SOURCE_NETWORK_ERROR, e.toNetworkError())
        }
    }

    override fun activateOptionalDiscount(receiptId: Long, discount: Discount): ActivateOptionalDiscountResult {
        Timber.d("activateOptionalDiscount - receiptId: $receiptId discountId: ${discount.id}")

        val correlationId = generateCorrelationId()
        val elapsedTime = ElapsedTime()

        return try {
            // Only the discount id is sent. The backend answers with the updated basket, which is
            // merged like any other receipt.
            val response = executeActivateOptionalDiscountRequest(correlationId, "Activate optional discount", receiptId, discount.id)
            Timber.d("activateOptionalDiscount response: $response")

            // A merge failure after a successful activation is reported as MalformedReceipt, not
            // as a request error. The caller therefore cannot tell from this result alone whether
            // the backend applied the discount.
            val trip = handleNewReceipt(correlationId, response)
                ?: return ActivateOptionalDiscountResult.Failed.MalformedReceipt(correlationId, PROBLEM_SOURCE_APP_VALIDATION)

            ActivateOptionalDiscountResult.Successful(correlationId, trip)
        } catch (e: Exception) {
            Timber.e(ApiFailedToActivateOptionalDiscountException(correlationId, elapsedTime.get(), "Failed to activate discount", e))

            e.tryToParseActivateOptionalDiscountError(correlationId)
                ?: ActivateOptionalDiscountResult.Failed.RequestError(correlationId, PROBLEM_SOURCE_NETWORK_ERROR, e.toNetworkError())
        }
    }

    override fun deactivateOptionalDiscount(
        receiptId: Long,
        discount: Discount,
    ): DeactivateOptionalDiscountResult {
        Timber.d("deactivateOptionalDiscount - receiptId: $receiptId discountId: ${discount.id}")

        val correlationId = generateCorrelationId()
        val elapsedTime = ElapsedTime()

        return try {
            // This mirrors activation: only the discount id is sent, and the returned basket
            // replaces the trip after merging.
            val response = executeDeactivateOptionalDiscountRequest(correlationId, "Deactivate optional discount", receiptId, discount.id)
            Timber.d("deactivateOptionalDiscount response: $response")

            val trip = handleNewReceipt(correlationId, response)
                ?: return DeactivateOptionalDiscountResult.Failed.MalformedReceipt(correlationId, PROBLEM_SOURCE_APP_VALIDATION)

            DeactivateOptionalDiscountResult.Successful(correlationId, trip)
        } catch (e: Exception) {
            Timber.e(ApiFailedToDeactivateOptionalDiscountException(correlationId, elapsedTime.get(), "Failed to deactivate discount", e))

            e.tryToParseDeactivateOptionalDiscountError(correlationId)
                ?: DeactivateOptionalDiscountResult.Failed.RequestError(correlationId, PROBLEM_SOURCE_NETWORK_ERROR, e.toNetworkError())
        }
    }

    override fun assistanceRequest(receiptId: Long, description: String): AssistanceRequestResult {
        Timber.d("assistanceRequest")
        val correlationId = generateCorrelationId()
        val elapsedTime = ElapsedTime()

        return try {
            // The request returns Unit, so the logged response carries no backend data.
            val response = executeAssistanceRequestRequest(correlationId, "Assistance Request", receiptId, description)
            Timber.d("assistanceRequest response: $response")

            // Success means only that the request call returned without throwing.
            AssistanceRequestResult.Successful(correlationId)
        } catch (e: Exception) {
            Timber.e(ApiFailedToPostAssistanceRequestException(correlationId, elapsedTime.get(), "Failed to post assistance request", e))

            e.tryToParseAssistanceRequestError(correlationId)
                ?: AssistanceRequestResult.Failed.RequestError(correlationId, PROBLEM_SOURCE_NETWORK_ERROR, e.toNetworkError())
        }
    }

    override fun assistanceStatus(receiptId: Long): AssistanceStatusResult {
        Timber.d("assistanceStatus")
        val correlationId = generateCorrelationId()
        val elapsedTime = ElapsedTime()

        return try {
            val response = executeAssistanceStatusRequest(correlationId, "Assistance Status", receiptId)
            Timber.d("assistanceStatus response: $response")

            // Only the assistanceNeeded flag from the event is passed on to the caller.
            AssistanceStatusResult.Successful(correlationId, response.assistanceNeeded)
        } catch (e: Exception) {
            Timber.e(ApiFailedToGetAssistanceStatusException(correlationId, elapsedTime.get(), "Failed to get assistance status", e))

            e.tryToParseAssistanceStatusError(correlationId)
                ?: AssistanceStatusResult.Failed.RequestError(correlationId, PROBLEM_SOURCE_NETWORK_ERROR, e.toNetworkError())
        }
    }

    /**
     * Synchronized on this client instance, so concurrent operations merge one receipt at a time.
     * It returns null when the merge reports an error. Callers turn that null into
     * MalformedReceipt, except getTrips, which drops the receipt. A NetworkJsonDecodingException
     * escaping from here is caught by the calling operation's catch block.
     */
    @Synchronized
    @Throws(NetworkJsonDecodingException::class)
    internal fun handleNewReceipt(correlationId: String, newReceipt: FrontendAPIModelsBasketModel): MssReceipt? {
        // A new set is built on every call, so the options reflect the configuration and the
        // basket's plus-minus flag at this moment.
        val mergeOptions = mutableSetOf<MergeOption>()

        // For example, with this setting true and plus-minus off, the set passed to the mapper is
        // just PrefixPinCodeWithZeros.
        val isPinWithZerosEnabled = configurationProvider.getBlocking(Configuration.MergeOptionPrefixBasketPinCodeWithZeros)
        if (isPinWithZerosEnabled) {
            mergeOptions += MergeOption.PrefixPinCodeWithZeros
        }

        // The flag is looked up per basket id, so two baskets can be merged with different
        // options. With both settings on, the set holds three options: PrefixPinCodeWithZeros,
        // CollapseItems and SortOrder.CreatedTimestamp.
        val isPlusMinusEnabled = zeroFrictionConfiguration.isPlusMinusEnabledForBasket(newReceipt.id)
        if (isPlusMinusEnabled) {
            mergeOptions += MergeOption.CollapseItems
            mergeOptions += MergeOption.SortOrder.CreatedTimestamp
        }

        // This timer covers only the merge. The debug log on success reports its value in
        // milliseconds.
        val elapsedTime = ElapsedTime()
        return when (val result = ExtendaCloudTripApiReceiptMapper.merge(newReceipt, mergeOptions)) {
            is MergeResult.Success -> {
                Timber.d("Return receipt after ${elapsedTime.get()} ms: ${result.receipt}")
                result.receipt
            }
            is MergeResult.Error -> {
                // The merge error's name is logged together with the correlation id, so a
                // MalformedReceipt result can be traced back to the error that caused it.
                logReceiptMergeError(correlationId, result.error.name)
                null
            }
        }
    }
}
