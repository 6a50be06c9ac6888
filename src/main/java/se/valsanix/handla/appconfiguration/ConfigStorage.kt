/*
 * Stores app configuration values in a preferences DataStore, reads them as a flow or as one
 * snapshot, and writes them. For each call, the key type is chosen from the runtime type of the
 * configuration's default value. Reads and writes therefore agree on the type as long as a key's
 * default keeps the same type. The environment getters block the calling thread to map a stored
 * Int to an enum, while the review-prompt reset writes to a separate SharedPreferences file
 * instead of the DataStore.
 */
package se.valsanix.handla.appconfiguration

import android.content.Context
import android.os.Looper
import androidx.core.content.edit
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import se.valsanix.handla.Environment
import se.valsanix.handla.EnvironmentV2
import se.valsanix.handla.happyreview.HappyReviewManager
import timber.log.Timber

@Singleton
class ConfigStorage @Inject constructor(
  private val context: Context,
  private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

  companion object {
    const val DATA_STORE_NAME: String = "app_configuration_data_store"
    /**
     * The file name that preferences DataStore creates from the store name.
     */
    const val DATA_STORE_FILE: String = "$DATA_STORE_NAME.preferences_pb"
    /**
     * Kept in the companion so the delegate yields one DataStore per process for this name,
     * because DataStore fails if two instances are active on the same file.
     */
    private val Context.configurationDataStore: DataStore<Preferences>
      by preferencesDataStore(name = DATA_STORE_NAME)
  }

  /**
   * Missing keys emit the default, so a config with default 5 uses intPreferencesKey and emits 5
   * until a value is saved. An unsupported default type throws only when the flow is collected,
   * not when observe is called.
   */
  fun <T : Any> observe(config: Configuration<T>): Flow<T> {
    val key = config.key
    val defaultValue = config.defaultValue
    return context.configurationDataStore.data.map {
      @Suppress("UNCHECKED_CAST")
      when (defaultValue) {
        is Int -> it[intPreferencesKey(key)] ?: defaultValue
        is Long -> it[longPreferencesKey(key)] ?: defaultValue
        is Float -> it[floatPreferencesKey(key)] ?: defaultValue
        is String -> it[stringPreferencesKey(key)] ?: defaultValue
        is Boolean -> it[booleanPreferencesKey(key)] ?: defaultValue
        else -> throw IllegalArgumentException("observe(): Unsupported type for key $key")
      } as T
    }
  }

  /**
   * Moves the write onto ioDispatcher, and failures are logged by set rather than thrown.
   */
  suspend fun <T : Any> saveConfig(config: Configuration<T>, value: T) {
    withContext(ioDispatcher) {
      set(config, value)
    }
  }

  @Suppress("UNCHECKED_CAST")
  suspend fun <T : Any> get(config: Configuration<T>): T {
    val prefs = context.configurationDataStore.data.first()
    val key = config.key
    val defaultValue = config.defaultValue
    val result: Any = when (defaultValue) {
      is String -> prefs[stringPreferencesKey(key)] ?: defaultValue
      is Boolean -> prefs[booleanPreferencesKey(key)] ?: defaultValue
      is Long -> prefs[longPreferencesKey(key)] ?: defaultValue
      is Float -> prefs[floatPreferencesKey(key)] ?: defaultValue
      is Int -> prefs[intPreferencesKey(key)] ?: defaultValue
      else -> throw IllegalArgumentException("ConfigStorage.get(): Unsupported type: $key")
    }
    return result as T
  }

  /**
   * A default of any other type skips the write without an error, unlike get, which throws for it.
   */
  private suspend fun <T : Any> set(config: Configuration<T>, value: T) {
    try {
      val dataStore = context.configurationDataStore
      when (config.defaultValue) {
        is String -> dataStore.edit { it[stringPreferencesKey(config.key)] = value as String }
        is Boolean -> dataStore.edit { it[booleanPreferencesKey(config.key)] = value as Boolean }
        is Long -> dataStore.edit { it[longPreferencesKey(config.key)] = value as Long }
        is Float -> dataStore.edit { it[floatPreferencesKey(config.key)] = value as Float }
        is Int -> dataStore.edit { it[intPreferencesKey(config.key)] = value as Int }
        else -> return
      }
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      // Write failures are logged and swallowed, as the callers save from launches that have no
      // error handler; only cancellation is rethrown, above.
      Timber.e(e, "ConfigStorage.set() Error saving config for key: ${config.key}, value: $value")
    }
  }

  // Stored environment values: 0 = PROD, 1 = VNEXT, 2 = VER.
  fun getEnvironment(): Environment {
    // Blocks the calling thread until the first DataStore read finishes. For example, a stored 1
    // maps to VNEXT, and any stored value outside 0..2 throws.
    return runBlocking {
      when (get(Configuration.EnvironmentConfig)) {
        0 -> Environment.PROD
        1 -> Environment.VNEXT
        2 -> Environment.VER
        else -> throw IllegalArgumentException("ConfigStorage.get(): Unsupported environment value")
      }
    }
  }

  /**
   * The value is not range-checked, and the write runs in the caller's context, not on
   * ioDispatcher. Storing 3 would make both environment getters throw.
   */
  suspend fun setEnvironment(env: Int) {
    set(Configuration.EnvironmentConfig, env)
  }

  /**
   * Uses the same 0..2 mapping as getEnvironment, but returns EnvironmentV2.
   */
  fun getEnvironmentV2(): EnvironmentV2 {
    return runBlocking {
      when (get(Configuration.EnvironmentConfig)) {
        0 -> EnvironmentV2.PROD
        1 -> EnvironmentV2.VNEXT
        2 -> EnvironmentV2.VER
        else -> throw IllegalArgumentException("ConfigStorage.get(): Unsupported environment2 value")
      }
    }
  }

  fun resetNeverShowPrompt() {
    // This state lives in the review manager's SharedPreferences, not in the DataStore used above.
    val sharedPreferences = context.getSharedPreferences(HappyReviewManager.HAPPY_REVIEW_PREFS, Context.MODE_PRIVATE)
    // The edit extension applies the change asynchronously by default, so it is not on disk when
    // this method returns.
    sharedPreferences.edit {
      putBoolean(HappyReviewManager.NEVER_SHOW_PROMPT, false)
        .remove(HappyReviewManager.SHOW_PROMPT_IN_THREE_MONTHS)
    }
  }

  private fun warnIfMainThread(warn: () -> Unit) {
    // Runs the callback only when called on the main looper's thread.
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
      warn()
    }
  }
}
