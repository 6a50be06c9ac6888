/*
 * Adapts the shared cloud trip flow to the Extenda backend: the base class runs trips, baskets,
 * checkout, discounts and assistance, and calls the execute overrides here for the network work.
 * Each override builds a request from baseUrl through a request-building extension and sends it
 * with the single HttpClient, returning what executeRequest yields as the declared type. That
 * HttpClient wraps an OkHttp client built once in the companion, whose interceptor chain adds user
 * agent, logging and a token-provider interceptor. The payment operations make no request; each
 * blocks for 200 ms and returns a request error.
 */
package se.valsanix.mss.api.trip.cloud.extenda

import com.facebook.stetho.okhttp3.StethoInterceptor
import java.util.concurrent.TimeUnit
import kotlinx.serialization.encodeToString
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import se.valsanix.mss.api.trip.AbortPaymentResult
import se.valsanix.mss.api.trip.ConfirmPaymentResult
import se.valsanix.mss.api.trip.EntityOperationApiTarget
import se.valsanix.mss.api.trip.InitPaymentResult
import se.valsanix.mss.api.trip.InitTripData
import se.valsanix.mss.api.trip.InitTripResult
import se.valsanix.mss.api.trip.cloud.common.BaseCloudTripApiClient
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsAddBasketRowModel
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsAssistanceEvent
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsAssistanceRequest
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsBasketModel
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsCheckoutModel
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsControlsCalculationModel
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsControlsDeterminationModel
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsEditBasketRowByEANModel
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsOptionalDiscountModel
import se.valsanix.mss.api.trip.cloud.extenda.token.ExtendaIdTokenProvider
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.init.MSS_DEBUG
import se.valsanix.mss.network.HttpClient
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.generateCorrelationId
import se.valsanix.mss.network.interceptor.LoggingInterceptor
import se.valsanix.mss.network.interceptor.MssHttpLoggingInterceptor
import se.valsanix.mss.network.interceptor.UserAgentInterceptor
import se.valsanix.mss.zerofriction.ZeroFrictionConfiguration
import timber.log.Timber

/**
 * The url parameter is kept only as baseUrl; the token provider is also passed to the OkHttp
 * interceptor when httpClient is built.
 */
