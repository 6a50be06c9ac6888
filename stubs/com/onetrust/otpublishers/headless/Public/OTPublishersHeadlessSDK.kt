// Stand-in for com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK (OneTrust consent SDK, not
// served). A consent SDK stand-in with no network: it starts at once, has no downloaded preference-center data,
// and answers "no consent given" (every group 0, the banner due) until consent is saved. Saving "Banner - Allow
// All" or "Banner - Reject All" sets every group to 1 or 0; any other save keeps the updated group values.
package com.onetrust.otpublishers.headless.Public

import android.content.Context
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import org.json.JSONObject

class OTPublishersHeadlessSDK(context: Context) {
    /** The last start error; the stand-in never fails to start. */
    @JvmField
    var e: Throwable? = null

    /** The preference-center data, which would be downloaded at start; the stand-in has none. */
    val preferenceCenterData: JSONObject? = null

    private var consentSaved = false
    private var defaultStatus = 0
    private val pending = mutableMapOf<String, Int>()
    private val saved = mutableMapOf<String, Int>()

    fun startSDK(domainUrl: String, domainId: String, languageCode: String, params: OTSdkParams?, callback: OTCallback) {
        callback.onSuccess(OTResponse("OneTrust", 200, "Stand-in SDK started", null))
    }

    fun shouldShowBanner(): Boolean = !consentSaved

    fun getConsentStatusForGroupId(customGroupId: String): Int = saved[customGroupId] ?: defaultStatus

    fun updatePurposeConsent(customGroupId: String, consent: Boolean) {
        pending[customGroupId] = if (consent) 1 else 0
    }

    fun saveConsent(interactionType: String) {
        when (interactionType) {
            "Banner - Allow All" -> { defaultStatus = 1; saved.clear() }
            "Banner - Reject All" -> { defaultStatus = 0; saved.clear() }
            else -> saved.putAll(pending)
        }
        pending.clear()
        consentSaved = true
    }
}
