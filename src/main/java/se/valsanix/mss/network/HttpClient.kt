package se.valsanix.mss.network

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response
import se.valsanix.mss.configuration.ConfigurationProvider

/**
 * The OkHttp client that the MSS API requests go through, with the configuration they read and the
 * JSON decoder for their bodies.
 */
class HttpClient(
    val okHttpClient: OkHttpClient,
    val configurationProvider: ConfigurationProvider
) {
    val json = Json { ignoreUnknownKeys = true; explicitNulls = false }

    /**
     * Runs the call, bounded one second beyond the client's own call timeout; cancelling the
     * coroutine cancels the call. Error statuses are returned, not thrown.
     */
    suspend fun executeRequest(call: Call): ResponseHolder =
        withTimeout(okHttpClient.callTimeoutMillis.toLong() + 1000) {
            suspendCancellableCoroutine { continuation ->
                continuation.invokeOnCancellation { call.cancel() }
                call.enqueue(object : Callback {
                    override fun onResponse(call: Call, response: Response) {
                        continuation.resume(ResponseHolder(response.body?.string(), response.code, response.isSuccessful))
                    }

                    override fun onFailure(call: Call, e: IOException) {
                        continuation.resumeWithException(e)
                    }
                })
            }
        }

    fun networkBadResponseException(response: ResponseHolder, message: String): NetworkException =
        NetworkBadResponseException(message, response.code, response.body)
}
