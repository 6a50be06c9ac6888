package se.valsanix.mss.ui.common.debug

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import se.valsanix.mss.MssEnvironment
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.dagger.AppComponent
import se.valsanix.mss.debug.DebugSelectedEnvironment
import se.valsanix.mss.models.BsodEvent
import se.valsanix.mss.models.toBsod
import se.valsanix.mss.models.toPrintableError
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.ui.navigation.NavRoute

// Handles the dev settings panel events and the toggles that write dev settings
// through the configuration provider.
open class IcaDevSettingsPanelViewModel : ViewModel(), AppComponent.Injectable {
    /**
     * Filled in by injection; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var configurationProvider: ConfigurationProvider

    fun onEvent(event: IcaDevSettingPanelEvent) {
        when (event) {
            is IcaDevSettingPanelEvent.OnErrorProvokingSwitchChanged -> {
                viewModelScope.launch {
                    // The value is stored first, so the switch state changes only after set
                    // returns and stays unchanged if set throws.
                    configurationProvider.set(event.configuration, event.isChecked)
                    event.uiState.value = event.isChecked
                }
            }

            IcaDevSettingPanelEvent.OnActivateAllErrorProvocations -> {
                activateAllFailSimulations()
            }

            IcaDevSettingPanelEvent.OnErrorProvocationSectionClicked -> {
                // Flips the stored expanded flag, so each click alternates between open and
                // closed.
                val current = getSimulatedFailSectionExpanded()
                setSimulatedFailSectionExpanded(!current)
            }

            IcaDevSettingPanelEvent.OnReset -> {
                // Reset runs before navigating to ExitMss.
                resetTripManager()
                sendUiEvent(UiEvent.Navigate(NavRoute.ExitMss))
            }

            IcaDevSettingPanelEvent.OnLogoutUser -> {
                // This only raises the confirmation flag; the dialog click clears it again.
                setPendingLogoutConfirmation(true)
            }

            IcaDevSettingPanelEvent.OnUploadLog -> {
                setPendingUploadLogConfirmation(true)
            }

            IcaDevSettingPanelEvent.OnLogoutUserConfirmationDialogClick -> {
                setPendingLogoutConfirmation(false)
            }

            IcaDevSettingPanelEvent.OnUploadLogConfirmationDialogClick -> {
                setPendingUploadLogConfirmation(false)
            }

            IcaDevSettingPanelEvent.OnSimulateVeryBadState -> {
                sendBsodEvent(
                    BsodEvent.ShowBsod(
                        "Simulated BSOD!".toPrintableError().toBsod(false),
                    ),
                )
            }

            IcaDevSettingPanelEvent.OnClearImageCache -> {
                sendUiEvent(UiEvent.ClearImageCache)
            }
        }
    }

    fun setShoppingListsEnabled(enabled: Boolean) {
        // Passes this view model to the coroutine helper, which runs in viewModelScope and is
        // cancelled when the view model is cleared.
        viewModelScope.launch { setShoppingListsEnabledCoroutine(enabled, this@IcaDevSettingsPanelViewModel) }
    }

    fun setProductImagesEnabled(enabled: Boolean) {
        viewModelScope.launch { setProductImagesEnabledCoroutine(enabled, this@IcaDevSettingsPanelViewModel) }
    }

    fun updateForceOnboardingEnabled(enabled: Boolean) {
        // As with the other toggles, the provider is written before the local setting, and the
        // local setting is skipped if set fails.
        viewModelScope.launch {
            configurationProvider.set(
                Configuration.DebugForceOnboardingEnabled,
                enabled,
            )
            setForceOnboardingEnabled(enabled)
        }
    }

    fun updateShowPositionAccuracyEnabled(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(
                Configuration.DebugShowPositionAccuracyEnabled,
                enabled,
            )
            setShowPositionAccuracyEnabled(enabled)
        }
    }

    fun setProdEnvironment(enabled: Boolean) {
        // Runs synchronously, without a coroutine. Enabled selects Prod and disabled selects Ver.
        // Logout comes last, after the chosen environment is stored.
        setProdEnvironmentDevSetting(enabled)
        val bundle = if (enabled) {
            MssEnvironment.Prod
        } else {
            MssEnvironment.Ver
        }
        DebugSelectedEnvironment.set(applicationContext, bundle)
        logout()
    }

    fun setBadNetwork(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.DebugSlowNetworkEnabled, enabled)
            setBadNetworkEnabledDevSetting(enabled)
        }
    }

    fun setUseMockedDiscounts(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.DebugMockGetOptionalDiscounts, enabled)
            setShouldUseMockedDiscounts(enabled)
        }
    }

    fun setUseMockedStores(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.DebugMockStores, enabled)
            setShouldUseMockedStores(enabled)
        }
    }

    fun setUseMosWalkabout(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.DebugMosWalkabout, enabled)
            setShouldUseMosWalkabout(enabled)
        }
    }

}
