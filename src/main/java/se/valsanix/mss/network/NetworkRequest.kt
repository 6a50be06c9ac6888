/*
 * Helpers for building OkHttp requests: a builder tagged with one correlation id, a JSON request
 * body, and a debug-only sleep that fakes a slow network using configured delay bounds.
 */
package se.valsanix.mss.network

import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.init.MSS_DEBUG

import timber.log.Timber

import kotlin.random.Random

/**
 * The same correlationId is written to both the header named by XCorrelationID and the one named
 * by XRequestID.
 */
fun HttpUrl.toRequestBuilder(correlationId: String): Request.Builder =
    Request.Builder()
        .url(this)
        .addHeader(XCorrelationID, correlationId)
        .addHeader(XRequestID, correlationId)

fun String.toJsonRequestBody(): RequestBody =
    toRequestBody("application/json; charset=utf-8".toMediaType())

/**
 * Sleeps only when MSS_DEBUG is set, a provider is given and the slow-network setting is on, and
 * it blocks the calling thread.
 */
fun simulateSlowNetworkWhenEnabled(configurationProvider: ConfigurationProvider?, identifier: String) {
    if (MSS_DEBUG && configurationProvider != null) {
        val slowNetworkEnabled = configurationProvider.getBlocking(Configuration.DebugSlowNetworkEnabled)
        if (slowNetworkEnabled) {
            // Both bounds must be positive and max above min, otherwise there is no delay; e.g.
            // min 200 and max 500 give a random delay from 200 to 499 ms.
            val minDelay = configurationProvider.getBlocking(Configuration.DebugSlowNetworkMinDelayMs).toLong().takeIf { it > 0 }
            minDelay?.let {
                val maxDelay = configurationProvider.getBlocking(Configuration.DebugSlowNetworkMaxDelayMs).toLong().takeIf { it > 0 }
                maxDelay?.let {
                    if (maxDelay > minDelay) {
                        val delay = Random.nextLong(minDelay, maxDelay)
                        Timber.d("executeStandardRequest - simulateSlowNetworkWhenEnabled - $identifier: $delay ms delay")
                        Thread.sleep(delay)
                    }
                }
            }
        }
    }
}

/**
 * The same, called with the URL as argument.
 */
@JvmName("toRequestBuilderOf")
fun toRequestBuilder(url: HttpUrl, correlationId: String): Request.Builder = url.toRequestBuilder(correlationId)
