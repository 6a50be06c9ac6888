// Stand-in for com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams (OneTrust SDK, not served): the
// start settings, built with the setters the code calls.
package com.onetrust.otpublishers.headless.Public.DataModel

class OTSdkParams private constructor(
    val createProfile: String?,
    val profileSyncParams: OTProfileSyncParams?,
) {
    class SdkParamsBuilder private constructor() {
        private var createProfile: String? = null
        private var profileSyncParams: OTProfileSyncParams? = null

        fun shouldCreateProfile(createProfile: String): SdkParamsBuilder = apply { this.createProfile = createProfile }

        fun setProfileSyncParams(params: OTProfileSyncParams): SdkParamsBuilder = apply { profileSyncParams = params }

        fun build(): OTSdkParams = OTSdkParams(createProfile, profileSyncParams)

        companion object {
            @JvmStatic
            fun newInstance(): SdkParamsBuilder = SdkParamsBuilder()
        }
    }
}
