/*
 * Publishes the user preference flag for shared recipe collections as a StateFlow that follows
 * later edits to that preference. A preference listener feeds a callbackFlow, repeated values are
 * dropped, and stateIn shares one upstream among all collectors in the application scope.
 */
package se.valsanix.handla.recipes.sharing

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn

const val RECIPE_COLLECTIONS_SHARED_ENABLED = "RecipeCollectionsSharedEnabled"

@Singleton
class RecipeCollectionSharingManager @Inject constructor(
    @Named("UserPreferences") private val userPreferences: SharedPreferences,
    private val applicationScope: CoroutineScope
) {
    /**
     * The listener stays registered while anyone collects and for 5000 ms after the last collector
     * leaves; the initial value is read synchronously, so value is correct before any collection
     * starts.
     */
    val sharedEnabledStateFlow: StateFlow<Boolean> = callbackFlow {
        val listener =
            SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key == RECIPE_COLLECTIONS_SHARED_ENABLED) {
                    trySend(userPreferences.getBoolean(RECIPE_COLLECTIONS_SHARED_ENABLED, false))
                }
            }
        trySend(userPreferences.getBoolean(RECIPE_COLLECTIONS_SHARED_ENABLED, false))
        userPreferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { userPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged().stateIn(
        applicationScope,
        SharingStarted.WhileSubscribed(5000L),
        userPreferences.getBoolean(RECIPE_COLLECTIONS_SHARED_ENABLED, false)
    )
}
