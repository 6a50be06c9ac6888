package se.valsanix.mss.ui.common.debug

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jakewharton.processphoenix.ProcessPhoenix
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.valsanix.mss.analytics.logApiSourceChanged
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.dagger.AppComponent
import se.valsanix.mss.debug.DebugUserProperties
import se.valsanix.mss.feedback.FeedbackManager
import se.valsanix.mss.feedback.FeedbackRating
import se.valsanix.mss.feedback.FeedbackType
import se.valsanix.mss.onboarding.OnboardingVersion
import se.valsanix.mss.onboarding.shouldDisplayOnboarding

// View model for the developer settings panel: stores debug configuration, feedback and session state.
open class IcaDevSettingsPanelViewModel : ViewModel(), AppComponent.Injectable {

    @Inject
    lateinit var configurationProvider: ConfigurationProvider

    @Inject
    lateinit var feedbackManager: FeedbackManager

    fun setZeroFrictionCancelWithoutStaff(enabled: Boolean) {
        // The configuration is written first and the local setter runs only after it in the same
        // coroutine.
        viewModelScope.launch {
            configurationProvider.set(Configuration.ZeroFrictionAbortPurchaseEnabled, enabled)
            setZeroFrictionAbortPurchaseEnabled(enabled)
        }
    }

    fun setZeroFrictionPlusMinus20Codes(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.ZeroFrictionPlusMinus20CodesEnabled, enabled)
            setZeroFrictionPlusMinus20CodesEnabled(enabled)
        }
    }

    fun updateScanBoxHorizontalPadding_0680j_4(padding: Float) {
        setScanBoxHorizontalPadding_0680j_4(padding)
    }

    fun updateScanBoxTopPadding_0680j_4(padding: Float) {
        setScanBoxTopPadding_0680j_4(padding)
    }

    fun updateScanBoxAspectRatio(aspectRatio: Float) {
        setScanBoxAspectRatio(aspectRatio)
    }

    fun updateCameraPreviewHeightRatio(heightRatio: Float) {
        setCameraPreviewHeightRatio(heightRatio)
    }

    fun isInteractingWithCameraViewProperties(isInteracting: Boolean) {
        // Only changes the value when it differs, so repeated calls with the same flag trigger no
        // redundant setter calls.
        if (isInteractingWithCameraViewProperties() != isInteracting) {
            setInteractingWithCameraViewProperties(isInteracting)
        }
    }

    fun setDebugFeedbackType(feedbackType: FeedbackType) {
        viewModelScope.launch {
            // Only a successful trip gets a Neutral rating; every other type is sent with None.
            // The `when` must cover every FeedbackType, so adding a type means adding a mapping
            // here.
            val rating = when (feedbackType) {
                FeedbackType.None -> FeedbackRating.None
                FeedbackType.SuccessfulTrip -> FeedbackRating.Neutral
                FeedbackType.AbortedTrip -> FeedbackRating.None
                FeedbackType.TechnicalIssue -> FeedbackRating.None
            }
            feedbackManager.userFeedbackTypeAndRating(feedbackType, rating)
        }
    }

    /**
     * Values in seconds, from 30 to 300, stored as ExitCodeValidSeconds.
     */
    fun availableExitCodeValidityTimes(): List<Long> {
        return listOf(30L, 60L, 120L, 180L, 240L, 300L)
    }

    /**
     * Values in seconds, from 1 to 60, stored as TripInactivityLimitSeconds.
     */
    fun availableTripInactivityResetTimes(): List<Long> {
        return listOf(1L, 2L, 5L, 10L, 30L, 60L)
    }

    fun availableFeedbackTypes(): List<FeedbackType> {
        return listOf(
            FeedbackType.None,
            FeedbackType.SuccessfulTrip,
            FeedbackType.AbortedTrip,
            FeedbackType.TechnicalIssue
        )
    }

    fun setExitCodeValidityTime(validityTime: Long) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.ExitCodeValidSeconds, validityTime)
            setExitCodeValidSeconds(validityTime)
        }
    }

    /**
     * Stores the source, logs it and resets the trip manager before restarting the process. The
     * restart ends this process, so moving it earlier would cut off those steps.
     */
    fun setApiSource(identifier: String) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.DebugApiSource, identifier)
            logApiSourceChanged(identifier)
            // The trip manager is reset before the restart because the trip may belong to the
            // previous source.
            resetTripManager()

            // Wait briefly before restarting the process
            delay(1000)

            // Trigger rebirth
            ProcessPhoenix.triggerRebirth(applicationContext)
        }
    }

    fun setTripInactivityResetTime(seconds: Long) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.TripInactivityLimitSeconds, seconds)
            setTripInactivityResetTimeSeconds(seconds)
        }
    }

    fun resetTripManager() {
        tripManager.reset()
    }

    /**
     * The debug flag forces onboarding even when it is completed. getBlocking is only reached when
     * the status alone does not require onboarding, and it blocks the calling thread.
     */
    fun shouldShowOnboarding(): Boolean {
        return shouldDisplayOnboarding(
            onboardingManager.onboardingStatus(OnboardingVersion.StartTripInitialRelease)
        ) || configurationProvider.getBlocking<Boolean>(Configuration.DebugForceOnboardingEnabled)
    }

    fun setOnboardingShown() {
        onboardingManager.markAsCompleted(OnboardingVersion.StartTripInitialRelease)
    }

    fun getLoggedInAs(): String {
        return "${DebugUserProperties.givenName} ${DebugUserProperties.familyName}"
    }

    fun logout() {
        viewModelScope.launch {
            mssCallback.performLogoutAndRestartApp()
        }
    }

    fun uploadLog() {
        debugLogSender.upload24Hours()
    }

    fun toggleDevSettingsPanel() {
        setShowDevSettingsPanel(!showDevSettingsPanel)
    }
}
