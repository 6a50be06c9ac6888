// Stand-in for org.infobip.mobile.messaging.cloud.firebase.MobileMessagingFirebaseService (Infobip SDK, not
// served): the hooks an app's own FirebaseMessagingService calls. The stand-in SDK claims no message and keeps
// no token.
package org.infobip.mobile.messaging.cloud.firebase

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

object MobileMessagingFirebaseService {
    @JvmStatic
    fun onMessageReceived(context: Context, message: RemoteMessage): Boolean = false

    @JvmStatic
    fun onNewToken(context: Context, token: String) {
    }
}
