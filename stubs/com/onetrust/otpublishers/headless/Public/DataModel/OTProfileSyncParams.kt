// Stand-in for com.onetrust.otpublishers.headless.Public.DataModel.OTProfileSyncParams (OneTrust SDK, not
// served): the profile sync settings, built with the setters the code calls.
package com.onetrust.otpublishers.headless.Public.DataModel

class OTProfileSyncParams private constructor(
    val syncProfile: String?,
    val identifier: String?,
    val syncProfileAuth: String?,
) {
    class OTProfileSyncParamsBuilder private constructor() {
        private var syncProfile: String? = null
        private var identifier: String? = null
        private var syncProfileAuth: String? = null

        fun setSyncProfile(syncProfile: String): OTProfileSyncParamsBuilder = apply { this.syncProfile = syncProfile }

        fun setIdentifier(identifier: String): OTProfileSyncParamsBuilder = apply { this.identifier = identifier }

        fun setSyncProfileAuth(syncProfileAuth: String): OTProfileSyncParamsBuilder = apply { this.syncProfileAuth = syncProfileAuth }

        fun build(): OTProfileSyncParams = OTProfileSyncParams(syncProfile, identifier, syncProfileAuth)

        companion object {
            @JvmStatic
            fun newInstance(): OTProfileSyncParamsBuilder = OTProfileSyncParamsBuilder()
        }
    }
}
