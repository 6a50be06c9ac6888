/*
 * Cancels the wrapped OkHttp call when the waiting coroutine is cancelled.
 */
package se.valsanix.mss.api.trip.cloud.mss

import okhttp3.Call

internal class RefreshTripCancelHandler(
    private val call: Call
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
