/*
 * Function object that cancels its stored call whenever invoked, ignoring the cause.
 */
package se.valsanix.mss.api.trip.cloud.extenda

import okhttp3.Call

internal class GetCheckoutControlsCalculationCancelHandler(
    private val call: Call,
) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        call.cancel()
    }
}
