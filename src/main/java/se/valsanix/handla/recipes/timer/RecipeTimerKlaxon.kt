/*
 * Plays the app's bundled timer sound as an alarm through a single lazily created Ringtone that is
 * shared across calls.
 */
package se.valsanix.handla.recipes.timer

import android.content.ContentResolver
import android.content.Context
import android.media.AudioAttributes
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import se.valsanix.handla.R

object RecipeTimerKlaxon {
    private var alarm: Ringtone? = null

    fun getTimerRingtoneUri(context: Context): Uri =
        Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(context.packageName)
            .path(R.raw.timer.toString())
            .build()

    fun start(context: Context) {
        // Created only on the first start, so later calls reuse it and ignore their context.
        if (null == alarm) {
            alarm = RingtoneManager.getRingtone(context, getTimerRingtoneUri(context))
            alarm?.audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ALARM)
                .build()
        }
        alarm?.play()
    }

    fun stop() {
        // Stops playback but keeps the ringtone for the next start.
        alarm?.stop()
    }
}
