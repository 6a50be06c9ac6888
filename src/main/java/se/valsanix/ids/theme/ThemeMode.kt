/*
 * Models the three theme choices, each holding an AppCompatDelegate night-mode constant, and
 * converts between them, those integers, localized labels and a dark-mode flag. The companion
 * parses stored integers and throws on unknown values. isInDarkMode has to run during composition
 * because SYSTEM queries the device.
 */
package se.valsanix.ids.theme

import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import se.valsanix.ids.R

public sealed class ThemeMode(public val mode: Int) {

    public object LIGHT : ThemeMode(MODE_NIGHT_NO)

    public object DARK : ThemeMode(MODE_NIGHT_YES)

    public object SYSTEM : ThemeMode(MODE_NIGHT_FOLLOW_SYSTEM)

    public companion object {

        /**
         * Inverse of mode, so themeFromModeValue(DARK.mode) returns DARK; any integer outside the
         * three constants throws IllegalArgumentException.
         */
        public fun themeFromModeValue(mode: Int): ThemeMode {
            return when (mode) {
                MODE_NIGHT_NO -> LIGHT
                MODE_NIGHT_YES -> DARK
                MODE_NIGHT_FOLLOW_SYSTEM -> SYSTEM
                else -> {
                    throw IllegalArgumentException("Unknown Theme Mode: $mode")
                }
            }
        }

        public fun getTranslationFromMode(mode: ThemeMode, context: Context): String {
            return when (mode) {
                LIGHT -> context.getString(R.string.lightmode)
                DARK -> context.getString(R.string.darkmode)
                SYSTEM -> context.getString(R.string.systemmode)
            }
        }

        /**
         * Gives the same labels as getTranslationFromMode but is keyed by the raw integer; unknown
         * values throw just as in themeFromModeValue.
         */
        public fun getTranslation(mode: Int, context: Context): String {
            return when (mode) {
                MODE_NIGHT_NO -> context.getString(R.string.lightmode)
                MODE_NIGHT_YES -> context.getString(R.string.darkmode)
                MODE_NIGHT_FOLLOW_SYSTEM -> context.getString(R.string.systemmode)
                else -> {
                    throw IllegalArgumentException("Unknown Theme Mode: $mode")
                }
            }
        }

        /**
         * Composable because SYSTEM reads the current configuration; LIGHT and DARK give fixed
         * answers.
         */
        @Composable
        public fun ThemeMode.isInDarkMode(): Boolean {
            return when (this) {
                SYSTEM -> isSystemInDarkTheme()
                LIGHT -> false
                DARK -> true
            }
        }

        /**
         * The getter runs again on every read; nothing is cached.
         */
        public val default: ThemeMode
            /* Android 9 and above follow the system; lower versions use light mode */
            inline get() = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) SYSTEM else LIGHT
    }
}
