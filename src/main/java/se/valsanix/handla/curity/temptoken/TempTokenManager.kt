/*
 * Keeps the temporary access token, refresh token and scope both in memory and in a private
 * SharedPreferences file. Every private setter writes its value through with apply(), which saves
 * in the background. The init block reloads the saved values through those same setters, so
 * reading them back also writes them again.
 */
package se.valsanix.handla.curity.temptoken

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class TempTokenManager @Inject constructor(
  context: Context
) {
  private val prefs: SharedPreferences = context.getSharedPreferences(TEMP_PREFS, Context.MODE_PRIVATE)

  @Volatile
  var tempToken: String? = null
    private set(value) {
      field = value
      prefs.edit().putString(KEY_TEMP_ACCESS_TOKEN, value).apply()
    }

  @Volatile
  var tempRefresh: String? = null
    private set(value) {
      field = value
      prefs.edit().putString(KEY_TEMP_REFRESH_TOKEN, value).apply()
    }

  @Volatile
  var tempScope: String? = null
    private set(value) {
      field = value
      prefs.edit().putString(KEY_TEMP_SCOPE, value).apply()
    }

  init {
    tempToken = prefs.getString(KEY_TEMP_ACCESS_TOKEN, null)
    tempRefresh = prefs.getString(KEY_TEMP_REFRESH_TOKEN, null)
    tempScope = prefs.getString(KEY_TEMP_SCOPE, null)
    if (tempToken != null) {
      Timber.d("Temp token loaded from storage")
    }
  }

  fun storeTempToken(token: String, refresh: String, scope: String) {
    tempToken = token
    tempRefresh = refresh
    tempScope = scope
  }

  /**
   * Nulling each field removes its key, and clear() then empties the whole file.
   */
  fun clearTempToken() {
    tempToken = null
    tempRefresh = null
    tempScope = null
    prefs.edit().clear().apply()
  }

  companion object {
    private const val TEMP_PREFS = "temp_curity"
    private const val KEY_TEMP_ACCESS_TOKEN = "temp_accessToken"
    private const val KEY_TEMP_REFRESH_TOKEN = "temp_refreshToken"
    private const val KEY_TEMP_SCOPE = "temp_scopeToken"
  }
}
