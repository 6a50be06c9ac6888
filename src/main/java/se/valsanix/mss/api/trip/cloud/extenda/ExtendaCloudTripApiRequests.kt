/*
 * Builds OkHttp requests for a basket REST API as extension functions on a base HttpUrl. Each
 * function copies the immutable base URL with newBuilder, appends path segments made from the
 * constants below and the given ids, and may add a query parameter. It then passes the URL and
 * correlation id to toRequestBuilder and sets the HTTP method and body. No state is shared, so one
 * base URL can serve every call. Receipt calls sit under basket/{receiptId}, checkout controls
 * under basket/transaction/{transactionId}, and assistance under basket/assistance/{receiptId}.
 */
package se.valsanix.mss.api.trip.cloud.extenda

import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.internal.EMPTY_REQUEST
import se.valsanix.mss.network.toJsonRequestBody
import se.valsanix.mss.network.toRequestBuilder

private const val PATH_BASKET = "basket"
/**
 * Contains a slash, so addPathSegments splits it into the two segments basket and transaction.
 */
private const val PATH_BASKET_TRANSACTION = "basket/transaction"
private const val PATH_BASKET_ASSISTANCE = "basket/assistance"
private const val PATH_ASSISTANCE_STATUS = "assistance-status"
private const val PATH_CONTROLS_DETERMINATION = "controls-determination"
private const val PATH_CONTROLS_CALCULATION = "controls-calculation"
private const val PATH_EAN = "ean"
private const val PATH_OPTIONAL_DISCOUNTS = "optionaldiscounts"
private const val PATH_ACTIVATE = "activate"
private const val PATH_DEACTIVATE = "deactivate"
private const val PATH_CHECKOUT = "checkout"
/**
 * Has no leading slash, so it joins the receipt id into one segment: receipt 42 gives
 * basket/assistance/42:request.
 */
private const val PATH_ASSISTANCE_REQUEST = ":request"

private const val TIMEOUT_SECONDS_PARAM = "timeoutSeconds"

private const val QUERY_STORE_ID = "storeId"

/**
 * Lists baskets with a GET on basket, without any id or query parameter.
 */
fun HttpUrl.getTripsRequest(correlationId: String): Request =
    toRequestBuilder(
        newBuilder()
            .addPathSegments(PATH_BASKET)
            .build(),
        correlationId,
    )
        .get()
        .build()

/**
 * POST opens a basket for a store; storeId 7 becomes basket?storeId=7. EMPTY_REQUEST is used
 * because OkHttp requires a non-null body for POST.
 */
fun HttpUrl.initTripRequest(correlationId: String, storeId: Int): Request =
    toRequestBuilder(
        newBuilder()
            .addPathSegments(PATH_BASKET)
            .addQueryParameter(QUERY_STORE_ID, storeId.toString())
            .build(),
        correlationId,
    )
        .post(EMPTY_REQUEST)
        .build()

fun HttpUrl.tripRequest(
    correlationId: String,
    receiptId: Long,
): Request =
    toRequestBuilder(
        newBuilder()
            .addPathSegments("$PATH_BASKET/$receiptId")
            .build(),
        correlationId,
    )
        .get()
        .build()

/**
 * Adds an entity by POSTing the JSON to basket/{receiptId}. Editing uses PUT on the /ean sub-path
 * instead.
 */
fun HttpUrl.addEntityRequest(
    correlationId: String,
    receiptId: Long,
    jsonBody: String,
): Request =
    toRequestBuilder(
        newBuilder()
            .addPathSegments("$PATH_BASKET/$receiptId")
            .build(),
        correlationId,
    )
        .post(jsonBody.toJsonRequestBody())
        .build()

fun HttpUrl.editEntityRequest(
    correlationId: String,
    receiptId: Long,
    jsonBody: String,
): Request =
    toRequestBuilder(
        newBuilder()
            .addPathSegments("$PATH_BASKET/$receiptId/$PATH_EAN")
            .build(),
        correlationId,
    )
        .put(jsonBody.toJsonRequestBody())
        .build()

/**
 * posIdentity is inserted raw into the path string, so a value containing a slash would be split
 * into extra segments by addPathSegments.
 */
