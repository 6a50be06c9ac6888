/*
 * Wraps the three AppCompatDelegate night-mode integers in a closed set of objects, so callers can
 * switch over them exhaustively and convert stored integers back.
 */
package se.valsanix.mss.ui.theme

import androidx.appcompat.app.AppCompatDelegate

sealed class Mode(val value: Int) {

    object Light : Mode(AppCompatDelegate.MODE_NIGHT_NO)

    object Dark : Mode(AppCompatDelegate.MODE_NIGHT_YES)

    object System : Mode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    companion object {

        /**
         * Null and any integer other than the three constants fall back to Light instead of
         * throwing.
         */
        fun from(value: Int?): Mode = when(value) {
            AppCompatDelegate.MODE_NIGHT_YES -> Dark
            AppCompatDelegate.MODE_NIGHT_NO -> Light
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> System
            else -> Light
        }
    }
}
