/*
 * Routes Firebase messages and token refreshes to two push libraries. Infobip gets each message
 * first. Only messages it declines and that Acoustic recognizes go to Acoustic, and the rest are
 * just logged. Each new token is reported to both libraries.
 */
package se.valsanix.handla.push

import co.acoustic.mobile.push.sdk.api.MessagingApi
import co.acoustic.mobile.push.sdk.api.fcm.FcmApi
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.infobip.mobile.messaging.cloud.firebase.MobileMessagingFirebaseService
import timber.log.Timber

class IcaPushMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A true result ends handling here, so no message is passed to both libraries.
        val infobipHandled = MobileMessagingFirebaseService.onMessageReceived(this, remoteMessage)

        if (infobipHandled) {
            Timber.d("InfoBip_ onMessageReceived Handled by Infobip")
            return
        }

        if (FcmApi.isFcmMessage(remoteMessage)) {
            FcmApi.handleMceFcmMessage(applicationContext, remoteMessage)
            Timber.d("InfoBip_ onMessageReceived Handled by Acoustic")
        } else {
            Timber.d("InfoBip_ onMessageReceived Not handled")
        }
    }

    override fun onNewToken(token: String) {
        Timber.d("InfoBip_ onNewToken")
        MobileMessagingFirebaseService.onNewToken(this, token)
        MessagingApi.reportToken(applicationContext, token)
    }
}
