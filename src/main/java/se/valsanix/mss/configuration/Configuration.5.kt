package se.valsanix.mss.configuration

// Holds the nested objects that represent simulated failures for checkout-control determination,
// configuration, messages, optional discounts, checkout initialisation and payment initialisation,
// each with its title text.
sealed class Configuration<T>(private val name: String, val value: T) {

    /**
     * Every entry passes its own object name as name and false as value, so each simulated failure
     * starts switched off. Keep the string equal to the object name when renaming.
     */
    data object SimulateFailGetCheckoutControlsDeterminationRequestSystemStop : SimulateErrorSectionGetCheckoutControlsDetermination, Configuration<Boolean>("SimulateFailGetCheckoutControlsDeterminationRequestSystemStop", false) {
        override val titleText = "Nödstopp"
    }

    /**
     * Titles repeat across sections ("Inget svar", "Felaktigt svar"), so the section interface,
     * not titleText, tells entries apart.
     */
    data object SimulateFailGetCheckoutControlsDeterminationRequestError : SimulateErrorSectionGetCheckoutControlsDetermination, Configuration<Boolean>("SimulateFailGetCheckoutControlsDeterminationRequestError", false) {
        override val titleText = "Kontroll misslyckades"
    }

    /**
     * value is a val on a singleton data object, so this false cannot be changed through the
     * object itself.
     */
    data object SimulateFailGetCheckoutControlsDeterminationRequestNoResponse : SimulateErrorSectionGetCheckoutControlsDetermination, Configuration<Boolean>("SimulateFailGetCheckoutControlsDeterminationRequestNoResponse", false) {
        override val titleText = "Inget svar"
    }

    /**
     * The configuration and messages sections offer only bad-response and no-response cases, with
     * no system stop.
     */
    data object SimulateFailGetConfigurationRequestBadResponse : SimulateErrorSectionGetConfiguration, Configuration<Boolean>("SimulateFailGetConfigurationRequestBadResponse", false) {
        override val titleText = "Felaktigt svar"
    }

    data object SimulateFailGetConfigurationRequestNoResponse : SimulateErrorSectionGetConfiguration, Configuration<Boolean>("SimulateFailGetConfigurationRequestNoResponse", false) {
        override val titleText = "Inget svar"
    }

    data object SimulateFailGetMessagesRequestBadResponse : SimulateErrorSectionGetMessages, Configuration<Boolean>("SimulateFailGetMessagesRequestBadResponse", false) {
        override val titleText = "Felaktigt svar"
    }

    data object SimulateFailGetMessagesRequestNoResponse : SimulateErrorSectionGetMessages, Configuration<Boolean>("SimulateFailGetMessagesRequestNoResponse", false) {
        override val titleText = "Inget svar"
    }

    data object SimulateFailGetOptionalDiscountsRequestBadResponse : SimulateErrorSectionGetOptionalDiscounts, Configuration<Boolean>("SimulateFailGetOptionalDiscountsRequestBadResponse", false) {
        override val titleText = "Felaktigt svar"
    }

    data object SimulateFailGetOptionalDiscountsRequestNoResponse : SimulateErrorSectionGetOptionalDiscounts, Configuration<Boolean>("SimulateFailGetOptionalDiscountsRequestNoResponse", false) {
        override val titleText = "Inget svar"
    }

    data object SimulateFailGetOptionalDiscountsRequestSystemStop : SimulateErrorSectionGetOptionalDiscounts, Configuration<Boolean>("SimulateFailGetOptionalDiscountsRequestSystemStop", false) {
        override val titleText = "Nödstopp"
    }

    data object SimulateFailInitCheckoutRequestBadResponse : SimulateErrorSectionInitCheckout, Configuration<Boolean>("SimulateFailInitCheckoutRequestBadResponse", false) {
        override val titleText = "Felaktigt svar"
    }

    data object SimulateFailInitCheckoutRequestNoResponse : SimulateErrorSectionInitCheckout, Configuration<Boolean>("SimulateFailInitCheckoutRequestNoResponse", false) {
        override val titleText = "Inget svar"
    }

    data object SimulateFailInitCheckoutRequestSystemStop : SimulateErrorSectionInitCheckout, Configuration<Boolean>("SimulateFailInitCheckoutRequestSystemStop", false) {
        override val titleText = "Nödstopp"
    }

    /**
     * This is the only entry that simulates a rejected checkout identifier rather than a transport
     * or system failure.
     */
    data object SimulateFailInitCheckoutRequestInvalidCheckoutIdentifier : SimulateErrorSectionInitCheckout, Configuration<Boolean>("SimulateFailInitCheckoutRequestInvalidCheckoutIdentifier", false) {
        override val titleText = "Fel QR-kod"
    }

    /**
     * The payment initialisation section has no system-stop case, unlike checkout initialisation.
     */
    data object SimulateFailInitPaymentRequestBadResponse : SimulateErrorSectionInitPayment, Configuration<Boolean>("SimulateFailInitPaymentRequestBadResponse", false) {
        override val titleText = "Felaktigt svar"
    }

    data object SimulateFailInitPaymentRequestNoResponse : SimulateErrorSectionInitPayment, Configuration<Boolean>("SimulateFailInitPaymentRequestNoResponse", false) {
        override val titleText = "Inget svar"
    }

}
