/*
 * Stores favorite and visited store ids as comma-joined strings, and one nearby store id as an
 * int, in a single SharedPreferences. The put methods write the strings, and the two Flows and the
 * Observable re-read and re-parse them whenever their key changes. Every list read drops duplicate
 * ids.
 */
package se.valsanix.handla.stores.usecases

import android.content.SharedPreferences
import androidx.core.content.edit
import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

@Singleton
class StoreIdsUseCase @Inject constructor(
    @Named("UserPreferences") private val userPrefs: SharedPreferences
) {
    private val rxPreferences = RxSharedPreferences.create(userPrefs)
    private val userFavoriteStoreIds = rxPreferences.getString(PREF_USER_FAVORITE_STORES_IDS, "")

    /**
     * Emits the current favorites first, then again on each change to their key;
     * distinctUntilChanged suppresses an equal list, so rewriting the same ids gives no new item.
     */
    val favoriteStoreIdsFlow: Flow<List<Int>> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            when (key) {
                PREF_USER_FAVORITE_STORES_IDS -> {
                    trySend(getFavoriteStoreIds())
                }
            }
        }

        trySend(getFavoriteStoreIds())

        userPrefs.registerOnSharedPreferenceChangeListener(listener)

        // Runs when the collector cancels, so the preferences stop calling this listener.
        awaitClose {
            userPrefs.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }.distinctUntilChanged()

    val visitedStoreIdsFlow: Flow<List<Int>> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            when (key) {
                PREF_USER_OTHER_STORES_IDS -> {
                    trySend(getVisitedStoreIds())
                }
            }
        }

        trySend(getVisitedStoreIds())

        userPrefs.registerOnSharedPreferenceChangeListener(listener)

        awaitClose {
            userPrefs.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }.distinctUntilChanged()

    fun getFavoriteStoreIds(): List<Int> {
        val favs: String? = userPrefs.getString(PREF_USER_FAVORITE_STORES_IDS, "")
        return when {
            // A null or empty string yields an empty list without parsing; "3,5,3" yields [3, 5].
            !favs.isNullOrEmpty() -> splitPreferenceString(favs).distinct()
            else -> listOf()
        }
    }

    fun getNearbyStoreId(): Int? {
        // -1 means nothing stored, so a stored id of -1 also reads back as null.
        val nearbyStoreId = userPrefs.getInt(PREF_USER_NEARBY_STORE_ID, -1)
        return if (nearbyStoreId == -1) null else nearbyStoreId
    }

    fun getVisitedStoreIds(): List<Int> =
        userPrefs.getString(PREF_USER_OTHER_STORES_IDS, "")
            ?.let { splitPreferenceString(it).distinct() }
            .orEmpty()

    fun observableFavoriteStoreIds(): Observable<List<Int>> {
        // Emits the stored value on subscription and on every change; the empty default parses to
        // an empty list.
        return userFavoriteStoreIds.asObservable()
            .map { splitPreferenceString(it).distinct() }
    }

    fun putNearbyStoreId(id: Int) {
        userPrefs.edit {
            putInt(PREF_USER_NEARBY_STORE_ID, id)
        }
    }

    /**
     * Duplicates are removed before joining, e.g. ["3", "5", "3"] is stored as "3,5".
     */
    fun putVisitedStoreIds(ids: List<String>) {
        userPrefs.edit {
            putString(
                PREF_USER_OTHER_STORES_IDS,
                ids.distinct().joinToString(DELIMITER)
            )
        }
    }

    fun putFavoriteStoreIds(ids: List<String>) {
        userPrefs.edit {
            putString(
                PREF_USER_FAVORITE_STORES_IDS,
                ids.distinct().joinToString(DELIMITER)
            )
        }
    }

    /**
     * Empty segments from stray commas are skipped, so "3,,5," gives [3, 5]; any other non-numeric
     * segment makes toInt throw NumberFormatException.
     */
    private fun splitPreferenceString(preferenceString: String): List<Int> {
        return preferenceString
            .split(DELIMITER)
            .filter { it.isNotEmpty() }
            .map(String::toInt)
    }

    companion object {
        private const val DELIMITER = ","
        private const val PREF_USER_FAVORITE_STORES_IDS = "user.favStoreIds"
        private const val PREF_USER_NEARBY_STORE_ID = "user.nearbyStoreId"
        private const val PREF_USER_OTHER_STORES_IDS = "user.otherStoreIds"
    }
}
