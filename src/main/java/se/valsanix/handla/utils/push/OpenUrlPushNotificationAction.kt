package se.valsanix.handla.utils.push

import android.content.Context
import android.content.Intent
import androidx.core.net.toUri
import se.valsanix.handla.launcher.LauncherActivity

/**
 * The "openUrl" action of a push notification: a tap opens the app on the push's link ("value"), with the kind of
 * push ("pushEvent") that MainActivity routes; the launcher passes both on. A push without a link opens nothing.
 */
class OpenUrlPushNotificationAction : PushNotificationAction {
    override fun handleAction(
        context: Context,
        type: String?,
        name: String?,
        attribution: String?,
        mailingId: String?,
        payload: Map<String, String>?,
        fromNotification: Boolean,
    ) {
        val url = payload?.get("value")?.takeIf { it.isNotEmpty() } ?: return
        val intent = Intent(context, LauncherActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            data = url.toUri()
            payload["pushEvent"]?.let { putExtra("pushEvent", it) }
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
