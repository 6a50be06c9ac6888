/*
 * Cancels the OkHttp call when the waiting coroutine is cancelled, whatever the cause.
 */
package se.valsanix.mss.api.trip.cloud.extenda

import okhttp3.Call

internal class ActivateOptionalDiscountCancelHandler(
    private val call: Call,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
