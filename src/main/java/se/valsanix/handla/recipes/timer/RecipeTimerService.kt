package se.valsanix.handla.recipes.timer

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationManagerCompat
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Foreground service that keeps the step timers of hidden recipe screens counting while the app is
 * in the background. RecipeTimerManager starts it with UPDATE_TIMERS whenever a hidden timer runs or
 * is paused, and stops it when none is left; the notification built by
 * RecipeTimerNotificationBuilder sends the other actions back here with the timer's "timerId".
 * While a hidden timer is missed (its countdown passed zero) the alarm rings through
 * RecipeTimerKlaxon.
 */
@AndroidEntryPoint
class RecipeTimerService : Hilt_RecipeTimerService() {

    @Inject
    lateinit var recipeTimerManager: RecipeTimerManager

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val notificationManager = NotificationManagerCompat.from(this)
        RecipeTimerNotificationBuilder.buildStandardChannel(this, notificationManager)
        RecipeTimerNotificationBuilder.buildMissedChannel(this, notificationManager)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val timer = intent?.getLongExtra(EXTRA_TIMER_ID, -1L)?.let { recipeTimerManager.timer(it) }
        when (intent?.action) {
            ACTION_START_TIMER -> timer?.start()
            ACTION_PAUSE_TIMER -> timer?.pause()
            ACTION_RESET_TIMER -> timer?.reset()
            ACTION_ADD_MINUTE_TIMER -> timer?.extend(TimeUnit.MINUTES.toMillis(1))
            ACTION_RESET_TIMERS -> hiddenTimers().forEach { it.reset() }
        }
        updateNotification()
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        RecipeTimerKlaxon.stop()
        super.onDestroy()
    }

    /**
     * Timers of recipe screens that are not on screen and still running or paused, the ones the
     * notification shows.
     */
    private fun hiddenTimers(): List<RecipeTimer> =
        recipeTimerManager.timers().filter { it.hidden && (it.isRunning || it.isPaused) }

    private fun updateNotification() {
        val timers = hiddenTimers()
        if (timers.isEmpty()) {
            RecipeTimerKlaxon.stop()
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
            return
        }
        startForeground(NOTIFICATION_ID, RecipeTimerNotificationBuilder.build(this, timers))
        if (timers.any { it.currentState == RecipeTimer.State.MISSED }) {
            RecipeTimerKlaxon.start(this)
        } else {
            RecipeTimerKlaxon.stop()
        }
    }

    companion object {
        private const val NOTIFICATION_ID = 4711
        private const val EXTRA_TIMER_ID = "timerId"
        private const val ACTION_START_TIMER = "se.valsanix.handla.recipes.action.START_TIMER"
        private const val ACTION_PAUSE_TIMER = "se.valsanix.handla.recipes.action.PAUSE_TIMER"
        private const val ACTION_RESET_TIMER = "se.valsanix.handla.recipes.action.RESET_TIMER"
        private const val ACTION_ADD_MINUTE_TIMER = "se.valsanix.handla.recipes.action.ADD_MINUTE_TIMER"
        private const val ACTION_RESET_TIMERS = "se.valsanix.handla.recipes.action.RESET_TIMERS"
    }
}
