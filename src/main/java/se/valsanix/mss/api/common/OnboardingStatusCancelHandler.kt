package se.valsanix.mss.api.common

import okhttp3.Call

/**
 * OnboardingStatus request cancel handler.
 *
 * @param call okhttp3 call.
 */
class OnboardingStatusCancelHandler(private val call: Call) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        // The cause is ignored; timeout and scope cancellation both end the call.
        call.cancel()
    }
}
