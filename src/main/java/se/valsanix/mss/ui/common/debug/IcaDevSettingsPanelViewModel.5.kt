package se.valsanix.mss.ui.common.debug

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.dagger.AppComponent

// View model for the debug settings panel. Each setter stores a debug flag in the
// configuration and then updates the local state.
open class IcaDevSettingsPanelViewModel : ViewModel(), AppComponent.Injectable {

    @Inject
    lateinit var configurationProvider: ConfigurationProvider

    fun setMockConfirmPayment(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.DebugMockConfirmPayment, enabled)
            setShouldMockConfirmPayment(enabled)
        }
    }

    // The configuration holds the "enabled" flag, so the "disabled" value is stored inverted.
    fun setPaymentDisabled(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.PaymentEnabled, !enabled)
            setShouldDisablePayment(enabled)
        }
    }

    fun setIcaEventAnalyticsEnabled(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.IcaEventAnalyticsEnabled, enabled)
            setShouldEnableIcaEventAnalytics(enabled)
        }
    }

    fun setLightModuleInHomeFeed(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.DebugLightModuleInHomeFeedEnabled, enabled)
            setShouldShowLightModuleInHomeFeed(enabled)
        }
    }

    fun setPayexUxRobustnessEvaluation(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.PayexUxRobustnessEvaluationEnabled, !enabled)
            setShouldDisablePayexUxRobustnessEvaluation(enabled)
        }
    }

    fun setDebugSkipQrCode(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.DebugSkipQrCodeEnabled, enabled)
            setShouldSkipQrCode(enabled)
        }
    }

    fun setDebugClickToScan(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.DebugClickToScanEnabled, enabled)
            setShouldEnableClickToScan(enabled)
        }
    }

    fun setDebugEnvironmentBannerDisabled(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.EnvironmentBannerEnabled, !enabled)
            setShouldDisableEnvironmentBanner(enabled)
        }
    }

    fun setDebugHideUrgentMessage(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.DebugHideUrgentMessageEnabled, enabled)
            setShouldHideUrgentMessage(enabled)
        }
    }
}
