/*
 * Offer card layout types, each carrying a variant, with Default fixed to variant A.
 */
package se.valsanix.handla.appconfiguration

sealed class OfferCardType(open val variant: Variant) {

    data object Default : OfferCardType(Variant.A)

    data class StoreHighlight(
        override val variant: Variant,
    ) : OfferCardType(variant)

    data class ProfileHighlight(
        override val variant: Variant,
    ) : OfferCardType(variant)

    data class ProfileStoreHighlight(
        override val variant: Variant,
    ) : OfferCardType(variant)

    /**
     * True only for store-highlight types whose variant is not A; for example, StoreHighlight(B)
     * gives true and ProfileHighlight(C) gives false.
     */
    val shouldSortStoreHighlight: Boolean
        get() = (this is StoreHighlight || this is ProfileStoreHighlight) && variant !is Variant.A

    sealed interface Variant {
        data object A : Variant
        data object B : Variant
        data object C : Variant
    }
}
