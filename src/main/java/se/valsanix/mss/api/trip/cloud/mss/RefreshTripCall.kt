/*
 * Suspends the caller until an enqueued OkHttp call delivers either a ResponseHolder or a failure.
 */
package se.valsanix.mss.api.trip.cloud.mss

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import se.valsanix.mss.network.ResponseHolder

internal suspend fun Call.enqueueRefreshTrip(): ResponseHolder {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation(RefreshTripCancelHandler(this))
        enqueue(RefreshTripResponseCallback(continuation))
    }
}
