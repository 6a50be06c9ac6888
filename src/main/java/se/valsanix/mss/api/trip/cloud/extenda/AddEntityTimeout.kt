package se.valsanix.mss.api.trip.cloud.extenda

import kotlinx.coroutines.withTimeout

import okhttp3.Call

import se.valsanix.mss.network.HttpClient
import se.valsanix.mss.network.ResponseHolder

// Waits one second longer than the OkHttp call timeout.
internal suspend fun HttpClient.addEntityWithTimeout(call: Call): ResponseHolder =
    withTimeout(okHttpClient.callTimeoutMillis.toLong() + 1_000) {
        // For example, a 10_000 ms call timeout gives 11_000 ms, so OkHttp's own timeout normally
        // fires first.
        addEntityCall(call)
    }
