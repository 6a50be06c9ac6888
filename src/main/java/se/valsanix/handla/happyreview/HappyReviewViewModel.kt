/*
 * Connects the rating dialog to HappyReviewManager and applies a remote on/off switch. The switch
 * is read from Firebase Remote Config once, and a local configuration flag is observed separately.
 * The answers from the dialog pass straight through to the manager.
 */
package se.valsanix.handla.happyreview

import androidx.lifecycle.viewModelScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject
import kotlinx.coroutines.launch
import se.valsanix.handla.appconfiguration.ConfigStorage
import se.valsanix.handla.appconfiguration.Configuration
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel

class HappyReviewViewModel @Inject constructor(
    private val happyReviewManager: HappyReviewManager,
    remoteConfig: FirebaseRemoteConfig,
    private val configStorage: ConfigStorage
) : IcaDevSettingsViewModel(configStorage) {
    companion object {
        private const val KEY_HAPPY_REVIEW_ENABLED = "android_happy_review_enabled"
    }

    var isDisabled = false

    /**
     * Read once when the view model is built, so later changes to the remote value are not seen by
     * this instance.
     */
    private val isEnabledFromRemoteConfig: Boolean = remoteConfig.getBoolean(KEY_HAPPY_REVIEW_ENABLED)

    /**
     * Collects the HideAppReviewDialog configuration flow for as long as viewModelScope lives,
     * updating isDisabled on each emitted value.
     */
    init {
        viewModelScope.launch {
            configStorage.observe(Configuration.HideAppReviewDialog).collect { value ->
                isDisabled = value
            }
        }
    }

    fun setNeverShowPrompt() {
        happyReviewManager.setNeverShowPrompt()
    }

    fun setShowPromptInThreeMonths() {
        happyReviewManager.setShowPromptInThreeMonths()
    }

    fun getNeverShowPrompt(): Boolean = happyReviewManager.getNeverShowPrompt()

    /**
     * The remote switch wins: when it is off, the prompt is never shown, even if the manager's
     * conditions are met.
     */
    fun shouldShowHappyReviewPrompt(): Boolean {
        return if (isEnabledFromRemoteConfig.not()) {
            return false
        } else {
            (happyReviewManager.getHappyReviewConditionsSatisfied()) && happyReviewManager.getNeverShowPrompt().not()
        }
    }
}
