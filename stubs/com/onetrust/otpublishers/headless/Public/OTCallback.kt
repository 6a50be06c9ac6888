// Stand-in for com.onetrust.otpublishers.headless.Public.OTCallback (OneTrust SDK, not served).
package com.onetrust.otpublishers.headless.Public

import com.onetrust.otpublishers.headless.Public.Response.OTResponse

interface OTCallback {
    fun onSuccess(response: OTResponse)

    fun onFailure(response: OTResponse)
}
