package se.valsanix.mss.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import androidx.annotation.RawRes
import timber.log.Timber

/**
 * Plays the short MSS feedback sounds (scan, remove, alert ...) from raw resources. Each play gets
 * its own player, released when the sound has finished.
 */
class SoundPlayer(private val context: Context) {

    fun play(@RawRes soundResId: Int) {
        try {
            val player = MediaPlayer.create(
                context,
                soundResId,
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build(),
                0
            ) ?: return
            player.setOnCompletionListener { it.release() }
            player.start()
        } catch (e: Exception) {
            Timber.w(e, "SoundPlayer - failed to play $soundResId")
        }
    }
}
