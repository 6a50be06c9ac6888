/*
 * Reports whether the application is in the foreground by forwarding lifecycle start and stop
 * events to the shared MssForeground state.
 */
package se.valsanix.mss.foreground

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AppForegroundLifecycleObserver(
    private val mssForeground: MssForeground,
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        mssForeground.setAppInForeground(true)
    }

    /**
     * Stop clears the flag, so any screen that is no longer visible counts as background.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        mssForeground.setAppInForeground(false)
    }
}
