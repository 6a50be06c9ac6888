package se.valsanix.mss.ui.common.debug

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.dagger.AppComponent
import se.valsanix.mss.trip.models.TripState

// Setters that store debug and zero-friction toggles in the configuration and then
// apply each change to the view model and the active trip.
open class IcaDevSettingsPanelViewModel :
    ViewModel(),
    AppComponent.Injectable {

    /**
     * Must be injected before any setter runs, or the lateinit access throws.
     */
    @Inject
    lateinit var configurationProvider: ConfigurationProvider

    /**
     * Each setter runs in viewModelScope, so the change is cancelled if the view model is cleared
     * first. The configuration is written before the view model state.
     */
    fun setDebugShowTimeCode(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.DebugShowTimeCodeEnabled, enabled)
            setShouldShowTimeCode(enabled)
        }
    }

    fun setDebugShowStoreName(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.DebugShowStoreNameEnabled, enabled)
            setShouldShowStoreName(enabled)
        }
    }

    fun setThemeSupportEnabled(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.MssThemeSupportEnabled, enabled)
            setShouldEnableThemeMode(enabled)
        }
    }

    fun setZeroFriction(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.ZeroFrictionEnabled, enabled)
            setZeroFrictionEnabled(enabled)
        }
    }

    /**
     * The stores string is stored and applied unchanged, with no parsing here.
     */
    fun setZeroFrictionStores(stores: String) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.ZeroFrictionStores, stores)
            setZeroFrictionEnabledStores(stores)
        }
    }

    fun setZeroFrictionSelfScanOffers(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.ZeroFrictionSelfScanOfferEnabled, enabled)
            setZeroFrictionSelfScanOffersEnabled(enabled)
        }
    }

    /**
     * Enabling changes the current basket only when zero friction is on for the current store and
     * a trip is active. Disabling changes it only when that basket has plus-minus on. Otherwise
     * only the stored setting and the view model change.
     */
    fun setZeroFrictionPlusMinus(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.ZeroFrictionPlusMinusEnabled, enabled)
            setZeroFrictionPlusMinusEnabled(enabled)
            if (enabled) {
                if (zeroFrictionConfiguration.isZeroFrictionEnabledForCurrentStore()) {
                    (tripManager.tripState as? TripState.ActiveTrip)?.let { activeTrip ->
                        zeroFrictionConfiguration.enablePlusMinusForBasket(activeTrip.receipt.id)
                        // Refresh after the basket changes so the active trip reflects the new
                        // plus-minus state.
                        tripManager.refreshActiveTrip()
                    }
                }
            } else {
                (tripManager.tripState as? TripState.ActiveTrip)?.let { activeTrip ->
                    if (zeroFrictionConfiguration.isPlusMinusEnabledForBasket(activeTrip.receipt.id)) {
                        // Called without a basket id. The check above limits it to a basket that
                        // has plus-minus on.
                        zeroFrictionConfiguration.disablePlusMinusForBasket()
                        tripManager.refreshActiveTrip()
                    }
                }
            }
        }
    }

    fun setZeroFrictionBypassMssBackend(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.ZeroFrictionEntityOperationsScanNGoEnabled, enabled)
            setZeroFrictionEntityOperationsScanNGoEnabled(enabled)
        }
    }

}
