// Stand-in for org.infobip.mobile.messaging.cloud.firebase.MobileMessagingFirebaseService (Infobip SDK, not
// served): the hooks an app's own FirebaseMessagingService calls. A new token registers the installation
// (MobileMessaging); the stand-in sends no messages of its own, so it claims none.
package org.infobip.mobile.messaging.cloud.firebase

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import org.infobip.mobile.messaging.MobileMessaging

object MobileMessagingFirebaseService {
    @JvmStatic
    fun onMessageReceived(context: Context, message: RemoteMessage): Boolean = false

    @JvmStatic
    fun onNewToken(context: Context, token: String) {
        MobileMessaging.getInstance(context).register(token)
    }
}
