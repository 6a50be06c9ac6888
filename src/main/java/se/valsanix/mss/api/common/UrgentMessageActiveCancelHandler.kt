package se.valsanix.mss.api.common

import okhttp3.Call

/**
 * UrgentMessageActive request cancel handler.
 *
 * @param call okhttp3 call.
 */
class UrgentMessageActiveCancelHandler(private val call: Call) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        // The cause is ignored; every cancellation path stops the HTTP call.
        call.cancel()
    }
}
