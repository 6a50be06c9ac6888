package se.valsanix.mss.ui.cart

import java.util.TimerTask

/**
 * Resets the scan state and the scan mode when the timer fires.
 */
class ScanResetTimerTask(val model: CartScreenViewModel) :
    TimerTask() {
    /**
     * java.util.Timer runs this on its own thread; the scan state is reset before the scan mode.
     */
    override fun run() {
        model.resetScanState()
        model.resetScanMode()
    }
}
