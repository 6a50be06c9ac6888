/*
 * Wraps the common backend's HTTP endpoints as blocking calls that return sealed result types
 * instead of throwing. Each method creates a correlation id and a timer, gets an HTTP client from
 * the provider, builds a request by calling a builder on the current base URL, executes it, and
 * maps the decoded body into app models. Checks such as empty lists turn into Failed results
 * tagged with the app-validation problem source. Any exception is logged with the correlation id
 * and elapsed time, then handed to an endpoint-specific parser, with a RequestError carrying the
 * network error as the fallback. The two getMssStore overloads reuse activatedMssStores and
 * convert its variants one to one.
 */
package se.valsanix.mss.api.common

import kotlinx.serialization.encodeToString
import okhttp3.HttpUrl
import org.threeten.bp.format.DateTimeFormatter
import se.valsanix.common.utils.ElapsedTime
import se.valsanix.mss.DynamicUrlProvider
import se.valsanix.mss.api.common.mapper.tryToParseActivatedMssStoresError
import se.valsanix.mss.api.common.mapper.tryToParseGetConfigurationError
import se.valsanix.mss.api.common.mapper.tryToParseGetMessagesError
import se.valsanix.mss.api.common.mapper.tryToParseGetOnboardingStatusError
import se.valsanix.mss.api.common.mapper.tryToParsePostDebugLogError
import se.valsanix.mss.api.common.mapper.tryToParsePostOnboardingStatusError
import se.valsanix.mss.api.common.mapper.tryToParsePostSurveyError
import se.valsanix.mss.api.common.mapper.tryToParsePurchaseReceiptDetailsError
import se.valsanix.mss.api.common.mapper.tryToParsePurchaseReceiptsError
import se.valsanix.mss.api.common.mapper.tryToParseStoresByPositionError
import se.valsanix.mss.api.common.mapper.tryToParseUrgentMessageActiveByStoreError
import se.valsanix.mss.api.common.mapper.tryToParseUrgentMessageActiveError
import se.valsanix.mss.api.common.models.ConfigurationApi
import se.valsanix.mss.api.common.models.ExtendaTripToken
import se.valsanix.mss.api.common.models.MessagesApi
import se.valsanix.mss.api.common.models.MssStoreApi
import se.valsanix.mss.api.common.models.OnboardingStatusApi
import se.valsanix.mss.api.common.models.PostOnboardingStatusBodyApi
import se.valsanix.mss.api.common.models.PostSurveyBodyApi
import se.valsanix.mss.api.common.models.PurchaseReceiptDetailsApi
import se.valsanix.mss.api.common.models.PurchaseReceiptsApi
import se.valsanix.mss.api.common.models.StoresByPositionApi
import se.valsanix.mss.api.common.models.UrgentMessageApi
import se.valsanix.mss.api.common.models.toMssStore
import se.valsanix.mss.api.common.models.toNonMssStore
import se.valsanix.mss.api.common.models.map
import se.valsanix.mss.message.Message
import se.valsanix.mss.models.PurchaseReceipt
import se.valsanix.mss.models.PurchaseReceiptDetails
import se.valsanix.mss.network.HttpClientProvider
import se.valsanix.mss.network.PROBLEM_SOURCE_APP_VALIDATION
import se.valsanix.mss.network.PROBLEM_SOURCE_NETWORK_ERROR
import se.valsanix.mss.network.generateCorrelationId
import se.valsanix.mss.network.toNetworkError
import timber.log.Timber

/**
 * Holds no state besides the two injected providers, so every call builds its request from scratch
 * and nothing is cached between calls.
 */
