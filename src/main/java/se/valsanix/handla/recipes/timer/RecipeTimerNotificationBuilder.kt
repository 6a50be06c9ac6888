/*
 * Creates the two notification channels for recipe timers and turns a list of timers into an
 * ongoing notification. build() takes its chronometer, deep link, channel and icon from the first
 * timer in the list. A single timer gets buttons that send start, reset, pause or add-minute
 * actions with its internalId to RecipeTimerService; several timers get a summary text and one
 * reset-all button. A missed first timer switches to the high-importance channel, the alarm sound
 * and a full-screen intent. isHeadsUp checks the first timer for a running and missed state.
 */
package se.valsanix.handla.recipes.timer

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import se.valsanix.handla.R
import se.valsanix.handla.recipes.RecipeDetailFragment

object RecipeTimerNotificationBuilder {
    /**
     * These ids tie build() to the channels created below; Android keeps user settings per channel
     * id, so a new id starts a fresh channel.
     */
    private const val TIMER_NOTIFICATION_CHANNEL_ID = "RecipeTimerNotification"
    private const val MISSED_TIMER_NOTIFICATION_CHANNEL_ID = "MissedRecipeTimerNotification"

    fun buildStandardChannel(
        context: Context,
        notificationManager: NotificationManagerCompat
    ) {
        // Default importance with no sound, so routine updates of a running timer's notification
        // stay silent.
        notificationManager.createNotificationChannel(
            NotificationChannel(
                TIMER_NOTIFICATION_CHANNEL_ID,
                context.getString(R.string.cooking_timers),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                setSound(null, null)
            }
        )
    }

