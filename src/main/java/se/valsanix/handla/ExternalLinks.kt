/*
 * Turns the app's external-link activity on or off at runtime through PackageManager, so the
 * system can or cannot start that activity. Both public methods go through one helper, and
 * DONT_KILL_APP keeps the running app alive when the setting changes.
 */
package se.valsanix.handla

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

object ExternalLinks {

    private const val COMPONENT_NAME_EXTERNAL_LINKS = "se.valsanix.handla.ExternalLinkActivity"

    fun enable(context: Context) {
        setEnabled(context, true)
    }

    fun disable(context: Context) {
        setEnabled(context, false)
    }

    private fun setEnabled(context: Context, enabled: Boolean) {
        val name = ComponentName(context, COMPONENT_NAME_EXTERNAL_LINKS)
        context.packageManager?.setComponentEnabledSetting(
            name,
            if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }
}
