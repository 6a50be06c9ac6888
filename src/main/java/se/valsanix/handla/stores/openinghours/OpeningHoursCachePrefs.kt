/*
 * Records in shared preferences when opening hours were last cached, and treats that cache as
 * fresh for one hour afterwards.
 */
package se.valsanix.handla.stores.openinghours

import android.content.SharedPreferences
import androidx.core.content.edit

import javax.inject.Named

class OpeningHoursCachePrefs(
    @Named("OpeningHoursPreferences") private val openingHoursPrefs: SharedPreferences
) {

    fun setCachedAt(timestamp: Long) {
        openingHoursPrefs.edit { putLong(KEY_CACHED_AT, timestamp) }
    }

    fun getCachedAt(): Long =
        openingHoursPrefs.getLong(KEY_CACHED_AT, 0L)

    /**
     * An unset timestamp reads as 0, so the age is huge and the cache counts as invalid; a cache
     * written at 1,000 ms and checked at 3,601,000 ms is exactly one hour old, so it is invalid.
     */
    fun isCacheValid(): Boolean {
        val cachedAt = getCachedAt()
        val currentTime = System.currentTimeMillis()
        return (currentTime - cachedAt) < CACHE_VALIDITY_MILLIS
    }

    companion object {
        private const val KEY_CACHED_AT = "cached_at"
        /**
         * Equals 3,600,000 ms, which fits in an Int.
         */
        private const val CACHE_VALIDITY_MILLIS = 1 * 60 * 60 * 1000 // 1 hour
    }
}
