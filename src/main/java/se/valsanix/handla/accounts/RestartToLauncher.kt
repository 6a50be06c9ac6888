package se.valsanix.handla.accounts

import android.content.Context
import android.content.Intent
import se.valsanix.handla.launcher.LauncherActivity

/**
 * Starts the app over from LauncherActivity in a fresh task: every activity of the old task is closed, so the
 * launcher reads the sign-in state anew (after a logout, the login wall).
 */
fun Context.restartToLauncher() {
    val intent = Intent(this, LauncherActivity::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    startActivity(intent)
}

@JvmName("restartToLauncherFrom")
fun restartToLauncher(context: Context) = context.restartToLauncher()
