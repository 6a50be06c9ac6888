package se.valsanix.mss.configuration

// Nested configuration objects: simulated recover, refresh, discount, urgent message and payment
// failures with Swedish title texts, and the store selection tuning values.
sealed class Configuration<T>(
    val name: String,
    val defaultValue: T
) {

    /**
     * Each name string repeats its object's identifier, so renaming one without the other makes
     * them differ. Every simulation flag defaults to false, so no failure is simulated unless set
     * otherwise.
     */
    data object SimulateFailRefreshTripRequestSystemStop :
        Configuration<Boolean>(
            name = "SimulateFailRefreshTripRequestSystemStop",
            defaultValue = false
        ),
        SimulateErrorSectionRefreshTrip {
        override val titleText: String
            get() = "Nödstopp"
    }

    data object SimulateFailRefreshTripRequestBadResponse :
        Configuration<Boolean>(
            name = "SimulateFailRefreshTripRequestBadResponse",
            defaultValue = false
        ),
        SimulateErrorSectionRefreshTrip {
        override val titleText: String
            get() = "Felaktigt svar"
    }

    data object SimulateFailRefreshTripRequestNoResponse :
        Configuration<Boolean>(
            name = "SimulateFailRefreshTripRequestNoResponse",
            defaultValue = false
        ),
        SimulateErrorSectionRefreshTrip {
        override val titleText: String
            get() = "Inget svar"
    }

    data object SimulateGetOptionalDiscountsRequestNoDiscounts :
        Configuration<Boolean>(
            name = "SimulateGetOptionalDiscountsRequestNoDiscounts",
            defaultValue = false
        ),
        SimulateErrorSectionGetOptionalDiscounts {
        override val titleText: String
            get() = "Inga storköpsrabatter/bonusar"
    }

    data object SimulateFailRecoverPaymentFetchedDataFailedNotEnabled :
        Configuration<Boolean>(
            name = "SimulateFailRecoverPaymentFetchedDataFailedNotEnabled",
            defaultValue = false
        ),
        SimulateErrorSectionRecover {
        override val titleText: String
            get() = "Påbörja betalning - Betalning inaktiverad"
    }

    data object SimulateFailRecoverPaymentFetchedDataFailedNoResponse :
        Configuration<Boolean>(
            name = "SimulateFailRecoverPaymentFetchedDataFailedNoResponse",
            defaultValue = false
        ),
        SimulateErrorSectionRecover {
        override val titleText: String
            get() = "Påbörja betalning - Inget svar"
    }

    data object SimulateFailRecoverPaymentFetchedDataFailedSystemStop :
        Configuration<Boolean>(
            name = "SimulateFailRecoverPaymentFetchedDataFailedSystemStop",
            defaultValue = false
        ),
        SimulateErrorSectionRecover {
        override val titleText: String
            get() = "Påbörja betalning - Nödstopp"
    }

    data object SimulateFailRecoverPaymentFetchedDataFailedLocalSystem :
        Configuration<Boolean>(
            name = "SimulateFailRecoverPaymentFetchedDataFailedLocalSystem",
            defaultValue = false
        ),
        SimulateErrorSectionRecover {
        override val titleText: String
            get() = "Påbörja betalning - LocalSystem"
    }

    data object SimulateInitPaymentRequestSkipPayment :
        Configuration<Boolean>(
            name = "SimulateInitPaymentRequestSkipPayment",
            defaultValue = false
        ),
        SimulateErrorSectionInitPayment {
        override val titleText: String
            get() = "Skip payment"
    }

    /**
     * Global and store urgent messages are separate flags, so either can be simulated without the
     * other.
     */
    data object SimulateHasUrgentMessageGlobal :
        Configuration<Boolean>(
            name = "SimulateHasUrgentMessageGlobal",
            defaultValue = false
        ),
        SimulateErrorSectionUrgentMessage {
        override val titleText: String
            get() = "Aktivt globalt"
    }

    data object SimulateHasUrgentMessageStore :
        Configuration<Boolean>(
            name = "SimulateHasUrgentMessageStore",
            defaultValue = false
        ),
        SimulateErrorSectionUrgentMessage {
        override val titleText: String
            get() = "Aktivt butik"
    }

    /**
     * Units are carried only in the names: meters here, milliseconds for the Ms entries and
     * seconds for the Seconds entries. Values are Long even when the default is as small as 100.
     */
    data object StoreSelectionMaxHorizontalAccuracyRadiusMeters :
        Configuration<Long>(
            name = "StoreSelectionMaxHorizontalAccuracyRadiusMeters",
            defaultValue = 100
        )

    /**
     * This delay is in milliseconds while the neighbouring limits are in seconds, so convert
     * before comparing: 1000 ms is 1 s.
     */
    data object StoreSelectionModeAsyncDelayExecutionsMs :
        Configuration<Long>(
            name = "StoreSelectionModeAsyncDelayExecutionsMs",
            defaultValue = 1000
        )

    /**
     * 10 s is 10000 ms, ten times the default async delay.
     */
    data object StoreSelectionModeAsyncTimeoutSeconds :
        Configuration<Long>(
            name = "StoreSelectionModeAsyncTimeoutSeconds",
            defaultValue = 10
        )

    /**
     * The default 5 s is half the 10 s timeout above. Nothing here enforces an order between these
     * values, so each can be set on its own.
     */
    data object StoreSelectionModeAsyncMaxElapsedTimeUntilUnableToFindValidLocationSeconds :
        Configuration<Long>(
            name = "StoreSelectionModeAsyncMaxElapsedTimeUntilUnableToFindValidLocationSeconds",
            defaultValue = 5
        )

    data object StoreSelectionModeFlowDelayExecutionsMs :
        Configuration<Long>(
            name = "StoreSelectionModeFlowDelayExecutionsMs",
            defaultValue = 1000
        )

    /**
     * Flow mode allows 15 s, three times the async limit of 5 s, with the same 1000 ms default
     * delay.
     */
    data object StoreSelectionModeFlowMaxElapsedTimeUntilUnableToFindValidLocationSeconds :
        Configuration<Long>(
            name = "StoreSelectionModeFlowMaxElapsedTimeUntilUnableToFindValidLocationSeconds",
            defaultValue = 15
        )
}
