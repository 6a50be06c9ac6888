package se.valsanix.mss.api.common

import okhttp3.Call

/**
 * Configuration request cancel handler.
 *
 * @param call okhttp3 call.
 */
class ConfigurationCancelHandler(private val call: Call) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        // The cause is ignored, so timeout and scope cancellation both cancel the call.
        call.cancel()
    }
}
