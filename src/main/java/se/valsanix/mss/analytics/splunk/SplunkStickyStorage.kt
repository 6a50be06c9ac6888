/*
 * Stores primitive key/value pairs in a private SharedPreferences file for one Splunk session and
 * reads them all back as a map. Each add or remove applies its own edit block, and get keeps only
 * the five types add can write.
 */
package se.valsanix.mss.analytics.splunk

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import se.valsanix.common.splunk.SplunkSession

internal class SplunkStickyStorage(
    context: Context,
    session: SplunkSession,
) {
    /**
     * The session identifier is part of the file name, so each session gets its own storage.
     */
    private val preferences: SharedPreferences = context
        .getSharedPreferences("$PREFERENCES.${session.sessionIdentifier}", Context.MODE_PRIVATE)

    fun add(key: String, value: String) {
        preferences.edit {
            putString(key, value)
        }
    }

    fun add(key: String, value: Int) {
        preferences.edit {
            putInt(key, value)
        }
    }

    fun add(key: String, value: Long) {
        preferences.edit {
            putLong(key, value)
        }
    }

    fun add(key: String, value: Float) {
        preferences.edit {
            putFloat(key, value)
        }
    }

    fun add(key: String, value: Boolean) {
        preferences.edit {
            putBoolean(key, value)
        }
    }

    fun remove(key: String) {
        preferences.edit {
            remove(key)
        }
    }

    /**
     * Stored values of any other type, such as string sets, are dropped from the result.
     */
    fun get(): Map<String, Any> = preferences.all.mapNotNull { (key, value) ->
        when (value) {
            is String -> key to value
            is Int -> key to value
            is Long -> key to value
            is Float -> key to value
            is Boolean -> key to value
            else -> null
        }
    }.toMap()

    companion object {
        private const val PREFERENCES = "MssSplunkStickyPrefs"
    }
}
