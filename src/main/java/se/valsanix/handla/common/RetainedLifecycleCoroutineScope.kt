package se.valsanix.handla.common

import dagger.hilt.android.lifecycle.RetainedLifecycle

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Coroutine scope bound to a Hilt [RetainedLifecycle]; it is cancelled when that lifecycle is cleared.
 */

class RetainedLifecycleCoroutineScope(val lifecycle: RetainedLifecycle) :
    CoroutineScope,
    RetainedLifecycle.OnClearedListener {

    /**
     * SupervisorJob keeps one failing child from cancelling its siblings. Main.immediate skips
     * re-dispatch when already on the main thread.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate

    init {
        /**
         * The SupervisorJob itself will never call onCleared() or cancel this coroutine.
         * We need to cancel our coroutineContext when onCleared() is called.
         */
        lifecycle.addOnClearedListener(this)
    }

    override fun onCleared() {
        // Cancels the job and every child; later launches in this scope are cancelled at once.
        coroutineContext.cancel()
    }
}
