// Stand-in for com.onetrust.otpublishers.headless.Public.Response.OTResponse (OneTrust SDK, not served): the
// answer passed to an OTCallback.
package com.onetrust.otpublishers.headless.Public.Response

class OTResponse(
    val responseType: String,
    val responseCode: Int,
    val responseMessage: String,
    val responseData: String?,
)
