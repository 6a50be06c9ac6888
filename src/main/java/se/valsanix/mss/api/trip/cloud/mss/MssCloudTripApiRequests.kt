/*
 * Builds OkHttp requests for trip, basket, checkout, discount, payment and assistance calls, each
 * as an extension on a base HttpUrl. Every function copies the base URL with newBuilder, appends
 * its own path, and passes the result plus the caller's correlationId to toRequestBuilder. It then
 * sets the HTTP method and body and builds an immutable Request. The base URL is never changed, so
 * one HttpUrl can serve all calls.
 */
package se.valsanix.mss.api.trip.cloud.mss

import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.internal.EMPTY_REQUEST
import se.valsanix.mss.network.toJsonRequestBody
import se.valsanix.mss.network.toRequestBuilder

internal inline fun HttpUrl.getTripsRequest(
    correlationId: String
) = this
    .newBuilder()
    .addPathSegments("v1/mobile/trips")
    .build()
    .toRequestBuilder(correlationId)
    .get()
    .build()

/**
 * Query parameters already on the base URL are kept, and storeId is appended. For storeId 7 the
 * URL ends in v1/mobile/trip?storeId=7. EMPTY_REQUEST gives POST the zero-length body OkHttp
 * requires for that method.
 */
internal inline fun HttpUrl.initTripRequest(
    correlationId: String,
    storeId: Int
) = this
    .newBuilder()
    .addPathSegments("v1/mobile/trip")
    .addQueryParameter("storeId", storeId.toString())
    .build()
    .toRequestBuilder(correlationId)
    .post(EMPTY_REQUEST)
    .build()

/**
 * Shares its path with addEntityRequest and differs only by using GET. For receiptId 42 the path
 * ends in v1/mobile/trip/42.
 */
internal inline fun HttpUrl.tripRequest(
    correlationId: String,
    receiptId: Long
) = this
    .newBuilder()
    .addPathSegments("v1/mobile/trip/$receiptId")
    .build()
    .toRequestBuilder(correlationId)
    .get()
    .build()

/**
 * jsonBody is sent as given, so the caller must serialize it first.
 */
internal inline fun HttpUrl.addEntityRequest(
    correlationId: String,
    receiptId: Long,
    jsonBody: String
) = this
    .newBuilder()
    .addPathSegments("v1/mobile/trip/$receiptId")
    .build()
    .toRequestBuilder(correlationId)
    .post(jsonBody.toJsonRequestBody())
    .build()

/**
 * Unlike the other entity calls, this one targets the v1/basket prefix and uses PUT.
 */
internal inline fun HttpUrl.editEntityRequest(
    correlationId: String,
    receiptId: Long,
    jsonBody: String
) = this
    .newBuilder()
    .addPathSegments("v1/basket/$receiptId/ean")
    .build()
    .toRequestBuilder(correlationId)
    .put(jsonBody.toJsonRequestBody())
    .build()

/**
 * posIdentity is inserted unencoded before splitting, so a '/' in it adds a further path segment
 * instead of being escaped.
 */
internal inline fun HttpUrl.deleteEntityRequest(
    correlationId: String,
    receiptId: Long,
    posIdentity: String
) = this
    .newBuilder()
    .addPathSegments("v1/mobile/trip/$receiptId/ean/$posIdentity")
    .build()
    .toRequestBuilder(correlationId)
    .delete()
    .build()

internal inline fun HttpUrl.initCheckoutRequest(
    correlationId: String,
    receiptId: Long,
    jsonBody: String
) = this
    .newBuilder()
    .addPathSegments("v1/mobile/trip/$receiptId/checkout")
    .build()
    .toRequestBuilder(correlationId)
    .post(jsonBody.toJsonRequestBody())
    .build()

/**
 * transactionId is a String here and is inserted verbatim, with the same splitting rule for any
 * '/'.
 */
internal inline fun HttpUrl.getCheckoutControlsDeterminationRequest(
    correlationId: String,
    transactionId: String
) = this
    .newBuilder()
    .addPathSegments("v1/mobile/trip/$transactionId/controls-determination")
    .build()
    .toRequestBuilder(correlationId)
    .get()
    .build()

