/*
 * Keeps a pending push destination, an event and URL pair, and a flag for whether the notification
 * permission prompt was shown, in the injected SharedPreferences. savePendingPushDestination
 * stores the pair and the next consumePendingPushDestination call reads and clears it. Each write
 * uses commit(), which writes before returning.
 */
package se.valsanix.handla.user

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Named

class UserPersistedPreferences
@Inject
constructor(
  @Named("UserPersistedPreferences") private val preferences: SharedPreferences,
) {
  fun savePendingPushDestination(pushEvent: String, pushUrl: String) {
    preferences.edit().apply {
      putString(KEY_PENDING_PUSH_EVENT, pushEvent)
      putString(KEY_PENDING_PUSH_URL, pushUrl)
      // Both strings are put in one editor, so a single commit() stores them together.
      commit()
    }
  }

  // Both keys are removed on every call, so a pair is handed out only once and a half-written
  // pair is never returned later.
  fun consumePendingPushDestination(): Pair<String, String>? {
    val pushEvent = preferences.getString(KEY_PENDING_PUSH_EVENT, null)
    val pushUrl = preferences.getString(KEY_PENDING_PUSH_URL, null)
    preferences.edit().apply {
      remove(KEY_PENDING_PUSH_EVENT)
      remove(KEY_PENDING_PUSH_URL)
      commit()
    }
    if (pushEvent == null || pushUrl == null) {
      return null
    }
    return pushEvent to pushUrl
  }

  // Reads false until the setter has stored a value.
  var notificationPermissionPrompted: Boolean
    get() = preferences.getBoolean(KEY_NOTIFICATION_PERMISSION_PROMPTED, false)
    set(value) {
      preferences.edit().apply {
        putBoolean(KEY_NOTIFICATION_PERMISSION_PROMPTED, value)
        commit()
      }
    }

  companion object {
    const val NAME = "userPersistedPrefs"
    private const val KEY_PENDING_PUSH_EVENT = "pending_push_event"
    private const val KEY_PENDING_PUSH_URL = "pending_push_url"
    const val KEY_NOTIFICATION_PERMISSION_PROMPTED = "notification_permission_prompted"
  }
}
