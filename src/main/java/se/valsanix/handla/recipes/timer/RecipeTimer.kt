/*
 * Models one countdown timer of a recipe step and publishes its state and remaining milliseconds
 * as LiveData. The public control methods log an analytics event and drive a private Handler-based
 * Countdown on the main looper, which reports each new remaining time through the callback built
 * in init. That callback is the only place that turns RUNNING into MISSED and MISSED back into
 * RUNNING. Lifecycle events only toggle the hidden flag.
 */
package se.valsanix.handla.recipes.timer

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock.elapsedRealtime
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import se.valsanix.handla.analytics.logRecipeTimerAdjusted
import se.valsanix.handla.analytics.logRecipeTimerPaused
import se.valsanix.handla.analytics.logRecipeTimerReset
import se.valsanix.handla.analytics.logRecipeTimerStarted
import se.valsanix.handla.recipes.api2.RecipeV2

class RecipeTimer(
    val recipeId: Long,
    val idx: Int,
    val length: Long,
    val label: String?,
    val sponsorship: RecipeV2.SponsorShip?
) : LifecycleObserver {

    /**
     * Invoked each time the countdown crosses zero while RUNNING; not called again while the timer
     * stays MISSED.
     */
    var onExpired: ((RecipeTimer) -> Unit)? = null

    enum class State(

    ) {
        RUNNING,
        PAUSED,
        /**
         * MISSED means the countdown passed zero but keeps ticking, so remaining time goes
         * negative until the timer is paused or reset.
         */
        MISSED,
        STOPPED
    }

    private var internalState: State = State.STOPPED

    val state: LiveData<State>
    val remainingTimeMillis: LiveData<Long>

    private var countdown: Countdown? = null
    private var _hidden: Boolean

    /**
     * Boolean flag that is set when the timer is not visible in the activity.
     * Set by [onHidden] and unset by [onVisible].
     */
    val hidden: Boolean
        get() = _hidden

    init {
        _hidden = true
        state = MutableLiveData<State>().apply { value = State.STOPPED }
        remainingTimeMillis = MutableLiveData<Long>().apply { value = length }
        // The callback runs on the main thread for ticks but on the caller's thread for extend,
        // shorten and reset, so those must be called on the main thread because LiveData.setValue
        // requires it.
        countdown = Countdown(length) { millis ->
            if (millis <= 0) {
                // Only a RUNNING timer becomes MISSED; a PAUSED or STOPPED timer shortened to zero
                // or below keeps its state.
                if (internalState == State.RUNNING) {
                    internalState = State.MISSED
                    (state as MutableLiveData).value = internalState
                    onExpired?.invoke(this)
                }
            } else {
                // Extending a missed timer above zero returns it to RUNNING without restarting the
                // handler, since its ticks never stopped.
                if (internalState == State.MISSED) {
                    internalState = State.RUNNING
                    (state as MutableLiveData).value = internalState
                }
            }
            (remainingTimeMillis as MutableLiveData).value = millis
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onVisible() {
        _hidden = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onHidden() {
        _hidden = true
    }

    val isRunning: Boolean
        get() = internalState == State.RUNNING || internalState == State.MISSED

    val isPaused: Boolean
        get() = internalState == State.PAUSED

    val isStopped: Boolean
        get() = internalState == State.STOPPED

    val remainingTime: Long
        get() = remainingTimeMillis.value!!

    val currentState: State
        get() = internalState

    /**
     * Extends the remaining countdown length by given number of milliseconds
     *
     * @param timeMillis countdown extension length in milliseconds
     */
    fun extend(timeMillis: Long) {
        logRecipeTimerAdjusted(
            recipeId,
            label,
            sponsorship?.supplierId,
            sponsorship?.supplierName
        )
        countdown?.append(timeMillis)
    }

    /**
     * Shortens the remaining countdown length by given number of milliseconds
     *
     * @param timeMillis countdown reduction length in milliseconds
     */
    fun shorten(timeMillis: Long) {
        logRecipeTimerAdjusted(
            recipeId,
            label,
            sponsorship?.supplierId,
            sponsorship?.supplierName
        )
        countdown?.subtract(timeMillis)
    }

    /**
     * Starts or resumes the countdown with one second interval updates
     */
    fun start() {
        // Already ticking; calling Countdown.start again would queue a second tick message.
        if (internalState == State.RUNNING || internalState == State.MISSED) {
            return
        } else {
            logRecipeTimerStarted(
                recipeId,
                label,
                sponsorship?.supplierId,
                sponsorship?.supplierName
            )
        }

        // A paused timer resumes from the millis saved by pause; the first tick lands on the next
        // whole second of elapsedRealtime.
        countdown?.start()
        internalState = State.RUNNING
        (state as MutableLiveData).value = internalState
    }

    /**
     * Pauses the countdown
     */
    fun pause() {
        if (!isStopped) {
            logRecipeTimerPaused(
                recipeId,
                label,
                sponsorship?.supplierId,
                sponsorship?.supplierName
            )
            countdown?.pause()
            internalState = State.PAUSED
            (state as MutableLiveData).value = internalState
        }
    }

    /**
     * Cancels the countdown and resets time to initial value
     */
    fun reset() {
        logRecipeTimerReset(
            recipeId,
            label,
            sponsorship?.supplierId,
            sponsorship?.supplierName
        )

        // Countdown.reset reports the full length before the state becomes STOPPED, so a MISSED
        // timer briefly publishes RUNNING first.
        countdown?.reset()
        internalState = State.STOPPED
        (state as MutableLiveData).value = internalState
    }

    companion object {
        private const val INTERVAL = 1000L
        private const val MSG = 1
    }

    /**
     * A pending MSG in the handler queue means the countdown is running; every method tests
     * hasMessages(MSG) to choose between the deadline stopTimeInFuture and the stored
     * millisRemaining.
     */
    private class Countdown(
        private val length: Long,
        private val callback: (millisUntilFinished: Long) -> Unit
    ) : Handler(Looper.getMainLooper()) {

        /** The number of millis remaining until the completion of the countdown */
        private var millisRemaining: Long = length

        /** The countdown is paused if there is no pending delay message in the handler */
        private var stopTimeInFuture: Long = Long.MIN_VALUE

        fun append(millis: Long) {
            // Running: move the deadline and derive the remainder from it, e.g. deadline 60000,
            // now 45000 and append 30000 give deadline 90000 and 45000 ms left.
            if (hasMessages(MSG)) {
                stopTimeInFuture += millis
                millisRemaining = stopTimeInFuture - elapsedRealtime()
            } else {
                millisRemaining += millis
                stopTimeInFuture = elapsedRealtime() + millisRemaining
            }
            callback(millisRemaining)
        }

        fun subtract(millis: Long) {
            if (hasMessages(MSG)) {
                stopTimeInFuture -= millis
                millisRemaining = stopTimeInFuture - elapsedRealtime()
            } else {
                millisRemaining -= millis
                stopTimeInFuture = elapsedRealtime() + millisRemaining
            }
            callback(millisRemaining)
        }

        fun pause() {
            // Save the time left before dropping the tick so start can resume from it; without a
            // pending tick the stored value is already current.
            if (hasMessages(MSG)) {
                millisRemaining = stopTimeInFuture - elapsedRealtime()
            }
            removeMessages(MSG)
        }

        fun start() {
            stopTimeInFuture = elapsedRealtime() + millisRemaining
            // Aligns the first tick to a whole second of elapsedRealtime, e.g. now 12300 gives
            // delay 700 and a tick at 13000.
            val delay = INTERVAL - elapsedRealtime() % INTERVAL
            sendMessageDelayed(obtainMessage(MSG), delay)
        }

        fun reset() {
            pause()
            millisRemaining = length
            stopTimeInFuture = Long.MIN_VALUE
            callback(length)
        }

        override fun handleMessage(msg: Message) {
            millisRemaining = stopTimeInFuture - elapsedRealtime()
            val callStart = elapsedRealtime()
            callback(millisRemaining)

            var delay = INTERVAL - (elapsedRealtime() - callStart)
            // ensure the interval is never negative
            while (delay < 0) delay += INTERVAL
            // Subtracting the offset puts the next tick on a whole second, e.g. now 13050 and
            // delay 990 give offset 40 and a tick at 14000.
            val offset = (elapsedRealtime() + delay) % INTERVAL
            sendMessageDelayed(obtainMessage(MSG), delay - offset)
        }
    }
}
