/*
 * Builds the OkHttp requests for the common API's configuration, store, message, receipt,
 * urgent-message, onboarding, survey, log and trip-token endpoints, each as an extension on a base
 * HttpUrl. Each function copies the base URL through newBuilder, appends path segments and any
 * query parameters, passes the result and the correlation id to toRequestBuilder, then picks GET
 * or POST and adds headers or a body. The functions share no state and can be called in any order.
 */
package se.valsanix.mss.api.common

import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import se.valsanix.mss.network.interceptor.MssHttpLoggingHeader
import se.valsanix.mss.network.toJsonRequestBody
import se.valsanix.mss.network.toRequestBuilder

internal fun HttpUrl.activatedMssStoresRequest(correlationId: String): Request {
    // newBuilder works on a copy, so the receiver URL is left unchanged and can be reused by every
    // function here, and addPathSegments splits on slashes, adding three segments after the base
    // path.
    val absoluteUrl = newBuilder()
        .addPathSegments("v1/configuration/availablestores")
        .build()

    // Every function starts from toRequestBuilder with the caller's correlation id, so all
    // requests built here carry it the same way.
    val requestBuilder = absoluteUrl.toRequestBuilder(correlationId)

    return requestBuilder.get().build()
}

internal fun HttpUrl.storesByPositionRequest(
    correlationId: String,
    latitude: Double,
    longitude: Double
): Request {
    // toBigDecimal().toPlainString() avoids scientific notation: 0.00001 is written as 0.000010,
    // where Double.toString would give 1.0E-5, and 59.33 stays 59.33.
    val absoluteUrl = newBuilder()
        .addPathSegments("v1/configuration/storesbyposition")
        .addQueryParameter("latitude", latitude.toBigDecimal().toPlainString())
        .addQueryParameter("longitude", longitude.toBigDecimal().toPlainString())
        .build()

    val requestBuilder = absoluteUrl.toRequestBuilder(correlationId)

    return requestBuilder.get().build()
}

internal fun HttpUrl.getConfigurationRequest(correlationId: String): Request {
    val absoluteUrl = newBuilder()
        .addPathSegments("v1/configuration/config")
        .build()

    val requestBuilder = absoluteUrl.toRequestBuilder(correlationId)

    return requestBuilder.get().build()
}

internal fun HttpUrl.getMessagesRequest(correlationId: String): Request {
    val absoluteUrl = newBuilder()
        .addPathSegments("v1/configuration/getmessages")
        .build()

    val requestBuilder = absoluteUrl.toRequestBuilder(correlationId)

    return requestBuilder.get().build()
}

internal fun HttpUrl.purchaseReceiptsRequest(correlationId: String): Request {
    val absoluteUrl = newBuilder()
        .addPathSegments("v1/receipt/list")
        .build()

    val requestBuilder = absoluteUrl.toRequestBuilder(correlationId)

    return requestBuilder.get().build()
}

internal fun HttpUrl.purchaseReceiptDetailsRequest(
    correlationId: String,
    receiptId: Long
): Request {
    // The id is sent as a plain decimal query value, for example receiptId=1234.
    val absoluteUrl = newBuilder()
        .addPathSegments("v1/receipt/image")
        .addQueryParameter("receiptId", receiptId.toString())
        .build()

    val requestBuilder = absoluteUrl.toRequestBuilder(correlationId)

    return requestBuilder.get().build()
}

internal fun HttpUrl.urgentMessageActiveRequest(correlationId: String): Request {
    val absoluteUrl = newBuilder()
        .addPathSegments("v1/configuration/errors/active")
        .build()

    val requestBuilder = absoluteUrl.toRequestBuilder(correlationId)

    return requestBuilder.get().build()
}

internal fun HttpUrl.urgentMessageActiveByStoreRequest(
    correlationId: String,
    storeId: Int
): Request {
    // The store id becomes the last path segment, so store 42 gives .../errors/active/42.
    val absoluteUrl = newBuilder()
        .addPathSegments("v1/configuration/errors/active/${storeId}")
        .build()

    val requestBuilder = absoluteUrl.toRequestBuilder(correlationId)

    return requestBuilder.get().build()
}

internal fun HttpUrl.getOnboardingStatusRequest(
    correlationId: String,
    version: String
): Request {
    // The version is split on slashes like the rest of the string, so a version containing a slash
    // turns into several path segments.
    val absoluteUrl = newBuilder()
        .addPathSegments("v1/onboarding/$version")
        .build()

    val requestBuilder = absoluteUrl.toRequestBuilder(correlationId)

    return requestBuilder.get().build()
}

internal fun HttpUrl.postOnboardingStatusRequest(
    correlationId: String,
    jsonBody: String
): Request {
    val absoluteUrl = newBuilder()
        .addPathSegments("v1/onboarding")
        .build()

    val requestBuilder = absoluteUrl.toRequestBuilder(correlationId)

    // jsonBody is used as given, so the caller must pass already serialized JSON.
    return requestBuilder.post(jsonBody.toJsonRequestBody()).build()
}

internal fun HttpUrl.postSurveyRequest(
    correlationId: String,
    jsonBody: String
): Request {
    val absoluteUrl = newBuilder()
        .addPathSegments("v1/survey")
        .build()

    val requestBuilder = absoluteUrl.toRequestBuilder(correlationId)

    return requestBuilder.post(jsonBody.toJsonRequestBody()).build()
}

internal fun HttpUrl.postDebugLogRequest(
    correlationId: String,
    uniqueSurveyIdentifier: String,
    logFileName: String,
    logFileContent: ByteArray
): Request {
    val absoluteUrl = newBuilder()
        .addPathSegments("v1/log")
        .build()

    val requestBuilder = absoluteUrl.toRequestBuilder(correlationId)

    // header replaces any value of the same name set by toRequestBuilder, while addHeader appends.
    // The bytes are posted unchanged, so logFileContent must already be gzip-compressed to match
    // its Content-Encoding header.
    return requestBuilder
        .header("X-Mss-Unique-Identifier", uniqueSurveyIdentifier)
        .header("X-Mss-Log-File-Name", logFileName)
        .header(MssHttpLoggingHeader.LOG_LEVEL, MssHttpLoggingHeader.LOG_LEVEL_VALUE_HEADERS)
        .addHeader("Content-Encoding", "gzip")
        .post(logFileContent.toRequestBody("text/plain; charset=utf-8".toMediaType()))
        .build()
}

internal fun HttpUrl.extendaTripTokenRequest(correlationId: String): Request {
    val absoluteUrl = newBuilder()
        .addPathSegments("v1/mobile/trip/token")
        .build()

    val requestBuilder = absoluteUrl.toRequestBuilder(correlationId)

    // The same LOG_LEVEL header as the debug-log upload is set here, with LOG_LEVEL_VALUE_HEADERS
    // as its value.
    return requestBuilder
        .header(MssHttpLoggingHeader.LOG_LEVEL, MssHttpLoggingHeader.LOG_LEVEL_VALUE_HEADERS)
        .get()
        .build()
}
