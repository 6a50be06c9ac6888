/*
 * Decides whether the device's Infobip push registration must be sent to the backend, and sends
 * it. registerPushWithBackend reads the live installation from the Infobip library and compares it
 * with the copy last saved in user preferences. It calls the customer API only when a registration
 * id and token exist and something differs. After a successful call the details are saved, so
 * later calls return early until the code, channel, id or token changes. A flag stops a second run
 * from starting while one is in progress.
 */
package se.valsanix.handla.push

import android.content.Context
import android.content.SharedPreferences
import java.io.IOException
import javax.inject.Named
import org.infobip.mobile.messaging.MobileMessaging
import se.valsanix.handla.IcaError
import se.valsanix.handla.R
import se.valsanix.handla.Result
import se.valsanix.handla.accounts.api.CustomerApi
import se.valsanix.handla.wrapToResult
import timber.log.Timber

class InfobipManager(
    private val customerApi: CustomerApi,
    @Named("UserPreferences") private val userPreferences: SharedPreferences,
) {
    /**
     * True only while a registerPushWithBackend run is in progress. Each return clears it, and so
     * does a request that throws. A call made while it is true returns at once.
     */
    private var currentlyRegistering = false

    /**
     * A null id or token becomes an empty string, which registerPushWithBackend treats as missing.
     */
    private fun getRegistrationDetails(context: Context): InfobipRegistrationDetails {
        val installation = MobileMessaging.getInstance(context).installation
        val channelId = context.getString(R.string.notif_channel_id)

        val registrationDetails =
            InfobipRegistrationDetails(
                applicationCode = "YOUR_INFOBIP_APPLICATION_CODE",
                channelId = channelId,
                pushRegistrationId = installation.pushRegistrationId ?: "",
                isPushRegistered = installation.isPushRegistrationEnabled,
                pushToken = installation.pushServiceToken ?: "",
            )
        return registrationDetails
    }

    suspend fun registerPushWithBackend(context: Context) {
        if (currentlyRegistering) return
        currentlyRegistering = true

        val registrationDetails = getRegistrationDetails(context)

        val backendPushPreferencesOutOfDate = isBackendPushPreferencesOutOfDate(registrationDetails)

        if (registrationDetails.pushRegistrationId.isEmpty()) {
            Timber.d("InfoBip_ No pushRegistrationId available, cannot register with backend")
            currentlyRegistering = false
            return
        }

        // Stops unless push is enabled, a token is present and at least one field differs from the
        // saved copy. For example, a refreshed token with unchanged id, channel and code passes
        // and is sent again.
        if (!registrationDetails.isPushRegistered || registrationDetails.pushToken.length <= 0 || !backendPushPreferencesOutOfDate) {
            Timber.d("InfoBip_ Already registered push with backend")
            currentlyRegistering = false
            return
        }

        Timber.d("InfoBip_ Registering push with backend")

        val payload =
            CustomerApi.Api.RegisterDevicePayload(
                applicationKey = registrationDetails.applicationCode,
                muId = registrationDetails.pushRegistrationId,
                channelId = registrationDetails.channelId,
                deviceApp = "se.valsanix.handla",
                systemName = registrationDetails.systemName,
            )

        // Clearing the flag before rethrowing keeps later calls from being blocked. I/O errors
        // arrive as a Failure instead of being thrown.
        val result =
            try {
                registerDevice(payload)
            } catch (e: Throwable) {
                currentlyRegistering = false
                throw e
            }

        when (result) {
            is Result.Success -> {
                Timber.d("InfoBip_ Successfully registered push with backend")
                // Saved only on success, so after a Failure the stored copy still differs and the
                // next call retries.
                storeInfobipPreferencesLocally(registrationDetails)
            }

            is Result.Failure -> {
                Timber.e("InfoBip_ Failed to register push with backend: ${result.value}")
            }
        }

        currentlyRegistering = false
    }

    private suspend fun registerDevice(body: CustomerApi.Api.RegisterDevicePayload): Result<Unit, IcaError> {
        return try {
            val response = customerApi.registerDeviceInfobip(body)
            // The response body is discarded, so only success or the error is kept.
            response.wrapToResult().mapSuccess { }
        } catch (e: IOException) {
            Result.Failure(IcaError.Network(e))
        }
    }

    // Store Infobip preferences locally to detect when they need to be registered with backend
    private fun storeInfobipPreferencesLocally(registrationDetails: InfobipRegistrationDetails) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        val editor = userPreferences.edit()
        editor.putString(INFOBIP_APPLICATION_CODE, registrationDetails.applicationCode)
        editor.putString(INFOBIP_CHANNEL_ID, registrationDetails.channelId)
        editor.putString(INFOBIP_PUSH_REGISTRATION_ID, registrationDetails.pushRegistrationId)
        editor.putString(INFOBIP_PUSH_TOKEN, registrationDetails.pushToken)
        editor.apply()
    }

    // Compare current Infobip push preferences with locally stored ones to see if updating is needed
    private fun isBackendPushPreferencesOutOfDate(registrationDetails: InfobipRegistrationDetails): Boolean {
        // A missing key reads as an empty string, so before the first save any non-empty current
        // value counts as changed.
        val storedApplicationCode = userPreferences.getString(INFOBIP_APPLICATION_CODE, "")
        val storedChannelId = userPreferences.getString(INFOBIP_CHANNEL_ID, "")
        val storedPushToken = userPreferences.getString(INFOBIP_PUSH_TOKEN, "")
        val storedPushRegistrationId = userPreferences.getString(INFOBIP_PUSH_REGISTRATION_ID, "")

        Timber.d("InfoBip_ ---------------------------------------------")
        Timber.d("InfoBip_ registered applicationCode  : ${registrationDetails.applicationCode}")
        Timber.d("InfoBip_ stored     applicationCode  : $storedApplicationCode")
        Timber.d("InfoBip_ registered channelId        : ${registrationDetails.channelId}")
        Timber.d("InfoBip_ stored     channelId        : $storedChannelId")
        Timber.d("InfoBip_ registered userId           : ${registrationDetails.pushRegistrationId}")
        Timber.d("InfoBip_ stored     userId           : $storedPushRegistrationId")
        Timber.d("InfoBip_ registered token            : ${registrationDetails.pushToken}")
        Timber.d("InfoBip_ stored     token            : $storedPushToken")
        Timber.d("InfoBip_ ---------------------------------------------")

        // True when any of the four fields differs. systemName is not compared.
        val backendPushPreferencesOutOfDate =
            !((registrationDetails.applicationCode == storedApplicationCode) &&
                (registrationDetails.channelId == storedChannelId) &&
                (registrationDetails.pushRegistrationId == storedPushRegistrationId) &&
                (registrationDetails.pushToken == storedPushToken))

        Timber.d("InfoBip_ isBackendPushPreferencesOutOfDate(): $backendPushPreferencesOutOfDate")

        return backendPushPreferencesOutOfDate
    }

    /**
     * The id from the last successful backend registration, or null if none was saved. It can lag
     * behind the live Infobip installation.
     */
    val pushRegistrationId: String?
        get() {
            return userPreferences.getString(INFOBIP_PUSH_REGISTRATION_ID, null)
        }

    /**
     * Keys shared by the save and compare steps. Renaming one makes its stored value read as
     * empty, so the next check sees a change.
     */
    companion object {
        private const val INFOBIP_APPLICATION_CODE = "infobip.applicationCode"
        private const val INFOBIP_CHANNEL_ID = "infobip.channelId"
        private const val INFOBIP_PUSH_REGISTRATION_ID = "infobip.pushRegistrationId"
        private const val INFOBIP_PUSH_TOKEN = "infobip.pushToken"
    }
}
