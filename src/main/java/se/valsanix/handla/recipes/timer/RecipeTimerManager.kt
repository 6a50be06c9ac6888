/*
 * Keeps the recipe timers in one in-memory map keyed by a number built from recipe id and step
 * index, and serves lookups by id or as a list. Registering a timer attaches an expiry callback
 * that logs analytics and, for hidden timers, asks for a notification refresh. Refreshes are
 * debounced on the main looper, then either start the timer foreground service with an update
 * action or stop it.
 */
package se.valsanix.handla.recipes.timer

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import javax.inject.Inject
import javax.inject.Singleton
import se.valsanix.handla.analytics.logRecipeTimerExpired
import se.valsanix.handla.recipes.api2.RecipeV2

@Singleton
class RecipeTimerManager @Inject constructor(private val context: Context) {
    /**
     * Keyed by internalId(), so a given recipe and step index maps to at most one timer.
     */
    private val timers: MutableMap<Long, RecipeTimer> = mutableMapOf()

    fun hasPermission(): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun count() =
        timers.size

    fun timers(ids: Array<Long>): List<RecipeTimer> =
        timers.values.filter { ids.contains(it.internalId()) }.toList()

    fun timer(id: Long) =
        timers.values.firstOrNull { it.internalId() == id }

    fun timers(): List<RecipeTimer> {
        return timers.values.toList()
    }

    fun register(
        recipeId: Long,
        idx: Int,
        label: String,
        lengthMillis: Long,
        sponsorship: RecipeV2.SponsorShip?
    ): RecipeTimer {
        // Joins the digits, so recipe 42 with index 3 becomes 423; this must match
        // RecipeTimer.internalId() so lookups and unregister find the entry.
        val internalId = "$recipeId$idx".toLong()
        // An already registered timer is returned unchanged, and the new label, length and
        // sponsorship are ignored.
        return timers[internalId] ?: RecipeTimer(
            recipeId,
            idx,
            lengthMillis,
            label,
            sponsorship
        ).also {
            timers[internalId] = it
            it.onExpired = {
                logRecipeTimerExpired(
                    it.recipeId,
                    it.label,
                    it.sponsorship?.supplierId,
                    it.sponsorship?.supplierName
                )
                if (it.hidden) {
                    updateForegroundNotification()
                }
            }
        }
    }

    fun unregister(timer: RecipeTimer) {
        // Clearing onExpired keeps a removed timer from logging or requesting refreshes if it
        // still expires.
        timers.remove(timer.internalId())?.onExpired = null
    }

    private val updateHandler = Handler(Looper.getMainLooper())
    /**
     * Only hidden timers that are running or paused keep the service alive; with none, or without
     * POST_NOTIFICATIONS granted, the service is stopped.
     */
    private val updateRunnable: () -> Unit = {
        val running = timers.values
            .filter { it.hidden }
            .filter { it.isRunning || it.isPaused }

        val intent = Intent(context, RecipeTimerService::class.java)
        if (running.isNotEmpty() && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            intent.action = "se.valsanix.handla.recipes.action.UPDATE_TIMERS"
            ContextCompat.startForegroundService(context, intent)
        } else {
            context.stopService(intent)
        }
    }


    fun updateForegroundNotification() {
        // Drop any pending update so only the latest one runs
        updateHandler.removeCallbacksAndMessages(null)
        // Calls made within 500 ms of each other collapse into one service update.
        updateHandler.postDelayed({ updateRunnable() }, 500)
    }
}
