// Stand-in for org.infobip.mobile.messaging.MobileMessaging (Infobip mobile-messaging SDK, not served). A plain
// push SDK stand-in: no network and nothing registered; the installation is the local, unregistered one.
package org.infobip.mobile.messaging

import android.content.Context
import org.infobip.mobile.messaging.mobileapi.MobileMessagingError
import org.infobip.mobile.messaging.mobileapi.Result

class MobileMessaging private constructor() {
    abstract class ResultListener<T> {
        abstract fun onResult(result: Result<T, MobileMessagingError>?)
    }

    val installation: Installation = Installation()

    /** Answers at once with the local installation; there is no server to fetch it from. */
    fun fetchInstallation(listener: ResultListener<Installation>) {
        listener.onResult(Result(installation))
    }

    companion object {
        private val instance = MobileMessaging()

        @JvmStatic
        fun getInstance(context: Context): MobileMessaging = instance
    }
}