internal inline fun HttpUrl.getCheckoutControlsCalculationRequest(
    correlationId: String,
    transactionId: String
) = this
    .newBuilder()
    .addPathSegments("v1/mobile/trip/$transactionId/controls-calculation")
    .build()
    .toRequestBuilder(correlationId)
    .get()
    .build()

internal inline fun HttpUrl.getOptionalDiscountsRequest(
    correlationId: String,
    receiptId: Long
) = this
    .newBuilder()
    .addPathSegments("v1/mobile/trip/$receiptId/optionaldiscounts")
    .build()
    .toRequestBuilder(correlationId)
    .get()
    .build()

/**
 * discountId is placed between optionaldiscounts and activate. POST carries an empty body.
 */
internal inline fun HttpUrl.activateOptionalDiscountRequest(
    correlationId: String,
    receiptId: Long,
    discountId: String
) = this
    .newBuilder()
    .addPathSegments("v1/mobile/trip/$receiptId/optionaldiscounts/$discountId/activate")
    .build()
    .toRequestBuilder(correlationId)
    .post(EMPTY_REQUEST)
    .build()

/**
 * Removes the discount with DELETE on a path ending in deactivate, rather than POST.
 */
internal inline fun HttpUrl.deactivateOptionalDiscountRequest(
    correlationId: String,
    receiptId: Long,
    discountId: String
) = this
    .newBuilder()
    .addPathSegments("v1/mobile/trip/$receiptId/optionaldiscounts/$discountId/deactivate")
    .build()
    .toRequestBuilder(correlationId)
    .delete()
    .build()

/**
 * Payment calls use the v1/payment prefix, not v1/mobile/trip.
 */
internal inline fun HttpUrl.initPaymentRequest(
    correlationId: String,
    receiptId: Long,
    jsonBody: String
) = this
    .newBuilder()
    .addPathSegments("v1/payment/$receiptId/init")
    .build()
    .toRequestBuilder(correlationId)
    .post(jsonBody.toJsonRequestBody())
    .build()

internal inline fun HttpUrl.abortPaymentRequest(
    correlationId: String,
    receiptId: Long
) = this
    .newBuilder()
    .addPathSegments("v1/payment/$receiptId/abort")
    .build()
    .toRequestBuilder(correlationId)
    .delete()
    .build()

/**
 * transactionId is a Long here, so it is written as its decimal digits and cannot introduce extra
 * segments.
 */
internal inline fun HttpUrl.abortPaymentByTransactionIdRequest(
    correlationId: String,
    transactionId: Long
) = this
    .newBuilder()
    .addPathSegments("v1/payment/transaction/$transactionId/abort")
    .build()
    .toRequestBuilder(correlationId)
    .delete()
    .build()

/**
 * Confirms with an empty POST body. Only receiptId identifies the payment.
 */
internal inline fun HttpUrl.confirmPaymentRequest(
    correlationId: String,
    receiptId: Long
) = this
    .newBuilder()
    .addPathSegments("v1/payment/$receiptId/confirm")
    .build()
    .toRequestBuilder(correlationId)
    .post(EMPTY_REQUEST)
    .build()

internal inline fun HttpUrl.assistanceRequestRequest(
    correlationId: String,
    receiptId: Long,
    jsonBody: String
) = this
    .newBuilder()
    .addPathSegments("v1/mobile/trip/assistance/$receiptId/request")
    .build()
    .toRequestBuilder(correlationId)
    .post(jsonBody.toJsonRequestBody())
    .build()

/**
 * GET on the status path, with no body.
 */
internal inline fun HttpUrl.assistanceStatusRequest(
    correlationId: String,
    receiptId: Long
) = this
    .newBuilder()
    .addPathSegments("v1/mobile/trip/assistance/$receiptId/status")
    .build()
    .toRequestBuilder(correlationId)
    .get()
    .build()
