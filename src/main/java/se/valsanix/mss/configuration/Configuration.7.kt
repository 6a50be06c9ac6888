package se.valsanix.mss.configuration

// Simulated-failure settings in the recover section: failed active trip, checkout,
// rejected scanned items and payment steps. Each object carries a Swedish title.
sealed class Configuration<T>(
    open val name: String,
    open val defaultValue: T,
) {

    /**
     * The name argument repeats the object's identifier as a literal, so renaming the object
     * leaves the name unchanged; both must be edited together to stay equal. A data object's
     * toString also returns the identifier. Every entry defaults to false, so no failure is
     * simulated unless set.
     */
    data object SimulateFailRecoverActiveTripFailedReceiptLocked: Configuration<Boolean>("SimulateFailRecoverActiveTripFailedReceiptLocked", false), SimulateErrorSectionRecover {
        /**
         * Titles read "step - failure kind". The failure kind follows the name suffix: BadResponse
         * gives Felaktigt svar, NoResponse gives Inget svar, SystemStop gives Nödstopp, and
         * LocalSystem is kept as is.
         */
        private const val title = "Aktiv köprunda - Kvitto låst"
        /**
         * The getter returns a private const, so the interface property is met while the text
         * stays a compile-time constant.
         */
        override val titleText: String
            get() = title
    }
    data object SimulateFailRecoverActiveTripFailedSystemStop: Configuration<Boolean>("SimulateFailRecoverActiveTripFailedSystemStop", false), SimulateErrorSectionRecover {
        private const val title = "Aktiv köprunda - Nödstopp"
        override val titleText: String
            get() = title
    }
    /**
     * Each checkout and payment step below repeats the same four failure kinds under one shared
     * title prefix.
     */
    data object SimulateFailRecoverCheckoutFetchedDataFailedBadResponse: Configuration<Boolean>("SimulateFailRecoverCheckoutFetchedDataFailedBadResponse", false), SimulateErrorSectionRecover {
        private const val title = "Påbörja checkout - Felaktigt svar"
        override val titleText: String
            get() = title
    }
    data object SimulateFailRecoverCheckoutFetchedDataFailedLocalSystem: Configuration<Boolean>("SimulateFailRecoverCheckoutFetchedDataFailedLocalSystem", false), SimulateErrorSectionRecover {
        private const val title = "Påbörja checkout - LocalSystem"
        override val titleText: String
            get() = title
    }
    data object SimulateFailRecoverCheckoutFetchedDataFailedNoResponse: Configuration<Boolean>("SimulateFailRecoverCheckoutFetchedDataFailedNoResponse", false), SimulateErrorSectionRecover {
        private const val title = "Påbörja checkout - Inget svar"
        override val titleText: String
            get() = title
    }
    data object SimulateFailRecoverCheckoutFetchedDataFailedSystemStop: Configuration<Boolean>("SimulateFailRecoverCheckoutFetchedDataFailedSystemStop", false), SimulateErrorSectionRecover {
        private const val title = "Påbörja checkout - Nödstopp"
        override val titleText: String
            get() = title
    }
    /**
     * The UserRejectedScannedItems step is titled Neka scannade varor, not with the checkout
     * prefix its name starts with.
     */
    data object SimulateFailRecoverCheckoutUserRejectedScannedItemsFailedBadResponse: Configuration<Boolean>("SimulateFailRecoverCheckoutUserRejectedScannedItemsFailedBadResponse", false), SimulateErrorSectionRecover {
        private const val title = "Neka scannade varor - Felaktigt svar"
        override val titleText: String
            get() = title
    }
    data object SimulateFailRecoverCheckoutUserRejectedScannedItemsFailedLocalSystem: Configuration<Boolean>("SimulateFailRecoverCheckoutUserRejectedScannedItemsFailedLocalSystem", false), SimulateErrorSectionRecover {
        private const val title = "Neka scannade varor - LocalSystem"
        override val titleText: String
            get() = title
    }
    data object SimulateFailRecoverCheckoutUserRejectedScannedItemsFailedNoResponse: Configuration<Boolean>("SimulateFailRecoverCheckoutUserRejectedScannedItemsFailedNoResponse", false), SimulateErrorSectionRecover {
        private const val title = "Neka scannade varor - Inget svar"
        override val titleText: String
            get() = title
    }
    data object SimulateFailRecoverCheckoutUserRejectedScannedItemsFailedSystemStop: Configuration<Boolean>("SimulateFailRecoverCheckoutUserRejectedScannedItemsFailedSystemStop", false), SimulateErrorSectionRecover {
        private const val title = "Neka scannade varor - Nödstopp"
        override val titleText: String
            get() = title
    }
    /**
     * PaymentConfirmed is titled Betalningsbekräftelse, separate from the PaymentFetchedData
     * step's Påbörja betalning.
     */
    data object SimulateFailRecoverPaymentConfirmedFailedBadResponse: Configuration<Boolean>("SimulateFailRecoverPaymentConfirmedFailedBadResponse", false), SimulateErrorSectionRecover {
        private const val title = "Betalningsbekräftelse - Felaktigt svar"
        override val titleText: String
            get() = title
    }
    data object SimulateFailRecoverPaymentConfirmedFailedLocalSystem: Configuration<Boolean>("SimulateFailRecoverPaymentConfirmedFailedLocalSystem", false), SimulateErrorSectionRecover {
        private const val title = "Betalningsbekräftelse - LocalSystem"
        override val titleText: String
            get() = title
    }
    data object SimulateFailRecoverPaymentConfirmedFailedNoResponse: Configuration<Boolean>("SimulateFailRecoverPaymentConfirmedFailedNoResponse", false), SimulateErrorSectionRecover {
        private const val title = "Betalningsbekräftelse - Inget svar"
        override val titleText: String
            get() = title
    }
    data object SimulateFailRecoverPaymentConfirmedFailedSystemStop: Configuration<Boolean>("SimulateFailRecoverPaymentConfirmedFailedSystemStop", false), SimulateErrorSectionRecover {
        private const val title = "Betalningsbekräftelse - Nödstopp"
        override val titleText: String
            get() = title
    }
    data object SimulateFailRecoverPaymentFetchedDataFailedBadResponse: Configuration<Boolean>("SimulateFailRecoverPaymentFetchedDataFailedBadResponse", false), SimulateErrorSectionRecover {
        private const val title = "Påbörja betalning - Felaktigt svar"
        override val titleText: String
            get() = title
    }

}