    fun buildMissedChannel(
        context: Context,
        notificationManager: NotificationManagerCompat
    ) {
        // High importance with the timer ringtone on alarm usage, chosen only when the first timer
        // is missed; Android fixes a channel's sound once created, so changes apply only where the
        // channel does not exist yet.
        notificationManager.createNotificationChannel(
            NotificationChannel(
                MISSED_TIMER_NOTIFICATION_CHANNEL_ID,
                context.getString(R.string.cooking_timers_missed),
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                setSound(
                    RecipeTimerKlaxon.getTimerRingtoneUri(context),
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ALARM).build()
                )
            }
        )
    }

    fun build(context: Context, timers: List<RecipeTimer>): Notification {
        val timerCount = timers.size
        // first() throws on an empty list, so callers must pass at least one timer; its state
        // decides the whole notification.
        val timer = timers.first()
        // chronometerBase() adds remainingTime to elapsedRealtime, the moment the countdown hits
        // zero, plus one second when positive; e.g. 90 s left yields now plus 91 000 ms.
        val base = timer.chronometerBase()
        val text: String?
        val actions = mutableListOf<NotificationCompat.Action>()
        if (timerCount == 1) {
            // A single timer that is not running offers resume only while time remains, and offers
            // reset in either case.
            if (!timer.isRunning) {
                text = timer.label
                if (timer.remainingTime > 0) {
                    val startIntent =
                        Intent(context, RecipeTimerService::class.java)
                            .setAction("se.valsanix.handla.recipes.action.START_TIMER")
                            .putExtra("timerId", timer.internalId())
                    // Every service PendingIntent uses request code 0; they stay distinct because
                    // their actions differ, and FLAG_UPDATE_CURRENT refreshes the timerId extra.
                    val startPendingIntent = PendingIntent.getService(
                        context,
                        0,
                        startIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    val startAction =
                        NotificationCompat.Action.Builder(
                            R.drawable.ic_play_24dp,
                            context.getText(R.string.cooking_timer_resume),
                            startPendingIntent
                        ).build()
                    actions.add(startAction)
                }

                val resetIntent =
                    Intent(context, RecipeTimerService::class.java)
                        .setAction("se.valsanix.handla.recipes.action.RESET_TIMER")
                        .putExtra("timerId", timer.internalId())
                val resetPendingIntent = PendingIntent.getService(
                    context,
                    0,
                    resetIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                val resetAction =
                    NotificationCompat.Action.Builder(
                        R.drawable.ic_reset_24dp,
                        context.getText(R.string.cooking_timer_reset),
                        resetPendingIntent
                    ).build()
                actions.add(resetAction)
            } else {
                text = timer.label

                // A running single timer offers pause and a one-minute extension.
                val pauseIntent =
                    Intent(context, RecipeTimerService::class.java)
                        .setAction("se.valsanix.handla.recipes.action.PAUSE_TIMER")
                        .putExtra("timerId", timer.internalId())
                val pausePendingIntent = PendingIntent.getService(
                    context,
                    0,
                    pauseIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                val pauseAction =
                    NotificationCompat.Action.Builder(
                        R.drawable.ic_pause_24dp,
                        context.getText(R.string.cooking_timer_pause),
                        pausePendingIntent
                    ).build()
                actions.add(pauseAction)

                val plusMinuteIntent =
                    Intent(context, RecipeTimerService::class.java)
                        .setAction("se.valsanix.handla.recipes.action.ADD_MINUTE_TIMER")
                        .putExtra("timerId", timer.internalId())
                val plusMinutePendingIntent = PendingIntent.getService(
                    context,
                    0,
                    plusMinuteIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                val plusMinuteAction =
                    NotificationCompat.Action.Builder(
                        R.drawable.ic_plus,
                        context.getText(R.string.cooking_timer_plus_1_min),
                        plusMinutePendingIntent
                    ).build()
                actions.add(plusMinuteAction)
            }
        } else {
            val ids = mutableSetOf<Long>()
            // ids.add returns false for a recipe id already seen, so one timer per recipe is kept;
            // recipe ids 7, 7, 9 give two entries and singleRecipe is false.
            val recipes = timers.filter { ids.add(it.recipeId) }
            val singleRecipe = recipes.size == 1
            // Whether the group reads as paused or running depends only on the first timer.
            if (!timer.isRunning) {
                text = if (singleRecipe) {
                    context.getString(R.string.cooking_timers_paused_label_w_name, timer.label, timerCount)
                } else {
                    context.getString(R.string.cooking_timers_paused_label, timerCount)
                }
            } else {
                // Counts missed timers across the list; e.g. 2 of 3 missed within one recipe picks
                // the partial text with 2 and 3.
                val misseds = timers.count { it.currentState == RecipeTimer.State.MISSED }
                text = if (misseds > 0) {
                    if (singleRecipe) {
                        if (misseds == timers.size) {
                            context.getString(
                                R.string.cooking_timers_missed_label_w_name,
                                timer.label
                            )
                        } else {
                            context.getString(
                                R.string.cooking_timers_missed_label_w_name_partial,
                                timer.label,
                                misseds,
                                timers.size
                            )
                        }
                    } else {
                        context.getString(R.string.cooking_timers_missed_label, misseds)
                    }
                } else {
                    if (singleRecipe) {
                        context.getString(R.string.cooking_timers_label_w_name, timer.label, timerCount)
                    } else {
                        context.getString(R.string.cooking_timers_label, timerCount)
                    }
                }
            }

            // With several timers the only action resets them all, so it carries no timerId.
            val intent =
                Intent(context, RecipeTimerService::class.java)
                    .setAction("se.valsanix.handla.recipes.action.RESET_TIMERS")
            val pendingIntent = PendingIntent.getService(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val resetAction =
                NotificationCompat.Action.Builder(
                    R.drawable.ic_reset_24dp,
                    context.getText(R.string.cooking_timers_reset),
                    pendingIntent
                ).build()
            actions.add(resetAction)
        }
        val contentDeepLink = RecipeDetailFragment.deepLink(timer.recipeId)
        val contentIntent =
            contentDeepLink.intent(context)
        // FLAG_ONE_SHOT lets this PendingIntent open the recipe only once before Android cancels
        // it.
        val contentPendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                contentIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_ONE_SHOT
            )

        // True when the first timer is missed; it drives channel, priority, sound, full-screen
        // intent and icon.
        val state = timer.currentState == RecipeTimer.State.MISSED

        val channelId =
            if (state) MISSED_TIMER_NOTIFICATION_CHANNEL_ID else TIMER_NOTIFICATION_CHANNEL_ID
        // Ongoing and not auto-cancelled, so the user cannot swipe it away and tapping it leaves
        // it shown.
        val builder =
            NotificationCompat.Builder(context, channelId)
                .setOngoing(true)
                .setLocalOnly(true)
                .setShowWhen(false)
                .setAutoCancel(false)
                .setContentIntent(contentPendingIntent)
                .setSortKey("0")
                .setPriority(if (state) NotificationCompat.PRIORITY_MAX else NotificationCompat.PRIORITY_HIGH)
                .apply {
                    if (state) {
                        // Request code 1 keeps this PendingIntent apart from the content one,
                        // which wraps an equal intent under code 0; intent flags do not count when
                        // Android matches PendingIntents.
                        val fullscreenIntent = contentDeepLink.intent(context).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_USER_ACTION
                        }
                        setFullScreenIntent(
                            PendingIntent.getActivity(
                                context,
                                1,
                                fullscreenIntent,
                                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                            ),
                            false
                        )
                        // A per-notification sound only takes effect where channels do not exist;
                        // otherwise the missed channel's sound is used.
                        setSound(
                            RecipeTimerKlaxon.getTimerRingtoneUri(context),
                            AudioManager.STREAM_ALARM
                        )
                    } else {
                        // Clearing the sound keeps each refresh of a non-missed notification
                        // silent.
                        setSound(null)
                    }
                }
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setSmallIcon(
                    if (state) {
                        // Ringing icon when missed, running icon while it counts, idle icon
                        // otherwise.
                        R.drawable.ic_timer_ringing
                    } else if (timer.isRunning) {
                        R.drawable.ic_timer
                    } else {
                        R.drawable.ic_time
                    }
                )
                .apply {
                    // The decorated style keeps the system header and action buttons around the
                    // custom RemoteViews content.
                    setStyle(
                        NotificationCompat.DecoratedCustomViewStyle()
                    )
                }
        actions.forEach { builder.addAction(it) }

        val views = RemoteViews(context.packageName, R.layout.notif_recipe_timer)
        // Counting down toward base, the chronometer ticks only while the first timer runs;
        // otherwise it stays at the remaining time shown when built.
        views.setChronometerCountDown(R.id.chronometer, true)
        views.setChronometer(R.id.chronometer, base, null, timer.isRunning)
        views.setTextViewText(R.id.state, text)
        builder.setCustomContentView(views)
        return builder.build()
    }

    fun isHeadsUp(timers: List<RecipeTimer>): Boolean {
        // Like build(), reads only the first timer and throws on an empty list; true only when
        // that timer is running yet marked missed.
        val timer = timers.first()
        return timer.isRunning && timer.currentState == RecipeTimer.State.MISSED
    }
}
