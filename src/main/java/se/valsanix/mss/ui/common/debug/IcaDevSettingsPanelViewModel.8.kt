package se.valsanix.mss.ui.common.debug

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import se.valsanix.mss.MssEnvironment
import se.valsanix.mss.configuration.ConfigurableFeature
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.dagger.AppComponent
import se.valsanix.mss.debug.DebugSelectedEnvironment

/**
 * Holds the developer settings shown in the panel, loaded from the selected environment and the
 * configuration provider.
 */
class IcaDevSettingsPanelViewModel : ViewModel(), AppComponent.Injectable {

    override fun inject(appComponent: AppComponent) = appComponent.inject(this)

    /**
     * Must be injected before initializeSettings runs; reading a lateinit property that was never
     * set throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var configurationProvider: ConfigurationProvider

    /*
     * Reads the selected environment and the current configuration values
     * into the settings of the panel.
     */
    fun initializeSettings() {
        val mssEnvironment = DebugSelectedEnvironment.get(context = applicationContext)
        // This when has no else branch, so adding a new MssEnvironment value stops this from
        // compiling until it is mapped here.
        prodEnvironmentDevSetting = when (mssEnvironment) {
            MssEnvironment.Prod -> true
            MssEnvironment.Ver -> false
        }

        // runBlocking holds the calling thread until every value below has been read, so all
        // settings are filled in when initializeSettings returns.
        runBlocking {
            badNetworkEnabledDevSetting = configurationProvider.get(Configuration.DebugSlowNetworkEnabled)
            shouldUseMockedDiscounts = configurationProvider.get(Configuration.DebugMockGetOptionalDiscounts)
            shouldUseMockedStores = configurationProvider.get(Configuration.DebugMockStores)
            shouldUseMosWalkabout = configurationProvider.get(Configuration.DebugMosWalkabout)
            shouldMockConfirmPayment = configurationProvider.get(Configuration.DebugMockConfirmPayment)

            exitCodeValidSeconds = configurationProvider.get(Configuration.ExitCodeValidSeconds)
            // The settings named Disable hold the inverse of their Enabled configuration, so
            // writing one back must negate it again; the same holds at the two negations below.
            shouldDisablePayment = !configurationProvider.get(Configuration.PaymentEnabled)
            shouldEnableIcaEventAnalytics = configurationProvider.get(Configuration.IcaEventAnalyticsEnabled)
            tripInactivityResetTimeSeconds = configurationProvider.get(Configuration.TripInactivityLimitSeconds)
            shouldShowLightModuleInHomeFeed = configurationProvider.get(Configuration.DebugLightModuleInHomeFeedEnabled)
            shouldDisablePayexUxRobustnessEvaluation = !configurationProvider.get(Configuration.PayexUxRobustnessEvaluationEnabled)
            shouldSkipQrCode = configurationProvider.get(Configuration.DebugSkipQrCodeEnabled)
            shouldEnableClickToScan = configurationProvider.get(Configuration.DebugClickToScanEnabled)
            shouldDisableEnvironmentBanner = !configurationProvider.get(Configuration.EnvironmentBannerEnabled)
            shouldHideUrgentMessage = configurationProvider.get(Configuration.DebugHideUrgentMessageEnabled)
            shouldShowTimeCode = configurationProvider.get(Configuration.DebugShowTimeCodeEnabled)
            shouldShowStoreName = configurationProvider.get(Configuration.DebugShowStoreNameEnabled)
            shouldEnableThemeMode = configurationProvider.get(Configuration.MssThemeSupportEnabled)
            forceOnboardingEnabled = configurationProvider.get(Configuration.DebugForceOnboardingEnabled)
            showPositionAccuracyEnabled = configurationProvider.get(Configuration.DebugShowPositionAccuracyEnabled)
            // Shopping lists and product images are read as configurable features, not as
            // configuration values.
            areShoppingListsEnabled = configurationProvider.isFeatureEnabled(ConfigurableFeature.ShoppingLists)
            areProductImagesEnabled = configurationProvider.isFeatureEnabled(ConfigurableFeature.ProductImages)

            zeroFrictionEnabled = configurationProvider.get(Configuration.ZeroFrictionEnabled)
            zeroFrictionEnabledStores = configurationProvider.get(Configuration.ZeroFrictionStores)
            zeroFrictionSelfScanOffersEnabled = configurationProvider.get(Configuration.ZeroFrictionSelfScanOfferEnabled)
            zeroFrictionPlusMinusEnabled = configurationProvider.get(Configuration.ZeroFrictionPlusMinusEnabled)
            zeroFrictionEntityOperationsScanNGoEnabled = configurationProvider.get(Configuration.ZeroFrictionEntityOperationsScanNGoEnabled)
            zeroFrictionAbortPurchaseEnabled = configurationProvider.get(Configuration.ZeroFrictionAbortPurchaseEnabled)
            zeroFrictionPlusMinus20CodesEnabled = configurationProvider.get(Configuration.ZeroFrictionPlusMinus20CodesEnabled)
        }
    }
}
