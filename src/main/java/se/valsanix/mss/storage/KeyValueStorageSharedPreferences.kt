package se.valsanix.mss.storage

import android.content.SharedPreferences

/**
 * KeyValueStorage over SharedPreferences. The preferences are asked for on first use, so building
 * this needs no Context work.
 */
class KeyValueStorageSharedPreferences(
    preferencesProvider: () -> SharedPreferences
) : KeyValueStorage {
    private val preferences: SharedPreferences by lazy(preferencesProvider)

    override fun getString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)
    override fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)
    override fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)
    override fun getFloat(key: String, defaultValue: Float): Float = preferences.getFloat(key, defaultValue)
    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)
    override fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()
    override fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()
    override fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()
    override fun putFloat(key: String, value: Float) = preferences.edit().putFloat(key, value).apply()
    override fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
    override fun remove(key: String) = preferences.edit().remove(key).apply()
    override fun clear() = preferences.edit().clear().apply()
    override fun toMap(): Map<String, Any?> = preferences.all.toMap()
}
