package se.valsanix.mss.configuration

import se.valsanix.mss.api.trip.ApiSource

// Remotely configurable settings, each with its remote key and default value.
sealed class Configuration<T> private constructor(
    val remoteKey: String,
    val defaultValue: T,
) {
    /**
     * Each remoteKey string is the lookup name on the remote side. Renaming the object keeps the
     * key, but editing the string points the setting at a different remote entry.
     */
    data object EnvironmentBannerEnabled : Configuration<Boolean>(
        remoteKey = "EnvironmentBannerEnabled",
        defaultValue = true,
    )

    data object DebugForceOnboardingEnabled : Configuration<Boolean>(
        remoteKey = "DebugForceOnboardingEnabled",
        defaultValue = false,
    )

    data object DebugHideUrgentMessageEnabled : Configuration<Boolean>(
        remoteKey = "DebugHideUrgentMessageEnabled",
        defaultValue = false,
    )

    data object FeatureRequestAssistanceEnabled : Configuration<Boolean>(
        remoteKey = "FeatureRequestAssistanceEnabled",
        defaultValue = true,
    )

    data object DebugSkipQrCodeEnabled : Configuration<Boolean>(
        remoteKey = "DebugSkipQrCodeEnabled",
        defaultValue = false,
    )

    data object DebugClickToScanEnabled : Configuration<Boolean>(
        remoteKey = "DebugClickToScanEnabled",
        defaultValue = false,
    )

    data object DebugMosWalkabout : Configuration<Boolean>(
        remoteKey = "DebugMosWalkabout",
        defaultValue = false,
    )

    data object DebugShowStoreNameEnabled : Configuration<Boolean>(
        remoteKey = "DebugShowStoreNameEnabled",
        defaultValue = true,
    )

    data object DebugMockGetOptionalDiscounts : Configuration<Boolean>(
        remoteKey = "DebugMockGetOptionalDiscounts",
        defaultValue = false,
    )

    data object DebugAddFakeDiscountToSuccessfulGetOptionalDiscounts : Configuration<Boolean>(
        remoteKey = "DebugAddFakeDiscountToSuccessfulGetOptionalDiscounts",
        defaultValue = false,
    )

    data object DebugMockConfirmPayment : Configuration<Boolean>(
        remoteKey = "DebugMockConfirmPayment",
        defaultValue = false,
    )

    data object CartBulkDiscountsEnabled : Configuration<Boolean>(remoteKey = "CartBulkDiscountsEnabled", defaultValue = true)

    /**
     * This value is in milliseconds; the default of 1000 is one second.
     */
    data object ControlPendingMonitorDelayWhenErrorMs : Configuration<Long>(
        remoteKey = "ControlPendingMonitorDelayWhenErrorMs",
        defaultValue = 1000,
    )

    data object DebugSlowNetworkEnabled : Configuration<Boolean>(
        remoteKey = "DebugSlowNetworkEnabled",
        defaultValue = false,
    )

    /**
     * Paired with DebugSlowNetworkMaxDelayMs, the defaults give a delay range of 1000 to 5000 ms,
     * that is 1 to 5 seconds.
     */
    data object DebugSlowNetworkMinDelayMs : Configuration<Long>(
        remoteKey = "DebugSlowNetworkMinDelayMs",
        defaultValue = 1000,
    )

    data object DebugSlowNetworkMaxDelayMs : Configuration<Long>(
        remoteKey = "DebugSlowNetworkMaxDelayMs",
        defaultValue = 5000,
    )

    /**
     * The remote key drops the "Debug" prefix that the object name carries, so renaming the object
     * alone does not change which remote value it reads.
     */
    data object DebugLightModuleInHomeFeedEnabled : Configuration<Boolean>(
        remoteKey = "LightModuleInHomeFeedEnabled",
        defaultValue = false,
    )

    data object DebugMockStores : Configuration<Boolean>(
        remoteKey = "DebugMockStores",
        defaultValue = false,
    )

    data object DebugShowPositionAccuracyEnabled : Configuration<Boolean>(
        remoteKey = "DebugShowPositionAccuracyEnabled",
        defaultValue = false,
    )

    data object DebugShowTimeCodeEnabled : Configuration<Boolean>(
        remoteKey = "DebugShowTimeCodeEnabled",
        defaultValue = false,
    )

    data object GS1LogEnabled : Configuration<Boolean>(
        remoteKey = "GS1LogEnabled",
        defaultValue = true,
    )

    /**
     * This value is in seconds, not milliseconds like the Ms settings; 300 means 5 minutes.
     */
    data object ExitCodeValidSeconds : Configuration<Long>(
        remoteKey = "ExitCodeValidSeconds",
        defaultValue = 300,
    )

    /**
     * The default is taken from ApiSource.MssCloud's identifier, so changing that identifier also
     * changes this default.
     */
    data object DebugApiSource : Configuration<String>(
        remoteKey = "DebugApiSource",
        defaultValue = ApiSource.MssCloud.identifier,
    )

    companion object {
        private const val SYSTEM_STOP = "Nödstopp"
        private const val NO_RESPONSE = "Inget svar"
        private const val BAD_RESPONSE = "Felaktigt svar"
    }
}
