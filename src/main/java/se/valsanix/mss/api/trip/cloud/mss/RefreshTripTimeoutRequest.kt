/*
 * Runs the refresh-trip call under a coroutine timeout set one second longer than the client's
 * call timeout.
 */
package se.valsanix.mss.api.trip.cloud.mss

import kotlinx.coroutines.withTimeout
import okhttp3.Call
import se.valsanix.mss.network.HttpClient
import se.valsanix.mss.network.ResponseHolder

suspend fun HttpClient.refreshTripWithTimeout(call: Call): ResponseHolder =
    withTimeout(okHttpClient.callTimeoutMillis.toLong() + 1000) {
        call.enqueueRefreshTrip()
    }
