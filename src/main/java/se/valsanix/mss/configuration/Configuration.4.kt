package se.valsanix.mss.configuration

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

// Nested singleton configuration entries for simulated failures of deactivate,
// delete, edit and checkout-control requests. Each entry supplies its Swedish
// title text and defaults to false.
sealed class Configuration<T : Any>(
    private val id: String,
    private val defaultValue: T,
) {
    /**
     * Each entry holds its own flow, which starts at null so that "not yet set" stays distinct
     * from a stored false.
     */
    private val _value: MutableStateFlow<T?> = MutableStateFlow(null)

    /**
     * Collectors receive nothing until a non-null value is set. After that they get the latest
     * value and each change, and equal successive values are not emitted again.
     */
    internal val value = _value.filterNotNull()

    /**
     * Each id repeats its object name. Keep ids distinct so that no two entries share one.
     */
    data object SimulateFailEditEntityRequestBadResponse :
        Configuration<Boolean>("SimulateFailEditEntityRequestBadResponse", false), SimulateErrorSectionAddEntity {
        override val titleText: String = "Felaktigt svar"
    }

    data object SimulateFailEditEntityRequestNoResponse :
        Configuration<Boolean>("SimulateFailEditEntityRequestNoResponse", false), SimulateErrorSectionAddEntity {
        override val titleText: String = "Inget svar"
    }

    data object SimulateFailEditEntityRequestNotFound :
        Configuration<Boolean>("SimulateFailEditEntityRequestNotFound", false), SimulateErrorSectionAddEntity {
        override val titleText: String = "Artikel saknas"
    }

    data object SimulateFailEditEntityRequestSystemStop :
        Configuration<Boolean>("SimulateFailEditEntityRequestSystemStop", false), SimulateErrorSectionAddEntity {
        override val titleText: String = "Nödstopp"
    }

    data object SimulateFailDeleteEntityRequestBadResponse :
        Configuration<Boolean>("SimulateFailDeleteEntityRequestBadResponse", false), SimulateErrorSectionDeleteEntity {
        override val titleText: String = "Felaktigt svar"
    }

    data object SimulateFailDeleteEntityRequestNoResponse :
        Configuration<Boolean>("SimulateFailDeleteEntityRequestNoResponse", false), SimulateErrorSectionDeleteEntity {
        override val titleText: String = "Inget svar"
    }

    /**
     * This not-found title differs from the edit request's one, even though both entries cover the
     * not-found case.
     */
    data object SimulateFailDeleteEntityRequestNotFound :
        Configuration<Boolean>("SimulateFailDeleteEntityRequestNotFound", false), SimulateErrorSectionDeleteEntity {
        override val titleText: String = "Artikel har ej scannats"
    }

    data object SimulateFailDeleteEntityRequestSystemStop :
        Configuration<Boolean>("SimulateFailDeleteEntityRequestSystemStop", false), SimulateErrorSectionDeleteEntity {
        override val titleText: String = "Nödstopp"
    }

    data object SimulateFailDeactivateOptionalDiscountRequestBadResponse :
        Configuration<Boolean>("SimulateFailDeactivateOptionalDiscountRequestBadResponse", false), SimulateErrorSectionDeactivateOptionalDiscount {
        override val titleText: String = "Felaktigt svar"
    }

    data object SimulateFailDeactivateOptionalDiscountRequestNoResponse :
        Configuration<Boolean>("SimulateFailDeactivateOptionalDiscountRequestNoResponse", false), SimulateErrorSectionDeactivateOptionalDiscount {
        override val titleText: String = "Inget svar"
    }

    data object SimulateFailDeactivateOptionalDiscountRequestSystemStop :
        Configuration<Boolean>("SimulateFailDeactivateOptionalDiscountRequestSystemStop", false), SimulateErrorSectionDeactivateOptionalDiscount {
        override val titleText: String = "Nödstopp"
    }

    /**
     * The determination request has only a bad-response case.
     */
    data object SimulateFailGetCheckoutControlsDeterminationRequestBadResponse :
        Configuration<Boolean>("SimulateFailGetCheckoutControlsDeterminationRequestBadResponse", false), SimulateErrorSectionGetCheckoutControlsDetermination {
        override val titleText: String = "Felaktigt svar"
    }

    data object SimulateFailGetCheckoutControlsCalculationRequestBadResponse :
        Configuration<Boolean>("SimulateFailGetCheckoutControlsCalculationRequestBadResponse", false), SimulateErrorSectionGetCheckoutControlsCalculation {
        override val titleText: String = "Felaktigt svar"
    }

    /**
     * Among these sections, only the calculation request adds a generic error case besides bad
     * response, no response and system stop.
     */
    data object SimulateFailGetCheckoutControlsCalculationRequestError :
        Configuration<Boolean>("SimulateFailGetCheckoutControlsCalculationRequestError", false), SimulateErrorSectionGetCheckoutControlsCalculation {
        override val titleText: String = "Kontroll misslyckades"
    }

    data object SimulateFailGetCheckoutControlsCalculationRequestNoResponse :
        Configuration<Boolean>("SimulateFailGetCheckoutControlsCalculationRequestNoResponse", false), SimulateErrorSectionGetCheckoutControlsCalculation {
        override val titleText: String = "Inget svar"
    }

    data object SimulateFailGetCheckoutControlsCalculationRequestSystemStop :
        Configuration<Boolean>("SimulateFailGetCheckoutControlsCalculationRequestSystemStop", false), SimulateErrorSectionGetCheckoutControlsCalculation {
        override val titleText: String = "Nödstopp"
    }

}
