package se.valsanix.mss.configuration

// Each configuration entry has a lookup key and a default value.
sealed class Configuration<T>(
        val key: String,
        val defaultValue: T
) {

    /**
     * A data object gets a toString equal to its name, for example "MssEnabled", and there is only
     * one instance of it.
     */
    data object MssEnabled : Configuration<Boolean>(
            key = "MssEnabled",
            defaultValue = true
    )

    data object PaymentEnabled : Configuration<Boolean>(
            key = "PaymentEnabled",
            defaultValue = true
    )

    data object PaymentLockAndUnlockEnabled : Configuration<Boolean>(
            key = "PaymentLockAndUnlockEnabled",
            defaultValue = false
    )

    data object PayexUxRobustnessEvaluationEnabled : Configuration<Boolean>(
            key = "PayexUxRobustnessEvaluationEnabled",
            defaultValue = true
    )

    data object IcaEventAnalyticsEnabled : Configuration<Boolean>(
            key = "IcaEventAnalyticsEnabled",
            defaultValue = true
    )

    data object LogNetworkRequestEnabled : Configuration<Boolean>(
            key = "LogNetworkRequestEnabled",
            defaultValue = true
    )

    data object GS1ParserEnabled : Configuration<Boolean>(
            key = "GS1ParserEnabled",
            defaultValue = true
    )

    data object GS1ModeCompleteEnabled : Configuration<Boolean>(
            key = "GS1ModeCompleteEnabled",
            defaultValue = false
    )

    data object MssThemeSupportEnabled : Configuration<Boolean>(
            key = "MssThemeSupportEnabled",
            defaultValue = false
    )

    /**
     * The lookup key differs from the object name. Stored values are found by key, so renaming
     * this object still reads the same entry, but changing the key does not.
     */
    data object MergeOptionPrefixBasketPinCodeWithZeros : Configuration<Boolean>(
            key = "PrefixBasketPinCodeWithZeros",
            defaultValue = false
    )

    /**
     * The Float type needs the f suffix. A plain 50 is an Int literal and would not compile here.
     */
    data object NearbyStoreMaxDistanceMeters : Configuration<Float>(
            key = "NearbyStoreMaxDistanceMeters",
            defaultValue = 50f
    )

    data object NavigateToAllMssStoresPreselectedFilters : Configuration<String>(
            key = "NavigateToAllMssStoresPreselectedFilters",
            defaultValue = "Självscanna, ICA-appen"
    )

    data object NavigateToAllMssStoresPreselectedDelimiter : Configuration<String>(
            key = "NavigateToAllMssStoresPreselectedDelimiter",
            defaultValue = ";"
    )

    /**
     * An integer literal becomes a Long because the type argument is Long, so no L suffix is
     * needed.
     */
    data object NetworkCallTimeoutSeconds : Configuration<Long>(
            key = "NetworkCallTimeoutSeconds",
            defaultValue = 10
    )

    data object NetworkReadTimeoutSeconds : Configuration<Long>(
            key = "NetworkReadTimeoutSeconds",
            defaultValue = 0
    )

    data object NetworkConnectTimeoutSeconds : Configuration<Long>(
            key = "NetworkConnectTimeoutSeconds",
            defaultValue = 10
    )

    /**
     * This entry is also a SimulateErrorSectionAbortCheckout, so it has to supply titleText
     * besides its key and default.
     */
    data object SimulateFailAbortCheckoutReceiptLocked : Configuration<Boolean>(
        key = "SimulateFailAbortCheckoutReceiptLocked",
        defaultValue = false
    ), SimulateErrorSectionAbortCheckout {
        override val titleText = "Kvittot låst"
    }

    data object RequestAssistanceTimeoutSeconds : Configuration<Long>(
            key = "RequestAssistanceTimeoutSeconds",
            defaultValue = 300
    )

    data object RequestAssistanceDelayWhenFailureSeconds : Configuration<Long>(
            key = "RequestAssistanceDelayWhenFailureSeconds",
            defaultValue = 10
    )

    data object GetAssistanceStatusTimeoutSeconds : Configuration<Long>(
            key = "GetAssistanceStatusTimeoutSeconds",
            defaultValue = 300
    )

    data object GetAssistanceStatusDelayWhenFailureSeconds : Configuration<Long>(
            key = "GetAssistanceStatusDelayWhenFailureSeconds",
            defaultValue = 10
    )

    data object GetCheckoutControlsDeterminationOperationTimeoutSeconds : Configuration<Long>(
        key = "GetCheckoutControlsDeterminationOperationTimeoutSeconds",
        defaultValue = 8
    )
}
