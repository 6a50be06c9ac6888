package se.valsanix.mss.configuration

// Simulated-failure configuration objects nested in Configuration.
// Each object passes its own name and a false default to the base class, supplies its
// display title, and defines equality, hash code and string form for itself.
sealed class Configuration<T> constructor(
    private val name: String,
    private val default: T
) {

    /**
     * The name string repeats the object's identifier, which is also what the generated data
     * object toString returns. A rename must change both, or the two will differ.
     */
    data object SimulateFailInitTripRequestAbandonedTripInCurrentStore :
        Configuration<Boolean>(name = "SimulateFailInitTripRequestAbandonedTripInCurrentStore", default = false),
        SimulateErrorSectionInitTrip {
        override val titleText = "Pågående köprunda"
    }

    data object SimulateFailInitTripRequestSystemStop :
        Configuration<Boolean>(name = "SimulateFailInitTripRequestSystemStop", default = false),
        SimulateErrorSectionInitTrip {
        override val titleText = "Nödstopp"
    }

    data object SimulateFailInitTripRequestNoResponse :
        Configuration<Boolean>(name = "SimulateFailInitTripRequestNoResponse", default = false),
        SimulateErrorSectionInitTrip {
        override val titleText = "Inget svar"
    }

    data object SimulateFailInitTripRequestBadResponse :
        Configuration<Boolean>(name = "SimulateFailInitTripRequestBadResponse", default = false),
        SimulateErrorSectionInitTrip {
        override val titleText = "Felaktigt svar"
    }

    /**
     * "Felaktigt svar" and "Inget svar" recur under several section interfaces, so a title alone
     * does not identify a configuration. The object, or its name, does.
     */
    data object SimulateFailPurchaseReceiptsRequestBadResponse :
        Configuration<Boolean>(name = "SimulateFailPurchaseReceiptsRequestBadResponse", default = false),
        SimulateErrorSectionPurchaseReceipts {
        override val titleText = "Felaktigt svar"
    }

    data object SimulateFailPurchaseReceiptsRequestNoResponse :
        Configuration<Boolean>(name = "SimulateFailPurchaseReceiptsRequestNoResponse", default = false),
        SimulateErrorSectionPurchaseReceipts {
        override val titleText = "Inget svar"
    }

    data object SimulateFailPurchaseReceiptDetailsRequestBadResponse :
        Configuration<Boolean>(name = "SimulateFailPurchaseReceiptDetailsRequestBadResponse", default = false),
        SimulateErrorSectionPurchaseReceiptDetails {
        override val titleText = "Felaktigt svar"
    }

    data object SimulateFailPurchaseReceiptDetailsRequestNoResponse :
        Configuration<Boolean>(name = "SimulateFailPurchaseReceiptDetailsRequestNoResponse", default = false),
        SimulateErrorSectionPurchaseReceiptDetails {
        override val titleText = "Inget svar"
    }

    data object SimulateFailInitPaymentRequestSystemStop :
        Configuration<Boolean>(name = "SimulateFailInitPaymentRequestSystemStop", default = false),
        SimulateErrorSectionInitPayment {
        override val titleText = "Nödstopp"
    }

    /**
     * The same prefix rule applies here, with "Aktiv köprunda" separating these titles from the
     * "Avbryt köp" ones below.
     */
    data object SimulateFailRecoverActiveTripFailedBadResponse :
        Configuration<Boolean>(name = "SimulateFailRecoverActiveTripFailedBadResponse", default = false),
        SimulateErrorSectionRecover {
        override val titleText = "Aktiv köprunda - Felaktigt svar"
    }

    data object SimulateFailRecoverActiveTripFailedLocalSystem :
        Configuration<Boolean>(name = "SimulateFailRecoverActiveTripFailedLocalSystem", default = false),
        SimulateErrorSectionRecover {
        override val titleText = "Aktiv köprunda - LocalSystem"
    }

    data object SimulateFailRecoverActiveTripFailedNoResponse :
        Configuration<Boolean>(name = "SimulateFailRecoverActiveTripFailedNoResponse", default = false),
        SimulateErrorSectionRecover {
        override val titleText = "Aktiv köprunda - Inget svar"
    }


    /**
     * The PurchaseAborted objects implement SimulateErrorSectionRecover, the same section as the
     * RecoverActiveTrip objects.
     */
    data object SimulateFailPurchaseAbortedFailedLocalSystem :
        Configuration<Boolean>(name = "SimulateFailPurchaseAbortedFailedLocalSystem", default = false),
        SimulateErrorSectionRecover {
        /**
         * Within SimulateErrorSectionRecover, the suffixes "LocalSystem", "Inget svar" and
         * "Felaktigt svar" each appear twice. The "Avbryt köp" and "Aktiv köprunda" prefixes are
         * what make these titles differ.
         */
        override val titleText = "Avbryt köp - LocalSystem"
    }

    data object SimulateFailPurchaseAbortedFailedSystemStop :
        Configuration<Boolean>(name = "SimulateFailPurchaseAbortedFailedSystemStop", default = false),
        SimulateErrorSectionRecover {
        override val titleText = "Avbryt köp - Nödstopp"
    }

    data object SimulateFailPurchaseAbortedFailedNoResponse :
        Configuration<Boolean>(name = "SimulateFailPurchaseAbortedFailedNoResponse", default = false),
        SimulateErrorSectionRecover {
        override val titleText = "Avbryt köp - Inget svar"
    }

    data object SimulateFailPurchaseAbortedFailedBadResponse :
        Configuration<Boolean>(name = "SimulateFailPurchaseAbortedFailedBadResponse", default = false),
        SimulateErrorSectionRecover {
        override val titleText = "Avbryt köp - Felaktigt svar"
    }
}
