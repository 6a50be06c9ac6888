package se.valsanix.mss.configuration

// Nested singleton objects for simulated checkout, discount and payment failure cases.
// Each one passes its own name as key, defaults to false and has a Swedish title text.
sealed class Configuration<T : Any>(
    val key: String,
    open val defaultValue: T,
) {
    // Simulate fail responses for different requests
    data object SimulateFailAddEntityRequestSystemStop :
        Configuration<Boolean>(key = "SimulateFailAddEntityRequestSystemStop", defaultValue = false),
        SimulateErrorSectionAddEntity {
        /**
         * titleText overrides a member of the section interface, because Configuration declares
         * none. The same titles recur across sections ("Nödstopp", "Inget svar", "Felaktigt
         * svar"), so a title identifies a case only together with its section.
         */
        override val titleText = "Nödstopp"
    }

    /**
     * The key is a literal copy of the object name, so renaming the object leaves the key
     * unchanged. Two objects given the same key string could not be told apart by key.
     */
    data object SimulateFailAddEntityRequestNoResponse :
        Configuration<Boolean>(key = "SimulateFailAddEntityRequestNoResponse", defaultValue = false),
        SimulateErrorSectionAddEntity {
        override val titleText = "Inget svar"
    }

    data object SimulateFailAddEntityRequestBadResponse :
        Configuration<Boolean>(key = "SimulateFailAddEntityRequestBadResponse", defaultValue = false),
        SimulateErrorSectionAddEntity {
        override val titleText = "Felaktigt svar"
    }

    data object SimulateFailAddEntityRequestNotFound :
        Configuration<Boolean>(key = "SimulateFailAddEntityRequestNotFound", defaultValue = false),
        SimulateErrorSectionAddEntity {
        override val titleText = "Artikel saknas"
    }

    data object SimulateFailAddEntityRequestNotForSaleMss :
        Configuration<Boolean>(key = "SimulateFailAddEntityRequestNotForSaleMss", defaultValue = false),
        SimulateErrorSectionAddEntity {
        override val titleText = "Artikel säljes ej i MSS"
    }

    /**
     * Each object implements exactly one section interface, which groups it by request type.
     * Moving an object to another section changes only that grouping, not its key.
     */
    data object SimulateFailActivateOptionalDiscountRequestNoResponse :
        Configuration<Boolean>(key = "SimulateFailActivateOptionalDiscountRequestNoResponse", defaultValue = false),
        SimulateErrorSectionActivateOptionalDiscount {
        override val titleText = "Inget svar"
    }

    data object SimulateFailActivateOptionalDiscountRequestBadResponse :
        Configuration<Boolean>(key = "SimulateFailActivateOptionalDiscountRequestBadResponse", defaultValue = false),
        SimulateErrorSectionActivateOptionalDiscount {
        override val titleText = "Felaktigt svar"
    }

    data object SimulateFailActivateOptionalDiscountRequestSystemStop :
        Configuration<Boolean>(key = "SimulateFailActivateOptionalDiscountRequestSystemStop", defaultValue = false),
        SimulateErrorSectionActivateOptionalDiscount {
        override val titleText = "Nödstopp"
    }

    data object SimulateFailAbortCheckoutRequestNoResponse :
        Configuration<Boolean>(key = "SimulateFailAbortCheckoutRequestNoResponse", defaultValue = false),
        SimulateErrorSectionAbortCheckout {
        override val titleText = "Inget svar (Dep. \"Kvittot låst\")"
    }

    data object SimulateFailAbortCheckoutRequestBadResponse :
        Configuration<Boolean>(key = "SimulateFailAbortCheckoutRequestBadResponse", defaultValue = false),
        SimulateErrorSectionAbortCheckout {
        override val titleText = "Felaktigt svar (Dep. \"Kvittot låst\")"
    }

    data object SimulateFailAbortCheckoutRequestSystemStop :
        Configuration<Boolean>(key = "SimulateFailAbortCheckoutRequestSystemStop", defaultValue = false),
        SimulateErrorSectionAbortCheckout {
        override val titleText = "Nödstopp"
    }

    /**
     * With defaultValue false, every simulated failure is off unless a different value is
     * supplied.
     */
    data object SimulateFailConfirmPaymentRequestSystemStop :
        Configuration<Boolean>(key = "SimulateFailConfirmPaymentRequestSystemStop", defaultValue = false),
        SimulateErrorSectionConfirmPayment {
        override val titleText = "Nödstopp"
    }

    data object SimulateFailConfirmPaymentRequestNoResponse :
        Configuration<Boolean>(key = "SimulateFailConfirmPaymentRequestNoResponse", defaultValue = false),
        SimulateErrorSectionConfirmPayment {
        override val titleText = "Inget svar"
    }

    data object SimulateFailConfirmPaymentRequestBadResponse :
        Configuration<Boolean>(key = "SimulateFailConfirmPaymentRequestBadResponse", defaultValue = false),
        SimulateErrorSectionConfirmPayment {
        override val titleText = "Felaktigt svar"
    }

    data object SimulateFailConfirmPaymentRequestNoExitCode :
        Configuration<Boolean>(key = "SimulateFailConfirmPaymentRequestNoExitCode", defaultValue = false),
        SimulateErrorSectionConfirmPayment {
        override val titleText = "Ingen utpasseringskod"
    }

    data object SimulateFailConfirmPaymentRequestNoReceipts :
        Configuration<Boolean>(key = "SimulateFailConfirmPaymentRequestNoReceipts", defaultValue = false),
        SimulateErrorSectionConfirmPayment {
        override val titleText = "Inget kvitto"
    }

    /**
     * A new object added to this sealed class makes every exhaustive when over Configuration fail
     * to compile until it gets its own branch.
     */
    data object SimulateFailConfirmPaymentRequestSuccessfulButNoResponse :
        Configuration<Boolean>(key = "SimulateFailConfirmPaymentRequestSuccessfulButNoResponse", defaultValue = false),
        SimulateErrorSectionConfirmPayment {
        override val titleText = "Lyckad - Inget svar"
    }
}
