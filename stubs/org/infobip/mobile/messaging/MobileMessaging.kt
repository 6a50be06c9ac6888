// Stand-in for org.infobip.mobile.messaging.MobileMessaging (Infobip mobile-messaging SDK, not served). A plain
// push SDK stand-in with no network: a push token the app reports gives this installation a registration (its
// registration id made here, as Infobip's server gives one), kept in the SDK's own preferences on the device, and the
// SDK broadcasts REGISTRATION_CREATED to the app, as Infobip does.
package org.infobip.mobile.messaging

import android.content.Context
import android.content.Intent
import java.util.UUID
import org.infobip.mobile.messaging.mobileapi.MobileMessagingError
import org.infobip.mobile.messaging.mobileapi.Result

class MobileMessaging private constructor(private val context: Context) {
    abstract class ResultListener<T> {
        abstract fun onResult(result: Result<T, MobileMessagingError>?)
    }

    private val preferences get() = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** The local installation: unregistered until a token is reported. */
    val installation: Installation
        get() = Installation(
            pushRegistrationId = preferences.getString(KEY_REGISTRATION_ID, null),
            pushServiceToken = preferences.getString(KEY_TOKEN, null),
            pushServiceType = if (preferences.contains(KEY_TOKEN)) "Firebase" else null,
        )

    /** Answers at once with the local installation; there is no server to fetch it from. */
    fun fetchInstallation(listener: ResultListener<Installation>) {
        listener.onResult(Result(installation))
    }

    /** A new cloud token: the installation keeps its registration id (a new one on the first token) and the token. */
    internal fun register(token: String) {
        val registrationId = preferences.getString(KEY_REGISTRATION_ID, null) ?: UUID.randomUUID().toString()
        preferences.edit().putString(KEY_REGISTRATION_ID, registrationId).putString(KEY_TOKEN, token).commit()
        context.sendBroadcast(
            Intent(ACTION_REGISTRATION_CREATED).setPackage(context.packageName)
                .putExtra(EXTRA_CLOUD_TOKEN, token)
                .putExtra(EXTRA_INFOBIP_ID, registrationId),
        )
    }

    companion object {
        const val ACTION_REGISTRATION_CREATED = "org.infobip.mobile.messaging.REGISTRATION_CREATED"
        private const val EXTRA_CLOUD_TOKEN = "org.infobip.mobile.messaging.gcm.token"
        private const val EXTRA_INFOBIP_ID = "org.infobip.mobile.messaging.infobip.token"
        private const val PREFERENCES = "org.infobip.mobile.messaging"
        private const val KEY_REGISTRATION_ID = "registrationId"
        private const val KEY_TOKEN = "cloudToken"

        @JvmStatic
        fun getInstance(context: Context): MobileMessaging = MobileMessaging(context.applicationContext)
    }
}