fun HttpUrl.deleteEntityRequest(
    correlationId: String,
    receiptId: Long,
    posIdentity: String,
): Request =
    toRequestBuilder(
        newBuilder()
            .addPathSegments("$PATH_BASKET/$receiptId/$PATH_EAN/$posIdentity")
            .build(),
        correlationId,
    )
        .delete()
        .build()

/**
 * Starts checkout with a bodiless POST. The later controls calls are keyed by a transaction id
 * rather than the receipt id.
 */
fun HttpUrl.initCheckoutRequest(correlationId: String, receiptId: Long): Request =
    toRequestBuilder(
        newBuilder()
            .addPathSegments("$PATH_BASKET/$receiptId/$PATH_CHECKOUT")
            .build(),
        correlationId,
    )
        .post(EMPTY_REQUEST)
        .build()

/**
 * timeoutSeconds is sent as a query parameter, so 30 yields
 * basket/transaction/{transactionId}/controls-determination?timeoutSeconds=30.
 */
fun HttpUrl.getCheckoutControlsDeterminationRequest(
    correlationId: String,
    transactionId: String,
    timeoutSeconds: Long,
): Request =
    toRequestBuilder(
        newBuilder()
            .addPathSegments("$PATH_BASKET_TRANSACTION/$transactionId/$PATH_CONTROLS_DETERMINATION")
            .addQueryParameter(TIMEOUT_SECONDS_PARAM, timeoutSeconds.toString())
            .build(),
        correlationId,
    )
        .get()
        .build()

fun HttpUrl.getCheckoutControlsCalculationRequest(
    correlationId: String,
    transactionId: String,
    timeoutSeconds: Long,
): Request =
    toRequestBuilder(
        newBuilder()
            .addPathSegments("$PATH_BASKET_TRANSACTION/$transactionId/$PATH_CONTROLS_CALCULATION")
            .addQueryParameter(TIMEOUT_SECONDS_PARAM, timeoutSeconds.toString())
            .build(),
        correlationId,
    )
        .get()
        .build()

fun HttpUrl.getOptionalDiscountsRequest(
    correlationId: String,
    receiptId: Long,
): Request =
    toRequestBuilder(
        newBuilder()
            .addPathSegments("$PATH_BASKET/$receiptId/$PATH_OPTIONAL_DISCOUNTS")
            .build(),
        correlationId,
    )
        .get()
        .build()

/**
 * Activation and deactivation share the path prefix. Activation is a bodiless POST, while
 * deactivation is a DELETE on the /deactivate segment.
 */
fun HttpUrl.activateOptionalDiscountRequest(
    correlationId: String,
    receiptId: Long,
    discountId: String,
): Request =
    toRequestBuilder(
        newBuilder()
            .addPathSegments(
                "$PATH_BASKET/$receiptId/$PATH_OPTIONAL_DISCOUNTS/$discountId/$PATH_ACTIVATE",
            )
            .build(),
        correlationId,
    )
        .post(EMPTY_REQUEST)
        .build()

fun HttpUrl.deactivateOptionalDiscountRequest(
    correlationId: String,
    receiptId: Long,
    discountId: String,
): Request =
    toRequestBuilder(
        newBuilder()
            .addPathSegments(
                "$PATH_BASKET/$receiptId/$PATH_OPTIONAL_DISCOUNTS/$discountId/$PATH_DEACTIVATE",
            )
            .build(),
        correlationId,
    )
        .delete()
        .build()

/**
 * The JSON body is POSTed to the colon-suffixed segment built from PATH_ASSISTANCE_REQUEST.
 */
fun HttpUrl.assistanceRequestRequest(
    correlationId: String,
    receiptId: Long,
    jsonBody: String,
): Request =
    toRequestBuilder(
        newBuilder()
            .addPathSegments(
                "$PATH_BASKET_ASSISTANCE/$receiptId$PATH_ASSISTANCE_REQUEST",
            )
            .build(),
        correlationId,
    )
        .post(jsonBody.toJsonRequestBody())
        .build()

/**
 * Polls assistance status with a GET under the assistance prefix. Unlike the request call, it uses
 * a slash-separated assistance-status segment.
 */
fun HttpUrl.assistanceStatusRequest(
    correlationId: String,
    receiptId: Long,
): Request =
    toRequestBuilder(
        newBuilder()
            .addPathSegments("$PATH_BASKET_ASSISTANCE/$receiptId/$PATH_ASSISTANCE_STATUS")
            .build(),
        correlationId,
    )
        .get()
        .build()
