/*
 * Implements the trip, basket, checkout, discount, assistance and payment calls of the cloud trip
 * client against one backend, whose base URL is read from dynamicUrlProvider on each call. Each
 * request method follows the same path: get the shared HTTP client from httpClientProvider, build
 * a request from the base URL and a correlation id, pass through simulateSlowNetworkWhenEnabled,
 * create the call (through OkHttp3Instrumentation when the client is an OkHttpClient), block on
 * executeRequest, check the status, then decode the body with the client's json instance. The
 * execute* overrides receive their correlation id and label from the caller and let failures
 * escape as exceptions. The payment methods make their own correlation id and timer, and turn
 * caught exceptions into Failed results instead of throwing.
 */
package se.valsanix.mss.api.trip.cloud.mss

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation

import java.net.URL

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

import se.valsanix.common.utils.ElapsedTime
import se.valsanix.mss.DynamicUrlProvider
import se.valsanix.mss.analytics.logOkHttpTimeoutBug
import se.valsanix.mss.api.ApiFailedToAbortPaymentException
import se.valsanix.mss.api.ApiFailedToConfirmPaymentException
import se.valsanix.mss.api.ApiFailedToInitPaymentException
import se.valsanix.mss.api.trip.AbortPaymentResult
import se.valsanix.mss.api.trip.ConfirmPaymentResult
import se.valsanix.mss.api.trip.EntityOperationApiTarget
import se.valsanix.mss.api.trip.InitPaymentBody
import se.valsanix.mss.api.trip.InitPaymentResult
import se.valsanix.mss.api.trip.cloud.common.BaseCloudTripApiClient
import se.valsanix.mss.api.trip.cloud.common.mapper.tryToParseAbortPaymentError
import se.valsanix.mss.api.trip.cloud.common.mapper.tryToParseConfirmPaymentError
import se.valsanix.mss.api.trip.cloud.common.mapper.tryToParseInitPaymentError
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsAddBasketRowModel
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsAssistanceEvent
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsAssistanceRequest
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsBasketModel
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsCheckoutModel
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsControlsCalculationModel
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsControlsDeterminationModel
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsEditBasketRowByEANModel
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsOptionalDiscountModel
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsTransactionStatusModel
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.network.HttpClientProvider
import se.valsanix.mss.network.NetworkException
import se.valsanix.mss.network.NetworkJsonDecodingException
import se.valsanix.mss.network.NetworkMissingBodyException
import se.valsanix.mss.network.NetworkRequestException
import se.valsanix.mss.network.NetworkTimeoutExceededException
import se.valsanix.mss.network.PROBLEM_SOURCE_APP_VALIDATION
import se.valsanix.mss.network.PROBLEM_SOURCE_NETWORK_ERROR
import se.valsanix.mss.network.generateCorrelationId
import se.valsanix.mss.network.simulateSlowNetworkWhenEnabled
import se.valsanix.mss.network.toNetworkError
import se.valsanix.mss.utils.SwishLookup
import se.valsanix.mss.zerofriction.ZeroFrictionConfiguration

import timber.log.Timber

/**
 * Keeps no mutable state of its own: the client, base URL and configuration values are fetched
 * from the providers on every call, so changes the providers make take effect on the next request.
 * configurationProvider and zeroFrictionConfiguration are also handed to BaseCloudTripApiClient,
 * and swishLookup is read only by initPayment.
 */
