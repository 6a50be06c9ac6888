/*
 * Runs a favorite-store onboarding. On creation it checks whether the user has favorites and reads
 * the onboarding preference, then fetches candidate stores and publishes whether onboarding should
 * be shown. All candidates live in one state flow, which selection, reordering and saving each
 * rewrite. The fragment reads that flow through onboardingState, together with the pending
 * destination. The primary and secondary actions step through the destinations, save the selected
 * store ids to the repository and switch the onboarding preferences off.
 */
package se.valsanix.handla.stores

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.material3.SnackbarHostState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.valsanix.handla.Result
import se.valsanix.handla.analytics.logOnboardingCancel
import se.valsanix.handla.analytics.logOnboardingSaveStore
import se.valsanix.handla.analytics.logOnboardingSaveStoreList
import se.valsanix.handla.stores.repos.OnboardingStore
import se.valsanix.handla.stores.repos.StoresRepository

/**
 * Hilt supplies the repository and the SharedPreferences bound under the "AppPreferences" name;
 * every preference read or write here goes through that instance.
 */
@HiltViewModel
class FavoriteStoresOnboardingViewModel @Inject constructor(
    private val storesRepository: StoresRepository,
    @Named("AppPreferences") private val appPrefs: SharedPreferences,
) : ViewModel() {

    /**
     * Cold flow that emits true only when the repository succeeds and reports that no favorites
     * exist. A failure emits false, so onboarding is skipped whenever favorites cannot be checked.
     */
    private val _hasNoFavoriteStoresFlow: Flow<Boolean> = flow {
        storesRepository
            .hasFavoriteStores()
            .also { result ->
                when (result) {
                    is Result.Success -> emit(!result.value)

                    else -> Unit
                }
            }
            .onFailure { emit(false) }
    }

    /**
     * Single source of the candidate stores. Later steps read it back after rewriting it, so the
     * order of updates matters.
     */
    private val storesMutableStateFlow = MutableStateFlow(emptyList<OnboardingStore>())

    val shouldShowOnboardingFlow = _hasNoFavoriteStoresFlow
        .flatMapLatest {
            // Kotlin binds && tighter than ||, so this reads (noFavorites && preferenceAllows) ||
            // debugCheck.
            if (it && shouldShowFavoriteStoresOnboarding() || debugShouldShowFavoriteStoresOnboarding()) {
                // Get onboarding stores
                flow {
                    // On success the fetched list is emitted. A failure emits an empty list, and
                    // the map below turns that into "don't show".
                    storesRepository
                        .fetchOnboardingStores()
                        .also { result ->
                            when (result) {
                                is Result.Success -> emit(result.value)

                                else -> Unit
                            }
                        }
                        .onFailure { emit(emptyList()) }
                }
                    .map { stores ->
                        storesMutableStateFlow.update { stores }

                        // Should show onboarding
                        stores.isNotEmpty()
                    }
            } else {
                // A false here skips the fetch, so the candidate list stays empty.
                flowOf(false)
            }
        }
        // If everything above takes longer than 5 seconds:
        // 1. Stop the work
        // 2. Don't show onboarding
        .timeout(5.seconds)
        .catch { caught -> if (caught is TimeoutCancellationException) emit(false) else throw caught }
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            replay = 1,
        )

    /**
     * Any exception other than the timeout is rethrown by the catch above. With Eagerly and replay
     * 1, work starts at construction and late collectors still get the last decision.
     */
    val onboardingStoresStateFlow = storesMutableStateFlow.asStateFlow()

    /**
     * Null means no pending navigation, and it is the state restored by resetSelected.
     */
    private val nextDestinationMutableStateFlow = MutableStateFlow<Destination?>(null)
    val nextDestinationStateFlow = nextDestinationMutableStateFlow.asStateFlow()

    /** What the fragment draws: the onboarding stores, and whether the onboarding has finished. */
    data class OnboardingState(
        val list: List<OnboardingStore> = emptyList(),
        val shouldNavigateToStartPage: Boolean = false,
    )

    /**
     * shouldNavigateToStartPage is true only while the pending destination is Finished. Until both
     * sources emit, collectors see the default empty state.
     */
    val onboardingState: StateFlow<OnboardingState> =
        combine(storesMutableStateFlow, nextDestinationMutableStateFlow) { stores, next ->
            OnboardingState(stores, next == Destination.Finished)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, OnboardingState())

    // One-off navigation requests; the finish itself is signalled through onboardingState.
    private val navigationMutableSharedFlow = MutableSharedFlow<NavigationEvent>()
    val navigationSharedFlow: SharedFlow<NavigationEvent> = navigationMutableSharedFlow.asSharedFlow()

    val snackbarHostState = SnackbarHostState()

    /** The Success screen was reached: onboarding is not offered again. */
    fun storeOnboardingAsDone() = disablePreferences()

    /** Clears the pending destination once the fragment has navigated away. */
    fun resetSelected() {
        nextDestinationMutableStateFlow.value = null
    }

    fun onReorderOnboardingStores(
        fromIndex: Int,
        toIndex: Int,
    ) {
        // Reorder onboardingStores when the order of the selected stores change
        storesMutableStateFlow.update {
            // The update works on a copy so that a new list is published and StateFlow sees a
            // change.
            it.toMutableList()
                .apply {
                    val lastIdx = lastIndex

                    // Out-of-range indices leave the list unchanged. For [A,B,C] with from 0 and
                    // to 2, removeAt gives A and leaves [B,C], then add(2, A) appends it, giving
                    // [B,C,A].
                    if (fromIndex in 0..lastIdx && toIndex in 0..lastIdx) {
                        add(toIndex, removeAt(fromIndex))
                    }
                }
        }
    }

    // Toggles the selected-state of a specific store
    fun select(id: Int) {
        // Matches by store id. An unknown id changes nothing, and every entry sharing the id is
        // toggled.
        storesMutableStateFlow.update {
            it
                .map { onboardingStore ->
                    if (id == onboardingStore.store.id) {
                        onboardingStore.copy(selected = !onboardingStore.selected)
                    } else {
                        onboardingStore
                    }
                }
        }
    }

    /**
     * Launched in viewModelScope, so the suspend save is tied to the view model's lifetime.
     */
    fun nextPrimary(destination: Destination) {
        viewModelScope.launch {
            when {
                destination == Destination.Sorting -> {
                    // The destination is published before the save finishes. The log then runs
                    // after saveStores, so it only sees the already filtered, selected stores.
                    nextDestinationMutableStateFlow.value = Destination.Success

                    saveStores()

                    logOnboardingSaveStoreList(onboardingStoresStateFlow.value)
                }

                // Every destination other than Sorting and Start, such as Success or Skipped, ends
                // the onboarding.
                destination != Destination.Start -> {
                    // Finished (Start primary finish navigation)
                    nextDestinationMutableStateFlow.value = Destination.Finished
                }

                // Start primary navigation
                else -> {
                    // Example: three selected stores go to Sorting, one goes to Success, and none
                    // goes to Skipped.
                    val selectedStoresCount =
                        storesMutableStateFlow.value.filter { it.selected }.size

                    val nextDestination =
                        when {
                            selectedStoresCount > 1 -> Destination.Sorting
                            selectedStoresCount == 1 -> Destination.Success
                            else -> Destination.Skipped
                        }

                    nextDestinationMutableStateFlow.update { nextDestination }

                    // Logged before saveStores, so this list still holds unselected stores along
                    // with their flags.
                    logOnboardingSaveStore(onboardingStoresStateFlow.value)

                    // With zero selected, saving sends nothing to the repository but still
                    // disables the preferences.
                    saveStores()
                }
            }
        }
    }

    fun nextSecondary(destination: Destination) {
        viewModelScope.launch {
            when (destination) {
                // No save happens here. Favorites keep the order saved when leaving Start.
                Destination.Sorting -> {
                    // Success (Sorting secondary finish navigation)
                    nextDestinationMutableStateFlow.value = Destination.Success

                    logOnboardingCancel("spara ordningen")
                }

                // Preferences are disabled before Skipped is published, so onboarding is not
                // offered again.
                Destination.Start -> {
                    logOnboardingCancel("spara butiker")

                    // Skipped (Start secondary navigation)
                    disablePreferences()

                    nextDestinationMutableStateFlow.value = Destination.Skipped
                }

                else -> Unit
            }
        }
    }

    /**
     * Rewrites the shared list to only selected stores; a later Sorting save reorders this reduced
     * list.
     */
    private suspend fun saveStores() {
        // Keep selected stores in storesStateFlow
        storesMutableStateFlow.update {
            it
                .filter { onboardingStore ->
                    onboardingStore.selected
                }
        }

        // Ids are sent in list order, so a reorder done before this call decides the saved
        // favorites order.
        if (onboardingStoresStateFlow.value.isNotEmpty()) {
            // Save selected favorite store(s)
            storesRepository
                .updateFavStoresSuspend(onboardingStoresStateFlow.value.map { it.store.id })
        }

        disablePreferences()
    }

    /**
     * The qualified name is required: unqualified, the call would resolve to this member and
     * recurse.
     */
    private fun shouldShowFavoriteStoresOnboarding() =
        se.valsanix.handla.stores.shouldShowFavoriteStoresOnboarding(appPrefs)

    // The debug preference is read, but the debug override is never applied
    private fun debugShouldShowFavoriteStoresOnboarding(): Boolean {
        shouldShowDebugFavoriteStoresOnboarding(appPrefs)
        return false
    }

    /**
     * Turns off both the debug flag and the regular onboarding preference.
     */
    private fun disablePreferences() {
        setDebugFavoriteStoresOnboarding(appPrefs, false)
        disableFavoriteStoresOnboarding(appPrefs)
    }
}
