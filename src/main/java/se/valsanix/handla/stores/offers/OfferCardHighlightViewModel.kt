/*
 * Keeps a state flow of the offer card highlight variant in step with feature storage. The flow
 * starts at OfferCardType.Default and is set from featureStorage as soon as the ViewModel is
 * built. After that, a preference listener re-reads the variant whenever a highlight feature key
 * changes. The listener is registered in init and removed in onCleared.
 */
package se.valsanix.handla.stores.offers

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import se.valsanix.handla.appconfiguration.FeatureKey
import se.valsanix.handla.appconfiguration.FeatureStorage
import se.valsanix.handla.appconfiguration.OfferCardType

@HiltViewModel
class OfferCardHighlightViewModel @Inject constructor(
    private val featureStorage: FeatureStorage,
    @Named("AppPreferences") private val appPrefs: SharedPreferences,
) : ViewModel() {
    // Refreshes the highlight variant whenever one of the highlight feature keys changes
    private val sharedPreferencesListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key?.contains(FeatureKey.PROFILE_HIGHLIGHT.key) == true ||
                key?.contains(FeatureKey.STORE_HIGHLIGHT.key) == true ||
                key?.contains(FeatureKey.PROFILE_STORE_HIGHLIGHT.key) == true
            ) {
                // Keys are matched by substring, so any key containing one of the three feature
                // keys triggers a re-read. A null key fails every check and leaves the value
                // unchanged.
                offerCardTypeMutableStateFlow.value = featureStorage.offerCardHighlightVariant
            }
        }

    private val offerCardTypeMutableStateFlow: MutableStateFlow<OfferCardType> =
        MutableStateFlow(OfferCardType.Default)

    val offerCardTypeFlow: StateFlow<OfferCardType> = offerCardTypeMutableStateFlow.asStateFlow()

    /**
     * Both properties above are initialised before this block runs, so the flow the listener
     * writes to already exists when the listener is registered.
     */
    init {
        offerCardTypeMutableStateFlow.value = featureStorage.offerCardHighlightVariant
        // The listener is kept in a field because SharedPreferences holds registered listeners
        // only weakly, and an inline lambda could be collected and stop firing.
        appPrefs.registerOnSharedPreferenceChangeListener(sharedPreferencesListener)
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering here ties the listener's lifetime to the ViewModel, so later preference
        // changes do not write to a cleared instance.
        appPrefs.unregisterOnSharedPreferenceChangeListener(sharedPreferencesListener)
    }
}
