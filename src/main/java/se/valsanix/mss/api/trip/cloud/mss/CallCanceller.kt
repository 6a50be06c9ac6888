/*
 * Turns an OkHttp call into a coroutine cancellation handler that cancels it.
 */
package se.valsanix.mss.api.trip.cloud.mss

import okhttp3.Call

internal class CallCanceller(private val call: Call) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) { call.cancel() }
}