@Suppress("LongParameterList")
internal class MssCloudTripApiClient(
    private val dynamicUrlProvider: DynamicUrlProvider,
    private val httpClientProvider: HttpClientProvider,
    private val configurationProvider: ConfigurationProvider,
    zeroFrictionConfiguration: ZeroFrictionConfiguration,
    private val swishLookup: SwishLookup
) : BaseCloudTripApiClient(
    configurationProvider,
    zeroFrictionConfiguration
) {

    /**
     * Read afresh for every request instead of stored in a field, so a base URL changed through
     * dynamicUrlProvider applies to the next call without rebuilding this client.
     */
    private fun baseUrl(): HttpUrl = dynamicUrlProvider.mssApiBaseUrl()

    /**
     * Returns the simple name of the runtime class of EntityOperationApiTarget.MssBE, so renaming
     * that type changes the string this override reports.
     */
    override fun entityOperationApiTarget(): String = EntityOperationApiTarget.MssBE.javaClass.simpleName

    /**
     * Fetches the baskets as a list of FrontendAPIModelsBasketModel. correlationId goes to the
     * request builder, and identifier labels the slow-network simulation, the timeout log and
     * every exception message, so a failure can be traced to this call. It never returns an error
     * value: a bad status, missing body, undecodable JSON, timeout or any other exception leaves
     * this method as an exception.
     */
    override fun executeGetTripsRequest(correlationId: String, identifier: String): List<FrontendAPIModelsBasketModel> {
        // The same client instance supplies configurationProvider, okHttpClient and json below, so
        // all three come from one consistent snapshot of the provider.
        val client = httpClientProvider.getOrCreate()
        // Built before the try, so an exception while getting the base URL or building the request
        // escapes as it is instead of being wrapped as NetworkRequestException.
        val request = baseUrl().getTripsRequest(correlationId)
        try {
            // Runs inside the try, so an exception from the simulation is mapped by the same catch
            // as a failed request.
            simulateSlowNetworkWhenEnabled(client.configurationProvider, identifier)
            // Copied into a local val so the smart cast in the next check applies to one stable
            // value.
            val okHttpClient = client.okHttpClient
            // A real OkHttpClient goes through OkHttp3Instrumentation.newCall so the call is seen
            // by the monitoring agent; any other type gets a plain newCall.
            val call = if (okHttpClient is OkHttpClient) {
                OkHttp3Instrumentation.newCall(okHttpClient, request)
            } else {
                okHttpClient.newCall(request)
            }
            // runBlocking holds the calling thread until the suspending executeRequest returns, so
            // the caller sees a plain synchronous result and waits for the whole exchange.
            val response = runBlocking {
                client.executeRequest(call)
            }
            // Checked before the body is touched, so a failing status is reported through
            // networkBadResponseException with the response at hand rather than as a JSON error.
            if (!response.isSuccessful) {
                throw client.networkBadResponseException(response, "$identifier - bad response")
            }
            // The KClass comparison picks the branch: List is not Unit, so this method always
            // takes the decoding branch; only methods whose return type is Unit take the first
            // branch and skip the body.
            return if (List::class == Unit::class) Unit as List<FrontendAPIModelsBasketModel> else {
                // A null body after a successful status is reported as its own error, and being
                // checked first, the !! below does not fail for this case.
                if (response.body == null) throw NetworkMissingBodyException("$identifier - missing body")
                try {
                    // Decodes the whole body as a JSON array, so an empty array gives an empty
                    // list, not an error.
                    client.json.decodeFromString(
                        ListSerializer(FrontendAPIModelsBasketModel.serializer()),
                        response.body!!
                    )
                } catch (exception: Exception) {
                    // Any exception from decoding, such as a wrong field type or truncated text,
                    // is rewrapped with the identifier while the original is kept as cause.
                    throw NetworkJsonDecodingException("$identifier - failed to parse json", exception)
                }
            }
        } catch (e: Exception) {
            // Everything raised above is sorted once here; anything already a NetworkException
            // passes through unchanged, so it is not wrapped a second time.
            when (e) {
                is NetworkException -> throw e
                is TimeoutCancellationException -> {
                    // A coroutine timeout is first reported through logOkHttpTimeoutBug with the
                    // same label, then converted.
                    logOkHttpTimeoutBug(identifier)
                    // The message quotes the client's callTimeoutMillis with a +1000 note; with
                    // callTimeoutMillis 30000 it starts "Call timeout 30000 (+1000) ms".
                    throw NetworkTimeoutExceededException(
                        "Call timeout ${client.okHttpClient.callTimeoutMillis} (+1000) ms exceeded}",
                        e
                    )
                }
                else -> {
                    // Any other exception, whether from call creation, the simulation or
                    // executeRequest, becomes NetworkRequestException with the cause kept.
                    throw NetworkRequestException("$identifier - network error", e)
                }
            }
        }
    }

    /**
     * Sends storeId through initTripRequest and decodes one FrontendAPIModelsBasketModel from the
     * reply; status, body and timeout handling match executeGetTripsRequest.
     */
    override fun executeInitTripRequest(correlationId: String, identifier: String, storeId: Int): FrontendAPIModelsBasketModel {
        val client = httpClientProvider.getOrCreate()
        // storeId is passed as given; no range or sign check happens here, so zero or negative ids
        // reach the request builder unchanged.
        val request = baseUrl().initTripRequest(correlationId, storeId)
        try {
            simulateSlowNetworkWhenEnabled(client.configurationProvider, identifier)
            val okHttpClient = client.okHttpClient
            // Same instrumentation choice as in the other request methods; the branch is decided
            // per call, so swapping the client type in the provider changes it at once.
            val call = if (okHttpClient is OkHttpClient) {
                OkHttp3Instrumentation.newCall(okHttpClient, request)
            } else {
                okHttpClient.newCall(request)
            }
            // The thread blocks here for the whole exchange, including any retries or delays done
            // inside executeRequest.
            val response = runBlocking {
                client.executeRequest(call)
            }
            if (!response.isSuccessful) {
                throw client.networkBadResponseException(response, "$identifier - bad response")
            }
            // FrontendAPIModelsBasketModel is not Unit, so the decoding branch always runs for
            // this method.
            return if (FrontendAPIModelsBasketModel::class == Unit::class) Unit as FrontendAPIModelsBasketModel else {
                if (response.body == null) throw NetworkMissingBodyException("$identifier - missing body")
                try {
                    client.json.decodeFromString(
                        FrontendAPIModelsBasketModel.serializer(),
                        response.body!!
                    )
                } catch (exception: Exception) {
                    // The decoding failure is raised inside the outer try and then reaches its
                    // catch, which decides whether it is passed on as it is or wrapped.
                    throw NetworkJsonDecodingException("$identifier - failed to parse json", exception)
                }
            }
        } catch (e: Exception) {
            when (e) {
                is NetworkException -> throw e
                is TimeoutCancellationException -> {
                    // identifier is the label handed in by the caller, so the timeout log names
                    // the operation that was running.
                    logOkHttpTimeoutBug(identifier)
                    throw NetworkTimeoutExceededException(
                        "Call timeout ${client.okHttpClient.callTimeoutMillis} (+1000) ms exceeded}",
                        e
                    )
                }
                else -> {
                    throw NetworkRequestException("$identifier - network error", e)
                }
            }
        }
    }

    /**
     * Re-reads the basket for receiptId through tripRequest and returns it decoded as a single
     * FrontendAPIModelsBasketModel.
     */
    override fun executeRefreshTripRequest(correlationId: String, identifier: String, receiptId: Long): FrontendAPIModelsBasketModel {
        val client = httpClientProvider.getOrCreate()
        // receiptId is a Long and goes to tripRequest unchanged, together with the correlation id.
        val request = baseUrl().tripRequest(correlationId, receiptId)
        try {
            simulateSlowNetworkWhenEnabled(client.configurationProvider, identifier)
            val okHttpClient = client.okHttpClient
            val call = if (okHttpClient is OkHttpClient) {
                OkHttp3Instrumentation.newCall(okHttpClient, request)
            } else {
                okHttpClient.newCall(request)
            }
            // executeRequest is a suspending call; runBlocking gives this non-suspending override
            // a way to wait for it.
            val response = runBlocking {
                client.executeRequest(call)
            }
            if (!response.isSuccessful) {
                throw client.networkBadResponseException(response, "$identifier - bad response")
            }
            // The result type is a model class, not Unit, so a reply without a body is always an
            // error here.
            return if (FrontendAPIModelsBasketModel::class == Unit::class) Unit as FrontendAPIModelsBasketModel else {
                if (response.body == null) throw NetworkMissingBodyException("$identifier - missing body")
                try {
                    client.json.decodeFromString(
                        FrontendAPIModelsBasketModel.serializer(),
                        response.body!!
                    )
                } catch (exception: Exception) {
                    throw NetworkJsonDecodingException("$identifier - failed to parse json", exception)
                }
            }
        } catch (e: Exception) {
            when (e) {
                is NetworkException -> throw e
                is TimeoutCancellationException -> {
                    logOkHttpTimeoutBug(identifier)
                    // Wraps the coroutine timeout so callers handle one timeout type regardless of
                    // where inside executeRequest it arose.
                    throw NetworkTimeoutExceededException(
                        "Call timeout ${client.okHttpClient.callTimeoutMillis} (+1000) ms exceeded}",
                        e
                    )
                }
                else -> {
                    throw NetworkRequestException("$identifier - network error", e)
                }
            }
        }
    }

    /**
     * Adds a basket row for posIdentity to basket receiptId and returns the whole updated basket,
     * not just the new row.
     */
    override fun executeAddEntityRequest(
        correlationId: String,
        identifier: String,
        receiptId: Long,
        posIdentity: String
    ): FrontendAPIModelsBasketModel {
        val client = httpClientProvider.getOrCreate()
        // The request body is FrontendAPIModelsAddBasketRowModel(posIdentity) encoded as JSON; the
        // encoding happens before the try, so an encoding exception escapes unwrapped.
        val request = baseUrl().addEntityRequest(
            correlationId,
            receiptId,
            httpClientProvider.getOrCreate().json.encodeToString(
                FrontendAPIModelsAddBasketRowModel.serializer(),
                FrontendAPIModelsAddBasketRowModel(posIdentity)
            )
        )
        // Only the simulation, the call and the decoding are guarded; request building above is
        // outside this try.
        try {
            simulateSlowNetworkWhenEnabled(client.configurationProvider, identifier)
            val okHttpClient = client.okHttpClient
            val call = if (okHttpClient is OkHttpClient) {
                OkHttp3Instrumentation.newCall(okHttpClient, request)
            } else {
                okHttpClient.newCall(request)
            }
            val response = runBlocking {
                client.executeRequest(call)
            }
            if (!response.isSuccessful) {
                throw client.networkBadResponseException(response, "$identifier - bad response")
            }
            // The reply is decoded as the complete basket after the change, so the caller can
            // replace its whole basket state from it.
            return if (FrontendAPIModelsBasketModel::class == Unit::class) Unit as FrontendAPIModelsBasketModel else {
                if (response.body == null) throw NetworkMissingBodyException("$identifier - missing body")
                try {
                    client.json.decodeFromString(
                        FrontendAPIModelsBasketModel.serializer(),
                        response.body!!
                    )
                } catch (exception: Exception) {
                    throw NetworkJsonDecodingException("$identifier - failed to parse json", exception)
                }
            }
        } catch (e: Exception) {
            when (e) {
                is NetworkException -> throw e
                is TimeoutCancellationException -> {
                    // Logged with the caller's identifier before the exception is thrown, so the
                    // log entry exists even if the caller swallows the exception.
                    logOkHttpTimeoutBug(identifier)
                    throw NetworkTimeoutExceededException(
                        "Call timeout ${client.okHttpClient.callTimeoutMillis} (+1000) ms exceeded}",
                        e
                    )
                }
                else -> {
                    throw NetworkRequestException("$identifier - network error", e)
                }
            }
        }
    }

    /**
     * Sets the quantity of the row for posIdentity in basket receiptId and returns the updated
     * basket. quantity is passed as given with no range check here, so zero or negative values
     * reach the server unchanged.
     */
    override fun executeEditEntityRequest(
        correlationId: String,
        identifier: String,
        receiptId: Long,
        posIdentity: String,
        quantity: Int
    ): FrontendAPIModelsBasketModel {
        val client = httpClientProvider.getOrCreate()
        // posIdentity and quantity travel together in one FrontendAPIModelsEditBasketRowByEANModel
        // encoded as the JSON body.
        val request = baseUrl().editEntityRequest(
            correlationId,
            receiptId,
            httpClientProvider.getOrCreate().json.encodeToString(
                FrontendAPIModelsEditBasketRowByEANModel.serializer(),
                FrontendAPIModelsEditBasketRowByEANModel(posIdentity, quantity)
            )
        )
        try {
            simulateSlowNetworkWhenEnabled(client.configurationProvider, identifier)
            val okHttpClient = client.okHttpClient
            val call = if (okHttpClient is OkHttpClient) {
                OkHttp3Instrumentation.newCall(okHttpClient, request)
            } else {
                okHttpClient.newCall(request)
            }
            val response = runBlocking {
                client.executeRequest(call)
            }
            if (!response.isSuccessful) {
                throw client.networkBadResponseException(response, "$identifier - bad response")
            }
            // As in the other basket calls, the updated basket is decoded from the reply and a
            // missing body is an error.
            return if (FrontendAPIModelsBasketModel::class == Unit::class) Unit as FrontendAPIModelsBasketModel else {
                if (response.body == null) throw NetworkMissingBodyException("$identifier - missing body")
                try {
                    client.json.decodeFromString(
                        FrontendAPIModelsBasketModel.serializer(),
                        response.body!!
                    )
                } catch (exception: Exception) {
                    throw NetworkJsonDecodingException("$identifier - failed to parse json", exception)
                }
            }
        } catch (e: Exception) {
            when (e) {
                is NetworkException -> throw e
                is TimeoutCancellationException -> {
                    logOkHttpTimeoutBug(identifier)
                    // The timeout message reads callTimeoutMillis from the client at the moment of
                    // failure, not from the value used when the call started.
                    throw NetworkTimeoutExceededException(
                        "Call timeout ${client.okHttpClient.callTimeoutMillis} (+1000) ms exceeded}",
                        e
                    )
                }
                else -> {
                    throw NetworkRequestException("$identifier - network error", e)
                }
            }
        }
    }

    /**
     * Removes the row for posIdentity from basket receiptId and returns the updated basket.
     */
    override fun executeDeleteEntityRequest(
        correlationId: String,
        identifier: String,
        receiptId: Long,
        posIdentity: String
    ): FrontendAPIModelsBasketModel {
        val client = httpClientProvider.getOrCreate()
        // Unlike add and edit, posIdentity goes straight to deleteEntityRequest rather than into
        // an encoded JSON body.
        val request = baseUrl().deleteEntityRequest(correlationId, receiptId, posIdentity)
        try {
            simulateSlowNetworkWhenEnabled(client.configurationProvider, identifier)
            val okHttpClient = client.okHttpClient
            val call = if (okHttpClient is OkHttpClient) {
                OkHttp3Instrumentation.newCall(okHttpClient, request)
            } else {
                okHttpClient.newCall(request)
            }
            val response = runBlocking {
                client.executeRequest(call)
            }
            if (!response.isSuccessful) {
                throw client.networkBadResponseException(response, "$identifier - bad response")
            }
            // A delete still expects a basket in the reply; a successful status with no body
            // throws NetworkMissingBodyException.
            return if (FrontendAPIModelsBasketModel::class == Unit::class) Unit as FrontendAPIModelsBasketModel else {
                if (response.body == null) throw NetworkMissingBodyException("$identifier - missing body")
                try {
                    client.json.decodeFromString(
                        FrontendAPIModelsBasketModel.serializer(),
                        response.body!!
                    )
                } catch (exception: Exception) {
                    throw NetworkJsonDecodingException("$identifier - failed to parse json", exception)
                }
            }
        } catch (e: Exception) {
            when (e) {
                is NetworkException -> throw e
                is TimeoutCancellationException -> {
                    logOkHttpTimeoutBug(identifier)
                    throw NetworkTimeoutExceededException(
                        "Call timeout ${client.okHttpClient.callTimeoutMillis} (+1000) ms exceeded}",
                        e
                    )
                }
                else -> {
                    // Wrapped with this method's identifier so the message tells a failed delete
                    // apart from the other basket calls.
                    throw NetworkRequestException("$identifier - network error", e)
                }
            }
        }
    }

    /**
     * Starts checkout for basket receiptId with the given checkoutIdentifier and decodes a
     * FrontendAPIModelsCheckoutModel from the reply.
     */
    override fun executeInitCheckoutRequest(correlationId: String, identifier: String, receiptId: Long, checkoutIdentifier: String): FrontendAPIModelsCheckoutModel {
        val client = httpClientProvider.getOrCreate()
        // checkoutIdentifier is wrapped in MssCheckoutIdentifier and encoded as the JSON body
        // before the try, so encoding exceptions escape unwrapped.
        val request = baseUrl().initCheckoutRequest(
            correlationId,
            receiptId,
            httpClientProvider.getOrCreate().json.encodeToString(
                MssCheckoutIdentifier.serializer(),
                MssCheckoutIdentifier(checkoutIdentifier)
            )
        )
        try {
            simulateSlowNetworkWhenEnabled(client.configurationProvider, identifier)
            val okHttpClient = client.okHttpClient
            val call = if (okHttpClient is OkHttpClient) {
                OkHttp3Instrumentation.newCall(okHttpClient, request)
            } else {
                okHttpClient.newCall(request)
            }
            val response = runBlocking {
                client.executeRequest(call)
            }
            if (!response.isSuccessful) {
                throw client.networkBadResponseException(response, "$identifier - bad response")
            }
            // FrontendAPIModelsCheckoutModel is not Unit, so the reply body is always decoded.
            return if (FrontendAPIModelsCheckoutModel::class == Unit::class) Unit as FrontendAPIModelsCheckoutModel else {
                if (response.body == null) throw NetworkMissingBodyException("$identifier - missing body")
                try {
                    client.json.decodeFromString(
                        FrontendAPIModelsCheckoutModel.serializer(),
                        response.body!!
                    )
                } catch (exception: Exception) {
                    throw NetworkJsonDecodingException("$identifier - failed to parse json", exception)
                }
            }
        } catch (e: Exception) {
            when (e) {
                is NetworkException -> throw e
                is TimeoutCancellationException -> {
                    logOkHttpTimeoutBug(identifier)
                    throw NetworkTimeoutExceededException(
                        "Call timeout ${client.okHttpClient.callTimeoutMillis} (+1000) ms exceeded}",
                        e
                    )
                }
                else -> {
                    throw NetworkRequestException("$identifier - network error", e)
                }
            }
        }
    }

    /**
     * Fetches the controls determination for the checkout transaction transactionId, which here is
     * a String rather than a Long.
     */
    override fun executeGetCheckoutControlsDeterminationRequest(
        correlationId: String,
        identifier: String,
        transactionId: String
    ): FrontendAPIModelsControlsDeterminationModel {
        val client = httpClientProvider.getOrCreate()
        // transactionId goes to the request builder as given, with no blank check in this method.
        val request = baseUrl().getCheckoutControlsDeterminationRequest(correlationId, transactionId)
        try {
            simulateSlowNetworkWhenEnabled(client.configurationProvider, identifier)
            val okHttpClient = client.okHttpClient
            val call = if (okHttpClient is OkHttpClient) {
                OkHttp3Instrumentation.newCall(okHttpClient, request)
            } else {
                okHttpClient.newCall(request)
            }
            val response = runBlocking {
                client.executeRequest(call)
            }
            if (!response.isSuccessful) {
                throw client.networkBadResponseException(response, "$identifier - bad response")
            }
            // The reply is decoded into FrontendAPIModelsControlsDeterminationModel; a mismatch in
            // shape becomes NetworkJsonDecodingException.
            return if (FrontendAPIModelsControlsDeterminationModel::class == Unit::class) Unit as FrontendAPIModelsControlsDeterminationModel else {
                if (response.body == null) throw NetworkMissingBodyException("$identifier - missing body")
                try {
                    client.json.decodeFromString(
                        FrontendAPIModelsControlsDeterminationModel.serializer(),
                        response.body!!
                    )
                } catch (exception: Exception) {
                    throw NetworkJsonDecodingException("$identifier - failed to parse json", exception)
                }
            }
        } catch (e: Exception) {
            when (e) {
                is NetworkException -> throw e
                is TimeoutCancellationException -> {
                    logOkHttpTimeoutBug(identifier)
                    throw NetworkTimeoutExceededException(
                        "Call timeout ${client.okHttpClient.callTimeoutMillis} (+1000) ms exceeded}",
                        e
                    )
                }
                else -> {
                    throw NetworkRequestException("$identifier - network error", e)
                }
            }
        }
    }

    /**
     * Fetches the controls calculation for transactionId; the flow and error mapping match the
     * determination call, only the request builder and the decoded type differ.
     */
    override fun executeGetCheckoutControlsCalculationRequest(
        correlationId: String,
        identifier: String,
        transactionId: String
    ): FrontendAPIModelsControlsCalculationModel {
        val client = httpClientProvider.getOrCreate()
        val request = baseUrl().getCheckoutControlsCalculationRequest(correlationId, transactionId)
        try {
            simulateSlowNetworkWhenEnabled(client.configurationProvider, identifier)
            val okHttpClient = client.okHttpClient
            val call = if (okHttpClient is OkHttpClient) {
                OkHttp3Instrumentation.newCall(okHttpClient, request)
            } else {
                okHttpClient.newCall(request)
            }
            val response = runBlocking {
                client.executeRequest(call)
            }
            if (!response.isSuccessful) {
                throw client.networkBadResponseException(response, "$identifier - bad response")
            }
            // Decodes FrontendAPIModelsControlsCalculationModel; a body that is missing or does
            // not fit that model throws instead of returning a partial result.
            return if (FrontendAPIModelsControlsCalculationModel::class == Unit::class) Unit as FrontendAPIModelsControlsCalculationModel else {
                if (response.body == null) throw NetworkMissingBodyException("$identifier - missing body")
                try {
                    client.json.decodeFromString(
                        FrontendAPIModelsControlsCalculationModel.serializer(),
                        response.body!!
                    )
                } catch (exception: Exception) {
                    throw NetworkJsonDecodingException("$identifier - failed to parse json", exception)
                }
            }
        } catch (e: Exception) {
            when (e) {
                is NetworkException -> throw e
                is TimeoutCancellationException -> {
                    logOkHttpTimeoutBug(identifier)
                    throw NetworkTimeoutExceededException(
                        "Call timeout ${client.okHttpClient.callTimeoutMillis} (+1000) ms exceeded}",
                        e
                    )
                }
                else -> {
                    throw NetworkRequestException("$identifier - network error", e)
                }
            }
        }
    }

    /**
     * Lists the optional discounts for basket receiptId; the reply must be a JSON array of
     * FrontendAPIModelsOptionalDiscountModel.
     */
    override fun executeGetOptionalDiscountsRequest(
        correlationId: String,
        identifier: String,
        receiptId: Long
    ): List<FrontendAPIModelsOptionalDiscountModel> {
        val client = httpClientProvider.getOrCreate()
        val request = baseUrl().getOptionalDiscountsRequest(correlationId, receiptId)
        try {
            simulateSlowNetworkWhenEnabled(client.configurationProvider, identifier)
            val okHttpClient = client.okHttpClient
            val call = if (okHttpClient is OkHttpClient) {
                OkHttp3Instrumentation.newCall(okHttpClient, request)
            } else {
                okHttpClient.newCall(request)
            }
            val response = runBlocking {
                client.executeRequest(call)
            }
            if (!response.isSuccessful) {
                throw client.networkBadResponseException(response, "$identifier - bad response")
            }
            // List is not Unit, so a body is required even when there are no discounts; an empty
            // array then decodes to an empty list.
            return if (List::class == Unit::class) Unit as List<FrontendAPIModelsOptionalDiscountModel> else {
                if (response.body == null) throw NetworkMissingBodyException("$identifier - missing body")
                try {
                    // ListSerializer wraps the element serializer because the reply is a JSON
                    // array of discounts, not one object.
                    client.json.decodeFromString(
                        ListSerializer(FrontendAPIModelsOptionalDiscountModel.serializer()),
                        response.body!!
                    )
                } catch (exception: Exception) {
                    throw NetworkJsonDecodingException("$identifier - failed to parse json", exception)
                }
            }
        } catch (e: Exception) {
            when (e) {
                is NetworkException -> throw e
                is TimeoutCancellationException -> {
                    logOkHttpTimeoutBug(identifier)
                    throw NetworkTimeoutExceededException(
                        "Call timeout ${client.okHttpClient.callTimeoutMillis} (+1000) ms exceeded}",
                        e
                    )
                }
                else -> {
                    throw NetworkRequestException("$identifier - network error", e)
                }
            }
        }
    }

    /**
     * Turns on discountId for basket receiptId and returns the basket after the change, so price
     * effects appear in the decoded basket.
     */
    override fun executeActivateOptionalDiscountRequest(
        correlationId: String,
        identifier: String,
        receiptId: Long,
        discountId: String
    ): FrontendAPIModelsBasketModel {
        val client = httpClientProvider.getOrCreate()
        // discountId is passed to the request builder directly; no JSON body is encoded for this
        // call.
        val request = baseUrl().activateOptionalDiscountRequest(correlationId, receiptId, discountId)
        try {
            simulateSlowNetworkWhenEnabled(client.configurationProvider, identifier)
            val okHttpClient = client.okHttpClient
            val call = if (okHttpClient is OkHttpClient) {
                OkHttp3Instrumentation.newCall(okHttpClient, request)
            } else {
                okHttpClient.newCall(request)
            }
            val response = runBlocking {
                client.executeRequest(call)
            }
            if (!response.isSuccessful) {
                throw client.networkBadResponseException(response, "$identifier - bad response")
            }
            // The updated basket is decoded from the reply, with the same missing-body and
            // decoding errors as the other basket calls.
            return if (FrontendAPIModelsBasketModel::class == Unit::class) Unit as FrontendAPIModelsBasketModel else {
                if (response.body == null) throw NetworkMissingBodyException("$identifier - missing body")
                try {
                    client.json.decodeFromString(
                        FrontendAPIModelsBasketModel.serializer(),
                        response.body!!
                    )
                } catch (exception: Exception) {
                    throw NetworkJsonDecodingException("$identifier - failed to parse json", exception)
                }
            }
        } catch (e: Exception) {
            when (e) {
                is NetworkException -> throw e
                is TimeoutCancellationException -> {
                    logOkHttpTimeoutBug(identifier)
                    throw NetworkTimeoutExceededException(
                        "Call timeout ${client.okHttpClient.callTimeoutMillis} (+1000) ms exceeded}",
                        e
                    )
                }
                else -> {
                    throw NetworkRequestException("$identifier - network error", e)
                }
            }
        }
    }

    /**
     * Turns off discountId for basket receiptId and returns the basket after the change; it
     * mirrors the activation call except for the request builder.
     */
    override fun executeDeactivateOptionalDiscountRequest(
        correlationId: String,
        identifier: String,
        receiptId: Long,
        discountId: String
    ): FrontendAPIModelsBasketModel {
        val client = httpClientProvider.getOrCreate()
        val request = baseUrl().deactivateOptionalDiscountRequest(correlationId, receiptId, discountId)
        try {
            simulateSlowNetworkWhenEnabled(client.configurationProvider, identifier)
            val okHttpClient = client.okHttpClient
            val call = if (okHttpClient is OkHttpClient) {
                OkHttp3Instrumentation.newCall(okHttpClient, request)
            } else {
                okHttpClient.newCall(request)
            }
            val response = runBlocking {
                client.executeRequest(call)
            }
            if (!response.isSuccessful) {
                throw client.networkBadResponseException(response, "$identifier - bad response")
            }
            // A successful reply must still carry the basket; a missing body is an error even
            // though the change may already have been applied.
            return if (FrontendAPIModelsBasketModel::class == Unit::class) Unit as FrontendAPIModelsBasketModel else {
                if (response.body == null) throw NetworkMissingBodyException("$identifier - missing body")
                try {
                    client.json.decodeFromString(
                        FrontendAPIModelsBasketModel.serializer(),
                        response.body!!
                    )
                } catch (exception: Exception) {
                    throw NetworkJsonDecodingException("$identifier - failed to parse json", exception)
                }
            }
        } catch (e: Exception) {
            when (e) {
                is NetworkException -> throw e
                is TimeoutCancellationException -> {
                    logOkHttpTimeoutBug(identifier)
                    throw NetworkTimeoutExceededException(
                        "Call timeout ${client.okHttpClient.callTimeoutMillis} (+1000) ms exceeded}",
                        e
                    )
                }
                else -> {
                    throw NetworkRequestException("$identifier - network error", e)
                }
            }
        }
    }

    /**
     * Sends an assistance request for basket receiptId with description as JSON body. The return
     * type is Unit, so success means only that the status check passed.
     */
    override fun executeAssistanceRequestRequest(correlationId: String, identifier: String, receiptId: Long, description: String) {
        val client = httpClientProvider.getOrCreate()
        // description is wrapped in FrontendAPIModelsAssistanceRequest and encoded before the try,
        // so an encoding exception escapes unwrapped.
        val request = baseUrl().assistanceRequestRequest(
            correlationId,
            receiptId,
            httpClientProvider.getOrCreate().json.encodeToString(
                FrontendAPIModelsAssistanceRequest.serializer(),
                FrontendAPIModelsAssistanceRequest(description)
            )
        )
        try {
            simulateSlowNetworkWhenEnabled(client.configurationProvider, identifier)
            val okHttpClient = client.okHttpClient
            val call = if (okHttpClient is OkHttpClient) {
                OkHttp3Instrumentation.newCall(okHttpClient, request)
            } else {
                okHttpClient.newCall(request)
            }
            val response = runBlocking {
                client.executeRequest(call)
            }
            if (!response.isSuccessful) {
                throw client.networkBadResponseException(response, "$identifier - bad response")
            }
            // Unit::class equals itself, so this returns Unit right after a successful status; the
            // body is neither required nor read, so an empty reply is accepted.
            return if (Unit::class == Unit::class) Unit as Unit else {
                if (response.body == null) throw NetworkMissingBodyException("$identifier - missing body")
                try {
                    client.json.decodeFromString(
                        Unit.serializer(),
                        response.body!!
                    )
                } catch (exception: Exception) {
                    throw NetworkJsonDecodingException("$identifier - failed to parse json", exception)
                }
            }
        } catch (e: Exception) {
            when (e) {
                is NetworkException -> throw e
                is TimeoutCancellationException -> {
                    logOkHttpTimeoutBug(identifier)
                    throw NetworkTimeoutExceededException(
                        "Call timeout ${client.okHttpClient.callTimeoutMillis} (+1000) ms exceeded}",
                        e
                    )
                }
                else -> {
                    throw NetworkRequestException("$identifier - network error", e)
                }
            }
        }
    }

    /**
     * Reads the assistance state for basket receiptId and decodes it as one
     * FrontendAPIModelsAssistanceEvent.
     */
    override fun executeAssistanceStatusRequest(correlationId: String, identifier: String, receiptId: Long): FrontendAPIModelsAssistanceEvent {
        val client = httpClientProvider.getOrCreate()
        val request = baseUrl().assistanceStatusRequest(correlationId, receiptId)
        try {
            simulateSlowNetworkWhenEnabled(client.configurationProvider, identifier)
            val okHttpClient = client.okHttpClient
            val call = if (okHttpClient is OkHttpClient) {
                OkHttp3Instrumentation.newCall(okHttpClient, request)
            } else {
                okHttpClient.newCall(request)
            }
            val response = runBlocking {
                client.executeRequest(call)
            }
            if (!response.isSuccessful) {
                throw client.networkBadResponseException(response, "$identifier - bad response")
            }
            // The event type is not Unit, so a reply without a body is an error for this status
            // call.
            return if (FrontendAPIModelsAssistanceEvent::class == Unit::class) Unit as FrontendAPIModelsAssistanceEvent else {
                if (response.body == null) throw NetworkMissingBodyException("$identifier - missing body")
                try {
                    client.json.decodeFromString(
                        FrontendAPIModelsAssistanceEvent.serializer(),
                        response.body!!
                    )
                } catch (exception: Exception) {
                    throw NetworkJsonDecodingException("$identifier - failed to parse json", exception)
                }
            }
        } catch (e: Exception) {
            when (e) {
                is NetworkException -> throw e
                is TimeoutCancellationException -> {
                    logOkHttpTimeoutBug(identifier)
                    throw NetworkTimeoutExceededException(
                        "Call timeout ${client.okHttpClient.callTimeoutMillis} (+1000) ms exceeded}",
                        e
                    )
                }
                else -> {
                    throw NetworkRequestException("$identifier - network error", e)
                }
            }
        }
    }

    /**
     * Starts payment for basket receiptId and always returns an InitPaymentResult instead of
     * throwing Exceptions. Transport and decoding failures go to the outer catch; a reply that
     * decodes but fails the checks below becomes MalformedData.
     */
    override fun initPayment(receiptId: Long): InitPaymentResult {
        Timber.d("initPayment")

        // A fresh id per call is used for the request and for every result and log entry, so one
        // payment attempt can be followed through all of them.
        val correlationId = generateCorrelationId()
        // Started before any network work, so elapsedTimeMs in the failure logs covers request
        // building, simulation and the call itself.
        val elapsedTime = ElapsedTime()

        return try {
            val client = httpClientProvider.getOrCreate()
            // The body carries two values positionally: the negation of
            // swishLookup.isSwishInstalled(), true when that lookup reports no installation, and
            // PaymentLockAndUnlockEnabled read blocking from configuration.
            val request = baseUrl().initPaymentRequest(
                correlationId,
                receiptId,
                httpClientProvider.getOrCreate().json.encodeToString(
                    InitPaymentBody.serializer(),
                    InitPaymentBody(
                        !swishLookup.isSwishInstalled(),
                        configurationProvider.getBlocking(Configuration.PaymentLockAndUnlockEnabled)
                    )
                )
            )
            // The inner try maps low-level failures to network exceptions exactly as the execute*
            // methods do; whatever it throws reaches the outer catch at the end of this method.
            val response = try {
                // Uses the fixed label "Init Payment" because this method has no identifier
                // parameter; all its messages share that label.
                simulateSlowNetworkWhenEnabled(client.configurationProvider, "Init Payment")
                val okHttpClient = client.okHttpClient
                val call = if (okHttpClient is OkHttpClient) {
                    OkHttp3Instrumentation.newCall(okHttpClient, request)
                } else {
                    okHttpClient.newCall(request)
                }
                val response = runBlocking {
                    client.executeRequest(call)
                }
                if (!response.isSuccessful) {
                    throw client.networkBadResponseException(
                        response,
                        "Init Payment - bad response"
                    )
                }
                // MssInitPaymentResponse is not Unit, so the reply body is always required and
                // decoded.
                if (MssInitPaymentResponse::class == Unit::class) Unit as MssInitPaymentResponse else {
                    if (response.body == null) throw NetworkMissingBodyException("Init Payment - missing body")
                    try {
                        client.json.decodeFromString(
                            MssInitPaymentResponse.serializer(),
                            response.body!!
                        )
                    } catch (exception: Exception) {
                        throw NetworkJsonDecodingException(
                            "Init Payment - failed to parse json",
                            exception
                        )
                    }
                }
            } catch (e: Exception) {
                when (e) {
                    is NetworkException -> throw e
                    is TimeoutCancellationException -> {
                        logOkHttpTimeoutBug("Init Payment")
                        throw NetworkTimeoutExceededException(
                            "Call timeout ${client.okHttpClient.callTimeoutMillis} (+1000) ms exceeded}",
                            e
                        )
                    }
                    else -> {
                        throw NetworkRequestException("Init Payment - network error", e)
                    }
                }
            }
            // Logged before validation, so the decoded response is visible even when the checks
            // below reject it.
            Timber.d("initPayment response: $response")

            // This nested try separates a reply that decoded but fails validation, reported as
            // MalformedData, from request failures, which are handled by the outer catch.
            try {
                // When skipPayment is true, no URL or agreement id is needed and the result is
                // SuccessfulSkipPayment with just the correlation id.
                if (!response.skipPayment) {
                    // ifBlank turns an empty or whitespace-only string into null, so "" and "  "
                    // fail just like a missing field; e.g. "  " throws "paymentCheckoutUrl can't
                    // be empty".
                    val paymentCheckoutUrl = response.paymentCheckoutUrl?.ifBlank { null }
                        ?: throw NetworkJsonDecodingException("paymentCheckoutUrl can't be empty", null)
                    // Same rule for agreementId: null, empty or blank all throw, and only a value
                    // with visible characters passes.
                    val agreementId = response.agreementId?.ifBlank { null }
                        ?: throw NetworkJsonDecodingException("agreementId can't be empty", null)
                    // URL(...) throws MalformedURLException for text it cannot parse, such as one
                    // without a protocol; that exception is caught just below and also becomes
                    // MalformedData.
                    InitPaymentResult.Successful(
                        correlationId = correlationId,
                        paymentUrl = URL(paymentCheckoutUrl),
                        agreementId = agreementId
                    )
                } else
                    InitPaymentResult.SuccessfulSkipPayment(correlationId)
            } catch (e: Exception) {
                // The message includes response.error, so the server's error field is logged
                // together with the validation cause.
                Timber.e(
                    ApiFailedToInitPaymentException(
                        correlationId = correlationId,
                        elapsedTimeMs = elapsedTime.get(),
                        message = "Failed to init payment - error: ${response.error}",
                        cause = e
                    )
                )
                // Uses PROBLEM_SOURCE_APP_VALIDATION, distinct from the
                // PROBLEM_SOURCE_NETWORK_ERROR of the outer catch, so callers can tell the two
                // failure paths apart.
                InitPaymentResult.Failed.MalformedData(
                    correlationId = correlationId,
                    problemSource = PROBLEM_SOURCE_APP_VALIDATION
                )
            }
        } catch (e: Exception) {
            // Reached by failures while building the request or body, sending it, checking status
            // or decoding; the exception is logged with the elapsed time before being mapped.
            Timber.e(
                ApiFailedToInitPaymentException(
                    correlationId = correlationId,
                    elapsedTimeMs = elapsedTime.get(),
                    message = "Failed to init payment",
                    cause = e
                )
            )

            // tryToParseInitPaymentError gets the first chance to turn the exception into a
            // specific Failed result; only when it returns null does the generic RequestError with
            // toNetworkError() apply.
            e.tryToParseInitPaymentError(
                correlationId = correlationId
            ) ?: InitPaymentResult.Failed.RequestError(
                correlationId = correlationId,
                problemSource = PROBLEM_SOURCE_NETWORK_ERROR,
                networkError = e.toNetworkError()
            )
        }
    }

    /**
     * Asks the server to abort payment for basket receiptId and returns an AbortPaymentResult
     * instead of throwing Exceptions. Success means only that no exception occurred: the reply
     * body is never read.
     */
    override fun abortPayment(receiptId: Long): AbortPaymentResult {
        Timber.d("abortPayment")

        // Generated here rather than passed in, so each abort attempt gets its own id for the
        // request, the result and the log.
        val correlationId = generateCorrelationId()
        val elapsedTime = ElapsedTime()

        return try {
            val client = httpClientProvider.getOrCreate()
            val request = baseUrl().abortPaymentRequest(
                correlationId,
                receiptId
            )
            // The value of this try is discarded; it is there so its exceptions are converted to
            // network exceptions before the outer catch sees them.
            try {
                simulateSlowNetworkWhenEnabled(client.configurationProvider, "Abort Payment")
                val okHttpClient = client.okHttpClient
                val call = if (okHttpClient is OkHttpClient) {
                    OkHttp3Instrumentation.newCall(okHttpClient, request)
                } else {
                    okHttpClient.newCall(request)
                }
                val response = runBlocking {
                    client.executeRequest(call)
                }
                if (!response.isSuccessful) {
                    throw client.networkBadResponseException(
                        response,
                        "Abort Payment - bad response"
                    )
                }
                // Unit::class equals itself, so this returns at once and an empty reply counts as
                // success.
                if (Unit::class == Unit::class) Unit as Unit else {
                    if (response.body == null) throw NetworkMissingBodyException("Abort Payment - missing body")
                    try {
                        client.json.decodeFromString(
                            Unit.serializer(),
                            response.body!!
                        )
                    } catch (exception: Exception) {
                        throw NetworkJsonDecodingException(
                            "Abort Payment - failed to parse json",
                            exception
                        )
                    }
                }
            } catch (e: Exception) {
                when (e) {
                    is NetworkException -> throw e
                    is TimeoutCancellationException -> {
                        logOkHttpTimeoutBug("Abort Payment")
                        throw NetworkTimeoutExceededException(
                            "Call timeout ${client.okHttpClient.callTimeoutMillis} (+1000) ms exceeded}",
                            e
                        )
                    }
                    else -> {
                        throw NetworkRequestException("Abort Payment - network error", e)
                    }
                }
            }
            // Reached only when nothing above threw, which for this method means a successful
            // status.
            AbortPaymentResult.Successful(correlationId)
        } catch (e: Exception) {
            // elapsedTime.get() measures from the start of abortPayment to this failure, so slow
            // timeouts show up in the logged value.
            Timber.e(
                ApiFailedToAbortPaymentException(
                    correlationId = correlationId,
                    elapsedTimeMs = elapsedTime.get(),
                    message = "Failed to abort payment",
                    cause = e
                )
            )

            // As in initPayment, the specific parser wins and RequestError with
            // PROBLEM_SOURCE_NETWORK_ERROR is the fallback.
            e.tryToParseAbortPaymentError(
                correlationId = correlationId
            ) ?: AbortPaymentResult.Failed.RequestError(
                correlationId = correlationId,
                problemSource = PROBLEM_SOURCE_NETWORK_ERROR,
                networkError = e.toNetworkError()
            )
        }
    }

    /**
     * Same flow as abortPayment but keyed by transactionId through its own request builder and
     * label; it shares ApiFailedToAbortPaymentException and the abort error parser, so logs differ
     * only in message text.
     */
    override fun abortPaymentByTransactionId(transactionId: Long): AbortPaymentResult {
        Timber.d("abortPaymentByTransactionId")

        val correlationId = generateCorrelationId()
        val elapsedTime = ElapsedTime()

        return try {
            val client = httpClientProvider.getOrCreate()
            // transactionId is a Long here, unlike the String transaction ids used by the controls
            // calls above.
            val request = baseUrl().abortPaymentByTransactionIdRequest(
                correlationId,
                transactionId
            )
            try {
                // The longer label is used for the simulation, timeout log and all exception
                // messages of this method.
                simulateSlowNetworkWhenEnabled(client.configurationProvider, "Abort Payment By Transaction Id")
                val okHttpClient = client.okHttpClient
                val call = if (okHttpClient is OkHttpClient) {
                    OkHttp3Instrumentation.newCall(okHttpClient, request)
                } else {
                    okHttpClient.newCall(request)
                }
                val response = runBlocking {
                    client.executeRequest(call)
                }
                if (!response.isSuccessful) {
                    throw client.networkBadResponseException(
                        response,
                        "Abort Payment By Transaction Id - bad response"
                    )
                }
                // Unit is compared with itself, so the body is ignored and any successful reply
                // means the abort went through.
                if (Unit::class == Unit::class) Unit as Unit else {
                    if (response.body == null) throw NetworkMissingBodyException("Abort Payment By Transaction Id - missing body")
                    try {
                        client.json.decodeFromString(
                            Unit.serializer(),
                            response.body!!
                        )
                    } catch (exception: Exception) {
                        throw NetworkJsonDecodingException(
                            "Abort Payment By Transaction Id - failed to parse json",
                            exception
                        )
                    }
                }
            } catch (e: Exception) {
                when (e) {
                    is NetworkException -> throw e
                    is TimeoutCancellationException -> {
                        logOkHttpTimeoutBug("Abort Payment By Transaction Id")
                        throw NetworkTimeoutExceededException(
                            "Call timeout ${client.okHttpClient.callTimeoutMillis} (+1000) ms exceeded}",
                            e
                        )
                    }
                    else -> {
                        throw NetworkRequestException("Abort Payment By Transaction Id - network error", e)
                    }
                }
            }
            // Returned only after a successful status, with the correlation id generated at the
            // start of this call.
            AbortPaymentResult.Successful(correlationId)
        } catch (e: Exception) {
            Timber.e(
                ApiFailedToAbortPaymentException(
                    correlationId = correlationId,
                    elapsedTimeMs = elapsedTime.get(),
                    message = "Failed to abort payment by transaction id",
                    cause = e
                )
            )

            // Shares tryToParseAbortPaymentError with abortPayment, so both abort variants produce
            // the same kinds of Failed result.
            e.tryToParseAbortPaymentError(
                correlationId = correlationId
            ) ?: AbortPaymentResult.Failed.RequestError(
                correlationId = correlationId,
                problemSource = PROBLEM_SOURCE_NETWORK_ERROR,
                networkError = e.toNetworkError()
            )
        }
    }

    /**
     * Reads the payment state of basket receiptId and maps paymentStatus to a
     * ConfirmPaymentResult; only "Completed" gives Successful. Exceptions, including a missing
     * paidTimestamp, are caught and returned as Failed results.
     */
    override fun confirmPayment(receiptId: Long): ConfirmPaymentResult {
        Timber.d("confirmPayment")

        val correlationId = generateCorrelationId()
        val elapsedTime = ElapsedTime()

        return try {
            val client = httpClientProvider.getOrCreate()
            val request = baseUrl().confirmPaymentRequest(
                correlationId,
                receiptId
            )
            // Decodes a FrontendAPIModelsTransactionStatusModel; the nested try maps transport and
            // decoding failures before the status is examined.
            val response = try {
                simulateSlowNetworkWhenEnabled(client.configurationProvider, "Confirm Payment")
                val okHttpClient = client.okHttpClient
                val call = if (okHttpClient is OkHttpClient) {
                    OkHttp3Instrumentation.newCall(okHttpClient, request)
                } else {
                    okHttpClient.newCall(request)
                }
                val response = runBlocking {
                    client.executeRequest(call)
                }
                if (!response.isSuccessful) {
                    throw client.networkBadResponseException(
                        response,
                        "Confirm Payment - bad response"
                    )
                }
                if (FrontendAPIModelsTransactionStatusModel::class == Unit::class) Unit as FrontendAPIModelsTransactionStatusModel else {
                    if (response.body == null) throw NetworkMissingBodyException("Confirm Payment - missing body")
                    try {
                        client.json.decodeFromString(
                            FrontendAPIModelsTransactionStatusModel.serializer(),
                            response.body!!
                        )
                    } catch (exception: Exception) {
                        throw NetworkJsonDecodingException(
                            "Confirm Payment - failed to parse json",
                            exception
                        )
                    }
                }
            } catch (e: Exception) {
                when (e) {
                    is NetworkException -> throw e
                    is TimeoutCancellationException -> {
                        logOkHttpTimeoutBug("Confirm Payment")
                        throw NetworkTimeoutExceededException(
                            "Call timeout ${client.okHttpClient.callTimeoutMillis} (+1000) ms exceeded}",
                            e
                        )
                    }
                    else -> {
                        throw NetworkRequestException("Confirm Payment - network error", e)
                    }
                }
            }
            // Logged before the status switch, so the decoded reply is visible whatever branch
            // follows.
            Timber.d("confirmPayment response: $response")

            // paymentStatus is matched as an exact, case-sensitive string; a null status or any
            // other value, e.g. "completed", ends in FailedWithUnknownPaymentStatus.
            when (response.paymentStatus) {
                "Completed" -> {
                    // A Completed reply without paidTimestamp throws here; the outer catch handles
                    // it, so it goes to tryToParseConfirmPaymentError or becomes RequestError with
                    // PROBLEM_SOURCE_NETWORK_ERROR, not an app-validation failure.
                    val paidTimestamp = response.paidTimestamp
                        ?: throw NetworkJsonDecodingException("paidTimestamp can't be empty", null)
                    // exitCode maps null, "" and blank to null. For receiptText [["A", null, "B"],
                    // [null]] the second section drops and receipts is ["A\nB"]; if every section
                    // drops, receipts is null. With ExitCodeValidSeconds 300, the expiry is
                    // paidTimestamp plus five minutes, read blocking on each confirmation.
                    ConfirmPaymentResult.Successful(
                        correlationId = correlationId,
                        exitCode = response.exitCode.orEmpty().ifBlank { null },
                        // Drops empty lines and empty sections, then joins each section into one text block
                        receipts = response.receiptText?.mapNotNull { it.toList().filterNotNull().ifEmpty { null } }
                            ?.toList()?.ifEmpty { null }?.map { it.joinToString("\n") },
                        dateAndTimeOfPurchase = paidTimestamp,
                        dateAndTimeExitCodeExpires = paidTimestamp
                            .plusSeconds(configurationProvider.getBlocking(Configuration.ExitCodeValidSeconds).toLong())
                    )
                }

                "Pending" -> {
                    // Pending carries no data from the reply; only the correlation id and the
                    // app-validation source are returned.
                    ConfirmPaymentResult.Failed.FailedWithStatusPending(
                        correlationId = correlationId,
                        problemSource = PROBLEM_SOURCE_APP_VALIDATION
                    )
                }

                "Created" -> {
                    // Created also maps to a Failed subtype of its own, so callers can tell it
                    // apart from Pending and Failed.
                    ConfirmPaymentResult.Failed.FailedWithStatusCreated(
                        correlationId = correlationId,
                        problemSource = PROBLEM_SOURCE_APP_VALIDATION
                    )
                }

                "Failed" -> {
                    // A server-side Failed status is returned as a result, not thrown, so it never
                    // reaches the logging in the catch below.
                    ConfirmPaymentResult.Failed.FailedWithStatusFailed(
                        correlationId = correlationId,
                        problemSource = PROBLEM_SOURCE_APP_VALIDATION
                    )
                }

                else -> {
                    // Any unlisted status lands here, so a new server status is reported as
                    // unknown rather than raising an exception.
                    ConfirmPaymentResult.Failed.FailedWithUnknownPaymentStatus(
                        correlationId = correlationId,
                        problemSource = PROBLEM_SOURCE_APP_VALIDATION
                    )
                }
            }
        } catch (e: Exception) {
            // Logged with elapsed time and correlation id; covers request failures as well as the
            // missing paidTimestamp case above.
            Timber.e(
                ApiFailedToConfirmPaymentException(
                    correlationId = correlationId,
                    elapsedTimeMs = elapsedTime.get(),
                    message = "Failed to confirm payment",
                    cause = e
                )
            )

            // tryToParseConfirmPaymentError gets the first chance to map the exception; when it
            // returns null the result is RequestError carrying toNetworkError() of the same
            // exception.
            e.tryToParseConfirmPaymentError(
                correlationId = correlationId
            ) ?: ConfirmPaymentResult.Failed.RequestError(
                correlationId = correlationId,
                problemSource = PROBLEM_SOURCE_NETWORK_ERROR,
                networkError = e.toNetworkError()
            )
        }
    }
}
