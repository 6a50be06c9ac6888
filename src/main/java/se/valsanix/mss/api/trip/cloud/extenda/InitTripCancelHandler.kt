package se.valsanix.mss.api.trip.cloud.extenda

import okhttp3.Call

/**
 * Has the invokeOnCancellation handler signature; the cause is ignored.
 */
internal class InitTripCancelHandler(private val call: Call) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // Cancels the pending HTTP call when the waiting coroutine is cancelled.
        call.cancel()
    }
}