class CommonApiClient(
    private val dynamicUrlProvider: DynamicUrlProvider,
    private val httpClientProvider: HttpClientProvider,
) : CommonApi, TokenApi {
    /**
     * Read from the provider on every access, so a change to the common API base URL applies to
     * the next request without recreating this client.
     */
    private val baseUrl: HttpUrl
        get() = dynamicUrlProvider.commonApiBaseUrl()

    override fun activatedMssStores(): ActivatedMssStoresResult {
        Timber.d("activatedMssStores")
        // The id is created before the try so the same value reaches both the result and the
        // logged exception. The timer starts here, so elapsedTime.get() in the catch measures time
        // from the start of the call until the failure.
        val correlationId = generateCorrelationId()
        val elapsedTime = ElapsedTime()

        // Catching Exception means network, HTTP and decoding failures all end up as a Failed
        // result instead of reaching the caller.
        return try {
            val httpClient = httpClientProvider.getOrCreate()
            val request = baseUrl.activatedMssStoresRequest(correlationId)

            val response: List<MssStoreApi> = httpClient.executeRequest(request, "Activated Stores")
            Timber.d("activatedMssStores response: $response")

            // A successful response with an empty list is not treated as success: [] becomes
            // NoStores with the app-validation source, while a non-empty list is mapped to app
            // store models.
            response.takeIf { it.isNotEmpty() }?.let {
                ActivatedMssStoresResult.Successful(correlationId, it.toMssStore())
            } ?: ActivatedMssStoresResult.Failed.NoStores(correlationId, PROBLEM_SOURCE_APP_VALIDATION)
        } catch (exception: Exception) {
            Timber.e(CommonApiActivatedStoresException(correlationId, elapsedTime.get(), "Failed to fetch activated mss stores", exception))
            // The parser gets the first chance to turn the exception into a specific Failed
            // variant. Only when it returns null does the call fall back to a generic RequestError
            // tagged as a network error.
            exception.tryToParseActivatedMssStoresError(correlationId)
                ?: ActivatedMssStoresResult.Failed.RequestError(correlationId, PROBLEM_SOURCE_NETWORK_ERROR, exception.toNetworkError())
        }
    }

    /**
     * Finds a store by its numeric id by fetching the full activated-store list, so every call
     * makes a fresh request. The result reuses that request's correlation id rather than creating
     * its own.
     */
    override fun getMssStore(storeId: Int): GetMssStoreResult {
        Timber.d("getMssStore - storeId: $storeId")
        // The when covers every ActivatedMssStoresResult variant, so a new variant added there
        // stops this from compiling until it is handled.
        return when (val result = activatedMssStores()) {
            is ActivatedMssStoresResult.Successful -> {
                // The first match wins if ids repeat. A successful list that lacks the id gives
                // NotFound. For example, stores with ids 3 and 7 and a lookup of 5 gives NotFound
                // with app-validation.
                val store = result.stores.firstOrNull { it.storeId == storeId }
                store?.let { GetMssStoreResult.Successful(result.correlationId, it) }
                    ?: GetMssStoreResult.Failed.NotFound(result.correlationId, PROBLEM_SOURCE_APP_VALIDATION)
            }

            is ActivatedMssStoresResult.Failed.NoStores -> {
                GetMssStoreResult.Failed.NoStores(result.correlationId, result.problemSource)
            }

            is ActivatedMssStoresResult.Failed.RequestError -> {
                GetMssStoreResult.Failed.RequestError(result.correlationId, result.problemSource, result.networkError)
            }

            is ActivatedMssStoresResult.Failed.UnhandledSystemError -> {
                GetMssStoreResult.Failed.UnhandledSystemError(
                    result.correlationId, result.httpStatusCode, result.code, result.message, result.problemSource
                )
            }
        }
    }

    /**
     * Same flow as the numeric overload, but matches on the string store id. The comparison is an
     * exact, case-sensitive string equality.
     */
    override fun getMssStore(extendaStoreId: String): GetMssStoreResult {
        Timber.d("getMssStore - extendaStoreId: $extendaStoreId")
        return when (val result = activatedMssStores()) {
            is ActivatedMssStoresResult.Successful -> {
                val store = result.stores.firstOrNull { it.extendaStoreId == extendaStoreId }
                store?.let { GetMssStoreResult.Successful(result.correlationId, it) }
                    ?: GetMssStoreResult.Failed.NotFound(result.correlationId, PROBLEM_SOURCE_APP_VALIDATION)
            }

            is ActivatedMssStoresResult.Failed.NoStores -> {
                GetMssStoreResult.Failed.NoStores(result.correlationId, result.problemSource)
            }

            is ActivatedMssStoresResult.Failed.RequestError -> {
                GetMssStoreResult.Failed.RequestError(result.correlationId, result.problemSource, result.networkError)
            }

            is ActivatedMssStoresResult.Failed.UnhandledSystemError -> {
                GetMssStoreResult.Failed.UnhandledSystemError(
                    result.correlationId, result.httpStatusCode, result.code, result.message, result.problemSource
                )
            }
        }
    }

    /**
     * Fetches stores near a coordinate and splits the response into MSS stores and other stores.
     */
    override fun storesByPosition(latitude: Double, longitude: Double): StoresByPositionResult {
        Timber.d("storeByPosition")
        val correlationId = generateCorrelationId()
        val elapsedTime = ElapsedTime()

        try {
            val httpClient = httpClientProvider.getOrCreate()
            val request = baseUrl.storesByPositionRequest(correlationId, latitude, longitude)
            val response: StoresByPositionApi = httpClient.executeRequest(request, "Stores By Position")

            Timber.d("storesByPosition response: $response")

            val stores = response.stores.toMssStore()
            // Collapses both a missing list and an empty mapped list to null, so callers only ever
            // see null or a non-empty list of other stores.
            val otherStores = response.otherStores?.toNonMssStore().takeIf { !it.isNullOrEmpty() }

            // Success depends only on the MSS stores. For example, stores = [] with otherStores =
            // [A] still yields NoStores, and the other stores are dropped.
            return if (stores.isEmpty()) {
                StoresByPositionResult.Failed.NoStores(correlationId, PROBLEM_SOURCE_APP_VALIDATION)
            } else {
                StoresByPositionResult.Successful(correlationId, stores, otherStores)
            }
        } catch (exception: Exception) {
            Timber.e(CommonApiStoresByPositionException(correlationId, elapsedTime.get(), "Failed to fetch stores by position", exception))
            return exception.tryToParseStoresByPositionError(correlationId)
                ?: StoresByPositionResult.Failed.RequestError(correlationId, PROBLEM_SOURCE_NETWORK_ERROR, exception.toNetworkError())
        }
    }

    /**
     * Downloads configuration entries and exposes them as a name-to-value map.
     */
    override fun getConfiguration(): GetConfigurationResult {
        Timber.d("getConfiguration")
        val correlationId = generateCorrelationId()
        val elapsedTime = ElapsedTime()
        try {
            val httpClient = httpClientProvider.getOrCreate()
            val request = baseUrl.getConfigurationRequest(correlationId)

            val response: List<ConfigurationApi> = httpClient.executeRequest(request, "GetConfiguration")
            Timber.d("getConfiguration response: $response")

            // associate keeps the last value for a repeated name, so [(a,1),(a,2)] becomes {a=2}.
            // An empty list is still Successful, with an empty map.
            return GetConfigurationResult.Successful(correlationId, response.associate { i -> i.name to i.value })
        } catch (exception: Exception) {
            Timber.e(CommonApiGetConfigurationException(correlationId, elapsedTime.get(), "Failed to fetch configuration", exception))
            return exception.tryToParseGetConfigurationError(correlationId)
                ?: GetConfigurationResult.Failed.RequestError(correlationId, PROBLEM_SOURCE_NETWORK_ERROR, exception.toNetworkError())
        }
    }

    /**
     * Fetches messages and copies the id, title and text of each into the app Message model. An
     * empty list is returned as a successful empty list.
     */
    override fun getMessages(): GetMessagesResult {
        Timber.d("getMessages")
        val correlationId = generateCorrelationId()
        val elapsedTime = ElapsedTime()
        try {
            val httpClient = httpClientProvider.getOrCreate()
            val request = baseUrl.getMessagesRequest(correlationId)
            val response: MessagesApi = httpClient.executeRequest(request, "GetMessages")

            Timber.d("getMessages response: $response")

            return GetMessagesResult.Successful(correlationId, response.messages.map { Message(it.id, it.title, it.message) })
        } catch (exception: Exception) {
            Timber.e(CommonApiGetMessagesException(correlationId, elapsedTime.get(), "Failed to fetch messages", exception))
            return exception.tryToParseGetMessagesError(correlationId)
                ?: GetMessagesResult.Failed.RequestError(correlationId, PROBLEM_SOURCE_NETWORK_ERROR, exception.toNetworkError())
        }
    }

    /**
     * Maps each receipt into the app model, with the purchase date turned into text.
     */
    override fun purchaseReceipts(): PurchaseReceiptsResult {
        Timber.d("purchaseReceipts")
        val correlationId = generateCorrelationId()
        val elapsedTime = ElapsedTime()

        try {
            val httpClient = httpClientProvider.getOrCreate()
            val request = baseUrl.purchaseReceiptsRequest(correlationId)
            val response: PurchaseReceiptsApi = httpClient.executeRequest(request, "PurchaseReceipts")

            Timber.d("purchaseReceipts response: $response")
            // ISO_LOCAL_DATE prints only the date part in yyyy-MM-dd form. Formatting happens
            // inside the try, so a failure here is caught like a request failure.
            return PurchaseReceiptsResult.Successful(correlationId, response.items.map {
                PurchaseReceipt(
                    receiptId = it.receiptId,
                    storeName = it.storeName,
                    purchaseDate = it.purchaseDate.format(DateTimeFormatter.ISO_LOCAL_DATE)
                )
            })
        } catch (exception: Exception) {
            Timber.e(CommonApiPurchaseReceiptsException(correlationId, elapsedTime.get(), "Failed to fetch purchase receipts", exception))
            return exception.tryToParsePurchaseReceiptsError(correlationId)
                ?: PurchaseReceiptsResult.Failed.RequestError(correlationId, PROBLEM_SOURCE_NETWORK_ERROR, exception.toNetworkError())
        }
    }

    /**
     * Fetches the text of one receipt. The response holds a list of rows, and each row is itself a
     * list of lines.
     */
    override fun purchaseReceiptDetails(receiptId: Long): PurchaseReceiptDetailsResult {
        Timber.d("purchaseReceiptDetails")
        val correlationId = generateCorrelationId()
        val elapsedTime = ElapsedTime()

        try {
            val httpClient = httpClientProvider.getOrCreate()
            val request = baseUrl.purchaseReceiptDetailsRequest(correlationId, receiptId)
            val response: PurchaseReceiptDetailsApi = httpClient.executeRequest(request, "PurchaseReceiptDetails")

            Timber.d("purchaseReceiptDetails response: $response")

            // A receipt with no rows at all is reported as EmptyResponse before any row is looked
            // at.
            if (response.receipts.isEmpty()) {
                return PurchaseReceiptDetailsResult.Failed.EmptyResponse(correlationId, PROBLEM_SOURCE_APP_VALIDATION)
            }

            // map is inline, so the return inside the lambda leaves the whole method. A single
            // empty row therefore fails the whole receipt with EmptyRowResponse. Otherwise each
            // row's lines are joined with newlines: [[a,b],[c]] becomes ["a\nb", "c"].
            val receipts = response.receipts
                .map { list ->
                    if (list.isEmpty()) return PurchaseReceiptDetailsResult.Failed.EmptyRowResponse(correlationId, PROBLEM_SOURCE_APP_VALIDATION)
                    list.joinToString("\n")
                }.toList()

            // The joined strings keep the order of the rows in the response.
            return PurchaseReceiptDetailsResult.Successful(
                correlationId = correlationId, receiptDetails = PurchaseReceiptDetails(receipts = receipts)
            )
        } catch (exception: Exception) {
            // Includes the receipt id in the log message so failures for different receipts can be
            // told apart.
            val errorMessage = "Failed to fetch purchase receipt details for id $receiptId"
            Timber.e(CommonApiPurchaseReceiptDetailsException(correlationId, elapsedTime.get(), errorMessage, exception))
            return exception.tryToParsePurchaseReceiptDetailsError(correlationId) ?: PurchaseReceiptDetailsResult.Failed.RequestError(
                correlationId = correlationId, problemSource = PROBLEM_SOURCE_NETWORK_ERROR, networkError = exception.toNetworkError()
            )
        }
    }

    /**
     * Fetches the urgent messages that are active without a store filter, and converts them with
     * the list extension map() from the models package.
     */
    override fun getUrgentMessageActive(): UrgentMessageActiveResult {
        Timber.d("urgentMessageActive")
        val correlationId = generateCorrelationId()
        val elapsedTime = ElapsedTime()

        try {
            val httpClient = httpClientProvider.getOrCreate()
            val request = baseUrl.urgentMessageActiveRequest(correlationId)
            val response: List<UrgentMessageApi> = httpClient.executeRequest(request, "UrgentMessageActive")

            Timber.d("urgentMessageActive response: $response")
            // There is no empty-list check here, so an empty response still gives Successful.
            return UrgentMessageActiveResult.Successful(correlationId, response.map())
        } catch (exception: Exception) {
            Timber.e(CommonApiUrgentMessageActiveException(correlationId, elapsedTime.get(), "Failed to fetch urgent message active", exception))
            return exception.tryToParseUrgentMessageActiveError(correlationId)
                ?: UrgentMessageActiveResult.Failed.RequestError(correlationId, PROBLEM_SOURCE_NETWORK_ERROR, exception.toNetworkError())
        }
    }

    /**
     * Same as getUrgentMessageActive, but the request builder takes the store id to narrow the
     * query. It has its own exception type and error parser.
     */
    override fun getUrgentMessageActiveByStore(storeId: Int): UrgentMessageActiveByStoreResult {
        Timber.d("urgentMessageActiveByStore")
        val correlationId = generateCorrelationId()
        val elapsedTime = ElapsedTime()

        try {
            val httpClient = httpClientProvider.getOrCreate()
            val request = baseUrl.urgentMessageActiveByStoreRequest(correlationId, storeId)
            val response: List<UrgentMessageApi> = httpClient.executeRequest(request, "UrgentMessageActiveByStore")

            Timber.d("urgentMessageActiveByStore response: $response")
            return UrgentMessageActiveByStoreResult.Successful(correlationId, response.map())
        } catch (exception: Exception) {
            Timber.e(
                CommonApiUrgentMessageActiveByStoreException(
                    correlationId,
                    elapsedTime.get(),
                    "Failed to fetch urgent message active by store",
                    exception
                )
            )
            return exception.tryToParseUrgentMessageActiveByStoreError(correlationId)
                ?: UrgentMessageActiveByStoreResult.Failed.RequestError(correlationId, PROBLEM_SOURCE_NETWORK_ERROR, exception.toNetworkError())
        }
    }

    /**
     * Asks whether onboarding for the given version is completed and returns the server's
     * onboarded flag.
     */
    override fun getOnboardingStatus(version: String): GetOnboardingStatusResult {
        Timber.d("getOnboardingStatus")
        val correlationId = generateCorrelationId()
        val elapsedTime = ElapsedTime()
        try {
            val httpClient = httpClientProvider.getOrCreate()
            val request = baseUrl.getOnboardingStatusRequest(correlationId, version)
            val response: OnboardingStatusApi = httpClient.executeRequest(request, "GetOnboardingStatus")

            Timber.d("getOnboardingStatus response: $response")

            return GetOnboardingStatusResult.Successful(correlationId, response.onboarded)
        } catch (exception: Exception) {
            Timber.e(CommonApiGetOnboardingStatusException(correlationId, elapsedTime.get(), "Failed to fetch onboarding status", exception))
            return exception.tryToParseGetOnboardingStatusError(correlationId)
                ?: GetOnboardingStatusResult.Failed.RequestError(correlationId, PROBLEM_SOURCE_NETWORK_ERROR, exception.toNetworkError())
        }
    }

    /**
     * Sends the onboarding state for a version and returns the flag echoed back by the server,
     * which may differ from the one that was sent.
     */
    override fun postOnboardingStatus(version: String, onboarded: Boolean): PostOnboardingStatusResult {
        Timber.d("postOnboardingStatus")
        val correlationId = generateCorrelationId()
        val elapsedTime = ElapsedTime()
        try {
            val httpClient = httpClientProvider.getOrCreate()
            // The body is serialized with the client's own Json instance, so it follows the same
            // serializer settings used to decode responses.
            val serializedRequestBody = httpClientProvider.getOrCreate().json.encodeToString(PostOnboardingStatusBodyApi(version, onboarded))
            val request = baseUrl.postOnboardingStatusRequest(correlationId, serializedRequestBody)
            val response: OnboardingStatusApi = httpClient.executeRequest(request, "PostOnboardingStatus")

            Timber.d("postOnboardingStatus response: $response")

            return PostOnboardingStatusResult.Successful(correlationId, response.onboarded)
        } catch (exception: Exception) {
            Timber.e(CommonApiPostOnboardingStatusException(correlationId, elapsedTime.get(), "Failed to post onboarding status", exception))
            return exception.tryToParsePostOnboardingStatusError(correlationId)
                ?: PostOnboardingStatusResult.Failed.RequestError(correlationId, PROBLEM_SOURCE_NETWORK_ERROR, exception.toNetworkError())
        }
    }

    /**
     * Posts a survey. Only the absence of an exception counts as success.
     */
    override fun postSurvey(survey: PostSurveyBodyApi): PostSurveyResult {
        Timber.d("postSurvey")
        val correlationId = generateCorrelationId()
        val elapsedTime = ElapsedTime()
        try {
            val httpClient = httpClientProvider.getOrCreate()
            val serializedRequestBody = httpClientProvider.getOrCreate().json.encodeToString(survey)
            val request = baseUrl.postSurveyRequest(correlationId, serializedRequestBody)
            // Decoding to Unit means no response model is read, so any content the server returns
            // is not used.
            httpClient.executeRequest<Unit>(request, "PostSurvey")

            // Always logs the Unit constant, because no response value is kept.
            Timber.d("postSurvey response: ${Unit}")

            return PostSurveyResult.Successful(correlationId)
        } catch (exception: Exception) {
            Timber.e(CommonApiPostSurveyException(correlationId, elapsedTime.get(), "Failed to post survey", exception))
            return exception.tryToParsePostSurveyError(correlationId)
                ?: PostSurveyResult.Failed.RequestError(correlationId, PROBLEM_SOURCE_NETWORK_ERROR, exception.toNetworkError())
        }
    }

    /**
     * Uploads a log file's raw bytes together with its name and a survey identifier, so the log
     * can be linked to a survey. The request builder is responsible for how the bytes are encoded
     * into the request.
     */
    override fun postDebugLog(uniqueSurveyIdentifier: String, logFileName: String, logFileContent: ByteArray): PostDebugLogResult {
        Timber.d("postDebugLog")
        val correlationId = generateCorrelationId()
        val elapsedTime = ElapsedTime()
        try {
            val httpClient = httpClientProvider.getOrCreate()
            val request = baseUrl.postDebugLogRequest(correlationId, uniqueSurveyIdentifier, logFileName, logFileContent)
            httpClient.executeRequest<Unit>(request, "PostDebugLog")

            Timber.d("postDebugLog response: ${Unit}")

            return PostDebugLogResult.Successful(correlationId)
        } catch (exception: Exception) {
            Timber.e(CommonApiPostDebugLogException(correlationId, elapsedTime.get(), "Failed to post debug log", exception))
            return exception.tryToParsePostDebugLogError(correlationId)
                ?: PostDebugLogResult.Failed.RequestError(correlationId, PROBLEM_SOURCE_NETWORK_ERROR, exception.toNetworkError())
        }
    }

    /**
     * Fetches the token bundle for the token side of this client. Success requires a non-blank
     * trip token.
     */
    override fun extendaToken(): ExtendaTokenResult {
        Timber.d("extendaToken")
        val correlationId = generateCorrelationId()
        val elapsedTime = ElapsedTime()

        return try {
            val httpClient = httpClientProvider.getOrCreate()
            val request = baseUrl.extendaTripTokenRequest(correlationId)
            val response: ExtendaTripToken = httpClient.executeRequest(request, "Extenda Token")

            Timber.d("extendaToken response: $response")

            // Surrounding whitespace is stripped before the check. " abc " becomes "abc", while "
            // " becomes "" and leads to MalformedData. The grant and app access tokens are passed
            // on exactly as received.
            val extendaToken = response.extendaTripToken.trim().takeIf { it.isNotEmpty() }
            extendaToken?.let {
                ExtendaTokenResult.Successful(
                    correlationId,
                    it,
                    response.grantAccessToken,
                    response.appAccessToken
                )
            } ?: ExtendaTokenResult.Failed.MalformedData(correlationId, PROBLEM_SOURCE_APP_VALIDATION)
        } catch (exception: Exception) {
            Timber.e(CommonApiExtendaTokenException(correlationId, elapsedTime.get(), "Failed to fetch extenda token", exception))
            // Unlike the other endpoints, no error parser is tried here, so every exception
            // becomes a RequestError tagged as a network error.
            ExtendaTokenResult.Failed.RequestError(correlationId, PROBLEM_SOURCE_NETWORK_ERROR, exception.toNetworkError())
        }
    }
}