internal class ExtendaCloudTripApiClient(
    url: HttpUrl,
    private val extendaTokenProvider: ExtendaIdTokenProvider,
    userAgentInterceptor: UserAgentInterceptor,
    configurationProvider: ConfigurationProvider,
    zeroFrictionConfiguration: ZeroFrictionConfiguration,
) : BaseCloudTripApiClient(configurationProvider, zeroFrictionConfiguration) {
    /**
     * Built once per instance; its json serializer also encodes the request bodies for add, edit
     * and assistance calls.
     */
    private val httpClient: HttpClient =
        HttpClient(
            okHttpClient(extendaTokenProvider, userAgentInterceptor, configurationProvider),
            configurationProvider,
        )
    private val baseUrl: HttpUrl = url

    /**
     * The result is the runtime class's simple name rather than a fixed literal, so renaming that
     * class changes the returned string.
     */
    override fun entityOperationApiTarget(): String = EntityOperationApiTarget.ScanNGo.javaClass.simpleName

    // The store's first field is replaced by its numeric Extenda store id
    override fun initTrip(data: InitTripData): InitTripResult = super.initTrip(data.copy(store = data.store.copy(data.store.extendaStoreId.toInt())))

    /**
     * The response is expected to be a JSON list of baskets, one for each trip the backend
     * reports.
     */
    override fun executeGetTripsRequest(
        correlationId: String,
        identifier: String,
    ): List<FrontendAPIModelsBasketModel> =
        httpClient.executeRequest(
            baseUrl.getTripsRequest(correlationId),
            identifier,
        )

    /**
     * storeId reaches this request from the base flow; after the initTrip override it is built
     * from the Extenda store id.
     */
    override fun executeInitTripRequest(
        correlationId: String,
        identifier: String,
        storeId: Int,
    ): FrontendAPIModelsBasketModel =
        httpClient.executeRequest(
            baseUrl.initTripRequest(correlationId, storeId),
            identifier,
        )

    override fun executeRefreshTripRequest(
        correlationId: String,
        identifier: String,
        receiptId: Long,
    ): FrontendAPIModelsBasketModel =
        httpClient.executeRequest(
            baseUrl.tripRequest(correlationId, receiptId),
            identifier,
        )

    /**
     * The row model is serialized to a JSON string here and handed to addEntityRequest as the
     * body, so the request builder does not serialize it.
     */
    override fun executeAddEntityRequest(
        correlationId: String,
        identifier: String,
        receiptId: Long,
        posIdentity: String,
    ): FrontendAPIModelsBasketModel =
        httpClient.executeRequest(
            baseUrl.addEntityRequest(correlationId, receiptId, httpClient.json.encodeToString(FrontendAPIModelsAddBasketRowModel(posIdentity))),
            identifier,
        )

    /**
     * Same pattern as add, with quantity carried in the serialized body together with the scanned
     * identity.
     */
    override fun executeEditEntityRequest(
        correlationId: String,
        identifier: String,
        receiptId: Long,
        posIdentity: String,
        quantity: Int,
    ): FrontendAPIModelsBasketModel =
        httpClient.executeRequest(
            baseUrl.editEntityRequest(correlationId, receiptId, httpClient.json.encodeToString(FrontendAPIModelsEditBasketRowByEANModel(posIdentity, quantity))),
            identifier,
        )

    /**
     * Unlike add and edit, posIdentity is passed to the request builder as a raw string, not
     * inside a serialized model.
     */
    override fun executeDeleteEntityRequest(
        correlationId: String,
        identifier: String,
        receiptId: Long,
        posIdentity: String,
    ): FrontendAPIModelsBasketModel =
        httpClient.executeRequest(
            baseUrl.deleteEntityRequest(correlationId, receiptId, posIdentity),
            identifier,
        )

    /**
     * Only correlationId and receiptId go into the checkout request; checkoutIdentifier is not
     * passed to it.
     */
    override fun executeInitCheckoutRequest(
        correlationId: String,
        identifier: String,
        receiptId: Long,
        checkoutIdentifier: String,
    ): FrontendAPIModelsCheckoutModel =
        httpClient.executeRequest(
            baseUrl.initCheckoutRequest(
                correlationId,
                receiptId,
            ),
            identifier,
        )

    /**
     * The literal 5L is passed as-is on every call; the calculation request below passes the same
     * value.
     */
    override fun executeGetCheckoutControlsDeterminationRequest(
        correlationId: String,
        identifier: String,
        transactionId: String,
    ): FrontendAPIModelsControlsDeterminationModel =
        httpClient.executeRequest(
            baseUrl.getCheckoutControlsDeterminationRequest(
                correlationId,
                transactionId,
                5L,
            ),
            identifier,
        )

    override fun executeGetCheckoutControlsCalculationRequest(
        correlationId: String,
        identifier: String,
        transactionId: String,
    ): FrontendAPIModelsControlsCalculationModel =
        httpClient.executeRequest(
            baseUrl.getCheckoutControlsCalculationRequest(
                correlationId,
                transactionId,
                5L,
            ),
            identifier,
        )

    /**
     * Returns the discounts available for the receipt; activation and deactivation below then
     * refer to them by discountId.
     */
    override fun executeGetOptionalDiscountsRequest(
        correlationId: String,
        identifier: String,
        receiptId: Long,
    ): List<FrontendAPIModelsOptionalDiscountModel> =
        httpClient.executeRequest(
            baseUrl.getOptionalDiscountsRequest(correlationId, receiptId),
            identifier,
        )

    /**
     * Activation and deactivation share this shape and both return the updated basket.
     */
    override fun executeActivateOptionalDiscountRequest(
        correlationId: String,
        identifier: String,
        receiptId: Long,
        discountId: String,
    ): FrontendAPIModelsBasketModel =
        httpClient.executeRequest(
            baseUrl.activateOptionalDiscountRequest(correlationId, receiptId, discountId),
            identifier,
        )

    override fun executeDeactivateOptionalDiscountRequest(
        correlationId: String,
        identifier: String,
        receiptId: Long,
        discountId: String,
    ): FrontendAPIModelsBasketModel =
        httpClient.executeRequest(
            baseUrl.deactivateOptionalDiscountRequest(correlationId, receiptId, discountId),
            identifier,
        )

    /**
     * Blocks the calling thread for 200 ms, then returns a failure with a newly generated
     * correlation id, an empty string and NetworkError.NoResponse; no request is built or sent.
     */
    override fun initPayment(receiptId: Long): InitPaymentResult {
        Thread.sleep(200)
        return InitPaymentResult.Failed.RequestError(generateCorrelationId(), "", NetworkError.NoResponse)
    }

    /**
     * Same behaviour as initPayment: a 200 ms block, then a RequestError with a new correlation
     * id.
     */
    override fun abortPayment(receiptId: Long): AbortPaymentResult {
        Thread.sleep(200)
        return AbortPaymentResult.Failed.RequestError(generateCorrelationId(), "", NetworkError.NoResponse)
    }

    /**
     * Keyed by transaction id instead of receipt id, but behaves the same as abortPayment.
     */
    override fun abortPaymentByTransactionId(transactionId: Long): AbortPaymentResult {
        Thread.sleep(200)
        return AbortPaymentResult.Failed.RequestError(generateCorrelationId(), "", NetworkError.NoResponse)
    }

    /**
     * Same 200 ms block and NoResponse failure as the other payment operations.
     */
    override fun confirmPayment(receiptId: Long): ConfirmPaymentResult {
        Thread.sleep(200)
        return ConfirmPaymentResult.Failed.RequestError(generateCorrelationId(), "", NetworkError.NoResponse)
    }

    override fun executeAssistanceRequestRequest(
        correlationId: String,
        identifier: String,
        receiptId: Long,
        description: String,
    ) {
        // The type argument is written out because the function returns Unit, so nothing can be
        // inferred from an assignment; any response body is discarded.
        httpClient.executeRequest<Unit>(
            baseUrl.assistanceRequestRequest(
                correlationId,
                receiptId,
                httpClient.json.encodeToString(FrontendAPIModelsAssistanceRequest(description)),
            ),
            identifier,
        )
    }

    /**
     * Polled per receipt; the returned event reflects the request sent by
     * executeAssistanceRequestRequest.
     */
    override fun executeAssistanceStatusRequest(
        correlationId: String,
        identifier: String,
        receiptId: Long,
    ): FrontendAPIModelsAssistanceEvent =
        httpClient.executeRequest(
            baseUrl.assistanceStatusRequest(
                correlationId,
                receiptId,
            ),
            identifier,
        )

    companion object {
        // In OkHttp, application interceptors (LoggingInterceptor, then the Extenda interceptor,
        // in the order added) run before network interceptors. So the user-agent, body-logging and
        // Stetho interceptors see the request after any headers the Extenda interceptor adds.
        private fun okHttpClient(
            extendaTokenProvider: ExtendaIdTokenProvider,
            userAgentInterceptor: UserAgentInterceptor,
            configurationProvider: ConfigurationProvider,
        ): OkHttpClient =
            OkHttpClient
                .Builder()
                .apply {
                    addNetworkInterceptor(userAgentInterceptor)
                    val logging =
                        MssHttpLoggingInterceptor { message ->
                            Timber.d(message)
                        }.apply {
                            // BODY level logs full request and response bodies through Timber.
                            level(MssHttpLoggingInterceptor.Level.BODY)

                            // Keeps the Authorization header value out of the body-level log
                            // lines.
                            redactAuthorizationHeader()
                        }

                    addNetworkInterceptor(logging)

                    // Stetho inspection is added only when MSS_DEBUG is set.
                    if (MSS_DEBUG) {
                        addNetworkInterceptor(StethoInterceptor())
                    }

                    addInterceptor(LoggingInterceptor(configurationProvider))
                    // callTimeout bounds the whole call, so connect plus read can never exceed 10
                    // seconds in total even though each is also 10 seconds.
                    connectTimeout(10, TimeUnit.SECONDS)
                    readTimeout(10, TimeUnit.SECONDS)
                    callTimeout(10, TimeUnit.SECONDS)

                    // Added last among application interceptors, so it runs after
                    // LoggingInterceptor and before every network interceptor.
                    addInterceptor(ExtendaCouldTripInterceptor(extendaTokenProvider))
                }.build()
    }
}
