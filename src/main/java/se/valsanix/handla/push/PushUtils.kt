package se.valsanix.handla.push

import android.content.Context
import android.content.Intent
import androidx.core.net.toUri
import se.valsanix.handla.launcher.LauncherActivity

object PushUtils {
    /**
     * Opens the app on a push's link, the way a link opened from outside does (the launcher passes it on to
     * MainActivity). An empty url, as from a broadcast with no link, opens nothing.
     */
    fun startIntentFromPush(url: String, context: Context?) {
        if (context == null || url.isEmpty()) return
        val intent = Intent(context, LauncherActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            data = url.toUri()
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
