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
import okhttp3.Request
import okhttp3.Response
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.serializer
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
                        val body = try {
                            response.body?.string()
                        } catch (e: IOException) {
                            continuation.resumeWithException(e)
                            return
                        }
                        continuation.resume(ResponseHolder(body, response.code, response.isSuccessful))
                    }

                    override fun onFailure(call: Call, e: IOException) {
                        continuation.resumeWithException(e)
                    }
                })
            }
        }

    fun networkBadResponseException(response: ResponseHolder, message: String): NetworkException =
        NetworkBadResponseException(message, response.code, response.body)

    /**
     * Runs [request] blocking and decodes a successful body as [T] (nothing is read for Unit).
     * [call] names the request in the exceptions: a non-2xx status gives NetworkBadResponseException,
     * a missing body NetworkMissingBodyException, an undecodable one NetworkJsonDecodingException,
     * the timeout NetworkTimeoutExceededException and any other failure NetworkRequestException.
     */
    inline fun <reified T> executeRequest(request: Request, call: String): T {
        val response = executeBlocking(request, call)
        if (!response.isSuccessful) throw networkBadResponseException(response, "$call - bad response")
        if (T::class == Unit::class) return Unit as T
        val body = response.body ?: throw NetworkMissingBodyException("$call - missing body")
        return try {
            json.decodeFromString(serializer<T>(), body)
        } catch (e: Exception) {
            throw NetworkJsonDecodingException("$call - failed to parse json", e)
        }
    }

    @PublishedApi
    internal fun executeBlocking(request: Request, call: String): ResponseHolder = try {
        simulateSlowNetworkWhenEnabled(configurationProvider, call)
        runBlocking { executeRequest(OkHttp3Instrumentation.newCall(okHttpClient, request)) }
    } catch (e: Exception) {
        when (e) {
            is NetworkException -> throw e
            is TimeoutCancellationException -> throw NetworkTimeoutExceededException(
                "$call - call timeout ${okHttpClient.callTimeoutMillis} (+1000) ms exceeded", e
            )
            else -> throw NetworkRequestException("$call - network error", e)
        }
    }
}
