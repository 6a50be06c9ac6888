/*
 * Tracks the MSS foreground flag from resume and pause events rather than start and stop.
 */
package se.valsanix.mss.foreground

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class MssForegroundLifecycleObserver(
    private val mssForeground: MssForeground,
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        mssForeground.setMssInForeground(true)
    }

    /**
     * Pause clears the flag, so a screen that is partly visible but not resumed reads as not in
     * foreground.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        mssForeground.setMssInForeground(false)
    }
}
