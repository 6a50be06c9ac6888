package se.valsanix.mss.api.common

import kotlinx.coroutines.withTimeout
import okhttp3.Call
import se.valsanix.mss.network.HttpClient
import se.valsanix.mss.network.ResponseHolder

/**
 * Service request with timeout set to the okhttp3 client's call timeout + one second.
 *
 * @param httpClient Reference to network object with okhttp3 client.
 * @param call okhttp3 call.
 */
suspend fun messagesRequestWithTimeout(
    httpClient: HttpClient,
    call: Call
): ResponseHolder = withTimeout(httpClient.okHttpClient.callTimeoutMillis + 1000L) {
    // The extra second lets OkHttp's call timeout fire first; a 0 timeout still gives 1000 ms.
    messagesRequest(call)
}
